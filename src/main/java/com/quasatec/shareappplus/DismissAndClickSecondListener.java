/*
 * Closes the given dialog and then triggers the activity's sdMenu click handler through
 * performClick, so the same code runs as for a real tap.
 */
package com.quasatec.shareappplus;

import android.app.Dialog;
import android.view.View;

class DismissAndClickSecondListener implements View.OnClickListener {
	private final Dialog dialog;
	final Wh_MainActivity activity;

	DismissAndClickSecondListener(Wh_MainActivity activityRef,Dialog dialogRef){
		activity=activityRef;
		dialog=dialogRef;
	}

	public void onClick(View view){
		dialog.dismiss();
		activity.sdMenu.performClick();
	}
}
