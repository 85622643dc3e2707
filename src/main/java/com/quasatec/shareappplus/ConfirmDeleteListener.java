package com.quasatec.shareappplus;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
	final Wh_MainActivity activity;

	ConfirmDeleteListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onClick(View view){
		// The summary closes before DeleteBackupsTask puts its progress dialog in activeDialog.
		activity.activeDialog.dismiss();
		new DeleteBackupsTask(activity).execute(new String[]{""});
	}
}
