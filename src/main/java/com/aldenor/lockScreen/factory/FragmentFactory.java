/*
 * Maps a tab's numeric type code to the fragment that shows it. Where the fragment needs typed
 * data, the tab is cast to its concrete model. Codes 3 and 9 build fragments that ignore the tab,
 * and any unlisted code yields an empty fragment instead of failing.
 */
package com.aldenor.lockScreen.factory;

import com.aldenor.lockScreen.fragments.AddScreensFragment;
import com.aldenor.lockScreen.fragments.EmptyFragment;
import com.aldenor.lockScreen.fragments.HtmlFragment;
import com.aldenor.lockScreen.fragments.NotificationFragment;
import com.aldenor.lockScreen.fragments.OffersFragment;
import com.aldenor.lockScreen.fragments.RssFragment;
import com.aldenor.lockScreen.fragments.WeatherFragment;
import com.aldenor.lockScreen.fragments.AldenorFragment;
import com.aldenor.lockScreen.fragments.widget.WidgetFragment;
import com.aldenor.lockScreen.fragments.widget.WidgetTab;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.NativeTab;
import com.aldenor.lockScreen.models.OfferWallTab;
import com.aldenor.lockScreen.models.RssTab;
import com.aldenor.lockScreen.models.WeatherTab;

public class FragmentFactory implements IFragmentFactory 
{
	@Override
	public AldenorFragment createFragment(ITab tab) 
	{
		AldenorFragment fragment;

		switch(tab.getTabType().getType()) {
		
		case 2:
			fragment = new HtmlFragment(tab);
			break;

		case 1:
			// These casts assume that the model's class matches its type code; a mismatch throws
			// ClassCastException here.
			RssTab rssTab = (RssTab)tab;
			fragment = new RssFragment(rssTab);
			break;

		case 3:
			fragment = new NotificationFragment();
			break;
			
		case 8:
			OfferWallTab oTab = (OfferWallTab)tab;
			fragment = new OffersFragment(oTab);
			break;
			
		case 7:
			WidgetTab wtab = (WidgetTab)tab;
			fragment = new WidgetFragment(wtab);
			break;

		case 9:
			fragment = new AddScreensFragment();
			break;
		
		case 4:
			WeatherTab weatherTab = (WeatherTab)tab;
			fragment = new WeatherFragment(weatherTab);
			break;
			
		case 10:
			NativeTab nTab = (NativeTab) tab;			
			fragment = new NativeFragment(nTab);
			break;

		// Codes with no case, such as 5 or 6, fall back to EmptyFragment, so callers never receive
		// null.
		default:
			fragment = new EmptyFragment();
			break;
		}
		
		return fragment;
	}
}
