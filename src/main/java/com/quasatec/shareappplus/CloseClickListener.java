/*
 * Ends the main activity by calling finish whenever the attached view is clicked.
 */
package com.quasatec.shareappplus;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final Wh_MainActivity activity;

	CloseClickListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onClick(View view){
		activity.finish();
	}
}
