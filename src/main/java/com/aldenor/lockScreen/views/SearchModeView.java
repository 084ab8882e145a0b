package com.aldenor.lockScreen.views;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.ActionExecutor;
import com.aldenor.lockScreen.Actions.OpenSearchResultInBrowserAction;
import com.aldenor.lockScreen.Actions.TurnOffSearchModeAction;
import com.aldenor.lockScreen.adapters.AutoCompleteAdapter;
import com.aldenor.lockScreen.configuration.LockScreenResources;
import com.aldenor.lockScreen.layouts.SearchModeLayout;
import com.aldenor.lockScreen.ui.SearchBarAutoCompleteTextView;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.KeyboardUtils;
import com.aldenor.utils.resources.ImageLoader;

/**
 * The search mode window: a search bar with a clear button above the list of suggestions. A
 * search submitted from the keyboard or picked from the list opens the results in the browser.
 */
public class SearchModeView extends WindowManagerViewBase implements AggregatorListener {

	private SearchModeLayout mainLayout;

	public SearchModeView(Context context) {
		super(context);

		mainLayout = new SearchModeLayout(context);

		setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(mainLayout.createView());

		// Subscribed once; onEvent acts only while search mode is shown.
		TrackingCallback tracker = DependencyManager.get(TrackingCallback.class);
		tracker.onOpen(this, "BACK_BUTTON_PRESSED ");
	}

	/**
	 * Attaches the suggestions adapter and the search, suggestion and clear handlers.
	 */
	public void init() {
		// The adapter builds its own rows, so the resource id is not used for them.
		getSearchCompletion().setAdapter(new AutoCompleteAdapter(getContext(), android.R.layout.simple_list_item_1));

		getSearchCompletion().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				search((String) parent.getItemAtPosition(position));
			}
		});

		getSearchBar().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key of the keyboard, or enter on a hardware keyboard.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
					search(v.getText().toString());
					return true;
				}
				return false;
			}
		});

		getSearchButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSearchBar().setText("");
			}
		});
	}

	public void loadResources() {
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);

		getSearchBar().setHint(imageLoader.getString(LockScreenResources.Strings.SearchBarHint, "Search"));
		imageLoader.loadInto(LockScreenResources.SearchEraseButtonIcon, getSearchButton());
	}

	private void search(String text) {
		ActionExecutor executor = DependencyManager.get(ActionExecutor.class);
		executor.execute(new OpenSearchResultInBrowserAction(text), null);
	}

	@Override
	public void onEvent(String key, Bundle value) {
		// A back press leaves search mode; it is ignored while search mode is hidden.
		if (key.equals("BACK_BUTTON_PRESSED ") && getVisibility() == VISIBLE) {
			new TurnOffSearchModeAction().execute(getContext(), null);
		}
	}

	@Override
	public void showModalLayout() {
		super.showModalLayout();

		getSearchBar().requestFocus();
		KeyboardUtils.showKeyboard(getSearchBar());
	}

	@Override
	public void hideModalLayout() {
		KeyboardUtils.hideKeyboard(getSearchBar());

		super.hideModalLayout();
	}

	public SearchBarAutoCompleteTextView getSearchBar() {
		return mainLayout.getSearchBar();
	}

	/**
	 * The button at the end of the search bar; it clears the typed text.
	 */
	public ImageView getSearchButton() {
		return mainLayout.getClearSearchButton();
	}

	public ListView getSearchCompletion() {
		return mainLayout.getSearchCompletion();
	}
}
