/*
 * Contract for turning a tab model into the fragment that displays it.
 */
package com.aldenor.lockScreen.factory;

import com.aldenor.lockScreen.fragments.AldenorFragment;
import com.aldenor.lockScreen.models.ITab;

public interface IFragmentFactory  
{
	AldenorFragment createFragment(ITab tab);
}
