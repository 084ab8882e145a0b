/*
 * Hands out the shared MainThreadExecutor singleton as the RunnableDispatcher, returning whatever
 * getInstance yields on each call.
 */
package com.aldenor.lockScreen.providers;

import com.aldenor.utils.MainThreadExecutor;
import com.aldenor.utils.RunnableDispatcher;

public class UIHandlerProvider implements IUIHandlerProvider
{
	@Override
	public RunnableDispatcher getUIHandler()
	{
		return MainThreadExecutor.getInstance();
	}

}
