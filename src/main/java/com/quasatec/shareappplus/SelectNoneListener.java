package com.quasatec.shareappplus;

import android.view.View;

class SelectNoneListener implements View.OnClickListener {
	final Wh_MainActivity activity;

	SelectNoneListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onClick(View view){
		// Unchecks every row of the current mode.
		activity.setAllChecked(false);
	}
}
