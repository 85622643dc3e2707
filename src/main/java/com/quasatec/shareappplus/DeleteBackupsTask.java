/*
 * Shows a progress dialog, runs deleteCheckedFiles off the UI thread, then redraws the list,
 * dismisses activeDialog and calls resetListsAndReload. The reload comes last, after the progress
 * dialog has closed.
 */
package com.quasatec.shareappplus;

import android.os.AsyncTask;

class DeleteBackupsTask extends AsyncTask {

	final Wh_MainActivity activity;

	DeleteBackupsTask(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	@Override public void onPreExecute(){
		activity.showProgressDialog("");
	}

	@Override public Object doInBackground(Object[] p1){
		return loadInBackground((String[])p1);
	}

	@Override public void onPostExecute(Object p1){
		finishLoading((String)p1);
	}

	public void finishLoading(String data){
		activity.appList.invalidateViews();
		activity.activeDialog.dismiss();
		activity.resetListsAndReload();
	}

	public String loadInBackground(String ... p1){
		activity.deleteCheckedFiles();
		return "";
	}

}
