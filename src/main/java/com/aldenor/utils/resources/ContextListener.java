/*
 * Callback contract invoked with the new Context when it changes.
 */
package com.aldenor.utils.resources;

import android.content.Context;

public interface ContextListener {

	void OnContextChanged(Context context);
}
