/*
 * Switches the list to mode "1" when it is not already in that mode. It hides the action buttons,
 * stores the mode and starts FilterAppsTask to load it.
 */
package com.quasatec.shareappplus;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class ModeOneClickListener implements View.OnClickListener {
	final Wh_MainActivity activity;

	ModeOneClickListener(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void onClick(View view){
		if(!activity.listMode.equals("1")){
			activity.hideActionButtons();
			activity.listMode="1";
			// When a dialog is already showing, listMode still changes but no load starts.
			if(activity.activeDialog == null || !activity.activeDialog.isShowing()){
				// From API 11, the thread pool lets this task run alongside other tasks instead of
				// waiting on the serial executor.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new FilterAppsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
				} else {
					new FilterAppsTask(activity).execute(new String[0]);
				}
			}
		}     

	}
}
