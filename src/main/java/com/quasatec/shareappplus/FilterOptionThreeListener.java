/*
 * Click handler that passes the fixed value 2 to the activity's applyFilter, whatever view was
 * clicked.
 */
package com.quasatec.shareappplus;

import android.view.View;

class FilterOptionThreeListener implements View.OnClickListener {
	final Wh_MainActivity activity;

	FilterOptionThreeListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onClick(View view){
		// System apps.
		activity.applyFilter(2);
	}
}
