/*
 * Declares getCacheIdentifier, a single method returning an implementor's identifying string.
 */
package com.aldenor.lockScreen.fragments;

public interface ICacheIdentifier {

    public String getCacheIdentifier();
}
