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
		if(activity.listMode.equals("1")){
			activity.checkedApps[position]=!activity.checkedApps[position];
		}else{
			activity.checkedBackups[position]=!activity.checkedBackups[position];
		}
		activity.updateSelection();
	}
}
