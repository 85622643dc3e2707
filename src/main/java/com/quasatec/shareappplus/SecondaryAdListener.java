package com.quasatec.shareappplus;

import com.google.android.gms.ads.AdListener;

class SecondaryAdListener extends AdListener {
	final Wh_MainActivity activity;

	SecondaryAdListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onAdLoaded(){}

	public void onAdClosed(){
		// Runs SendByMailTask on the default executor with a single empty string.
		new SendByMailTask(activity).execute(new String[]{""});
	}
}
