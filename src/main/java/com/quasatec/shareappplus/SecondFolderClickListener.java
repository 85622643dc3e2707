/*
 * Saves the text of folderViews[2] as the "sdcard" preference, derives the "cache" and "backup"
 * preferences by appending fixed subfolder names, and closes the dialog. The array needs at least
 * three entries.
 */
package com.quasatec.shareappplus;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class SecondFolderClickListener implements View.OnClickListener {
	final Wh_Options_ options;
	private final Dialog dialog;
	private final TextView[] folderViews;

	SecondFolderClickListener(Wh_Options_ optionsRef,TextView[] views,Dialog dialogRef){
		options=optionsRef;
		folderViews=views;
		dialog=dialogRef;
	}

	public void onClick(View view){
		options.savePreference("sdcard",folderViews[2].getText().toString());
		options.savePreference("cache",folderViews[2].getText().toString() + "/.msiconcache");
		options.savePreference("backup",folderViews[2].getText().toString() + "/.msmagicbackup");
		dialog.dismiss();
	}
}
