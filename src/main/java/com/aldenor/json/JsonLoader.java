package com.aldenor.json;

import java.io.IOException;

/**
 * Loads a JSON document from a URL and returns it as raw text, for the caller to parse.
 */
public interface JsonLoader {

	/**
	 * @param url the address of the JSON document
	 * @return the document text
	 * @throws IOException when the document cannot be fetched
	 */
	String loadJson(String url) throws IOException;
}
