package com.aldenor.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//default constructor means what constructor will be called to create an object if there are many.

@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultConstructor
{

}
