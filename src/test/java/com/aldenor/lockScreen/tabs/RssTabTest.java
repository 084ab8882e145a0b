package com.aldenor.lockScreen.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

	/**
	 * The stand-in's feed is in ISO-8859-1, so it comes through the UTF-8 converter. Its third item
	 * has a Media-RSS media:title after its title, its fourth a link with no host.
	 */
	@Test
	public void theFeedIsListedAndAnArticleOpensInTheDialogThenTheBrowser() {
		TabsSteps steps = new TabsSteps();
		final LockScreenView lockScreen = steps.pageTo(1);
		steps.host.runUntil("the feed's articles", 15000, new Callable<Boolean>() {
			public Boolean call() {
				return list() != null && list().getAdapter().getCount() == 4;
			}
		});
		ListView list = list();
		assertEquals("Café de la gare", ((RssArticle) list.getAdapter().getItem(0)).title);
		assertEquals("Concert au parc", ((RssArticle) list.getAdapter().getItem(2)).title);
		View row = list.getAdapter().getView(3, null, list);
		assertTrue(TabsSteps.find(row, TextView.class).get(1).getText().toString().endsWith("|  unknown"));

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
