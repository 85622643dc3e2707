/*
 * Robolectric tests of the details dialog opened from a row's icon and of deleting checked backups
 * from the backups tab. Each test starts the activity through AppTestSupport, clicks real views or
 * row views built by the adapter, and reads the results from the latest dialog or the activity's
 * lists. settle() must run after a tab switch or a delete, so that the queued tasks finish before
 * the assertions.
 */
package com.quasatec.shareappplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailsAndDeleteTest extends AppTestSupport {

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a fresh row view through the adapter and sends an item click for it, as a tap would;
	 * the row is looked up by path, so that path must already be listed.
	 */
	static void tapRow(Wh_MainActivity activity, String path) {
		int row = activity.filePaths.indexOf(path);
		activity.appList.performItemClick(activity.appList.getAdapter().getView(row, null, activity.appList), row, row);
	}

	/**
	 * The delete button must be visible before it is clicked; the summary it opens is taken as the
	 * most recently shown dialog.
	 */
	static Dialog summary(Wh_MainActivity activity) {
		View delete = activity.findViewById(R.id.botdeleteapps);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void rowIconShowsTheDetailsAndATapAroundClosesThem() throws Exception {
		File apk = install("com.example.notes", "notes", 0);
		Wh_MainActivity activity = start();
		int row = activity.packageNames.indexOf("com.example.notes");
		activity.appList.getAdapter().getView(row, null, activity.appList).findViewById(R.id.iconapp).performClick();

		Dialog details = ShadowDialog.getLatestDialog();
		assertTrue(details.isShowing());
		assertEquals("Notes 2.5", text(details, R.id.txtpackageapp));
		assertEquals(apk.getPath(), text(details, R.id.txt1));
		assertEquals("com.example.notes", text(details, R.id.txtpackagename));
		assertEquals(Wh_MainActivity.formatSize(apk.length()), text(details, R.id.txtsize));
		// The fake APK lies outside /data/app/, which the app takes for the SD card.
		assertEquals("SD Card", text(details, R.id.txtstorage));
		TextView status = details.findViewById(R.id.txtstatus);
		assertEquals("User application. Can be safely uninstalled.", status.getText().toString());
		assertEquals(Color.parseColor(AppSettings.colorGreenOverlay), status.getCurrentTextColor());
		details.findViewById(R.id.fondomundial).performClick();
		assertFalse(details.isShowing());
	}

	@Test
	public void detailsStateFollowsKindAndMode() throws Exception {
		Wh_MainActivity activity = start();
		String[] states = {
				"Pre-installed app. You can remove it if it considers unnecessary.",
				"System Application. App must not be uninstalled.",
				"User application. Can be safely uninstalled.",
				"(Uninstalled) Pre-installed app.",
				"(Uninstalled) System Application.",
				"(Uninstalled) User Application." };
		String[] colors = { AppSettings.colorIndigoOverlay, AppSettings.colorRedOverlay, AppSettings.colorGreenOverlay };
		activity.locations.set(0, "Internal Memory");
		// Trace: i=4 sets mode "2" and category 2, so the expected text is "(Uninstalled) System
		// Application." in red, with "Backup Folder" as storage; in mode "1" the same Internal
		// Memory location reads "Phone".
		for (int i = 0; i < 6; i++) {
			activity.listMode = i < 3 ? "1" : "2";
			activity.categories.set(0, i % 3 + 1);
			activity.showAppDetails(0);
			TextView status = activity.activeDialog.findViewById(R.id.txtstatus);
			assertEquals(states[i], status.getText().toString());
			assertEquals(Color.parseColor(colors[i % 3]), status.getCurrentTextColor());
			assertEquals(i < 3 ? "Phone" : "Backup Folder", text(activity.activeDialog, R.id.txtstorage));
			activity.activeDialog.dismiss();
		}
	}

	@Test
	public void deleteRemovesOnlyTheCheckedBackup() throws Exception {
		Wh_MainActivity activity = start();
		File kept = copyApk(new File(AppSettings.backupPath), "3a.apk");
		File gone = copyApk(new File(AppSettings.backupPath), "1b.apk");
		activity.sdMenu.performClick();
		settle();
		// Only 1b.apk is checked, so after the confirm on txt2 and a settle, 3a.apk must survive
		// and the list must reload to that single path while it stays in backups mode.
		tapRow(activity, gone.getPath());
		Dialog summary = summary(activity);
		assertEquals("1 application(s) to delete.", text(summary, R.id.txtmje));
		summary.findViewById(R.id.txt2).performClick();
		assertFalse(summary.isShowing());
		settle();

		assertFalse(gone.exists());
		assertTrue(kept.exists());
		assertEquals("2", activity.listMode);
		assertEquals(Arrays.asList(kept.getPath()), activity.filePaths);
		assertEquals(1, activity.appList.getAdapter().getCount());
	}

	@Test
	public void summaryCountsTheCheckedBackupsInSpanish() throws Exception {
		Wh_MainActivity activity = start();
		File first = copyApk(new File(AppSettings.backupPath), "3a.apk");
		File second = copyApk(new File(AppSettings.backupPath), "2b.apk");
		activity.sdMenu.performClick();
		settle();
		// The language changes after the list has loaded; the summary text still follows "es", so
		// that text is built when the summary opens.
		AppSettings.language = "es";
		tapRow(activity, first.getPath());
		Dialog summary = summary(activity);
		assertEquals("1 aplicación para eliminar", text(summary, R.id.txtmje));
		// txt1 only closes the summary and the check stays set, so the next tap raises the count
		// to two and no file is deleted.
		summary.findViewById(R.id.txt1).performClick();
		assertFalse(summary.isShowing());

		tapRow(activity, second.getPath());
		assertEquals("2 aplicaciones para eliminar.", text(summary(activity), R.id.txtmje));
		assertTrue(first.exists() && second.exists());
	}
}
