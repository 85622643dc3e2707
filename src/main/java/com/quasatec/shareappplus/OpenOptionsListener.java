/*
 * Dismisses the given dialog first and then starts the Wh_Options_ activity with an explicit
 * intent. The dialog stays closed even if the launch throws.
 */
package com.quasatec.shareappplus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenOptionsListener implements View.OnClickListener {
	private final Dialog dialog;
	final Wh_MainActivity activity;

	OpenOptionsListener(Wh_MainActivity activityRef,Dialog dialogRef){
		activity=activityRef;
		dialog=dialogRef;
	}

	public void onClick(View view){
		dialog.dismiss();
		Intent optionsIntent=new Intent(activity, Wh_Options_.class);
		activity.startActivity(optionsIntent);
	}
}
