/*
 * Lazily created singleton list holding the known TabType entries, filled once with the defaults
 * in its constructor. It offers linear lookups by name or by numeric type code, each returning the
 * first match or null.
 */
package com.aldenor.lockScreen.fragments;

import java.util.ArrayList;

public class TabTypes extends ArrayList {

	private TabTypes() {
		super();
		fillDefaults();
	}
	
	private static TabTypes mInstance; 
	public static TabTypes getInstance() { 
		if (mInstance == null){ 
			mInstance = new TabTypes();
		} 
		return mInstance; 
	} 
	
	private void fillDefaults(){
		
		add(new TabType(6,"empty",false,"ic_settings_empty"));
		add(new TabType(1,"rss",true,"ic_list_rss"));
		add(new TabType(2,"html",false,"ic_list_html"));
		add(new TabType(3,"notification",false,"ic_list_notification"));
		add(new TabType(4,"weather",false,"ic_list_weather"));
		add(new TabType(7,"widget",true,"widget_icon"));
		add(new TabType(8,"offerwall",false,"ic_list_Offers"));
		add(new TabType(9,"addscreens",false,"ic_list_add_screens"));
	}
	
	public TabType getTabTypeByCode(String tabCode){
		for (int i=0;i<this.size();i++){
			// Names are compared exactly and case-sensitively, so "RSS" does not match "rss".
			if (((TabType) this.get(i)).getName().compareTo(tabCode)==0){
				return (TabType) this.get(i);
			}
		}
		return null;
	}
	
	public TabType getTabTypeById(int id){
		for (int i=0;i<this.size();i++){
			if (((TabType) this.get(i)).getType() == id){
				return (TabType) this.get(i);
			}
		}
		return null;
	}
	
}
