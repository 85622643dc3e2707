/*
 * Saves the text of folderViews[1] as the "sdcard" preference, derives the "cache" and "backup"
 * preferences from it, and closes the dialog. The array needs at least two entries.
 */
package com.quasatec.shareappplus;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class FirstFolderClickListener implements View.OnClickListener {
	final Wh_Options_ options;
	private final Dialog dialog;
	private final TextView[] folderViews;

	FirstFolderClickListener(Wh_Options_ optionsRef,TextView[] views,Dialog dialogRef){
		options=optionsRef;
		folderViews=views;
		dialog=dialogRef;
	}

	public void onClick(View view){
		options.savePreference("sdcard",folderViews[1].getText().toString());
		// For example, text "/storage/x" gives "/storage/x/.msiconcache" here and
		// "/storage/x/.msmagicbackup" on the next line.
		options.savePreference("cache",folderViews[1].getText().toString() + "/.msiconcache");
		options.savePreference("backup",folderViews[1].getText().toString() + "/.msmagicbackup");
		dialog.dismiss();
	}
}
