/*
 * Click handler tied to the one dialog passed in at construction; that dialog closes before the
 * activity is asked to show its disclaimer.
 */
package com.quasatec.shareappplus;

import android.app.Dialog;
import android.view.View;

class DismissAndShowDisclaimerListener implements View.OnClickListener {
	private final Dialog dialog;
	final Wh_MainActivity activity;

	DismissAndShowDisclaimerListener(Wh_MainActivity activityRef,Dialog dialogRef){
		activity=activityRef;
		dialog=dialogRef;
	}

	public void onClick(View view){
		dialog.dismiss();
		// Dismisses the dialog, then shows the disclaimer.
		activity.showDisclaimer();
	}
}
