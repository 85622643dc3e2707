/*
 * Robolectric tests of the helpers behind the list: sorting the seven parallel lists together, the
 * size text, the MD5 icon file names, and how an app's category, install location and storage are
 * worked out.
 */
package com.quasatec.shareappplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the installed-apps list rests on. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest extends AppTestSupport {

	@Test
	public void sortingByLabelKeepsTheSevenListsAligned() {
		Wh_MainActivity activity = start();
		// Labels compare case-sensitively, so "Maps 2" < "Zip 1" < "maps 1" because uppercase
		// sorts before lowercase; every other list must follow the same permutation, old indexes
		// 1, 0, 2.
		activity.labels = list("Zip 1", "Maps 2", "maps 1");
		activity.packageNames = list("z.pkg", "m.pkg", "l.pkg");
		activity.filePaths = list("/z.apk", "/m.apk", "/l.apk");
		activity.locations = list("SD Card", "Internal Memory", "Internal Memory");
		activity.installLocations = list(1, 2, 3);
		activity.categories = list(3, 1, 2);
		activity.dataDirs = list("/d/z", "/d/m", "/d/l");
		activity.sortAppList();
		assertEquals(list("Maps 2", "Zip 1", "maps 1"), activity.labels);
		assertEquals(list("m.pkg", "z.pkg", "l.pkg"), activity.packageNames);
		assertEquals(list("/m.apk", "/z.apk", "/l.apk"), activity.filePaths);
		assertEquals(list("Internal Memory", "SD Card", "Internal Memory"), activity.locations);
		assertEquals(list(2, 1, 3), activity.installLocations);
		assertEquals(list(1, 3, 2), activity.categories);
		assertEquals(list("/d/m", "/d/z", "/d/l"), activity.dataDirs);
	}

	@Test
	public void sizesAndIconNames() {
		// Sizes use the largest unit that fits, with two decimals: 512 bytes is 512/1024 = 0.50Kb,
		// and 1024*1024 bytes moves up to 1.00Mb.
		assertEquals("1023.00Kb", Wh_MainActivity.formatSize(1024 * 1023));
		assertEquals("1.00Mb", Wh_MainActivity.formatSize(1024 * 1024));
		assertEquals("1.00Gb", Wh_MainActivity.formatSize(1024L * 1024 * 1024));
		assertEquals("0.50Kb", Wh_MainActivity.formatSize(512));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Wh_MainActivity.md5Hex("abc"));
		// BigInteger drops the leading zero of MD5("jk") = 0751...
		assertEquals(31, Wh_MainActivity.md5Hex("jk").length());
	}

	@Test
	public void kindsOfApps() throws Exception {
		Signature platform = new Signature("0a0b");
		installPlatform(platform);
		install("com.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM, platform);
		install("com.example.vendor", "Vendor", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, new Signature("0c0d"));
		install("com.example.user", "User", 0);
		Wh_MainActivity activity = start();

		// Category 2 needs the platform signature; an updated system app with another signature
		// gets 1, and a user app or an unknown package falls back to 3.
		assertEquals(2, activity.getAppCategory("com.example.settings"));
		assertTrue(activity.hasPlatformSignature("com.example.settings"));
		assertEquals(1, activity.getAppCategory("com.example.vendor"));
		assertFalse(activity.hasPlatformSignature("com.example.vendor"));
		assertEquals(3, activity.getAppCategory("com.example.user"));
		assertFalse(activity.hasPlatformSignature("com.example.user"));
		assertEquals(3, activity.getAppCategory("com.example.missing"));

		ApplicationInfo info = new ApplicationInfo();
		// installLocation is set by reflection on a bare ApplicationInfo; the expected mapping is
		// 1 gives 2, 2 gives 1, 0 gives 1 and -1 gives 3.
		Field installLocation = ApplicationInfo.class.getDeclaredField("installLocation");
		installLocation.setAccessible(true);
		installLocation.setInt(info, 1);
		assertEquals(2, activity.getInstallLocation(info));
		installLocation.setInt(info, 2);
		assertEquals(1, activity.getInstallLocation(info));
		installLocation.setInt(info, 0);
		assertEquals(1, activity.getInstallLocation(info));
		installLocation.setInt(info, -1);
		assertEquals(3, activity.getInstallLocation(info));

		assertFalse(activity.isOnExternalStorage("/data/app/com.example.user-1/base.apk"));
		assertTrue(activity.isOnExternalStorage("/mnt/asec/com.example.user-1/pkg.apk"));
	}

	/**
	 * Wraps Arrays.asList in an ArrayList so the activity gets lists that can grow and shrink, not
	 * a fixed-size view of the array.
	 */
	static java.util.List<Object> list(Object... values) {
		return new java.util.ArrayList<>(Arrays.asList(values));
	}
}
