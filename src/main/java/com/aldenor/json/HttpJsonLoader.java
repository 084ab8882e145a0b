package com.aldenor.json;

import com.aldenor.core.DependencyManager;
import com.aldenor.exceptions.ServiceException;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.utils.HttpMethod;
import com.aldenor.utils.HttpUtil;

import java.io.IOException;

/**
 * Fetches the JSON document with an HTTP GET through HttpUtil, so the request uses the
 * CommunicationConfiguration timeouts. The body is decoded as UTF-8.
 */
public class HttpJsonLoader implements JsonLoader {

	private final ContextProvider contextProvider;

	public HttpJsonLoader() {
		this.contextProvider = DependencyManager.get(ContextProvider.class);
	}

	/**
	 * A missing network, a non-200 answer or a transport failure all come back as IOException.
	 */
	@Override
	public String loadJson(String url) throws IOException {
		byte[] body;
		try {
			body = HttpUtil.getInstance().request(contextProvider.getContext(), url, HttpMethod.GET);
		} catch (ServiceException e) {
			IOException ioException = new IOException("loading " + url + " failed: " + e.getMessage());
			ioException.initCause(e);
			throw ioException;
		}
		return body == null ? null : new String(body, "UTF-8");
	}
}
