package com.aldenor.utils.resources2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.aldenor.utils.resources.Refreshable;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

	@Test
	public void aFailedDownloadIsNotHandedOnToBeUnpacked() {
		final boolean[] handedOn = { false };
		File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mydir/repository.zip");
		int result = new FileDownloader().download(new Object[] { "http://settings.example/android/zipped/none.zip", zip.getPath(), new Refreshable() {
			@Override
			public void refresh() {
				handedOn[0] = true;
			}
		} });
		assertNotEquals(0, result);
		assertFalse(handedOn[0]);
	}
}
