package com.quasatec.shareappplus;

import android.view.View;

/**
 * Opens the details of the row whose icon was tapped.
 */
class RowIconClickListener implements View.OnClickListener {
	final Wh_MainActivity activity;
	private final int position;

	RowIconClickListener(Wh_MainActivity activityRef,int positionRef){
		activity=activityRef;
		position=positionRef;
	}

	public void onClick(View view){
		activity.showAppDetails(position);
	}
}
