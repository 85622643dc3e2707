/*
 * Checks selecting installed apps in the main list and sending the checked one by Bluetooth or
 * email, plus select-all and select-none in both the app list and the backup list. Each test
 * installs its apps and then sets the shared activity field. tap clicks a row by its label, click
 * taps a button in the latest dialog and asserts that the dialog closed, and send chains the
 * floating button, an option and reading back the next started intent. settle() follows each tap
 * so queued work has run before the checks.
 */
package com.quasatec.shareappplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendTest extends AppTestSupport {
	Wh_MainActivity activity;

	/**
	 * Clicks the row whose label matches, passing a freshly made row view, and returns that row's
	 * index, so the label must be listed.
	 */
	int tap(String label) {
		int row = activity.labels.indexOf(label);
		activity.appList.performItemClick(activity.appList.getAdapter().getView(row, null, activity.appList), row, row);
		settle();
		return row;
	}

	int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	void click(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		assertFalse(dialog.isShowing());
		settle();
	}

	/**
	 * recom1 picks the Bluetooth send and recom3 picks the email send.
	 */
	Intent send(int option) {
		activity.fab.performClick();
		click(option);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void tapShowsTheBarAndButtonAndBackClearsThem() throws Exception {
		install("com.example.notes", "Notes", 0);
		activity = start();
		int row = tap("Notes 2.5");
		assertTrue(activity.checkedApps[row]);
		assertEquals(View.VISIBLE, visibility(R.id.buttonapply));
		assertEquals(View.VISIBLE, activity.fab.getVisibility());
		View layout = activity.findViewById(R.id.RelativeLayout1);
		// The floating button must be laid out, start right of the layout's middle and lie inside
		// the layout.
		assertTrue(activity.fab.getWidth() > 0 && activity.fab.getLeft() > layout.getWidth() / 2);
		assertTrue(activity.fab.getRight() < layout.getWidth() && activity.fab.getBottom() < layout.getHeight());
		ImageView arrow = activity.findViewById(R.id.imagenbarrita);
		// Checking a row swaps the menu icon for a back arrow. Tapping the arrow clears every
		// check, hides the bar and the button, and restores the menu icon.
		assertEquals(R.drawable.ic_arrow_back_white_48dp, shadowOf(arrow.getDrawable()).getCreatedFromResId());

		arrow.performClick();
		settle();
		assertFalse(activity.checkedApps[row]);
		assertEquals(View.GONE, visibility(R.id.buttonapply));
		assertEquals(View.GONE, activity.fab.getVisibility());
		assertEquals(R.drawable.navegacion, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		// A second tap unchecks the row.
		tap("Notes 2.5");
		tap("Notes 2.5");
		assertFalse(activity.checkedApps[row]);
		assertEquals(View.GONE, activity.fab.getVisibility());
	}

	@Test
	public void bluetoothSendsTheCheckedApk() throws Exception {
		File apk = install("com.example.notes", "Notes", 0);
		activity = start();
		tap("Notes 2.5");
		Intent intent = send(R.id.recom1);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		// The intent goes straight to the Bluetooth package, with the installed apk's own path as
		// its stream.
		assertEquals("com.android.bluetooth", intent.getPackage());
		assertEquals(apk.getPath(), ((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	@Test
	public void emailAttachesACopyOfTheCheckedApk() throws Exception {
		File apk = install("com.example.notes", "Notes", 0);
		activity = start();
		tap("Notes 2.5");
		Intent chooser = send(R.id.recom3);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		// The email attaches a file URI to a copy named FileMail_apk.apk in the external storage
		// root, not to the installed apk, and the copy's bytes must match the apk's.
		File copy = new File(Environment.getExternalStorageDirectory(), "FileMail_apk.apk");
		Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", attachment.getScheme());
		assertEquals(copy.getPath(), attachment.getPath());
		assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void aMissingAttachmentGivesTheToast() throws Exception {
		File apk = install("com.example.notes", "Notes", 0);
		activity = start();
		tap("Notes 2.5");
		// Deleting the apk after checking it makes the copy for the email fail, which shows the
		// toast and finishes the activity.
		apk.delete();
		send(R.id.recom3);
		assertEquals("Attachment Error", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closedAdsRunTheirSends() throws Exception {
		install("com.example.notes", "Notes", 0);
		activity = start();
		tap("Notes 2.5");
		// Closing the primary ad runs the Bluetooth send, and closing the secondary ad runs the
		// email send. These are the same intents that recom1 and recom3 produce.
		new PrimaryAdListener(activity).onAdClosed();
		settle();
		assertEquals("com.android.bluetooth", shadowOf(activity).getNextStartedActivity().getPackage());
		new SecondaryAdListener(activity).onAdClosed();
		settle();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void severalCheckedSendsTheLastInListOrder() throws Exception {
		File zulu = install("com.example.zulu", "Zulu", 0);
		// Writing one byte over Alpha's apk makes the two files differ, so the copied bytes show
		// which app was sent.
		Files.write(install("com.example.alpha", "Alpha", 0).toPath(), new byte[] {1});
		activity = start();
		tap("Zulu 2.5");
		tap("Alpha 2.5");
		Intent intent = send(R.id.recom1);
		// Zulu's file is sent even though Alpha was tapped last, so tap order does not choose the
		// file.
		assertEquals(zulu.getPath(), ((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		send(R.id.recom3);
		File copy = new File(Environment.getExternalStorageDirectory(), "FileMail_apk.apk");
		assertArrayEquals(Files.readAllBytes(zulu.toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void selectAllAndNoneInBothModes() throws Exception {
		install("com.example.notes", "Notes", 0);
		activity = start();
		int rows = activity.filePaths.size();
		tap("Notes 2.5");
		activity.findViewById(R.id.buttonapply).performClick();
		// opt1 checks every row and opt4 clears them all. The button bar and the floating button
		// show only while a row is checked.
		click(R.id.opt1);
		for (int row = 0; row < rows; row++) {
			assertTrue(activity.checkedApps[row]);
		}
		assertEquals(View.VISIBLE, visibility(R.id.buttonapply));
		assertEquals(View.VISIBLE, activity.fab.getVisibility());
		activity.findViewById(R.id.buttonapply).performClick();
		click(R.id.opt4);
		for (int row = 0; row < rows; row++) {
			assertFalse(activity.checkedApps[row]);
		}
		assertEquals(View.GONE, visibility(R.id.buttonapply));
		assertEquals(View.GONE, activity.fab.getVisibility());

		// REMOVED: the backups are checked, not the apps.
		copyApk(new File(AppSettings.backupPath), "3a.apk");
		copyApk(new File(AppSettings.backupPath), "1b.apk");
		// sdMenu switches the list to the backup folder, whose two apks become its only rows.
		activity.sdMenu.performClick();
		settle();
		assertEquals(2, activity.filePaths.size());
		// Called with a null view, contextualselectapps opens the same select dialog as the apply
		// button.
		activity.contextualselectapps(null);
		click(R.id.opt1);
		assertTrue(activity.checkedBackups[0] && activity.checkedBackups[1]);
		assertFalse(activity.checkedApps[0] || activity.checkedApps[1]);
		// In backup mode, a delete button shows while the floating send button stays hidden.
		assertEquals(View.VISIBLE, visibility(R.id.botdeleteapps));
		assertEquals(View.GONE, activity.fab.getVisibility());
		activity.contextualselectapps(null);
		click(R.id.opt4);
		assertFalse(activity.checkedBackups[0] || activity.checkedBackups[1]);
		assertEquals(View.GONE, visibility(R.id.botdeleteapps));
	}
}
