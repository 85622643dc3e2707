/*
 * Starts the main screen over prepared installed apps and external storage. It then checks the
 * list, the icon cache, the saved folder preferences and the blocking dialog shown when storage
 * can't be written.
 */
package com.quasatec.shareappplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

	@Test
	public void startListsTheUserAppsWithTheirIcons() throws Exception {
		File userApk = install("com.example.notes", "notes", 0);
		install("com.example.core", "Core", ApplicationInfo.FLAG_SYSTEM);
		Wh_MainActivity activity = start();

		// The app's own package is a user app too.
		assertEquals(activity.labels.size(), activity.appList.getAdapter().getCount());
		// The label is expected capitalized and followed by 2.5, though the app was installed as
		// notes.
		int row = activity.labels.indexOf("Notes 2.5");
		assertEquals(userApk.getPath(), activity.filePaths.get(row));
		// Apps carrying the system flag are left out of the list.
		assertFalse(activity.packageNames.contains("com.example.core"));
		assertFalse(activity.activeDialog.isShowing());
		// The app's icon is cached in a file named by md5Hex of its apk path.
		assertTrue(new File(AppSettings.iconCachePath, Wh_MainActivity.md5Hex(userApk.getPath())).isFile());
		String storage = Environment.getExternalStorageDirectory().toString();
		// A first start saves the storage root as sdcard, puts .whiconcache and .whmagicbackup
		// under it, and sets autobackup to yes.
		assertEquals(storage, activity.getPreference("sdcard"));
		assertEquals(storage + "/.whiconcache", activity.getPreference("cache"));
		assertEquals(storage + "/.whmagicbackup", activity.getPreference("backup"));
		assertEquals("yes", activity.getPreference("autobackup"));
	}

	@Test
	public void storageThatCanNotBeWrittenBlocksTheAppUntilExit() {
		// Points external storage at a path that does not exist.
		ShadowEnvironment.setExternalStorageDirectory(new File("/no/such/storage").toPath());
		Wh_MainActivity activity = start();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// No adapter is ever set, so the list stays unbuilt and the dialog's EXIT button is the
		// way out.
		assertNull(activity.appList.getAdapter());
		TextView exit = (TextView) dialog.findViewById(R.id.txt2);
		assertEquals("EXIT", exit.getText().toString());
		exit.performClick();
		assertTrue(activity.isFinishing());
	}
}
