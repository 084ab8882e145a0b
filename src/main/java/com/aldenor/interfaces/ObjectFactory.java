package com.aldenor.interfaces;

public interface ObjectFactory<T> {

	T create();
}
