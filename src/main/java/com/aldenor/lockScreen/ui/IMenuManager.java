/*
 * Declares no members, so implementing it adds no methods.
 */
package com.aldenor.lockScreen.ui;

public interface IMenuManager {
}
