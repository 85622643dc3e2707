/*
 * Closes the given dialog and then calls resetListsAndReload on the activity. Dismissing first
 * keeps the dialog from covering whatever the reload shows.
 */
package com.quasatec.shareappplus;

import android.app.Dialog;
import android.view.View;

class DismissAndRefreshListener implements View.OnClickListener {
	private final Dialog dialog;
	final Wh_MainActivity activity;

	DismissAndRefreshListener(Wh_MainActivity activityRef,Dialog dialogRef){
		activity=activityRef;
		dialog=dialogRef;
	}

	public void onClick(View view){
		dialog.dismiss();
		activity.resetListsAndReload();
	}
}
