/*
 * Click handler that passes the fixed value 1 to the activity's applyFilter, whatever view was
 * clicked.
 */
package com.quasatec.shareappplus;

import android.view.View;

class FilterOptionTwoListener implements View.OnClickListener {
	final Wh_MainActivity activity;

	FilterOptionTwoListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onClick(View view){
		// Preinstalled apps.
		activity.applyFilter(1);
	}
}
