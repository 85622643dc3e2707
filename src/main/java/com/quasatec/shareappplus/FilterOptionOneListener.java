/*
 * Click handler that passes the fixed value 3 to the activity's applyFilter, whatever view was
 * clicked.
 */
package com.quasatec.shareappplus;

import android.view.View;

class FilterOptionOneListener implements View.OnClickListener {
	final Wh_MainActivity activity;

	FilterOptionOneListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onClick(View view){
		// User apps.
		activity.applyFilter(3);
	}
}
