/*
 * Records acceptance of the disclaimer by saving the "disclaimer" preference as "ok", dismissing
 * the given dialog and clearing the shared AppSettings.disclaimerShown flag.
 */
package com.quasatec.shareappplus;

import android.app.Dialog;
import android.view.View;

class AcceptDisclaimerListener implements View.OnClickListener {
	private final Dialog dialog;
	final Wh_MainActivity activity;

	AcceptDisclaimerListener(Wh_MainActivity activityRef,Dialog dialogRef){
		activity=activityRef;
		dialog=dialogRef;
	}

	public void onClick(View view){
		activity.savePreference("disclaimer","ok");
		dialog.dismiss();
		AppSettings.disclaimerShown=false;
	}
}
