package com.aldenor.lockScreen.tabs;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.aldenor.lockScreen.adapters.RssAdapter;
import com.aldenor.lockScreen.models.RssArticle;
import com.aldenor.lockScreen.ui.AldenorDialog;
import com.aldenor.lockScreen.views.LockScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RssTabTest {

	/** The stand-in's feed is in ISO-8859-1, so it comes through the UTF-8 converter. */
	@Test
	public void theFeedIsListedAndAnArticleOpensInTheDialogThenTheBrowser() {
		TabsSteps steps = new TabsSteps();
		final LockScreenView lockScreen = steps.pageTo(1);
		steps.host.runUntil("the feed's articles", 15000, new Callable<Boolean>() {
			public Boolean call() {
				return list() != null && list().getAdapter().getCount() == 2;
			}
		});
		ListView list = list();
		assertEquals("Café de la gare", ((RssArticle) list.getAdapter().getItem(0)).title);

		list.performItemClick(list.getChildAt(0), 0, 0);
		AldenorDialog dialog = TabsSteps.find(lockScreen, AldenorDialog.class).get(0);
		assertEquals("Café de la gare\n\nLe café ouvre à huit heures.", TabsSteps.find(dialog, TextView.class).get(0).getText().toString().trim());
		TabsSteps.find(dialog, Button.class).get(0).performClick();
		steps.opened("m.portal.example");
	}

	private static ListView list() {
		for (ListView list : TabsSteps.find(TabsSteps.pager(), ListView.class)) {
			if (list.getAdapter() instanceof RssAdapter) {
				return list;
			}
		}
		return null;
	}
}
