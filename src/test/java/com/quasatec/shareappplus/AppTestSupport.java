package com.quasatec.shareappplus;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as its launcher does, with AsyncTasks run on demand, and installs apps whose
 * APK is a copy of the project's own resource APK (label "SendApp Plus", version 1.0).
 */
public abstract class AppTestSupport {
	static final File RESOURCE_APK = new File("target/resources.ap_");
	PausedExecutorService executor;

	@Before
	public void runTasksOnDemand() {
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		AppSettings.sdcardPath = "";
		AppSettings.filterMode = -1;
		AppSettings.dialogOpen = false;
		AppSettings.disclaimerShown = false;
		AppSettings.language = "";
	}

	/** Runs queued tasks, posted runnables and timers until nothing is left. */
	void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		} while (executor.runAll() > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	Wh_MainActivity start() {
		Wh_MainActivity activity = Robolectric.buildActivity(Wh_MainActivity.class).setup().get();
		settle();
		return activity;
	}

	static File copyApk(File folder, String name) throws Exception {
		folder.mkdirs();
		File apk = new File(folder, name);
		Files.copy(RESOURCE_APK.toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return apk;
	}

	static File install(String packageName, String label, int flags, Signature... signatures) throws Exception {
		File apk = copyApk(new File(Environment.getExternalStorageDirectory(), "apps"), packageName + ".apk");
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = "2.5";
		info.signatures = signatures.length > 0 ? signatures : null;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		info.applicationInfo.sourceDir = apk.getPath();
		info.applicationInfo.dataDir = "/data/data/" + packageName;
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packageManager.installPackage(info);
		// An installed package's icon comes from the package manager, not from its APK.
		Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		icon.eraseColor(0xff4caf50);
		packageManager.setUnbadgedApplicationIcon(packageName, new BitmapDrawable(null, icon));
		return apk;
	}

	/** The "android" package, whose signature marks platform-signed apps; it has no APK to list. */
	static void installPlatform(Signature signature) {
		PackageInfo info = new PackageInfo();
		info.packageName = "android";
		info.signatures = new Signature[] {signature};
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = "android";
		info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
		info.applicationInfo.sourceDir = "/system/framework/framework-res.apk";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}
}
