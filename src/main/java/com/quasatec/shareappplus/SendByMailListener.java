package com.quasatec.shareappplus;

import android.app.Dialog;
import android.view.View;

/**
 * Sends by e-mail. Like sendByBluetooth, the e-mail runs from the ad's closed callback when an ad
 * is shown, and at once when none is.
 */
class SendByMailListener implements View.OnClickListener {
	private final Dialog dialog;
	final Wh_MainActivity activity;

	SendByMailListener(Wh_MainActivity activityRef,Dialog dialogRef){
		activity=activityRef;
		dialog=dialogRef;
	}

	public void onClick(View view){
		dialog.dismiss();
		boolean shown=activity.secondaryAdHelper.isLoaded() && activity.secondaryAdHelper.showAd();
		if(!shown){
			new SendByMailTask(activity).execute(new String[]{""});
		}
	}
}
