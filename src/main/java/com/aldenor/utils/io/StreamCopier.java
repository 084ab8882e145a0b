/*
 * Copies everything from an input stream to an output stream in 4096-byte chunks until read
 * returns -1, then flushes. copy closes both streams in finally even when copying throws, so the
 * copier owns them.
 */
package com.aldenor.utils.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamCopier {

	private final InputStream input;
	private final OutputStream output;

	public StreamCopier(InputStream input, OutputStream output) {
		this.input = input;
		this.output = output;
	}

	private void copyStream() throws IOException {

		byte[] buffer = new byte[4096];
		int count;
		while ((count = input.read(buffer)) != -1) {
			output.write(buffer, 0, count);
		}
		output.flush();
	}

	private void closeStreams() throws IOException {

		if (input != null) {
			input.close();
		}
		if (output != null) {
			output.close();
		}
	}

	public void copy() throws IOException {
		try {
			copyStream();
		}
		finally {
			closeStreams();
		}
	}
}
