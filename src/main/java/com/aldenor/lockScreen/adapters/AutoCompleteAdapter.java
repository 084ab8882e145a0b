/*
 * Backs an autocomplete dropdown with a suggestion list supplied through
 * setSuggestionsToInputText, not through ArrayAdapter's own storage. Each row is built by
 * AutoCompleteItemLayout, shows the suggestion with the typed text in bold, and shows the search
 * icon on the left or right depending on setIsRightToLeft.
 */
package com.aldenor.lockScreen.adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.layouts.AutoCompleteItemLayout;
import com.aldenor.utils.resources.ImageLoader;

import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter {

	private String inputText;
	private List suggestions;
	private boolean isRightToLeft = false;

	public AutoCompleteAdapter(Context context, int textViewResourceID) {
		super(context, textViewResourceID);
	}

	public int getCount() {
		// suggestions stays null until setSuggestionsToInputText is called, so the dropdown
		// reports zero rows before then.
		int ret = suggestions != null ? suggestions.size() : 0;
		return ret;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = createAutoCompleteItemView();

		}

		Spanned spannedText = createSuggestionText(position);

		((TextView) convertView
				.findViewById(5000))
				.setText(spannedText);

		// set the correct, right to left or left to right , arrow icon view..
		ImageView leftSearchIcon = (ImageView) convertView
				.findViewById(5001);
		ImageView rightSearchIcon = (ImageView) convertView
				.findViewById(5002);

		if (isRightToLeft) {
			leftSearchIcon.setVisibility(View.GONE);
			rightSearchIcon.setVisibility(View.VISIBLE);

			DependencyManager.get(ImageLoader.class).loadInto(
					"ic_commit_search_holo_light", rightSearchIcon);
		} else {
			leftSearchIcon.setVisibility(View.VISIBLE);
			rightSearchIcon.setVisibility(View.GONE);

			DependencyManager.get(ImageLoader.class).loadInto(
					"ic_commit_search_holo_light", leftSearchIcon);
		}
		return convertView;
	}

	@Override
	public String getItem(int index) {
		return (String) suggestions.get(index);
	}

	private Spanned createSuggestionText(int position) {
		String suggestion = getItem(position);
		Spanned spannedSuggestion = null;
		// Only the first occurrence is highlighted. A null inputText gives -1, which leaves the
		// suggestion as plain text.
		int startIndex = inputText != null ? suggestion.toLowerCase().indexOf(
				inputText) : -1;
		spannedSuggestion = new SpannedString(suggestion);

		if (startIndex != -1) {
			spannedSuggestion = createBoldText(suggestion, startIndex);
		}
		return spannedSuggestion;
	}

	private Spanned createBoldText(String suggestion, int startIndex) {
		StringBuilder strBuilder = new StringBuilder(suggestion);
		// The closing tag is inserted first so startIndex still points at the match. For
		// suggestion "weather" and input "wea" (startIndex 0), the text becomes "wea</b>ther" and
		// then "<b>wea</b>ther".
		strBuilder.insert(inputText.length() + startIndex, "</b>");
		strBuilder.insert(startIndex, "<b>");
		// The whole string is parsed as HTML, so markup characters in the suggestion itself are
		// interpreted too.
		return Html.fromHtml(strBuilder.toString());
	}

	@Override
	public void clear() {
		// suggestions is the caller's own list reference, so clearing it here also empties the
		// list the caller passed in.
		super.clear();
		if (suggestions != null) {
			suggestions.clear();
		}
	}

	private View createAutoCompleteItemView() {
		AutoCompleteItemLayout itemLayout = new AutoCompleteItemLayout(
				this.getContext());
		return itemLayout.createView();
	}

	public void setSuggestionsToInputText(String text, List suggestions) {
		this.inputText = text;
		this.suggestions = suggestions;
	}

	public void setIsRightToLeft(boolean isRightToLeft) {
		this.isRightToLeft = isRightToLeft;
	}

}
