package com.aldenor.utils;

import com.aldenor.AldenorLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

	private String zipPath;
	private String destDir;
	
	public ZipExtractor(String zipPath, String destDir) {
		this.zipPath = zipPath;
		this.destDir = destDir;
		ensureDirectory("");
	}

	private void ensureDirectory(String location) 
	{    	
		File file = new File(destDir + location);
		if (!file.isDirectory()) {
			file.mkdirs();
		}
	}

	private boolean isInsideDestDir(File file) throws IOException
	{
		String basePath = new File(destDir).getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
	}

	public void unzip() 
	{
		byte[] buf = new byte[2048];
		InputStream is = null;
		ZipInputStream zis = null;
		ZipEntry ze;
		try 
		{               
			AldenorLog.logVerbose("Unzipping files");
	        
			is = new FileInputStream(zipPath);
			zis = new ZipInputStream(is);

			while ((ze = zis.getNextEntry()) != null)
			{    	
				File outputFile = new File(destDir + ze.getName());
				if (!isInsideDestDir(outputFile)) {
					AldenorLog.logWarning("Skipping zip entry outside destination: " + ze.getName());
					continue;
				}

				if (ze.isDirectory()) 
				{
					ensureDirectory(ze.getName());
					continue;
				}
				File parent = outputFile.getParentFile();
				
				if (!parent.exists()) {
					parent.mkdirs();
				}
				if (outputFile.exists()) {
					outputFile.delete();
				}

				FileOutputStream fout = new FileOutputStream(outputFile);
				int read;
				while ((read = zis.read(buf)) != -1) {
					fout.write(buf, 0, read);
				}
				zis.closeEntry();
				fout.close();
			}

			zis.close();
			
			AldenorLog.logVerbose("finish Unzipping");
		} catch (Exception e) {
			AldenorLog.logError(e, "Fail to unzip : " + zipPath);
		}
	}

}
