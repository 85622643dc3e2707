package com.quasatec.shareappplus;

import android.view.View;

class SelectAllListener implements View.OnClickListener {
	final Wh_MainActivity activity;

	SelectAllListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onClick(View view){
		// Checks every row of the current mode.
		activity.setAllChecked(true);
	}
}
