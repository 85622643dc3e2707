/*
 * Click handler tied to the one dialog passed in at construction; it closes that dialog before the
 * activity's app-sharing step runs.
 */
package com.quasatec.shareappplus;

import android.app.Dialog;
import android.view.View;

class DismissAndShareListener implements View.OnClickListener {
	private final Dialog dialog;
	final Wh_MainActivity activity;

	DismissAndShareListener(Wh_MainActivity activityRef,Dialog dialogRef){
		activity=activityRef;
		dialog=dialogRef;
	}

	public void onClick(View view){
		dialog.dismiss();
		// Dismisses the dialog, then calls shareApp.
		activity.shareApp();
	}
}
