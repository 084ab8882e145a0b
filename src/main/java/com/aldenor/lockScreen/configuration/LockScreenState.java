/*
 * Lists four lock-screen states; their declaration order fixes each constant's ordinal.
 */
package com.aldenor.lockScreen.configuration;

public enum LockScreenState
{
	DISABLED, LOADING, RUNNING, ENABLED,
}
