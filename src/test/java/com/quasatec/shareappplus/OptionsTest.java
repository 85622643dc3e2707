/*
 * Opens the options screen the way the drawer does and checks that its folder picker and switches
 * write the preferences the main screen reads back. Robolectric only records started activities,
 * so openFromDrawer checks that the started intent targets Wh_Options_. It then builds and sets up
 * that activity from the same intent.
 */
package com.quasatec.shareappplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest extends AppTestSupport {

	static Wh_Options_ openFromDrawer(Wh_MainActivity activity) {
		// The menu is shown directly instead of through the menu icon, and then the options entry
		// is tapped in the latest dialog.
		activity.showNavigationMenu();
		ShadowDialog.getLatestDialog().findViewById(R.id.navcola).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Wh_Options_.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Wh_Options_.class, intent).setup().get();
	}

	@Test
	public void folderEntryTwoSavesTheFoldersUnderIt() throws Exception {
		Wh_MainActivity activity = start();
		Wh_Options_ options = openFromDrawer(activity);
		TextView s3 = options.findViewById(R.id.s3);
		// Before any choice, the folder row shows the external storage root.
		assertEquals(Environment.getExternalStorageDirectory().toString(), s3.getText().toString());

		((View) s3.getParent()).performClick();
		Dialog folders = ShadowDialog.getLatestDialog();
		String folder = options.getExternalFilesDir(null).toString();
		TextView entry = folders.findViewById(R.id.txt2);
		assertEquals(folder, entry.getText().toString());
		entry.performClick();
		// Runs any work the tap posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(folders.isShowing());
		// The chosen folder becomes the sdcard base, with .msiconcache and .msmagicbackup under
		// it. All three values are expected both in the preferences and in AppSettings.
		assertEquals(folder, activity.getPreference("sdcard"));
		assertEquals(folder + "/.msiconcache", activity.getPreference("cache"));
		assertEquals(folder + "/.msmagicbackup", activity.getPreference("backup"));
		assertEquals(folder, AppSettings.sdcardPath);
		assertEquals(folder + "/.msiconcache", AppSettings.iconCachePath);
		assertEquals(folder + "/.msmagicbackup", AppSettings.backupPath);
		assertEquals(folder, s3.getText().toString());
	}

	@Test
	public void switchChangeIsSavedAndShownAgain() throws Exception {
		Wh_MainActivity activity = start();
		Wh_Options_ options = openFromDrawer(activity);
		Switch rating = options.findViewById(R.id.sw2);
		// Never saved shows on, and opening the screen saves nothing.
		assertTrue(rating.isChecked());
		// sw2 is tied to the rating preference, which reads as empty until something writes it.
		assertEquals("", activity.getPreference("rating"));

		rating.performClick();
		assertEquals("no", activity.getPreference("rating"));
		assertEquals("yes", activity.getPreference("autobackup"));
		// A new options activity, built without the drawer's intent, must show the saved values.
		// Rating is off, and sw1 is on because autobackup holds yes.
		options = Robolectric.buildActivity(Wh_Options_.class).setup().get();
		rating = options.findViewById(R.id.sw2);
		assertFalse(rating.isChecked());
		assertTrue(((Switch) options.findViewById(R.id.sw1)).isChecked());

		rating.performClick();
		assertEquals("yes", options.getPreference("rating"));
	}
}
