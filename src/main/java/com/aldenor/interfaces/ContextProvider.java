package com.aldenor.interfaces;

import android.content.Context;

public interface ContextProvider {

	Context getContext();
}
