/*
 * Declares one operation that fetches data for a key and lets I/O and XML parsing failures reach
 * the caller.
 */
package com.aldenor.lockScreen.dataRetrievers;

import android.content.Context;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public interface IDataRetriever {

    void retrieve(Context context, String key) throws IOException,
            ParserConfigurationException, SAXException;
}
