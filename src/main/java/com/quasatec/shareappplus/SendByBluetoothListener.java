package com.quasatec.shareappplus;

import android.app.Dialog;
import android.view.View;

class SendByBluetoothListener implements View.OnClickListener {
	private final Dialog dialog;
	final Wh_MainActivity activity;

	SendByBluetoothListener(Wh_MainActivity activityRef,Dialog dialogRef){
		activity=activityRef;
		dialog=dialogRef;
	}

	public void onClick(View view){
		dialog.dismiss();
		// Sends by Bluetooth, after the primary ad when one is shown.
		activity.sendByBluetooth();
	}
}
