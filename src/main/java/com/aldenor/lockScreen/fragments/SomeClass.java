/*
 * Declares an empty public class with no fields or methods.
 */
package com.aldenor.lockScreen.fragments;

public class SomeClass {
}
