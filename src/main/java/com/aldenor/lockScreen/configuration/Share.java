/*
 * Holds share text, subject and URL settings in the inherited store. The text has no default while
 * the subject and URL do, and only the text and subject have accessors here.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;

public class Share extends PreferencesPropertyStore
{
	public static final ConfigurationEntry ShareTxtProperty = ConfigurationEntry.createWithoutDefault("shareTxt", String.class);
	public static final ConfigurationEntry ShareSubjectProperty = ConfigurationEntry.create(
	        "shareSubject",
	        "You got to checkout my own stylish lockscreen I made for android, \\r\\n I desgined it all by my own.\\r\\nYou can try it out by clicking here: \\r\\ndownload from @SHARELINK@\\r\\n\\r\\nPlease give me some feedbacks :)",
	        String.class);
	public static final ConfigurationEntry ShareURLProperty = ConfigurationEntry.create("shareURL", "http://research.vendor-apps.example/share",
	        String.class);

	public String getShareSubject()
	{
		return (String) get(ShareSubjectProperty);
	}

	public String getShareTxt()
	{
		return (String) get(ShareTxtProperty);
	}

	public void setShareSubject(String shareSubject)
	{
		set(ShareSubjectProperty, shareSubject);
	}

	public void setShareTxt(String shareTxt)
	{

		set(ShareTxtProperty, shareTxt);

	}

}
