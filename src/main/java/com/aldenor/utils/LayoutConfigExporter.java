/*
 * Backs up the layout configuration: run fetches the ILayoutConfiguration from DependencyManager,
 * export writes its JSON as config.json beside the target zip, and writeZipArchive packs that file
 * plus the entries listed in the BitmapFileUtils backup directory into the zip. I/O and JSON
 * failures are printed or ignored rather than thrown, so the caller gets no signal of a partial or
 * missing archive.
 */
package com.aldenor.utils;

import com.aldenor.StringUtils;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.utils.io.BitmapFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class LayoutConfigExporter implements Runnable {

	private String filePath;

	public LayoutConfigExporter(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * Returns without writing when the parent directory cannot be created or the zip file cannot
	 * be opened.
	 */
	private void writeZipArchive(File zipFile, String configFilePath) {
		File parentDir = zipFile.getParentFile();
		if (!parentDir.exists()) {
			if (!parentDir.mkdirs()) {
				return;
			}
		}

		FileOutputStream dest;
		try {
			dest = new FileOutputStream(zipFile);
		} catch (FileNotFoundException e) {
			return;
		}

		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
		try {
			addFileToZip(configFilePath, out);
			File wallpapersDir = new File(BitmapFileUtils.getBackupDir());
			for (File file : wallpapersDir.listFiles()) {
				addFileToZip(file.getAbsolutePath(), out);
			}
			// putNextEntry closes the previous entry itself, so only the last one needs closing
			// here.
			out.closeEntry();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Entries are named by the text after the last slash, so folder structure is flattened; a file
	 * that fails to open is printed and skipped while the archive continues.
	 */
	private void addFileToZip(String filePath, ZipOutputStream out) {
		BufferedInputStream in = null;
		byte buffer[] = new byte[2048];
		try {
			FileInputStream fi = new FileInputStream(filePath);
			in = new BufferedInputStream(fi);
			ZipEntry entry = new ZipEntry(filePath.substring(filePath.lastIndexOf("/")+1));
			out.putNextEntry(entry);
			int count;
			while ((count = in.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void export(ILayoutConfiguration configuration) {
		// An empty path makes export a no-op; nothing is written.
		if (StringUtils.isEmpty(filePath)) {
			return;
		}

		File zipFile = new File(filePath);
		File backupDir = zipFile.getParentFile();

		if (!backupDir.exists()) {
			if (!backupDir.mkdirs()) {
				return;
			}
		}

		// config.json sits in the zip's own directory and stays there after zipping.
		String configFilePath = backupDir + File.separator + "config.json";

		JSONObject exportJson = new JSONObject();

		// If the configuration returns null JSON, an ErrorEvent is reported and config.json is
		// still written, holding just {}.
		putLayoutConfiguration(exportJson, configuration);

		writeJsonFile(exportJson, configFilePath);

		writeZipArchive(zipFile, configFilePath);
	}

	private void putLayoutConfiguration(JSONObject configuration, ILayoutConfiguration v) {
		try {
			JSONObject configJson = v.getJSONData();
			if (configJson == null) {
				CommandBucket.getInstance().accept(
						new ErrorEvent("null returned when tried to export layout configuration"));
			} else {
				configuration.put("layoutConfiguration", configJson);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void writeJsonFile(JSONObject jsonData, String filePath) {
		try {
			FileWriter fileWriter = new FileWriter(filePath);
			fileWriter.write(jsonData.toString());
			fileWriter.flush();
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		export(DependencyManager.get(ILayoutConfiguration.class));
	}
}
