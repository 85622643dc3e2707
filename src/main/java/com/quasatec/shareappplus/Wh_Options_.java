package com.quasatec.shareappplus;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gc.materialdesign.views.Switch;

/**
 * The options screen: the storage folder and three switches, saved in the same preferences file
 * as Wh_MainActivity.
 */
public class Wh_Options_ extends android.support.v7.app.AppCompatActivity {
	Switch autobackupSwitch;
	Switch ratingSwitch;
	Switch adsSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setTheme(R.style.Theme_AppCompat);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wh_options);
		getSupportActionBar().hide();
		TextView folderView = (TextView) findViewById(R.id.s3);
		folderView.setText(getPreference("sdcard"));
		autobackupSwitch = (Switch) findViewById(R.id.sw1);
		ratingSwitch = (Switch) findViewById(R.id.sw2);
		adsSwitch = (Switch) findViewById(R.id.sw3);
		// The saved states show before the listeners are set, so opening the screen saves nothing.
		// A choice never saved shows on, as AppSettings.showRating and adsEnabled start.
		autobackupSwitch.setChecked(!getPreference("autobackup").equals("no"));
		ratingSwitch.setChecked(!getPreference("rating").equals("no"));
		adsSwitch.setChecked(!getPreference("ads").equals("no"));
		autobackupSwitch.setOncheckListener(new ToggleListenerOne(this));
		ratingSwitch.setOncheckListener(new ToggleListenerTwo(this));
		adsSwitch.setOncheckListener(new ToggleListenerThree(this));
	}

	public void applySettings() {
		savePreference("autobackup", autobackupSwitch.isChecked() ? "yes" : "no");
		savePreference("rating", ratingSwitch.isChecked() ? "yes" : "no");
		savePreference("ads", adsSwitch.isChecked() ? "yes" : "no");
	}

	/**
	 * Opened by the storage folder row. Entries 1 to 3 are the folders that can be chosen; on
	 * dismiss, OptionsDismissListener copies the saved paths into AppSettings and s3.
	 */
	public void showFolderDialog(View v) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.wh_folders);
		TextView[] folderViews = new TextView[] {
				(TextView) dialog.findViewById(R.id.txttitulo),
				(TextView) dialog.findViewById(R.id.txt1),
				(TextView) dialog.findViewById(R.id.txt2),
				(TextView) dialog.findViewById(R.id.txt3) };
		folderViews[1].setText(Environment.getExternalStorageDirectory().toString());
		folderViews[2].setText(getExternalFilesDir(null).toString());
		folderViews[3].setText(getFilesDir().toString());
		folderViews[1].setOnClickListener(new FirstFolderClickListener(this, folderViews, dialog));
		folderViews[2].setOnClickListener(new SecondFolderClickListener(this, folderViews, dialog));
		folderViews[3].setOnClickListener(new ThirdFolderClickListener(this, folderViews, dialog));
		dialog.setOnDismissListener(new OptionsDismissListener(this));
		dialog.show();
	}

	public void savePreference(String key, String value) {
		SharedPreferences settings = getSharedPreferences(AppSettings.packageName, MODE_PRIVATE);
		settings.edit().putString(key, value).commit();
	}

	public String getPreference(String key) {
		return getSharedPreferences(AppSettings.packageName, MODE_PRIVATE).getString(key, "");
	}
}
