/*
 * Supplies a RunnableDispatcher through an interface so the dispatcher can be swapped.
 */
package com.aldenor.lockScreen.providers;

import com.aldenor.utils.RunnableDispatcher;

public interface IUIHandlerProvider
{
	public RunnableDispatcher getUIHandler();
}
