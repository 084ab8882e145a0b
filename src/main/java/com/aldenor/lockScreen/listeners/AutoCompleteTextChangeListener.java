/*
 * Refreshes a suggestion list view as the user types. Each text change cancels the suggestions
 * task started by the previous change, then creates and executes a new one with the current text,
 * so at most one task is held at a time.
 */
package com.aldenor.lockScreen.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

import com.aldenor.lockScreen.tasks.UpdateSearchBarAutoCompleteSuggestionsTask;

public class AutoCompleteTextChangeListener implements TextWatcher {

	private UpdateSearchBarAutoCompleteSuggestionsTask getSuggestionsTask;
	private ListView autoCompleteView;

	public AutoCompleteTextChangeListener(ListView autoCompleteView) {
		this.autoCompleteView = autoCompleteView;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	@Override
	synchronized public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Cancel before the field is overwritten; otherwise the old task's reference is lost and
		// it can no longer be cancelled.
		if(getSuggestionsTask != null)
		{	
			getSuggestionsTask.cancel(false);
		}
		
		if (s.toString() != null)
		{
			getSuggestionsTask = new UpdateSearchBarAutoCompleteSuggestionsTask(autoCompleteView, s.toString());
			getSuggestionsTask.execute();
		}
	}
}
