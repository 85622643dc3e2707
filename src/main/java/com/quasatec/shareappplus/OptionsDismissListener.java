/*
 * When the options dialog closes, copies the "sdcard", "cache" and "backup" preferences into the
 * AppSettings paths, so code that runs later uses the new folders.
 */
package com.quasatec.shareappplus;

import android.content.DialogInterface;
import android.widget.TextView;

class OptionsDismissListener implements DialogInterface.OnDismissListener {
	final Wh_Options_ options;

	OptionsDismissListener(Wh_Options_ optionsRef){
		options=optionsRef;
	}

	public void onDismiss(DialogInterface dialog){
		AppSettings.sdcardPath=options.getPreference("sdcard");
		AppSettings.iconCachePath=options.getPreference("cache");
		AppSettings.backupPath=options.getPreference("backup");
		// Also shows the new "sdcard" value in the s3 view of the options screen.
		TextView mTextView=(TextView) options.findViewById(R.id.s3);
		mTextView.setText(options.getPreference("sdcard"));
	}
}
