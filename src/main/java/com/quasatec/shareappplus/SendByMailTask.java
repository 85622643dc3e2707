/*
 * Shows a progress dialog and runs shareCheckedApk off the UI thread. Back on the UI thread it
 * dismisses activeDialog without redrawing the list.
 */
package com.quasatec.shareappplus;

import android.os.AsyncTask;

class SendByMailTask extends AsyncTask {

	final Wh_MainActivity activity;

	SendByMailTask(Wh_MainActivity activityRef){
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
		activity.activeDialog.dismiss();
	}

	public String loadInBackground(String ... p1){
		activity.shareCheckedApk();
		return "";
	}

}
