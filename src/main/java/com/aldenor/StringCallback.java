/*
 * Receives a single string result through onResult.
 */
package com.aldenor;

public interface StringCallback
{
    public void onResult(String response);
}
