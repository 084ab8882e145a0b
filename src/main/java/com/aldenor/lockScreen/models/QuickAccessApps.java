/*
 * Keeps up to four quick-launch apps as a list of AppEntry. initialize resolves the given package
 * names into apps, tops the list up with filtered launcher apps, then trims it to four. In parcel
 * form only the package names are stored, joined by commas. Reading splits them and runs
 * initialize again, so the apps are rebuilt from what is installed when the parcel is read. Both
 * paths need a ContextProvider registered with DependencyManager.
 */
package com.aldenor.lockScreen.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.StreamUtils;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;
import com.aldenor.utils.AppUtils;
import com.aldenor.utils.filter.ItemFilter;
import com.aldenor.utils.filter.LauncherAppFilter;
import com.aldenor.utils.filter.QuickAccessAppFilter;

import java.util.Iterator;
import java.util.List;

public class QuickAccessApps extends AldenorModel implements IQuickAccessApps {

	public List launcherApps; 
	
	public QuickAccessApps(Parcel b) 
	{
		super(b);
	}
	
	public QuickAccessApps() 
	{
		super();
	}	
	
	@Override
	public void setLauncherApps(List launcherApps) {
		// Only this setter reports "QUICK_ACCESS_APPS_MODIFIED"; initialize and
		// initializeWithDefaultApps assign the field directly, so they send no event.
		this.launcherApps = launcherApps;
		
		TrackingCallback trackingCallback = DependencyManager.get(TrackingCallback.class);
		trackingCallback.onEvent("QUICK_ACCESS_APPS_MODIFIED");
	}
	
	public List getLauncherApps()
	{
		return this.launcherApps;
	}
	
	@Override
	public String[] getApplicationNames() {
		String[] array = new String[launcherApps.size()];
		for (int i = 0; i < launcherApps.size(); i++) {
			// Each element is cast to AppEntry, so the list must hold only AppEntry objects.
			array[i] = ((AppEntry)launcherApps.get(i)).getApplicationInfo().packageName;
		}
		return array;
	}

	@Override
	public void initialize(String[] applicationNames) {
		final Context c = DependencyManager.get(ContextProvider.class).getContext();
		this.launcherApps =  AppUtils.getAppsByPackage(c, applicationNames);
		
		// Example: if 2 of the names resolve, 4 - 2 = 2 more apps are requested and appended.
		findMoreAppsIfBowNotFilled(c);

		// Example: 6 resolved names are cut to the first 4. subList returns a view backed by the
		// original list.
		if (launcherApps.size() > 4) {
			List tmp = launcherApps.subList(0, 4);
			launcherApps = tmp;
		}
	}

	@Override
	public void initializeWithDefaultApps()
	{
		ContextProvider contextProvider = DependencyManager.get(ContextProvider.class);		
		this.launcherApps = AppUtils.getApps(contextProvider.getContext(), 4, new ItemFilter[] { new LauncherAppFilter() });		
	}
	
	private void findMoreAppsIfBowNotFilled(Context c) {
		if (launcherApps.size() < 4) { 
			
			// The extra apps pass both LauncherAppFilter and QuickAccessAppFilter, while the
			// default set uses LauncherAppFilter only.
			List tmp = AppUtils.getApps(c, 4 - launcherApps.size(), new ItemFilter[] { new LauncherAppFilter(), new QuickAccessAppFilter()});
			Iterator i = tmp.iterator();
			while (i.hasNext()) launcherApps.add(i.next());
		}
	}

	@Override
	public void writeToParcel(Parcel b, int a) {
		super.writeToParcel(b, a);
		// Example: apps from packages "a.b" and "c.d" are written as "a.b,c.d"; an empty list is
		// written as "".
		if (launcherApps.size() > 0) 
			b.writeString(StreamUtils.join(getApplicationNames(), ","));
		else
			b.writeString("");	
	}
	
	@Override
	public void readFromParcel(Parcel b)
	{
		super.readFromParcel(b);
		String tmp = b.readString();
		// A null string becomes an empty name array, so initialize then fills the list entirely
		// from the filtered defaults.
		this.initialize(tmp != null ? tmp.split(",") : new String[0]);
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {  
		public IQuickAccessApps createFromParcel(Parcel in) {  
			return new QuickAccessApps(in);
		}  

		public IQuickAccessApps[] newArray(int size) {  
			// The array element type is the interface, matching what createFromParcel returns.
			return new IQuickAccessApps[size];  
		}  
	};
}
