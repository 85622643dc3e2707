/*
 * Main screen of an Android app that lists installed apps and saved APK backups. From it the user
 * checks rows, sends the chosen APK by Bluetooth or mail, or deletes checked backup files. Each
 * row is spread over seven parallel lists (label, package, path, location, install location,
 * category, data dir) that share one index. Several groups of these lists act as the shown rows, a
 * filter source and one cache per mode. loadInstalledApps and loadBackupList fill the shown lists,
 * from their mode's cache or by scanning, and sortAppList reorders all seven together. Selection
 * lives in two boolean arrays indexed by row, one per mode; listMode ("1" installed, "2" backups)
 * picks which one the dialogs and buttons read, while helper listener, runnable and task classes
 * call back into the public methods here.
 */
package com.quasatec.shareappplus;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class Wh_MainActivity extends android.support.v7.app.AppCompatActivity {
	//todas las app
	public List	labels			= new ArrayList();
	/**
	 * Seven parallel lists, starting with labels, hold the rows now shown, and entry i of each
	 * describes the same app. Every method that fills them adds to all seven in the same order,
	 * and sortAppList and the adapter rely on the sizes staying equal. categories and
	 * installLocations hold Integer values; the others hold strings.
	 */
	public List	packageNames	= new ArrayList();
	public List	filePaths		= new ArrayList();
	public List	unusedListV		= new ArrayList();
	public List	locations		= new ArrayList();
	public List	installLocations= new ArrayList();
	public List	categories		= new ArrayList();
	public List	dataDirs		= new ArrayList();
	
	//copia de todas las app para filtrar
	public List filterLabels		= new ArrayList();
	/**
	 * Copy of the full installed-app rows, starting with filterLabels, rebuilt at the end of each
	 * scan in loadInstalledApps. filterByCategory copies the matching rows from here into the
	 * shown lists, so changing the filter never rescans.
	 */
	public List filterPackages		= new ArrayList();
	public List filterPaths			= new ArrayList();
	public List unusedListS			= new ArrayList();
	public List filterLocations		= new ArrayList();
	public List filterInstallLocations= new ArrayList();
	public List filterCategories	= new ArrayList();
	public List filterDataDirs      = new ArrayList();
	
	//copia de control
	public List cachedLabels		= new ArrayList();
    /**
     * Cache of the sorted installed-app rows, starting with cachedLabels. loadInstalledApps copies
     * from it instead of scanning when it is non-empty and listMode is "1", and refills it after a
     * scan in that mode. Clearing it forces the next load to rescan.
     */
    public List cachedPackageNames	= new ArrayList();
    public List cachedFilePaths		= new ArrayList();
    public List unusedListL			= new ArrayList();
    public List cachedLocations		= new ArrayList();
    public List cachedInstallLocations= new ArrayList();
    public List cachedCategories	= new ArrayList();
    public List cachedDataDirs      = new ArrayList();
	
	/**
	 * Scratch list for sortAppList: one "|"-joined string per row, which is sorted and then split
	 * back into the seven lists.
	 */
	public List sortedEntries	= new ArrayList();
	
	//manejo de backup
	public List cachedBackupLabels		= new ArrayList();
    /**
     * Cache of the sorted backup rows, starting with cachedBackupLabels. loadBackupList uses it
     * for listMode "2" in the same way the installed cache is used for mode "1".
     */
    public List cachedBackupPackageNames= new ArrayList();
    public List cachedBackupFilePaths	= new ArrayList();
    public List unusedListT				= new ArrayList();
    public List cachedBackupLocations	= new ArrayList();
    public List cachedBackupInstallLocations= new ArrayList();
    public List cachedBackupCategories	= new ArrayList();
    public List cachedBackupDataDirs	= new ArrayList();
	
	public List queuedItems		= new ArrayList();
	
	/**
	 * Check marks by row index: checkedApps for the installed list and checkedBackups for the
	 * backup list. Both have a fixed size of 2000, and the loops here read them only up to
	 * filePaths.size().
	 */
	public boolean[]	checkedApps = new boolean[2000];
	public boolean[]	checkedBackups= new boolean[2000];
	AppListAdapter appAdapter;
	public Typeface 	robotoLightFont;
	public Typeface 	robotoCondensedFont;
	public Typeface		robotoMediumFont;
	public Typeface		robotoRegularFont;
	
	/**
	 * Shared dialog slot. showDeleteSummary, showFilterDialog and contextualselectapps only build
	 * a new dialog when this is null or not showing. setAllChecked and applyFilter dismiss
	 * whatever it holds.
	 */
	public Dialog activeDialog = null;
	/**
	 * Set in onCreate. getAppCategory and hasPlatformSignature read it, so they need onCreate to
	 * have run first.
	 */
	private PackageManager packageManager = null;
	
	public LinearLayout	sdMenu;
	public LinearLayout	phoneMenu;
	public LinearLayout filterButton;
	TextView 	installedTab;
	TextView 	removedTab;
	public TextView  	progressMessageView;
	public FloatingActionButton fab;
	LinearLayout titleBar;
	ListView 	appList;
	EditText 	searchField;
	
	public String pendingPath	= "";
	public int currentTab		= 1;
	public boolean listReady	= false;
	public String lastDialogText = "";
	
	static String	notificationTag	= "notification";
	static int 		noSelection		= -1;
	int 			defaultFlag		= 4;
	int 			scrollPosition		= 0;
	Boolean 		paused				= false;
	public boolean 	loading			= false;
	public boolean 	cachingIcons		= false;
	public String filterKey	= "all";
	public boolean 	checkedAll		= false;
	public boolean 	busy			= false;
	public boolean 	hasBackupFolder	= false;
	public boolean 	flagged			= false;
	public String 	pendingSource	= "";
	public String 	pendingTarget	= "";
	public boolean 	sharing			= false;
	public boolean enabled	= false;
	public boolean 	visible			= false;
	/**
	 * Which list is shown: "1" for installed apps, "2" for backup files. Loading, checking,
	 * clearing and the detail dialog all branch on it, and resetListsAndReload sets it to "dummy"
	 * for a moment.
	 */
	public String listMode	= ""; 
	public boolean refreshing		= false;
	public String textColor 	= "#444444";
	public String errorColor 	= "#DCFF0000";
	public String okColor 		= "#348017";
	public String shadowColor 	= "#8c000000";
	public String dividerColor 	= "#dfdfdf";
	public String warningColor 	= "#bdFF1400";
	public String hintColor 	= "#BBBBBB";
	public String lightColor 	= "#FFFFFF";
	String tempPath			= "";
	public int 		selectionCount	= 0;
	
	public String backupFolderName			= "/backupapks";
	public String lastPath	= "";
	
	public Handler uiHandler = new Handler();

	boolean 	dirty = false;
	public int firstCount	= 0;
	public int 			secondCount		= 0;
	/**
	 * True while the floating button is shown. hideFab clears it, showFab does nothing while it is
	 * set, and onBackPressed uses it to choose between clearing the checks and opening the exit
	 * dialog.
	 */
	public boolean 		actionMode		= false;
	public boolean 	showAds				= true;
	boolean 	adsLoaded			= false;
	boolean 	adsFailed			= false;
	public String 		pendingMessage 		= "";
	int 			pageIndex 			= 1;
	
	AdHelper primaryAdHelper;
	AdHelper secondaryAdHelper;
	public String emailSubject 		= "";
	public String emailBody 		= "";
	public String currentTheme 		= "";
	public String shareLabel 		= "";
	public String languageCode		= "eng";
	public int 			animationSteps 		= 10;
	public String pendingTitle 		= "";
	public String pendingSubtitle 		= "";
	public String pendingCaption 	= "";
	TranslateAnimation slideAnimation;
	public String fallbackPath 		= "/jane/i/love/you";

	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The language is read again on each resume. "es" switches the hard-coded texts to
		// Spanish, and any other language falls back to English.
		AppSettings.language = Locale.getDefault().getLanguage().toLowerCase();
		// Delete temporal cached apps
		File fileD = new File(Environment.getExternalStorageDirectory()
				.toString() + "/FileBluetooth.apk");
		File fileE = new File(Environment.getExternalStorageDirectory()
				.toString() + "/FileMail_apk.apk");

		// Removes the temporary copies that shareCheckedApk and prepareBluetoothShare write to the
		// storage root; delete only returns false when a file is absent.
		fileD.delete();
		fileE.delete();

		// The theme is set before super.onCreate and setContentView so that the views inflate with
		// it.
		this.setTheme(R.style.Theme_AppCompat);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wh_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.appList = (ListView) findViewById(R.id.lista);

		// base layout elements
		getSupportActionBar().hide();
		// On API levels below KitKat, setStatusBarColor looks up a view from the layout, so it has
		// to run after setContentView.
		setStatusBarColor(AppSettings.colorPrimary);	
		LinearLayout adPlace = (LinearLayout) findViewById(R.id.publicidad);
		AdHelper primaryBannerAd = new AdHelper(this, AppSettings.bannerAdUnitId, adPlace, null);
		primaryBannerAd.loadAd();

		// initAdHelpers only constructs the two helpers, so it must run before their init calls
		// just below.
		initAdHelpers();

		this.primaryAdHelper.init();
		this.secondaryAdHelper.init();

		// Must be set before initStorageAndScan at the end, because savePreference and
		// getPreference name their preferences file after this value.
		AppSettings.packageName = getApplication().getPackageName();


		
		robotoLightFont = Typeface.createFromAsset(getAssets(),"fonts/robotolight.ttf");
		robotoCondensedFont = Typeface.createFromAsset(getAssets(),"fonts/robotocondensedlight.ttf");
		robotoMediumFont = Typeface.createFromAsset(getAssets(),"fonts/robotomedium.ttf");
		robotoRegularFont = Typeface.createFromAsset(getAssets(),"fonts/robotoregular.ttf");
		
		// initialize some screen elements
		installedTab = (TextView) findViewById(R.id.txtmenu1);

		removedTab = (TextView) findViewById(R.id.txtmenu2);
		installedTab.setTextColor(Color.parseColor(AppSettings.colorSurface));
		installedTab.setTypeface(robotoMediumFont);
		removedTab.setTypeface(robotoMediumFont);
		installedTab.setTextColor(Color.parseColor(AppSettings.colorGrey));
		removedTab.setTextColor(Color.parseColor(AppSettings.colorGrey));
		if (AppSettings.language.equals("es")) {
			installedTab.setText("INSTALADAS");
			removedTab.setText("REMOVIDAS");
		} else {
			installedTab.setText("INSTALLED");
			removedTab.setText("REMOVED");
		}
		titleBar = (LinearLayout) findViewById(R.id.barradetitulo);
		titleBar.setBackgroundColor(Color.parseColor(AppSettings.colorPrimary));
		LinearLayout menuphone = (LinearLayout) findViewById(R.id.menuphone);
		LinearLayout menusd = (LinearLayout) findViewById(R.id.menusd);
		menuphone.setBackgroundColor(Color.parseColor(AppSettings.colorPrimary));
		menusd.setBackgroundColor(Color.parseColor(AppSettings.colorPrimary));
		this.sdMenu = (LinearLayout) findViewById(R.id.menusdfull);
		this.phoneMenu = (LinearLayout) findViewById(R.id.menuphonefull);
		this.sdMenu.setBackgroundColor(Color.parseColor(AppSettings.colorPrimary));
		this.phoneMenu.setBackgroundColor(Color.parseColor(AppSettings.colorPrimary));
		this.filterButton = (LinearLayout) findViewById(R.id.botfilter);
		// resetListsAndReload reloads by calling performClick on phoneMenu or sdMenu, so these two
		// listeners are its reload path.
		this.filterButton.setOnClickListener(new FilterButtonListener(this));
		this.sdMenu.setOnClickListener(new ModeTwoClickListener(this));
		this.phoneMenu.setOnClickListener(new ModeOneClickListener(this));
		this.packageManager = getPackageManager();
		
		TextView titleview = (TextView) findViewById(R.id.txttitulo);
		titleview.setTypeface(robotoMediumFont);
		if (AppSettings.language.equals("es")) {
			titleview.setText("Cargando");
		} else {
			titleview.setText("Loading");
		}
		
		LinearLayout barIndicator = (LinearLayout) findViewById(R.id.barleftside);
		barIndicator.setOnTouchListener(new BarTouchListener(this,this));
		
		appList.setOnItemClickListener(new ItemClickListener(this));
		
		// startCountdown runs FabPositionTimer. initStorageAndScan then picks the storage paths
		// and starts the first scan.
		startCountdown();
		initStorageAndScan();
	}

	public void initAdHelpers() {
		// Interstitial and native ad helpers, each with its own listener. sendByBluetooth checks
		// primaryAdHelper before it starts a Bluetooth send.
		this.primaryAdHelper = new AdHelper(this, AppSettings.interstitialAdUnitId, null, new PrimaryAdListener(this));
		this.secondaryAdHelper = new AdHelper(this, AppSettings.nativeAdUnitId, null, new SecondaryAdListener(this));
	}

	/**
	 * The dialog is shown before its content is replaced with the progress layout. It cannot be
	 * cancelled, so it stays up until other code dismisses it.
	 */
	public void showProgressDialog(String message) {
		this.loading = false;
		this.activeDialog = new ProgressDialog(this);
		this.activeDialog.show();
		this.activeDialog.setContentView(R.layout.wh_barraprogreso);
		ProgressBarCircularIndeterminate progressBar = (ProgressBarCircularIndeterminate) this.activeDialog
				.findViewById(R.id.progressBarCircularIndeterminate1);
		progressBar.setBackgroundColor(Color.parseColor(AppSettings.colorPrimary));
		this.activeDialog.setCancelable(false);
	}

	@SuppressLint("NewApi")
	public void initStorageAndScan() {
		// The configured path is saved first and then tested. If it cannot be written, the
		// external storage root is tried. If that also fails, the not-writable dialog opens and no
		// scan starts.
		savePreference("sdcard", AppSettings.sdcardPath);
		if (!isWritable(AppSettings.sdcardPath)) {
			AppSettings.sdcardPath = Environment.getExternalStorageDirectory().toString();
			if (!isWritable(AppSettings.sdcardPath)) {
				showNotWritableDialog();
				return;
			}
		}
		// getPreference returns "" for a missing key, so autobackup is set to "yes" only when no
		// value exists, and an earlier choice is kept.
		if (getPreference("autobackup").equals("")) {
			savePreference("autobackup", "yes");
		}
		savePreference("sdcard", AppSettings.sdcardPath);
		// The icon cache and backup folders sit under the chosen root, which is then read back
		// into AppSettings. For example, a root of /storage/emulated/0 gives
		// /storage/emulated/0/.whiconcache and /storage/emulated/0/.whmagicbackup.
		savePreference("cache", AppSettings.sdcardPath + "/.whiconcache");
		savePreference("backup", AppSettings.sdcardPath + "/.whmagicbackup");
		AppSettings.iconCachePath = getPreference("cache");
		AppSettings.backupPath = getPreference("backup");
		// The first load always shows installed apps, with no row checked in either mode.
		this.listMode = "1";
		clearAllSelections();
		updateActionButtons();
		// Emptying the caches makes FilterAppsTask rescan instead of copying old entries.
		this.cachedLabels.clear();
		this.cachedPackageNames.clear();
		this.cachedFilePaths.clear();
		this.cachedLocations.clear();
		this.cachedInstallLocations.clear();
		this.cachedBackupLabels.clear();
		this.cachedBackupPackageNames.clear();
		this.cachedBackupFilePaths.clear();
		this.cachedBackupLocations.clear();
		this.cachedBackupInstallLocations.clear();
		// A scan starts only when no dialog is up. From Honeycomb on, executeOnExecutor puts the
		// task on the thread pool, so it does not wait behind other AsyncTasks on the serial
		// executor.
		if (activeDialog == null || !activeDialog.isShowing()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new FilterAppsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			} else {
				new FilterAppsTask(this).execute(new String[0]);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		this.paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.paused = false;
		AppSettings.language = Locale.getDefault().getLanguage().toLowerCase();
		// mkdirs recreates the cache and backup folders if they are gone and does nothing when
		// they exist, so it runs on every resume.
		new File(AppSettings.iconCachePath).mkdirs();
		new File(AppSettings.backupPath).mkdirs();
	}

	/**
	 * Fills the shown lists with backup APKs. It copies from the backup cache when that has rows
	 * and listMode is "2"; otherwise it reads each .apk file in AppSettings.backupPath. UI updates
	 * go through runOnUiThread, so it can be called from a worker thread. A cache hit returns
	 * early and skips the sort and the re-caching, because the cache already holds sorted rows.
	 */
	final void loadBackupList() {
		runOnUiThread(new InitStatusViewRunnable(this));
		this.labels.clear();
		this.packageNames.clear();
		this.filePaths.clear();
		this.locations.clear();
		this.installLocations.clear();
		this.categories.clear();
		this.dataDirs.clear();
		Boolean usedCache = true;
		
		// The single & evaluates both sides; the cache is used only when both hold.
		if (this.cachedBackupLabels.size() > 0 & this.listMode.equals("2")) {
			usedCache = true;
		}else{
			usedCache = false; 
		}
		
		if (usedCache) {
			for (int i   = 0; i < this.cachedBackupLabels.size(); i++) {
				this.labels.add(this.cachedBackupLabels.get(i).toString());
				this.packageNames.add(this.cachedBackupPackageNames.get(i).toString());
				this.filePaths.add(this.cachedBackupFilePaths.get(i).toString());
				this.locations.add(this.cachedBackupLocations.get(i).toString());
				this.installLocations.add(this.cachedBackupInstallLocations.get(i));
				this.categories.add(this.cachedBackupCategories.get(i));
				this.dataDirs.add(this.cachedBackupDataDirs.get(i).toString());
			}
			return;
		}else {
			File directory = new File(AppSettings.backupPath);
			File[] apks = directory.listFiles();
			for (int fi = 0; fi < apks.length; fi++) {
				String apkPath = apks[fi].getPath();
				if (apkPath.endsWith(".apk")) {
					PackageManager pm = getPackageManager();
					// The archive info is read straight from the file. sourceDir and
					// publicSourceDir are pointed at the file so that loadLabel can read resources
					// from it.
					PackageInfo pi = pm.getPackageArchiveInfo(apkPath, 0);
					pi.applicationInfo.sourceDir = apkPath;
					pi.applicationInfo.publicSourceDir = apkPath;
					String appLabel = "";
					try {
						appLabel = (String) pi.applicationInfo.loadLabel(pm);
						// Upper-cases the first letter because sortAppList uses String order,
						// which puts every upper-case letter before any lower-case one; without
						// this, lower-case names would fall to the end. Any failure leaves an
						// empty label.
						String pre = appLabel.substring(0, 1).toUpperCase();
						String pos = appLabel.substring(1);
						appLabel = pre + pos;
					} catch (Exception e) {
						appLabel = "";
					}
					String versionText = "";
					try {
						versionText = pi.versionName;
					} catch (Exception e) {
						versionText = "";
					}
					// The version follows a space: "Maps" and "10.2" give "Maps 10.2". A null
					// versionName is concatenated as the text "null".
					appLabel = appLabel + " " + versionText;
					this.labels.add(appLabel);
					this.packageNames.add(pi.packageName);
					this.filePaths.add(apkPath);
					// Backup rows get location "2", install location 4 and data dir "--", since
					// the file is not an installed app.
					this.locations.add("2");
					this.installLocations.add(Integer.valueOf(4));
					this.dataDirs.add("--");
					String fileName = new File(apkPath).getName();
					// the category is stored as the first character of the backup file name
					String firstChar = fileName.substring(0, 1);
					// For example, a file name starting with "3" gives category 3, which
					// showAppDetails reads as a user app.
					this.categories.add(Integer.valueOf(Integer.parseInt(firstChar)));
					runOnUiThread(new ShowBackupCountRunnable(this));
				}
			}
			runOnUiThread(new ClearStatusRunnable(this));
		}
		// Reached only after a folder scan; sortAppList reorders all seven lists together.
		sortAppList();

		// The sorted result is cached only in mode "2", so the next call in that mode copies it
		// instead of reading the folder.
		if (this.listMode.equals("2")) {
			this.cachedBackupLabels.clear();
			this.cachedBackupPackageNames.clear();
			this.cachedBackupFilePaths.clear();
			this.cachedBackupLocations.clear();
			this.cachedBackupInstallLocations.clear();
			this.cachedBackupCategories.clear();
			this.cachedBackupDataDirs.clear();
			for (int i = 0; i < this.labels.size(); i++) {
				this.cachedBackupLabels.add(this.labels.get(i).toString());
				this.cachedBackupPackageNames.add(this.packageNames.get(i).toString());
				this.cachedBackupFilePaths.add(this.filePaths.get(i).toString());
				this.cachedBackupLocations.add(this.locations.get(i).toString());
				this.cachedBackupInstallLocations.add(this.installLocations.get(i));
				this.cachedBackupCategories.add(this.categories.get(i));
				this.cachedBackupDataDirs.add(this.dataDirs.get(i).toString());
			}
		}
	}

	/**
	 * Scales a byte count by powers of 1024 into Kb, Mb, Gb or Tb with two decimals. For example,
	 * 1536 gives 1.5, shown as "1.50Kb", and 5,242,880 gives "5.00Mb". Anything below 1 MiB, zero
	 * included, stays in Kb, so 0 gives "0.00Kb". DecimalFormat follows the default locale, so the
	 * decimal mark can be a comma.
	 */
	public static String formatSize(long size) {
		float fSize = 0;
		DecimalFormat precision = new DecimalFormat("0.00");
		float kb = 1024;
		float mb = kb * 1024;
		float gb = mb * 1024;
		float tb = gb * 1024;
		if (size < mb) {
			fSize = (size / kb);
			return precision.format(fSize) + "Kb";
		} else if (size < gb) {
			fSize = (size / mb);
			return precision.format(fSize) + "Mb";
		} else if (size < tb) {
			fSize = (size / gb);
			return precision.format(fSize) + "Gb";
		} else {
			fSize = (size / tb);
			return precision.format(fSize) + "Tb";
		}
	}
	
	/**
	 * Sends plain text through a chooser titled with header. The NEW_TASK flag lets a context that
	 * is not an activity start it.
	 */
	public static void shareText(Context cnx, String title, String text, String header) {
	    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	    shareIntent.setType("text/plain");
	    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
	    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
	    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    cnx.startActivity(Intent.createChooser(shareIntent, header));
	}

	/**
	 * Hex MD5 of a string, used as the icon cache file name for an APK path. BigInteger drops
	 * leading zeros, so a digest whose first byte is 0x0f gives 31 hex digits instead of 32. The
	 * same input always gives the same name, which is all the cache relies on. If MD5 is
	 * unavailable, the result is "".
	 */
	public static String md5Hex(String value) {
		String hash = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(value.getBytes(), 0, value.length());
			hash = new BigInteger(1, md5.digest()).toString(16);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hash;
	}
	
	/**
	 * AppSettings.disclaimerShown is set before the dialog opens, so the disclaimer appears at
	 * most once while that flag holds. The dialog cannot be cancelled; only
	 * AcceptDisclaimerListener or CloseClickListener close it.
	 */
	public void showDisclaimer(){
		if (!AppSettings.disclaimerShown) {
			AppSettings.disclaimerShown = true;
			final Dialog dialog = new Dialog(this, android.R.style.Theme_Panel);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(R.layout.wh_disclaimer);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
			wlp.gravity = Gravity.CENTER;
			// The dialog width is AppSettings.dialogWidthPercent of the display width. The
			// multiplication happens before the integer division: 1080 px × 90 / 100 = 972 px.
			wlp.width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()* AppSettings.dialogWidthPercent;
			wlp.width = wlp.width / 100;
			wlp.dimAmount = 0.55f;
		    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			
			final TextView agreeButton  = (TextView) dialog.findViewById(R.id.txt2);
			final TextView disagreeButton = (TextView) dialog.findViewById(R.id.txt1);
			TextView elementtitulo= (TextView) dialog.findViewById(R.id.txttitulo);
			TextView subtitulo= (TextView) dialog.findViewById(R.id.subtitulo);

			elementtitulo.setTypeface(this.robotoMediumFont);
			subtitulo.setTypeface(this.robotoRegularFont);
			String titleText = "";
			String mainText = "";
			String agreeText = "";
			String disagreeText = "";
			switch(AppSettings.language){
				case "es":
					 titleText = "Renuncia";
					 mainText = "Con esta herramienta puede mover aplicaciones entre sus dispositivos de almacenamiento. Dada las caracteristicas de cada sistema, en algunos casos mover una aplicación puede ocasionar mal funcionamiento. Use con responsabilidad esta herramienta. Si está de acuerdo, presione el botón correspondiente.";
					 agreeText = "ACEPTO";
					 disagreeText = "NO ACEPTO";
					break;
				default:
					 titleText = "Disclaimer";
					 mainText = "With this tool you can move applications between your storage devices. Given the characteristics of each system, in some cases move an application can cause it to malfunction. The responsibility of using this powerful tool fully corresponds to the user. If you agree, press the corresponding button.";
					 agreeText = "AGREE";
					 disagreeText = "DISAGREE";
					break;
			}
			
			agreeButton.setTypeface(this.robotoMediumFont);
			disagreeButton.setTypeface(this.robotoMediumFont);
			elementtitulo.setText(titleText);
			subtitulo.setText(mainText);
			agreeButton.setText(agreeText);
			disagreeButton.setText(disagreeText);
			agreeButton.setTextColor(Color.parseColor(AppSettings.colorPrimary));
			agreeButton.setOnClickListener(new AcceptDisclaimerListener(this,dialog));
			disagreeButton.setOnClickListener(new CloseClickListener(this));
			dialog.show();
			}
	}
	
	/**
	 * Unlike the disclaimer, this dialog can be cancelled with back or an outside touch. The
	 * buttons act through ExitDialogExitListener and DismissAndRateListener, and both listeners
	 * are given the dialog.
	 */
	public void showExitDialog(){
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Panel);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.wh_contextualexit);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
		wlp.gravity = Gravity.CENTER;
		wlp.width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()* AppSettings.dialogWidthPercent;
		wlp.width = wlp.width / 100;
		wlp.dimAmount = 0.55f;
	    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	 
		final TextView exitButton  = (TextView) dialog.findViewById(R.id.txt1);
		final TextView rateButton = (TextView) dialog.findViewById(R.id.txt2);
		TextView elementtitulo= (TextView) dialog.findViewById(R.id.subtitulo);
		
		elementtitulo.setTypeface(this.robotoRegularFont);
		String message ="";
		String exitText ="";
		String rateText ="";
		
		if(AppSettings.language.toLowerCase().equals("es")){
			message = "Si te gusta la aplicación, puedes puntuar";			
			exitText = "SALIR";		
			rateText = "PUNTUAR";		
		}else{
			message = "If you like the application help us to rate it.";			
			exitText = "EXIT";		
			rateText = "RATE";	
		}
		
		exitButton.setTypeface(this.robotoMediumFont);
		rateButton.setTypeface(this.robotoMediumFont);
		rateButton.setTextColor(Color.parseColor(AppSettings.colorPrimary));
		elementtitulo.setText(message);
		exitButton.setText(exitText);
		rateButton.setText(rateText);
		exitButton.setOnClickListener(new ExitDialogExitListener(this,dialog));
		rateButton.setOnClickListener(new DismissAndRateListener(this, dialog));

		dialog.show();
		
	}
	
	/**
	 * Shown when neither storage root can be written. It cannot be cancelled, so EXIT through
	 * CloseClickListener is the only way out, and the button text is English in every language.
	 */
	public void showNotWritableDialog(){
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Panel);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.wh_contextualnowritable);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
		wlp.gravity = Gravity.CENTER;
		wlp.width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()* AppSettings.dialogWidthPercent;
		wlp.width = wlp.width / 100;
		wlp.dimAmount = 0.55f;
	    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	    
		final TextView exitButton = (TextView) dialog.findViewById(R.id.txt2);
		TextView messageView = (TextView) dialog.findViewById(R.id.txtmje);
		messageView.setTypeface(this.robotoRegularFont);
		exitButton.setTypeface(this.robotoMediumFont);
		exitButton.setTextColor(Color.parseColor(AppSettings.colorPrimary));
		exitButton.setText("EXIT");
		exitButton.setOnClickListener(new CloseClickListener(this));
		dialog.show();
	}
	
	
	/**
	 * Counts only checked backups, and only in mode "2". The total size in bytes goes into
	 * AppSettings.selectedSize and the count into AppSettings.selectedCount. In any other mode
	 * the summary shows 0.
	 */
	public void showDeleteSummary() {
		if (activeDialog==null||!activeDialog.isShowing()) {
			activeDialog = new Dialog(this, android.R.style.Theme_Panel);
			activeDialog.setCanceledOnTouchOutside(true);
			activeDialog.setContentView(R.layout.wh_contextualsummarydelete);
			this.activeDialog.setCancelable(true);
			this.activeDialog.setCanceledOnTouchOutside(true);
			WindowManager.LayoutParams wlp = this.activeDialog.getWindow().getAttributes();
			wlp.gravity = Gravity.CENTER;
			wlp.width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()* AppSettings.dialogWidthPercent;
			wlp.width = wlp.width / 100;
			wlp.dimAmount = 0.55f;
			this.activeDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			final TextView deleteButton = (TextView) activeDialog.findViewById(R.id.txt2);
			final TextView cancelButton = (TextView) activeDialog.findViewById(R.id.txt1);
			final TextView messageView = (TextView) activeDialog.findViewById(R.id.txtmje);
			final TextView summaryTitle = (TextView) activeDialog.findViewById(R.id.txtapp);
			messageView.setTypeface(this.robotoRegularFont);
			summaryTitle.setTypeface(this.robotoMediumFont);
			AppSettings.selectedCount = 0;
			AppSettings.selectedSize = 0;
			// Sizes come from the files on disk. For example, two checked backups of 3,000,000 and
			// 1,000,000 bytes give selectedCount 2 and selectedSize 4,000,000.
			for (int h = 0; h < this.filePaths.size(); h++) {
				if (this.listMode.equals("2")) {
					if (this.checkedBackups[h]) {
						AppSettings.selectedSize += new File(this.filePaths.get(h).toString()).length();
						AppSettings.selectedCount++;
					}
				}
			}
			
			
			String message = "";
			String cancelText = "";
			String deleteText = "";
			
			switch (AppSettings.language) {
			case "es":
				summaryTitle.setText("Resúmen");
				// Spanish chooses singular or plural from the count; English always uses
				// "application(s)".
				if (AppSettings.selectedCount == 1) {
					message = AppSettings.selectedCount
							+ " aplicación para eliminar";
					deleteText = "ELIMINAR";
					cancelText = "CANCELAR";
				} else {
					message = AppSettings.selectedCount
							+ " aplicaciones para eliminar.";
					deleteText = "ELIMINAR";
					cancelText = "CANCELAR";
				}
				break;
			default:
				summaryTitle.setText("Summary");
				message = AppSettings.selectedCount
						+ " application(s) to delete.";

				deleteText = "DELETE";
				cancelText = "CANCEL";
				break;
			}

			deleteButton.setTypeface(this.robotoMediumFont);
			cancelButton.setTypeface(this.robotoMediumFont);
			deleteButton.setTextColor(Color.parseColor(AppSettings.colorPrimary));

			messageView.setText(message);
			deleteButton.setText(deleteText);
			cancelButton.setText(cancelText);
			// This method only counts and asks; the deletion happens in ConfirmDeleteListener.
			deleteButton.setOnClickListener(new ConfirmDeleteListener(this));
			cancelButton.setOnClickListener(new CancelDeleteListener(this));
			this.activeDialog.show();
		}
	}
	
	/**
	 * Deletes the APK file of each checked backup row. The row lists and the backup cache are not
	 * changed here, so the deleted rows stay listed until the lists are reloaded.
	 */
	public void deleteCheckedFiles(){
		for(int fi=0;fi<this.filePaths.size();fi++){
			if(this.checkedBackups[fi]){
				String apkPath = this.filePaths.get(fi).toString();
				File file = new File(apkPath);
				file.delete();
			}
		}	
	}
	
	public void Mostrarcontextualapps(View v){}
	
	
		
		/**
		 * The loop keeps the last checked row, so when several rows are checked only the highest
		 * index is sent. The APK is copied over FileMail_apk.apk in the storage root and that copy
		 * is attached; onCreate deletes it at the next start. If the copy fails, the target was
		 * already deleted, so sendFileByMail finds no file and shows the attachment error.
		 */
		public void shareCheckedApk(){
			String pathToShare = "";
			AppSettings.sendFilePath = "";
			for(int fi=0;fi<this.filePaths.size();fi++){
				if(this.checkedApps[fi]){
					pathToShare = this.filePaths.get(fi).toString();
					AppSettings.sendFilePath = this.filePaths.get(fi).toString();
				}
			}
			
			AppSettings.sendFilePath=  Environment.getExternalStorageDirectory().toString() + "/FileMail_apk.apk";
			File file = new File(AppSettings.sendFilePath);
			file.delete();
			
			try {	
				this.copyFile(pathToShare,AppSettings.sendFilePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			sendFileByMail(AppSettings.sendFilePath);			
		}
	
	/**
	 * Filter chooser built in the shared activeDialog slot and skipped while another dialog is
	 * showing. The option listeners apply the choice.
	 */
	public void showFilterDialog(){
		//inicializo el layout para el plugin:
    	if (activeDialog==null||!activeDialog.isShowing()) {
			this.activeDialog = new Dialog(this,android.R.style.Theme_Panel);
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			activeDialog.setContentView(R.layout.wh_contextualfilter);
			this.activeDialog.show();
			activeDialog.setCancelable(true);
			activeDialog.setCanceledOnTouchOutside(true);
			WindowManager.LayoutParams wlp = activeDialog.getWindow().getAttributes();
			wlp.gravity = Gravity.CENTER;
			// The dialog is the full display width. The inner window below gets dialogWidthPercent
			// of it.
			wlp.width = width;
			wlp.dimAmount = 0.55f;
		    activeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);	
		    LinearLayout ventanita = (LinearLayout) activeDialog.findViewById(R.id.window);
		    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ventanita.getLayoutParams();
		    params.width = width*AppSettings.dialogWidthPercent/100;
		    ventanita.setLayoutParams(params);
			
			LinearLayout option1 = (LinearLayout) activeDialog.findViewById(R.id.opt1);
			LinearLayout option2 = (LinearLayout) activeDialog.findViewById(R.id.opt2);
			LinearLayout option3 = (LinearLayout) activeDialog.findViewById(R.id.opt3);
			LinearLayout option4= (LinearLayout) activeDialog.findViewById(R.id.opt4);
			TextView label1= (TextView) activeDialog.findViewById(R.id.t1);
			TextView label2= (TextView) activeDialog.findViewById(R.id.t2);
			TextView label3= (TextView) activeDialog.findViewById(R.id.t3);
			TextView label4= (TextView) activeDialog.findViewById(R.id.t4);
			
			ImageView if1 = (ImageView) activeDialog.findViewById(R.id.img1);
			ImageView if2= (ImageView) activeDialog.findViewById(R.id.img2);
			ImageView if3= (ImageView) activeDialog.findViewById(R.id.img3);
			ImageView if4= (ImageView) activeDialog.findViewById(R.id.img4);
			
			TextView text= (TextView) activeDialog.findViewById(R.id.txttitulo);
			// The radio image that matches AppSettings.filterMode is switched on: opt1 for 3
			// (user), opt2 for 1 (preinstalled), opt3 for 2 (system), opt4 for -1 (all). Any other
			// value leaves none marked.
			if(AppSettings.filterMode==3){
				if1.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_button_on_indigo500_48dp));
			}
			if(AppSettings.filterMode==1){
				if2.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_button_on_indigo500_48dp));
			}
			if(AppSettings.filterMode==2){
				if3.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_button_on_indigo500_48dp));
			}
			if(AppSettings.filterMode==-1){
				if4.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_button_on_indigo500_48dp));
			}
			
			label1.setTypeface(this.robotoRegularFont);
			label2.setTypeface(this.robotoRegularFont);
			label3.setTypeface(this.robotoRegularFont);
			label4.setTypeface(this.robotoRegularFont);
			text.setTypeface(this.robotoMediumFont);


			if(AppSettings.language.equals("es")){
				label1.setText("Apps de usuario");
				label2.setText("Apps de preinstaladas");
				label3.setText("Apps de sistema");
				label4.setText("Todas");
				text.setText("Mostrar");
			}else{
				text.setText("Show only");
				label1.setText("User apps");
				label2.setText("Preinstalled apps");
				label3.setText("System apps");
				label4.setText("All");
			}	
			
			//listeners
			option1.setOnClickListener(new FilterOptionOneListener(this));
			option2.setOnClickListener(new FilterOptionTwoListener(this));
			option3.setOnClickListener(new FilterOptionThreeListener(this));
			option4.setOnClickListener(new FilterOptionFourListener(this));
			
    	}
	}
	
	/**
	 * Hides the share bar and the delete button without looking at the checks. updateActionButtons
	 * and updateSelection set them again from the checks.
	 */
	public void hideActionButtons(){
		LinearLayout appbuttons = (LinearLayout)findViewById(R.id.buttonapply);
		LinearLayout removerbutton = (LinearLayout)findViewById(R.id.botdeleteapps);
		appbuttons.setVisibility(View.GONE);
		removerbutton.setVisibility(View.GONE);		
	}
	
	/**
	 * Looks only at checkedApps. When anything is checked, it shows the share bar with a back
	 * arrow and the word BACK. Otherwise it restores the navigation icon, the word MENU and the filter
	 * title.
	 */
	public void updateActionButtons(){
		LinearLayout appbuttons = (LinearLayout)findViewById(R.id.buttonapply);
		TextView titlevar = (TextView)findViewById(R.id.txttitulo);
		
		ImageView imageb = (ImageView)findViewById(R.id.imagenbarrita);
		TextView imagebword = (TextView)findViewById(R.id.txtbarrita);
		ImageView imageshare = (ImageView)findViewById(R.id.imagebuttonapply);
		
		LinearLayout removerbutton = (LinearLayout)findViewById(R.id.botdeleteapps);
		int total= 0;
		boolean selected= false;
		// Only indexes below filePaths.size() are counted, so checks left past the end of a
		// shorter list are ignored.
		for(int fi=0; fi<filePaths.size(); fi++){
			if(this.checkedApps[fi]){
				total++;
				selected = true;
			}
		}
		if(selected){
			appbuttons.setVisibility(View.VISIBLE);
			imageb.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
			imagebword.setText("BACK");
			removerbutton.setVisibility(View.GONE);				
			imageshare.setImageDrawable(getResources().getDrawable(R.drawable.ic_share_white_48dp));
		}else{
			removerbutton.setVisibility(View.GONE);	
			appbuttons.setVisibility(View.GONE);		
			imageb.setImageDrawable(getResources().getDrawable(R.drawable.navegacion));
			imagebword.setText("MENU");
			// With no checks, updateTitle restores the title from the filter mode and also resets
			// the tab colours.
			updateTitle();
		}	
	}
	
	
	/**
	 * Select dialog that reuses the four-option layout with the middle two rows hidden. opt1 goes
	 * to SelectAllListener and opt4 to SelectNoneListener, labelled All and None.
	 */
	public void contextualselectapps(View v){
		if (activeDialog==null||!activeDialog.isShowing()) {
			this.activeDialog = new Dialog(this,android.R.style.Theme_Panel);
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			activeDialog.setContentView(R.layout.wh_contextualselected);
			this.activeDialog.show();
			activeDialog.setCancelable(true);
			activeDialog.setCanceledOnTouchOutside(true);
			WindowManager.LayoutParams wlp = activeDialog.getWindow().getAttributes();
			wlp.gravity = Gravity.CENTER;
			wlp.width = width;
			wlp.dimAmount = 0.55f;
		    activeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		    LinearLayout ventanita = (LinearLayout) activeDialog.findViewById(R.id.window);
		    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ventanita.getLayoutParams();
		    params.width = width*AppSettings.dialogWidthPercent/100;
		    ventanita.setLayoutParams(params);
			LinearLayout option1 = (LinearLayout) activeDialog.findViewById(R.id.opt1);
			LinearLayout option2 = (LinearLayout) activeDialog.findViewById(R.id.opt2);
			LinearLayout option3 = (LinearLayout) activeDialog.findViewById(R.id.opt3);
			LinearLayout option4= (LinearLayout) activeDialog.findViewById(R.id.opt4);
			TextView label1= (TextView) activeDialog.findViewById(R.id.t1);
			TextView label2= (TextView) activeDialog.findViewById(R.id.t2);
			TextView label3= (TextView) activeDialog.findViewById(R.id.t3);
			TextView label4= (TextView) activeDialog.findViewById(R.id.t4);
			TextView text= (TextView) activeDialog.findViewById(R.id.txttitulo);
			
			label1.setTypeface(this.robotoRegularFont);
			label2.setTypeface(this.robotoRegularFont);
			label3.setTypeface(this.robotoRegularFont);
			label4.setTypeface(this.robotoRegularFont);
			
			ImageView if1 = (ImageView) activeDialog.findViewById(R.id.img1);
			ImageView if2= (ImageView) activeDialog.findViewById(R.id.img2);
			ImageView if3= (ImageView) activeDialog.findViewById(R.id.img3);
			ImageView if4= (ImageView) activeDialog.findViewById(R.id.img4);
			
			option2.setVisibility(View.GONE);
			option3.setVisibility(View.GONE);
			
			text.setTypeface(this.robotoMediumFont);
			
			if(AppSettings.language.equals("es")){
				text.setText("Seleccionar");
				label1.setText("Todas");
				label4.setText("Ninguna");
			}else{
				text.setText("Seleccionar");
				label1.setText("All");
				label4.setText("None");
			}	
			//listeners
			option1.setOnClickListener(new SelectAllListener(this));
			option4.setOnClickListener(new SelectNoneListener(this));
		}		
	}
	
	/**
	 * Converts dp to px using the display density and truncates the result. For example, 56 dp is
	 * 168 px at density 3.0 and 84 px at density 1.5.
	 */
	public int dpToPx(int dp){
		Resources r = getResources(); 
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
	
	public void shareViaBluetooth(String pathVar){
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);		
		File source = new File(pathVar);
		shareIntent.setType("*/*");	
		shareIntent.setPackage("com.android.bluetooth");	
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(source));
		startActivity(shareIntent);	
	}
	
	/**
	 * @param v
	 *  Deleting apks
	 */
	public void deleteappk(View v) {
		showDeleteSummary();
	}
	
	/**
	 * From KitKat on, the status bar is made translucent and the tint manager paints a coloured
	 * view behind it; below KitKat, the dumytrans layout is hidden instead. colorCode must be
	 * accepted by Color.parseColor, for example "#RRGGBB".
	 */
	public void setStatusBarColor(String colorCode){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			LinearLayout tintLayout = (LinearLayout)findViewById(R.id.dumytrans);
			tintLayout.setVisibility(View.GONE);
		}
		com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(Color.parseColor(colorCode));
	}
	
	/**
	 * Writes the APK's icon as a PNG file named md5Hex(path) in the icon cache and returns that
	 * path. It returns "" both when the file already exists and when anything fails; for example,
	 * an icon that is not a BitmapDrawable makes the cast throw. The callers shown here ignore the
	 * result and build the file name themselves.
	 */
	public String cacheAppIcon(String path) {
		String outputString = "";
		try {
			File iconFile = new File(AppSettings.iconCachePath, md5Hex(path));
			if (!iconFile.exists()) {
				PackageManager pm = getPackageManager();
				PackageInfo pi = pm.getPackageArchiveInfo(path, 0);
				// sourceDir and publicSourceDir must point at the APK so that loadIcon can read
				// its resources.
				pi.applicationInfo.sourceDir = path;
				pi.applicationInfo.publicSourceDir = path;
				Drawable icon = pi.applicationInfo.loadIcon(pm);
				Bitmap realImage = ((BitmapDrawable) icon).getBitmap();
				FileOutputStream outputStream = new FileOutputStream(iconFile);
				realImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
				outputStream.flush();
				outputStream.close();
				outputString = iconFile.toString();
			}
		} catch (Exception e) {
		}
		return outputString;
	}
	
	/**
	 * Can be called from any thread; ShowDialogRunnable builds the dialog on the UI thread.
	 */
	public void showMessage(String message) {
		runOnUiThread(new ShowDialogRunnable(this,message));
	}
	
	/**
	 * Chooser for the send method: recom1 sends by Bluetooth and recom3 by mail, and each listener
	 * is given the dialog. The subtitle is overwritten only for non-Spanish; Spanish keeps the
	 * layout text.
	 */
	public void showSourceDialog() {
		Dialog dialogo = new Dialog(this);
		dialogo.setCanceledOnTouchOutside(true);
		dialogo.setCancelable(true);
		dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogo.setContentView(R.layout.wh_selectsource);
		
		LinearLayout recomOne = (LinearLayout) dialogo.findViewById(R.id.recom1);
		LinearLayout recomThree = (LinearLayout) dialogo.findViewById(R.id.recom3);
		
		TextView f1 = (TextView) dialogo.findViewById(R.id.t1);
		TextView f2 = (TextView) dialogo.findViewById(R.id.t3);
		TextView txtOne = (TextView) dialogo.findViewById(R.id.txt1);
		TextView txtThree = (TextView)dialogo.findViewById(R.id.txt3);
		TextView subtitle = (TextView)dialogo.findViewById(R.id.txttitulo);
		Typeface tf = this.robotoRegularFont;
		f1.setTypeface(tf);
		f2.setTypeface(tf);
		subtitle.setTypeface(this.robotoMediumFont);
		if(!AppSettings.language.equals("es")){
			subtitle.setText("Send By");
		}
		recomThree.setOnClickListener(new SendByMailListener(this, dialogo));
		recomOne.setOnClickListener(new SendByBluetoothListener(this, dialogo));
		dialogo.setOnDismissListener(new DialogDismissListener(this));
		dialogo.show();
	}
	
	/**
	 * True only when File.canWrite says so. A missing path gives false, and any exception is
	 * treated as not writable.
	 */
	public boolean isWritable(String path) {
		boolean isWritable = false;
		File file = new File(path);
		try {
			if (file.canWrite()) {
				isWritable = true;
			}
		} catch (Exception e) {
		}
		return isWritable;
	}
	
	/**
	 * Copies with FileChannel.transferTo. The nested try blocks close the output before the input,
	 * and the input is closed even when opening the output throws. FileOutputStream truncates an
	 * existing target, so it is overwritten.
	 */
	public void copyFile(String fromFile,String toFile) throws IOException {
		FileInputStream fromStream = new FileInputStream(fromFile);
		try {
			FileOutputStream toStream = new FileOutputStream(toFile);
			try {
				FileChannel sourceChannel = fromStream.getChannel();
				FileChannel destinationChannel = toStream.getChannel();
				sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
			} finally {
				toStream.close();
			}
		} finally {
			fromStream.close();
		}
	}
	
	public void borrartextobusqueda(View v){
		this.searchField.setText("");
		this.searchField.requestFocus();
	}
	
	/**
	 * Detail dialog for row itemIndex of the shown lists: label, path, package, size from the file
	 * on disk, a status text and colour from the category, and the storage place. itemIndex must
	 * be valid for the current lists. Unlike the other dialogs, it does not check activeDialog
	 * first and simply replaces it.
	 */
	public void showAppDetails(int itemIndex) {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    	int width = wm.getDefaultDisplay().getWidth();
		activeDialog = new Dialog(this, android.R.style.Theme_Panel);
		activeDialog.setContentView(R.layout.wh_contextualdetails);
		TextView title = (TextView) activeDialog.findViewById(R.id.txtpackageapp);
		ImageView icon = (ImageView) activeDialog.findViewById(R.id.imageicon);
		RelativeLayout bgDrawer = (RelativeLayout) activeDialog.findViewById(R.id.fondomundial);
		/*
		 * Name of file
		 */
		TextView filename =(TextView) activeDialog.findViewById(R.id.txt1);
		TextView tag = (TextView) activeDialog.findViewById(R.id.txtpackagename);
		TextView storage = (TextView) activeDialog.findViewById(R.id.txtstorage);
		TextView appSize = (TextView) activeDialog.findViewById(R.id.txtsize);
		TextView appDetails = (TextView) activeDialog.findViewById(R.id.txtstatus);
		
		TextView caption1 = (TextView) activeDialog.findViewById(R.id.t1);
		TextView caption2 = (TextView) activeDialog.findViewById(R.id.t2);
		TextView caption3 = (TextView) activeDialog.findViewById(R.id.t3);
		TextView caption4= (TextView) activeDialog.findViewById(R.id.t4);
		TextView caption5 = (TextView) activeDialog.findViewById(R.id.t5);
		
		title.setTypeface(this.robotoMediumFont);
		
		caption1.setTypeface(this.robotoRegularFont);
		caption2.setTypeface(this.robotoRegularFont);
		caption3.setTypeface(this.robotoRegularFont);
		caption4.setTypeface(this.robotoRegularFont);
		caption5.setTypeface(this.robotoRegularFont);
		if(AppSettings.language.equals("es")){
			caption1.setText("Nombre archivo");
			caption2.setText("Paquete");
			caption3.setText("Tamaño");
			caption4.setText("Almacén");
			caption5.setText("Estado");
		}
		filename.setTypeface(this.robotoRegularFont);
		tag.setTypeface(this.robotoRegularFont);
		storage.setTypeface(this.robotoRegularFont);
		appSize.setTypeface(this.robotoRegularFont);
		appDetails.setTypeface(this.robotoRegularFont);
		title.setText(this.labels.get(itemIndex).toString());
		String apkPath = this.filePaths.get(itemIndex).toString();
		filename.setText(apkPath);
		tag.setText(this.packageNames.get(itemIndex).toString());
		long lenghtLong = new File(apkPath).length();
		String sizeString = formatSize(lenghtLong);
		appSize.setText("" + sizeString);
		String detailString = "";
		/*Status de la aplicación*/
		String color="";
		if (this.listMode.equals("1")) {
			// The category codes come from getAppCategory: 1 preinstalled, 2 system, 3 user.
			switch (((Integer) this.categories.get(itemIndex))) {
				case 1:
					if(AppSettings.language.equals("es")){
						 detailString = "La aplicación vino preinstalada. Puede eliminarla si la considera innecesaria.";
					}else{
						 detailString = "Pre-installed app. You can remove it if it considers unnecessary.";
					}	
					color = AppSettings.colorIndigoOverlay;
					break;
				case 2:
					if(AppSettings.language.equals("es")){
						detailString = "Aplicación de sistema. No debería ser desinstalada.";
					}else{
						detailString = "System Application. App must not be uninstalled.";
					}
					color = AppSettings.colorRedOverlay;
				break;
				case 3:
					if(AppSettings.language.equals("es")){
						detailString = "Aplicación de Usuario. Puede ser desinstalada con seguridad.";
					}else{
						detailString = "User application. Can be safely uninstalled.";
					}
					color = AppSettings.colorGreenOverlay;
				break;
			}
		}
		// Mode "2" uses the same category codes, read from the backup file name, with an
		// "uninstalled" prefix on the text.
		if (this.listMode.equals("2")) {
			switch (((Integer) this.categories.get(itemIndex))) {
			case 3:
				if(AppSettings.language.equals("es")){
					detailString = "(Desinstalada) Aplicación de Usuario.";
				}else{
					detailString = "(Uninstalled) User Application.";
				}
				color = AppSettings.colorGreenOverlay;
				break;
			case 2:
				if(AppSettings.language.equals("es")){
					detailString = "(Desinstalada) Aplicación de sistema.";
				}else{
					detailString = "(Uninstalled) System Application.";
				}
				color = AppSettings.colorRedOverlay;
				break;
			case 1:
				if(AppSettings.language.equals("es")){
					detailString = "(Desinstalada) La aplicación vino preinstalada.";
				}else{
					detailString = "(Uninstalled) Pre-installed app.";
				}
				color = AppSettings.colorIndigoOverlay;
				break;
			}
		}
		appDetails.setText(detailString);
		appDetails.setTextColor(Color.parseColor(color));
		switch (this.listMode) {
		case "1":
			// loadInstalledApps stores either "SD Card" or "Internal Memory". The lower-case
			// comparison maps the first to SD card and every other value to phone.
			if (((String) this.locations.get(itemIndex)).toLowerCase().equals("sd card")) {
				if(AppSettings.language.equals("es")){
					storage.setText("Tarjeta SD");
				}else{
					storage.setText("SD Card");
				}
				
			} else {
				
				if(AppSettings.language.equals("es")){
					storage.setText("Teléfono");
				}else{
					storage.setText("Phone");
				}
				
			}
			break;
		case "2":
			
			if(AppSettings.language.equals("es")){
				storage.setText("Carpeta Respaldo");
			}else{
				storage.setText("Backup Folder");
			}		
			break;
		}
		// The icon file is named with md5Hex of the APK path, as in cacheAppIcon. When the file is
		// missing it is written first and then loaded the same way. Exceptions from Picasso are
		// caught and ignored.
		File iconFile = new File(AppSettings.iconCachePath, md5Hex(apkPath));
		if (iconFile.exists()) {
			try {
				com.squareup.picasso.Picasso.with(getApplicationContext()).load(iconFile).into(icon);
			} catch (Exception e) {
			}
		} else {
			cacheAppIcon(apkPath);

			try {
				com.squareup.picasso.Picasso.with(getApplicationContext()).load(iconFile).into(icon);
			} catch (Exception e) {
			}
		}
		// The window attributes are changed after show, on the live window. The outer window spans
		// the full display width, and a tap on the background goes to CancelDeleteListener.
		this.activeDialog.show();
		activeDialog.setCancelable(true);
		activeDialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams wlp = activeDialog.getWindow().getAttributes();
		wlp.gravity = Gravity.CENTER;
		wlp.width = width;
		wlp.dimAmount = 0.55f;
	    activeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	    LinearLayout ventanita = (LinearLayout) activeDialog.findViewById(R.id.window);
	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ventanita.getLayoutParams();
	    // The inner window gets dialogWidthPercent of the display width.
	    params.width = AppSettings.dialogWidthPercent*width/100;
	    ventanita.setLayoutParams(params);
		bgDrawer.setOnClickListener(new CancelDeleteListener(this));
	}
	
	public void sendFileByMail(String path) {
		String messaging = "Thank you for using SendApp Plus";	
		String subject = "SendApp Plus file sent";
		if(AppSettings.language.equals("es")){
			 messaging = "Gracias por usar SendApp Plus";	
			 subject = "SendApp Plus archivo enviado";
		}	
		Intent intent2 = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
		intent2.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
		intent2.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent2.putExtra(Intent.EXTRA_TEXT, messaging);
		File filePath2 = new File(path);
		if (filePath2.exists() && filePath2.canRead()) {
			intent2.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(filePath2));
			String intentTitle = "Send using";
			if(AppSettings.language.equals("es")){
				intentTitle = "Enviar usando";
			}	
			startActivity(Intent.createChooser(intent2, intentTitle));
		} else {
			runOnUiThread(new AttachmentErrorRunnable(this));
		}
	}
	
	/**
	 * Takes the last checked app row. A path under /mnt/asec is first copied to FileBluetooth.apk
	 * in the storage root and the copy is sent; any other path is sent as it is. A failed copy is
	 * only logged.
	 */
	public void prepareBluetoothShare(){
		String pathToShare = "";
		AppSettings.sendFilePath = "";
		for(int fi=0;fi<this.filePaths.size();fi++){
			if(this.checkedApps[fi]){
				pathToShare = this.filePaths.get(fi).toString();
				AppSettings.sendFilePath = this.filePaths.get(fi).toString();
			}
		}
		if(pathToShare.indexOf("/mnt/asec")==0){
			AppSettings.sendFilePath=  Environment.getExternalStorageDirectory().toString() + "/FileBluetooth.apk";
			File file = new File(AppSettings.sendFilePath);
			file.delete();
			try {	
				this.copyFile(pathToShare,AppSettings.sendFilePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		shareViaBluetooth(AppSettings.sendFilePath);
	}
	
	
	/**
	 * Stores a string in the preferences file named AppSettings.packageName. commit writes
	 * synchronously, so the value is on disk when this returns.
	 */
	public void savePreference(String key, String value) {
		SharedPreferences settings = getSharedPreferences(AppSettings.packageName, MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putString(key, value);
	    editor.commit();
	}
	
	/**
	 * A missing key reads as "".
	 */
	public String getPreference(String key) {
		SharedPreferences settings = this.getSharedPreferences(AppSettings.packageName, MODE_PRIVATE);
		return settings.getString(key, "");
	}
	
	/**
	 * Rebuilds the shown lists from the filter copies, in their already sorted order. It keeps
	 * rows whose category equals targetCategory, or every row for -1; for example, target 3 with
	 * categories [3,1,3] keeps rows 0 and 2. The choice is saved as AppsFilterSelected and placed
	 * in AppSettings.filterMode for the title and the filter dialog. The check arrays are not
	 * touched here; applyFilter clears them.
	 */
	public void filterByCategory(int targetCategory) {
		savePreference("AppsFilterSelected", "" + targetCategory);
		AppSettings.filterMode = targetCategory;
		
		this.labels.clear();
		this.packageNames.clear();
		this.filePaths.clear();
		this.locations.clear();
		this.installLocations.clear();
		this.categories.clear();
		this.dataDirs.clear();
		for (int fl = 0; fl < this.filterLabels.size(); fl++) {
			if (((Integer) this.filterCategories.get(fl)).equals(targetCategory)
					|| targetCategory == -1) {
				this.labels.add(this.filterLabels.get(fl).toString());
				this.packageNames.add(this.filterPackages.get(fl).toString());
				this.filePaths.add(this.filterPaths.get(fl).toString());
				this.locations.add(this.filterLocations.get(fl).toString());
				this.installLocations.add(this.filterInstallLocations.get(fl));
				this.categories.add(this.filterCategories.get(fl));
				this.dataDirs.add(this.filterDataDirs.get(fl).toString());
			}
		}
	}
		
	/**
	 * Shows the primary ad if it is loaded. SendByBluetoothTask starts here only when no ad was shown.
	 */
	public void sendByBluetooth(){
		boolean canShow = (primaryAdHelper != null) ? primaryAdHelper.isLoaded() : false;
		if (canShow) {
			// showAd reports whether the ad was shown. A false result, or no loaded ad, starts the
			// send immediately.
			canShow = primaryAdHelper.showAd();
			if (!canShow) {
			new SendByBluetoothTask(this).execute(new String[]{""});
			}
		} else {
			new SendByBluetoothTask(this).execute(new String[]{""});
		}
	}


	
	/**
	 * Shares the app's store link: shareMessage followed by the Play Store URL for this package,
	 * with AppSettings.shareText as both the subject and the chooser title.
	 */
	public void shareApp() {
		shareText(this,AppSettings.shareText,
				AppSettings.shareMessage
						+ " https://play.google.com/store/apps/details?id="
						+ AppSettings.packageName, AppSettings.shareText);
	}
	
	public void rateApp() {
		// Shows the app on Google play.
		String desiredUrl = "https://play.google.com/store/apps/details?id="
				+ AppSettings.packageName;
		// Any failure to start the view, such as no app that can open the link, is ignored.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(desiredUrl));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(intent);
		} catch (Exception e) {
		}
	}
	
	// vacía las caches y recarga la lista actual
	public void resetListsAndReload() {
		// Both caches are emptied, categories and data dirs included, so the next load in either
		// mode rescans.
		this.cachedBackupLabels.clear();
		this.cachedBackupPackageNames.clear();
		this.cachedBackupFilePaths.clear();
		this.cachedBackupLocations.clear();
		this.cachedBackupInstallLocations.clear();
		this.cachedBackupCategories.clear();
		this.cachedBackupDataDirs.clear();
		this.cachedLabels.clear();
		this.cachedPackageNames.clear();
		this.cachedFilePaths.clear();
		this.cachedLocations.clear();
		this.cachedInstallLocations.clear();
		this.cachedCategories.clear();
		this.cachedDataDirs.clear();
		clearAllSelections();
		updateActionButtons();
		// performClick runs the tab listener immediately. Setting listMode to "dummy" first means
		// the mode no longer matches when the listener runs. After the mode "1" branch, the mode
		// "2" test sees whatever value the listener left.
		if (this.listMode.equals("1")) {
			this.listMode = "dummy";
			this.phoneMenu.performClick();
		}
		if (this.listMode.equals("2")) {
			this.listMode = "dummy";
			this.sdMenu.performClick();
		}
	}
	
	/**
	 * Side menu anchored at the top left, 56 dp narrower and 75 dp shorter than the screen; on a
	 * 1080×1920 display at density 3.0 that is 912×1695 px. AppSettings.dialogOpen blocks a second
	 * menu until something resets it, and DialogDismissListener handles the dismissal.
	 */
	public void showNavigationMenu(){
		if(!AppSettings.dialogOpen){
			AppSettings.dialogOpen = true;
			final Dialog dialog = new Dialog(this,android.R.style.Theme_Panel);
			dialog.setContentView(R.layout.wh_navigatorbar);					
			WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
			wlp.gravity = Gravity.LEFT|Gravity.TOP;
			final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			int widthl = display.getWidth();
			int heightl = display.getHeight();
			wlp.width = widthl-dpToPx(56);	
			wlp.height = heightl-dpToPx(75);
			wlp.dimAmount = 0.55f;
		    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		    Window window = dialog.getWindow();
		    window.getAttributes().windowAnimations = R.style.DialogAnimation;
		    dialog.setCanceledOnTouchOutside(true);
			LinearLayout menubusqueda =(LinearLayout) dialog.findViewById(R.id.navbusqueda);
			
			LinearLayout descargas = (LinearLayout) dialog.findViewById(R.id.navdescargas);
			LinearLayout colamenu = (LinearLayout) dialog.findViewById(R.id.navcola);

			LinearLayout menucompartir = (LinearLayout) dialog.findViewById(R.id.navcompartir);
			LinearLayout menuprivacidad = (LinearLayout) dialog.findViewById(R.id.navinfo);
			LinearLayout menupuntuar = (LinearLayout) dialog.findViewById(R.id.navpuntuar);
			LinearLayout menuajustes = (LinearLayout) dialog.findViewById(R.id.navajustes);
			LinearLayout moreapps = (LinearLayout) dialog.findViewById(R.id.navrecomendados);
			
			final TextView titleText  = (TextView) dialog.findViewById(R.id.txttitulo);
			final TextView subtitleText = (TextView) dialog.findViewById(R.id.txtsubtitulo);
			
			titleText.setText(AppSettings.appTitle);
			subtitleText.setText(AppSettings.appSuffix);
			
			colamenu.setOnClickListener(new OpenOptionsListener(this,dialog));	
			menubusqueda.setOnClickListener(new DismissAndRefreshListener(this,dialog));
			descargas.setOnClickListener(new DismissAndClickFirstListener(this,dialog));
			moreapps.setOnClickListener(new DismissAndClickSecondListener(this,dialog));
			menuajustes.setOnClickListener(new OpenPlayStoreListener(this,dialog));
			menucompartir.setOnClickListener(new DismissAndShareListener(this,dialog));
			menuprivacidad.setOnClickListener(new DismissAndShowDisclaimerListener(this,dialog));
			menupuntuar.setOnClickListener(new DismissAndRateListener(this,dialog));
			
			TextView navText1 = (TextView) dialog.findViewById(R.id.navtxt1);
			TextView navText2= (TextView) dialog.findViewById(R.id.navtxt2);
			TextView navText3= (TextView) dialog.findViewById(R.id.navtxt3);
			TextView navText4= (TextView) dialog.findViewById(R.id.navtxt4);
			TextView navText5= (TextView) dialog.findViewById(R.id.navtxt5);
			TextView navText6= (TextView) dialog.findViewById(R.id.navtxt6);
			TextView navText7= (TextView) dialog.findViewById(R.id.navtxt7);
			TextView navText8= (TextView) dialog.findViewById(R.id.navtxt8);
			titleText.setTypeface(robotoMediumFont);
			subtitleText.setTypeface(robotoMediumFont);
			
			switch(AppSettings.language){
				case "es":
					navText1.setText("Instaladas");
					navText2.setText("Removidas");
					navText3.setText("Refrescar apps");
					navText4.setText("Compartir");
					navText5.setText("Puntuar");
					navText6.setText("Renuncia");
					navText7.setText("Opciones");
					navText8.setText("Más apps");
					break;
				default:
					navText1.setText("Installed");
					navText2.setText("Removed");
					navText3.setText("Refresh All Aps");
					navText4.setText("Share");
					navText5.setText("Rate");
					navText6.setText("Disclaimer");
					navText7.setText("Settings");
					navText8.setText("More apps");
					break;
				}
				
			navText1.setTypeface(robotoRegularFont);
			navText2.setTypeface(robotoRegularFont);
			navText3.setTypeface(robotoRegularFont);
			navText4.setTypeface(robotoRegularFont);
			navText5.setTypeface(robotoRegularFont);
			navText6.setTypeface(robotoRegularFont);
			navText7.setTypeface(robotoRegularFont);
			navText8.setTypeface(robotoRegularFont);
			
			
			dialog.setOnDismissListener(new DialogDismissListener(this));
			dialog.show();
		}
	}
	
	/**
	 * Clears only the checks of the current mode; clearAllSelections clears both arrays.
	 */
	public void clearListSelection(){
		if(this.listMode.equals("1")){
			Arrays.fill(checkedApps, false);
		}else{
			Arrays.fill(checkedBackups, false);
		}
	}
	
	public void clearAllSelections(){
		Arrays.fill(checkedApps, false);
		Arrays.fill(checkedBackups, false);
	}

	/**
	 * After the checks change: in mode "1" the floating button and the share bar show while any
	 * app is checked, in mode "2" the delete button shows while any backup is checked. The list
	 * is redrawn either way.
	 */
	public void updateSelection(){
		boolean[] checks = currentChecks();
		boolean selected = false;
		for(int fi=0; fi<filePaths.size(); fi++){
			if(checks[fi]){
				selected = true;
			}
		}
		if(this.listMode.equals("1")){
			if(selected){
				showFab();
			}else{
				hideFab();
			}
			updateActionButtons();
		}else{
			findViewById(R.id.botdeleteapps).setVisibility(selected ? View.VISIBLE : View.GONE);
		}
		appList.invalidateViews();
	}

	/**
	 * The checks of the current mode: checkedApps in mode "1", checkedBackups otherwise.
	 */
	public boolean[] currentChecks(){
		return this.listMode.equals("1") ? this.checkedApps : this.checkedBackups;
	}

	/**
	 * Checks or unchecks every row of the current mode, then closes the select dialog.
	 */
	public void setAllChecked(boolean checked){
		// Only the first filePaths.size() entries change; for example, 120 rows fill indexes 0 to
		// 119. updateSelection then shows or hides the buttons.
		Arrays.fill(currentChecks(), 0, filePaths.size(), checked);
		updateSelection();
		this.activeDialog.dismiss();
	}

	/**
	 * Shows only the apps of the chosen filter (3, 1, 2 or -1) and closes the filter dialog. The
	 * rows change, so the checks are cleared; updateActionButtons then sets the title.
	 */
	public void applyFilter(int category){
		filterByCategory(category);
		hideFab();
		// The checks are cleared before updateActionButtons so that the buttons follow the
		// now-empty selection.
		clearListSelection();
		updateActionButtons();
		refreshAdapter();
		this.activeDialog.dismiss();
	}
	
	/**
	 * Marks the installed tab as current (phoneMenu white, sdMenu in the primary colour, installed
	 * text in the surface colour) and shows the filter button. The title comes from
	 * AppSettings.filterMode; any value other than -1, 1, 2 or 3 leaves it empty.
	 */
	public void updateTitle(){
		TextView titleview = (TextView) findViewById(R.id.txttitulo);
		sdMenu.setBackgroundColor(Color.parseColor(AppSettings.colorPrimary));
		phoneMenu.setBackgroundColor(Color.parseColor(AppSettings.colorWhite));
		installedTab.setTextColor(Color.parseColor(AppSettings.colorSurface));
		removedTab.setTextColor(Color.parseColor(AppSettings.colorGrey));
		this.filterButton.setVisibility(View.VISIBLE);
		String title="";
		if(AppSettings.language.equals("es") ){
			switch(AppSettings.filterMode){
				case -1:
					title = "Todas las apps";
					break;
				case 1:
					title = "Apps Preinstaladas";
					break;
				case 2:
					title = "Apps Sistema";
					break;
				case 3:
					title = "Apps Usuario";
					break;	
			}
			titleview.setText(title);
		}else{
			switch(AppSettings.filterMode){
				case -1:
					title = "All apps";
					break;
				case 1:
					title = "Preinstalled apps";
					break;
				case 2:
					title = "System apps";
					break;
				case 3:
					title = "User apps";
					break;	
			}
			titleview.setText(title);
		}		
	}
	
	@SuppressLint("NewApi")
	public void refreshAdapter() {
		// A new adapter over filePaths is built each time, so the list shows the current rows.
		this.appAdapter = new AppListAdapter(this,this, R.layout.wh_itemapp,this.filePaths);
		this.appList.setAdapter(this.appAdapter);
	}
	
	/**
	 * actionMode is true while the floating button is shown, which updateSelection ties to apps
	 * being checked. In that state, back clears the checks of the current mode instead of opening
	 * the exit dialog.
	 */
	@Override
	public void onBackPressed() {
		/*
		 * Si existen elementos seleccionados, y se presiona el boton d eregreso
		 * deselecciala todo
		 */
		if(actionMode){
			hideFab();
			clearListSelection();
			updateActionButtons();
			appList.invalidateViews();
		}else{
			showExitDialog();
		}
	}

	
	/**
	 * Fills the shown lists with installed apps, from the installed cache when it has rows and
	 * listMode is "1", otherwise by asking PackageManager. After a scan, the rows are sorted,
	 * cached in mode "1", and copied into the filter lists that filterByCategory reads. A cache
	 * hit writes any missing icon and then returns before the filter copy, leaving that copy as
	 * the last scan made it. UI messages go through runOnUiThread.
	 */
	public void loadInstalledApps() {
	
		runOnUiThread(new InitMessageViewRunnable(this));
		this.labels.clear();
		this.packageNames.clear();
		this.filePaths.clear();
		this.locations.clear();
		this.installLocations.clear();
		this.categories.clear();
		this.dataDirs.clear();
		boolean usedCache = true;
		if (this.cachedLabels.size() > 0 & this.listMode.equals("1")) {
			usedCache = true;
		} else {
			usedCache = false;
		}
		
		if (usedCache) {
			for (int i = 0; i < this.cachedLabels.size(); i++) {
				this.labels.add(this.cachedLabels.get(i).toString());
				this.packageNames.add(this.cachedPackageNames.get(i).toString());
				this.filePaths.add(this.cachedFilePaths.get(i).toString());
				this.locations.add(this.cachedLocations.get(i).toString());
				this.installLocations.add(this.cachedInstallLocations.get(i));
				this.categories.add(this.cachedCategories.get(i));
				this.dataDirs.add(this.cachedDataDirs.get(i).toString());
				String apkPath = this.cachedFilePaths.get(i).toString();
				File iconFileToCheck = new File(AppSettings.iconCachePath,
						md5Hex(apkPath));
				if (!iconFileToCheck.exists()) {
					cacheAppIcon(apkPath);
				}
			}
			return;
		} else {
			PackageManager pm = getPackageManager();
			List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
			for (ApplicationInfo packageInfo : packages) {
				File filee = new File(packageInfo.sourceDir);
				long size = filee.length();
				// File.length is 0 for a missing or unreadable file, so apps whose APK cannot be
				// read are left out.
				if (size < 1) {
					continue;
				}
				this.filePaths.add(packageInfo.sourceDir);
				String appName = packageInfo.loadLabel(pm).toString();
				String pre = appName.substring(0, 1).toUpperCase();
				String pos = appName.substring(1);
				appName = pre + pos;
				String versionText = "";
				try {
					// If the version lookup fails, the version is empty and the label ends with a
					// space.
					versionText = getPackageManager().getPackageInfo(packageInfo.packageName, 0).versionName;
				} catch (Exception e) {
					versionText = "";
				}
				this.labels.add(appName + " " + versionText);
				this.packageNames.add(packageInfo.packageName);
				int category = getAppCategory(packageInfo.packageName);
				this.categories.add(Integer.valueOf(category));
				String location = "Internal Memory";
				int install = 2;
				// Only user apps (category 3) get a real storage place and install location;
				// system and preinstalled apps are stored as "Internal Memory" with install
				// location 2.
				if (category == 3) {
					boolean onSd = isOnExternalStorage(packageInfo.sourceDir);
					location = onSd ? "SD Card" : "Internal Memory";
					install = getInstallLocation(packageInfo);
				}
				this.installLocations.add(Integer.valueOf(install));
				this.locations.add(location);
				String dataDir = packageInfo.dataDir;
				this.dataDirs.add(dataDir);
			
				runOnUiThread(new ShowAppCountRunnable(this));
			}
			runOnUiThread(new ClearMessageRunnable(this));

		}
		sortAppList();

		// The scan result is copied into the cache only in mode "1".
		if (this.listMode.equals("1")) {
			this.cachedLabels.clear();
			this.cachedPackageNames.clear();
			this.cachedFilePaths.clear();
			this.cachedLocations.clear();
			this.cachedInstallLocations.clear();
			this.cachedCategories.clear();
			this.cachedDataDirs.clear();
			for (int i = 0; i < this.labels.size(); i++) {
				this.cachedLabels.add(this.labels.get(i).toString());
				this.cachedPackageNames.add(this.packageNames.get(i).toString());
				this.cachedFilePaths.add(this.filePaths.get(i).toString());
				this.cachedLocations.add(this.locations.get(i).toString());
				this.cachedInstallLocations.add(this.installLocations.get(i));
				this.cachedCategories.add(this.categories.get(i));
				this.cachedDataDirs.add(this.dataDirs.get(i).toString());
			}
		}
		this.filterLabels.clear();
		this.filterPackages.clear();
		this.filterPaths.clear();
		this.unusedListS.clear();
		this.filterLocations.clear();
		this.filterInstallLocations.clear();
		this.filterCategories.clear();
		this.filterDataDirs.clear();
		for (int i = 0; i < this.labels.size(); i++) {
			this.filterLabels.add(this.labels.get(i).toString());
			this.filterPackages.add(this.packageNames.get(i).toString());
			this.filterPaths.add(this.filePaths.get(i).toString());
			this.filterLocations.add(this.locations.get(i).toString());
			this.filterInstallLocations.add(this.installLocations.get(i));
			this.filterCategories.add(this.categories.get(i));
			this.filterDataDirs.add(this.dataDirs.get(i).toString());
		}
	}
	
	
	/**
	 * Reads the installLocation field of ApplicationInfo by reflection and maps it: 1 becomes 2, 0
	 * and 2 become 1, and any other value becomes 3. A missing or inaccessible field is logged and
	 * also gives 3. For example, a field value of 2 returns 1.
	 */
	public int getInstallLocation(ApplicationInfo appInfo) {
		try {
			Class class1 = appInfo.getClass();
			Field field = class1.getDeclaredField("installLocation");
			field.setAccessible(true);
			int i = field.getInt(appInfo);
			if (i == 1) {
				return 2;
			}
			if (i == 0 || i == 2) {
				return 1;
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			 e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		return 3;
	}
	
	/**
	 * Sorts all seven lists together by joining each row into one "|"-separated string, sorting
	 * those strings and splitting them back; the Integer fields are parsed back from text. The
	 * order is case-sensitive String order, so rows sort by label first and the package breaks
	 * ties. Because "|" sorts after digits and letters, "Maps 10" comes before "Maps 1". No field
	 * may be empty or contain "|", since StringTokenizer skips empty tokens and splits on every
	 * "|".
	 */
	public void sortAppList() {
		this.sortedEntries.clear();
			for (int index = 0; index < this.labels.size(); index++) {
				String packageLabel = this.labels.get(index).toString();
				String packageTag = this.packageNames.get(index).toString();
				String packagePath = this.filePaths.get(index).toString();
				String packageLocation = this.locations.get(index).toString();
				String packageInstallLocation = this.installLocations.get(index).toString();
				String packageCategory = this.categories.get(index).toString();
				String packageDataDir = this.dataDirs.get(index).toString();
				this.sortedEntries.add(packageLabel + "|" 
									   + packageTag + "|" 
									   + packagePath + "|" 
									   + packageLocation + "|" 
									   + packageInstallLocation + "|" 
									   + packageCategory + "|" 
									   + packageDataDir);
		}
		Collections.sort(this.sortedEntries);
		this.labels.clear();
		this.packageNames.clear();
		this.filePaths.clear();
		this.locations.clear();
		this.installLocations.clear();
		this.categories.clear();
		this.dataDirs.clear();
		for (int i = 0; i < this.sortedEntries.size(); i++) {
				String stringToExtract = this.sortedEntries.get(i).toString();
				StringTokenizer st2 = new StringTokenizer(stringToExtract, "|");
				String label_text = st2.nextToken();
				String package_text = st2.nextToken();
				String path_text = st2.nextToken();
				String location_text = st2.nextToken();
				String install_location_text = st2.nextToken();
				String category_text = st2.nextToken();
				String data_text = st2.nextToken();
				this.labels.add(label_text);
				this.packageNames.add(package_text);
				this.filePaths.add(path_text);
				this.locations.add(location_text);
				this.installLocations.add(Integer.valueOf(Integer.parseInt(install_location_text)));
				this.categories.add(Integer.valueOf(Integer.parseInt(category_text)));
				this.dataDirs.add(data_text);
		}
	}
	
	/**
	 * Slides the button 300 px down over 200 ms, then hides it and its SEND word. Clearing
	 * actionMode lets showFab run again.
	 */
	public void hideFab(){
		if(this.actionMode){
			this.slideAnimation = new TranslateAnimation(0, 0, 0, 300);
			this.slideAnimation.setDuration(200);
			this.slideAnimation.setFillAfter(false);
			this.fab.startAnimation(slideAnimation);
			this.actionMode = false;
			this.fab.setVisibility(View.GONE);
			findViewById(R.id.txtsend).setVisibility(View.GONE);
		}
	}
	
	/**
	 * The navigation icon doubles as back: while the share bar is shown it acts like the back key,
	 * and otherwise it opens the side menu.
	 */
	public void tooglebarranavegacion(View v){
		LinearLayout appbuttons = (LinearLayout)findViewById(R.id.buttonapply);
		boolean buttonsShown = appbuttons.isShown();
		if(!buttonsShown){
			showNavigationMenu();
		}else{
			onBackPressed();
		}
	}
	
	/**
	 * Does nothing while actionMode is true, so repeated calls while apps stay checked do not
	 * restart the slide-in.
	 */
	public void showFab(){
		if(!this.actionMode){
			new FabSlideInTimer(this,200,100).start();
		}
	}
	
	public void startCountdown() {
		new FabPositionTimer(this,100,10).start();
	}
	
	/**
	 * Anything not under /data/app/ counts as external: /mnt/asec/... gives true, and so does
	 * /system/app/.... loadInstalledApps calls it only for category 3 rows.
	 */
	public boolean isOnExternalStorage(String sourceDir) {
		if (sourceDir.startsWith("/data/app/")) { 
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * System and updated system apps count as system packages. Returns 2 for platform-signed
	 * packages, 1 for other system packages, and 3 for user apps or unknown packages. These codes
	 * match the filterMode values 1, 2 and 3.
	 */
	public int getAppCategory(String packageName) {
		if (packageName == null) {
			throw new IllegalArgumentException("Package name can not be null");
		}
		// A package that cannot be found is logged and counted as a user app.
		try {
			ApplicationInfo appInfo = this.packageManager.getApplicationInfo(packageName, 0);
			if (appInfo != null && (appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
				if (hasPlatformSignature(packageName)) {
					return 2;
				}
				return 1;
				} else {
					return 3;
				}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 3;
	}
	
	/**
	 * Only the first certificate is compared with that of the "android"
	 * package. Returns false when the package is not found or has no signatures.
	 */
	public boolean hasPlatformSignature(String packageName) {
		boolean result_value = false;
		try {
			// Both packages are read with their signatures. If either lookup throws
			// NameNotFoundException, the exception is caught and the result stays false.
			PackageInfo pkg = this.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			PackageInfo systemPackage = this.packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES);
			if ((pkg != null) && (pkg.signatures != null)) {
				result_value = systemPackage.signatures[0].equals(pkg.signatures[0]);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return result_value;
	}
	
}
