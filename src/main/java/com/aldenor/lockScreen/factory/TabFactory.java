/*
 * Rebuilds a tab model from a Parcel when the caller names its concrete class. The class is
 * matched exactly with equals, so a subclass is not accepted. Each supported class is built
 * through its Parcel constructor, except AddScreensTab, which goes through its CREATOR and is cast
 * to Tab. Any other class throws ClassNotFoundException.
 */
package com.aldenor.lockScreen.factory;

import android.os.Parcel;

import com.aldenor.lockScreen.configuration.AddScreensTab;
import com.aldenor.lockScreen.fragments.widget.WidgetTab;
import com.aldenor.lockScreen.models.EmptyTab;
import com.aldenor.lockScreen.models.HtmlTab;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.NativeTab;
import com.aldenor.lockScreen.models.NotificationsTab;
import com.aldenor.lockScreen.models.OfferWallTab;
import com.aldenor.lockScreen.models.RssTab;
import com.aldenor.lockScreen.models.Tab;
import com.aldenor.lockScreen.models.WeatherTab;

public class TabFactory {

	public ITab CreateTabFromParcel(Class EntityClass, Parcel parcel) throws ClassNotFoundException
	{
		// Because the variable is typed as Tab, the AddScreensTab branch must cast its CREATOR
		// result; a result that is not a Tab throws ClassCastException.
		Tab tab;
		// Check which tab is returned and set it to the appropiate object type
		if (EntityClass.equals(HtmlTab.class))
			tab = new HtmlTab(parcel);
		else if (EntityClass.equals(RssTab.class))
			tab = new RssTab(parcel);
		else if (EntityClass.equals(WeatherTab.class))
			tab = new WeatherTab(parcel);
		else if (EntityClass.equals(OfferWallTab.class))
			tab = new OfferWallTab(parcel);
		else if (EntityClass.equals(NativeTab.class))
			tab = new NativeTab(parcel);
		else if (EntityClass.equals(EmptyTab.class))
			tab = new EmptyTab(parcel);
		else if (EntityClass.equals(WidgetTab.class))
			tab = new WidgetTab(parcel);
		else if (EntityClass.equals(NotificationsTab.class))
			tab = new NotificationsTab(parcel);
		else if (EntityClass.equals(AddScreensTab.class))
			tab = (Tab) AddScreensTab.CREATOR.createFromParcel(parcel);
		else
			throw new ClassNotFoundException();
			
		return tab;
	}
}
