/*
 * Shows a progress dialog and runs prepareBluetoothShare off the UI thread. Back on the UI thread
 * it redraws the list and dismisses activeDialog.
 */
package com.quasatec.shareappplus;

import android.os.AsyncTask;

class SendByBluetoothTask extends AsyncTask {

	final Wh_MainActivity activity;

	SendByBluetoothTask(Wh_MainActivity activityRef){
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
	}

	public String loadInBackground(String ... p1){
		activity.prepareBluetoothShare();
		return "";
	}

}
