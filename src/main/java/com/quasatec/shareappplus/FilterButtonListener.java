/*
 * Opens the activity's filter dialog whenever the attached view is clicked.
 */
package com.quasatec.shareappplus;

import android.view.View;

class FilterButtonListener implements View.OnClickListener {
	final Wh_MainActivity activity;

	FilterButtonListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onClick(View view){
		activity.showFilterDialog();
	}
}
