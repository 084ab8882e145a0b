package com.aldenor.interfaces;

public interface TitleProvider {

	String getTitle(int position);
}
