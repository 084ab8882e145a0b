/*
 * Fetches search suggestions for the typed text and shows them in a list's AutoCompleteAdapter.
 * The background step requests suggestion XML for the URL-encoded text and parses it with a SAX
 * handler; any error yields null. The UI step sets the text direction, applies suggestions when
 * present, clears the adapter when the text is empty, and refreshes the list.
 */
package com.aldenor.lockScreen.tasks;

import android.os.AsyncTask;
import android.widget.ListView;

import com.aldenor.StringUtils;
import com.aldenor.AldenorLog;
import com.aldenor.feeds.SuggestionsHandler;
import com.aldenor.lockScreen.adapters.AutoCompleteAdapter;
import com.aldenor.utils.TextDirectionHelper;

import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class UpdateSearchBarAutoCompleteSuggestionsTask extends AsyncTask<Void, Void, List> 
{
    private static final String SUGGESTIONS_REQUEST = "http://api.suggest-service.example/suggestions/?format=googleToolbar&q=";

    /////////////////////////
    // Members             //
    /////////////////////////

	private ListView autoCompleteView = null;
	private String inputText;

    /////////////////////////
    // C'tor               //
    /////////////////////////
	
	public UpdateSearchBarAutoCompleteSuggestionsTask(ListView autoCompleteView, String inputText)
	{
		this.autoCompleteView = autoCompleteView;
		this.inputText = inputText;
	}

	////////////////////////////////////
    // Overriden Methods              //
    ////////////////////////////////////
	
	protected List doInBackground(Void[] params)
	{		
		List suggestions = null;
		
		try
		{	
			// The input is URL-encoded before being appended, so spaces and reserved characters
			// survive in the query string.
			URL url = new URL(SUGGESTIONS_REQUEST + URLEncoder.encode(this.inputText));
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// SuggestionsHandler matches on the local name, which only a namespace-aware parser gives
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();

			//do not resolve external entities; ignore parsers that do not support these features
			try
			{
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (SAXException ignored)
			{
			}
				
			/* Create a new SuggestionsHandler and assign as Content Handler */
			SuggestionsHandler suggestionsHandler = new SuggestionsHandler();
			xr.setContentHandler(suggestionsHandler);
						
			//Parse the xml-data from our URL.
			InputSource inputSource = new InputSource(url.openStream());
			xr.parse(inputSource);
			suggestions = suggestionsHandler.getSuggestions();
		}
		catch(Throwable e)
		{
			AldenorLog.logDebug("in LockScreenView.UpdateSearchBarAutoCompleteSuggestionsTask.doInBackground(): Exception: e = " + e.getClass().getName() + ":" + e.getMessage());
		}
		
		return suggestions;
	}
	
	protected void onPostExecute(List suggestions)
	{
		// The adapter already attached to the view is reused; if none is attached, the result is
		// dropped.
		AutoCompleteAdapter autoCompleteAdapterNew = (AutoCompleteAdapter)this.autoCompleteView.getAdapter();
			
		if (null != autoCompleteAdapterNew)
		{
			// Direction follows the input text, so it is updated even when the fetch failed.
			autoCompleteAdapterNew.setIsRightToLeft(TextDirectionHelper.isRtlText(inputText));
			
			// A failed fetch leaves the previous suggestions in place.
			if (suggestions != null) {
			    autoCompleteAdapterNew.setSuggestionsToInputText(inputText, suggestions);
            }

			// This runs after the suggestions are set, so for empty input the clear wins over
			// anything that came back.
			if (StringUtils.isEmpty(inputText))
			{
				autoCompleteAdapterNew.clear();
			}
			
			autoCompleteAdapterNew.notifyDataSetChanged();
		}
	}

}
