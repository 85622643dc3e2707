package com.quasatec.shareappplus;

import com.google.android.gms.ads.AdListener;

class PrimaryAdListener extends AdListener {
	final Wh_MainActivity activity;

	PrimaryAdListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onAdLoaded(){}

	public void onAdClosed(){
		// The ad has closed: the Bluetooth send that sendByBluetooth held back runs now.
		new SendByBluetoothTask(activity).execute(new String[]{""});
	}
}
