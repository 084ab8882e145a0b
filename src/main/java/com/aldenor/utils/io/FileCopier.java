/*
 * Copies one file to another path. The destination is deleted and recreated, both files are
 * opened, and StreamCopier copies the data and closes both streams.
 */
package com.aldenor.utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopier {

	private final String sourcePath;
	private final String destPath;

	public FileCopier(String sourcePath, String destPath) {
		this.sourcePath = sourcePath;
		this.destPath = destPath;
	}

	public void copy() throws IOException {

	    File sourceFile = new File(sourcePath);
	    File destFile = new File(destPath);
	    destFile.delete();
	    destFile.createNewFile();
	    FileInputStream input = new FileInputStream(sourceFile);
	    FileOutputStream output;
	    try {
	        output = new FileOutputStream(destPath);
	    } catch (IOException e) {
	        // Closes the input before rethrowing, because StreamCopier, which would otherwise
	        // close it, is never created.
	        input.close();
	        throw e;
	    }
	    StreamCopier copier = new StreamCopier(input, output);
	    copier.copy();
	}
}
