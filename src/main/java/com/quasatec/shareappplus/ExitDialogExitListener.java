/*
 * Exit button handler: it closes the dialog it was built with and then finishes the activity, so
 * one tap both dismisses and exits.
 */
package com.quasatec.shareappplus;

import android.app.Dialog;
import android.view.View;

class ExitDialogExitListener implements View.OnClickListener {
	private final Dialog dialog;
	final Wh_MainActivity activity;

	ExitDialogExitListener(Wh_MainActivity activityRef,Dialog dialogRef){
		activity=activityRef;
		dialog=dialogRef;
	}

	public void onClick(View view){
		dialog.dismiss();
		activity.finish();
	}
}
