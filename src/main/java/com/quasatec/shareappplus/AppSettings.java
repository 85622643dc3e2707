/*
 * Holds mutable static state that the main activity, its tasks and listeners, and the options
 * screen all read and write, so every value lives for the whole process. Nothing here is
 * synchronized, even though background tasks run on other threads.
 */
package com.quasatec.shareappplus;

public class AppSettings {

	/**
	 * Strings begin empty rather than null, so callers can compare them with equals without a null
	 * check.
	 */
	public static String pendingName="";
	public static String pendingPath="";

	public static String colorPrimary="#01a0e9";
	public static String colorAccent="#29b6f6";
	public static String colorBackground="#e8eaf6";
	public static String colorWhite="#FFFFFF";
	public static String colorIndigoOverlay="#dd3f51b5";
	public static String colorRedOverlay="#ddd50000";
	public static String colorGreenOverlay="#dd388e3c";
	public static String colorGrey="#CCCCCC";
	public static String colorSurface="#FFFFFF";

	public static int selectedCount=0;
	public static int columnCount=0;
	public static int iconSize=0;
	public static long selectedSize=0;
	public static boolean isLoading=false;
	public static String language="";
	public static String sdcardPath="";
	public static int scrollPosition=0;
	public static String packageName="";

	/**
	 * OptionsDismissListener overwrites iconCachePath and backupPath, together with sdcardPath,
	 * with the saved preferences whenever the options dialog closes.
	 */
	public static int dialogWidthPercent=90;
	/**
	 * CacheIconsTask looks up each icon here as a file named by md5Hex of the app path.
	 */
	public static String iconCachePath="/sdcard/.iconcachewh";
	public static String backupPath="/sdcard/.msapktmp";
	public static int totalApps=0;
	public static int installedCount=0;
	public static int selectedIndex=-1;
	public static int pendingIndex=-1;
	public static boolean dialogOpen=false;
	/**
	 * dialogOpen is cleared by DialogDismissListener, and disclaimerShown by
	 * AcceptDisclaimerListener.
	 */
	public static boolean disclaimerShown=false;

	public static String appTitle="SendApp Plus";
	public static String appName="SendApp";
	public static String appSuffix="Plus";
	public static String developerName="Example Studio";
	public static String shareText="Download Send App Plus";
	public static String contactEmail="contact@mail.example";
	public static String shareMessage="";
	public static String sendFilePath="";
	public static boolean showRating=true;

	/**
	 * FilterAppsTask sets filterMode from the "AppsFilterSelected" preference, or 3 when that
	 * preference is empty.
	 */
	public static int filterMode=-1;
	public static int lastFilterMode=-1;

	/**
	 * recentItems has room for 30 entries, and each one starts as null.
	 */
	public static String[] recentItems=new String[30];

	public static boolean isFirstRun=true;
	public static boolean wasSent=false;
	public static String pendingSubject="";

	/**
	 * These match the listMode strings "1" and "2" that the mode listeners and FilterAppsTask
	 * compare as literals.
	 */
	public static String MODE_ALL="0";
	public static String MODE_INSTALLED="1";
	public static String MODE_BACKUP="2";

	public static boolean adsEnabled=true;

	public static String bannerAdUnitId="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String interstitialAdUnitId="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String nativeAdUnitId="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

}
