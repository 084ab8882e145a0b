package com.aldenor.interfaces;

import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;

public interface LayoutMerger {

	void merge(ILayoutConfiguration left, ILayoutConfiguration right);
}
