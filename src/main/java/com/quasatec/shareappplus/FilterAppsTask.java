package com.quasatec.shareappplus;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Reloads the list for the current listMode. The list stays empty until refreshAdapter runs in
 * finishFiltering.
 */
class FilterAppsTask extends AsyncTask {

	final Wh_MainActivity activity;

	FilterAppsTask(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	@Override public void onPreExecute(){
		activity.appList.setAdapter(null);
		// listMode must already hold the new mode, because it is stored as "laststorage" here.
		activity.savePreference("laststorage",activity.listMode);
		activity.updateTitle();
		activity.showProgressDialog("");
	}

	@Override public Object doInBackground(Object[] p1){
		return loadInBackground((String[])p1);
	}

	@Override public void onPostExecute(Object p1){
		finishFiltering((String)p1);
	}

	@SuppressLint("NewApi")
	public void finishFiltering(String data){
		activity.refreshAdapter();
		// cachingIcons lets only one CacheIconsTask run at a time. It is set and cleared on the UI
		// thread, so two tasks cannot both start.
		if (!activity.cachingIcons){
			// From API 11 the thread pool executor is named, so icon caching does not wait behind
			// other tasks on the serial executor.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new CacheIconsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			} else {
				new CacheIconsTask(activity).execute(new String[0]);
			}
		}
		activity.updateActionButtons();
		activity.activeDialog.dismiss();
	}

	public String loadInBackground(String ... p1){
		// Mode "1" matches AppSettings.MODE_INSTALLED and "2" matches MODE_BACKUP. Any other value
		// loads nothing.
		if(activity.listMode.equals("1")){
			activity.loadInstalledApps();
			String preference=activity.getPreference("AppsFilterSelected");
			// If no filter was saved, filter 3 is used. A non-numeric stored value makes parseInt
			// throw on the worker thread.
			if(preference.equals("")) preference="3";
			int initialFilterMode=Integer.parseInt(preference);
			AppSettings.filterMode=initialFilterMode;
			activity.filterByCategory(initialFilterMode);
		}
		if(activity.listMode.equals("2")) activity.loadBackupList();
		return "";
	}

}
