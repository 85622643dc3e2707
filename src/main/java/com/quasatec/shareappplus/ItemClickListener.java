package com.quasatec.shareappplus;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row tap checks or unchecks that row: installed apps in mode "1", backups in mode "2".
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final Wh_MainActivity activity;

	ItemClickListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		boolean[] checks=activity.currentChecks();
		checks[position]=!checks[position];
		activity.updateSelection();
	}
}
