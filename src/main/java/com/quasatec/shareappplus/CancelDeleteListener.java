package com.quasatec.shareappplus;

import android.view.View;

/**
 * Closes activeDialog: the delete summary's CANCEL, and a tap around the details.
 */
class CancelDeleteListener implements View.OnClickListener {
	final Wh_MainActivity activity;

	CancelDeleteListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onClick(View view){
		activity.activeDialog.dismiss();
	}
}
