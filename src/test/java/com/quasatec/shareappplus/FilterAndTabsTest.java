/*
 * Robolectric tests of the category filter and of switching between the installed-apps and backups
 * tabs, checked through the activity's parallel lists and the adapter's count.
 */
package com.quasatec.shareappplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FilterAndTabsTest extends AppTestSupport {

	@Test
	public void choosingSystemShowsOnlySystemAppsAndIsKept() throws Exception {
		// Of the three apps, only com.example.settings is both flagged as system and signed like
		// the "android" package; the plain FLAG_SYSTEM vendor app is left out of the system
		// filter.
		Signature platform = new Signature("0a0b");
		installPlatform(platform);
		install("com.example.user", "User", 0);
		install("com.example.vendor", "Vendor", ApplicationInfo.FLAG_SYSTEM);
		install("com.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM, platform);
		Wh_MainActivity activity = start();

		activity.filterButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.opt3).performClick();
		assertTrue(!dialog.isShowing());
		assertEquals(Arrays.asList("com.example.settings"), activity.packageNames);
		assertEquals(1, activity.appList.getAdapter().getCount());
		assertEquals("System apps", ((TextView) activity.findViewById(R.id.txttitulo)).getText().toString());
		assertEquals("2", activity.getPreference("AppsFilterSelected"));

		// A second start must read the saved filter preference and apply it again.
		Wh_MainActivity again = start();
		assertEquals(Arrays.asList("com.example.settings"), again.packageNames);
	}

	@Test
	public void removedTabListsTheBackups() throws Exception {
		Wh_MainActivity activity = start();
		copyApk(new File(AppSettings.backupPath), "3x.apk");
		copyApk(new File(AppSettings.backupPath), "1y.apk");

		activity.sdMenu.performClick();
		settle();
		// Both copies share the resource APK's label, so the labels alone can't tell the rows
		// apart; the paths and categories show the order, 1y then 3x.
		assertEquals(Arrays.asList("SendApp Plus 1.0", "SendApp Plus 1.0"), activity.labels);
		assertEquals(Arrays.asList(AppSettings.backupPath + "/1y.apk", AppSettings.backupPath + "/3x.apk"), activity.filePaths);
		assertEquals(Arrays.asList(1, 3), activity.categories);
		assertEquals(2, activity.appList.getAdapter().getCount());
	}

	@Test
	public void filterAllKeepsEverythingAndTabsUseTheirCacheUntilARescan() throws Exception {
		install("com.example.vendor", "Vendor", ApplicationInfo.FLAG_SYSTEM);
		Wh_MainActivity activity = start();
		int users = activity.labels.size();
		// Filter -1 keeps every category, so the FLAG_SYSTEM vendor app joins the user apps and
		// the count grows by exactly one.
		activity.filterByCategory(-1);
		assertEquals(users + 1, activity.labels.size());

		File backups = new File(AppSettings.backupPath);
		copyApk(backups, "3a.apk");
		activity.sdMenu.performClick();
		settle();
		assertEquals(1, activity.filePaths.size());
		// 3b.apk is added after the first scan: switching tabs reuses the cached backups list, so
		// the count stays at 1 until resetListsAndReload rescans and finds 2.
		copyApk(backups, "3b.apk");
		activity.phoneMenu.performClick();
		settle();
		activity.sdMenu.performClick();
		settle();
		assertEquals(1, activity.filePaths.size());
		activity.resetListsAndReload();
		settle();
		assertEquals(2, activity.filePaths.size());
	}
}
