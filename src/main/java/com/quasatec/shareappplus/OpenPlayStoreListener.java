/*
 * Dismisses the dialog, then opens a store search for AppSettings.developerName through an
 * ACTION_VIEW intent.
 */
package com.quasatec.shareappplus;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenPlayStoreListener implements View.OnClickListener {
	private final Dialog dialog;
	final Wh_MainActivity activity;

	OpenPlayStoreListener(Wh_MainActivity activityRef,Dialog dialogRef){
		activity=activityRef;
		dialog=dialogRef;
	}

	public void onClick(View view){
		dialog.dismiss();
		try{
			Uri uri=Uri.parse("https://play.google.com/store/search?q=" + AppSettings.developerName);
			Intent mIntent=new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(mIntent);
		}catch(Exception e){
			activity.showMessage(e.getMessage());
		}
	}
}
