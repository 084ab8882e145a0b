package com.aldenor.lockScreen.configuration;

import com.aldenor.lockScreen.configuration.interfaces.IJSONTabParser;
import com.aldenor.lockScreen.models.ITab;

import org.json.JSONException;
import org.json.JSONObject;

/***
 Implementation of an ITab JSON parser
 */

public class TabBaseParser implements IJSONTabParser {
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String PINABLE = "pinable";
    public static final String ON = "on";
    public static final String STATE = "state";
    public static final String EXPIRATION_INTERVAL = "cacheExpireInterval";
    public static final String MAX_DATA_RETRIEVAL_RETRY_ATTEMPTS = "maxDataRetrievalRetryAttempts";
    public static final String SECONDS_UNTIL_DATA_RETRIEVE_RETRY = "secondsUntilDataRetrievealRetry";


    /***
     Parse the received JSON into an ITab instance.

     @param item JSON to parse into a ITab instance.
     @return parsed ITab instance.
     */
    @Override
    public ITab parseTab(JSONObject item) throws JSONException {
        ITab result = null;

        return result;
    }
}
