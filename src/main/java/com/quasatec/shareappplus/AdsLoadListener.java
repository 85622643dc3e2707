package com.quasatec.shareappplus;

import com.google.android.gms.ads.AdListener;

class AdsLoadListener extends AdListener {
	final Wh_MainActivity activity;

	AdsLoadListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onAdLoaded(){}

	public void onAdClosed(){
		// Runs DismissDialogTask on the default executor with a single empty string.
		new DismissDialogTask(activity).execute(new String[]{""});
	}
}
