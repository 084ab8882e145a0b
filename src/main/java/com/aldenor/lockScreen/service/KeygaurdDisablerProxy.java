/*
 * Declares a public class in the service package with no fields or methods.
 */
package com.aldenor.lockScreen.service;

public class KeygaurdDisablerProxy {
}
