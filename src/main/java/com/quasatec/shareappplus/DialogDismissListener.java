/*
 * Sets the shared AppSettings.dialogOpen flag back to false whenever the dialog it is attached to
 * is dismissed.
 */
package com.quasatec.shareappplus;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final Wh_MainActivity activity;

	DialogDismissListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onDismiss(DialogInterface dialog){
		AppSettings.dialogOpen=false;
	}
}
