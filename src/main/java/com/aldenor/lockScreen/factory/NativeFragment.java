/*
 * Shows a tab whose UI is built by a class loaded by name through TabAPI and placed into an empty
 * layout's root. getLayout must be called before init, because init reads the layout field
 * directly. The gotUI flag makes later init calls do nothing once a build has succeeded.
 */
package com.aldenor.lockScreen.factory;

import android.widget.RelativeLayout;

import com.aldenor.lockScreen.IFragment;
import com.aldenor.lockScreen.fragments.ILayout;
import com.aldenor.lockScreen.fragments.AldenorFragment;
import com.aldenor.lockScreen.fragments.api.TabAPI;
import com.aldenor.lockScreen.layouts.EmptyFragmentLayout;
import com.aldenor.lockScreen.models.NativeTab;

public class NativeFragment extends AldenorFragment 
{
	private EmptyFragmentLayout layout;
	private NativeTab tab;
	private IFragment loaded;
	private boolean gotUI;

	public NativeFragment(NativeTab nTab) 
	{
		tab = nTab;
	}

	@Override
	public ILayout getLayout() 
	{
		if (layout == null) layout = new EmptyFragmentLayout();
		return layout;
	}
	
	@Override
	public void init()
	{
		try 
		{
			if(!gotUI)
			{
				loaded = TabAPI.load(tab.getClassName());
				// The cast assumes that the empty layout's root is a RelativeLayout.
				loaded.buildUI((RelativeLayout)layout.getRoot());
				gotUI = true;
			}
		} catch (ClassNotFoundException e) 
		{
			// Load failures are only printed, so gotUI stays false and the next init tries again.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
	}
}
