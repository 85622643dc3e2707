/*
 * Builds any missing cached icons in the background. onPreExecute sets activity.cachingIcons, and
 * onPostExecute clears it on the UI thread, which lets FilterAppsTask avoid starting a second run.
 */
package com.quasatec.shareappplus;

import android.os.AsyncTask;

import java.io.File;

class CacheIconsTask extends AsyncTask {

	final Wh_MainActivity activity;

	CacheIconsTask(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	@Override public void onPreExecute(){
		activity.cachingIcons=true;
	}

	@Override public Object doInBackground(Object[] p1){
		return loadInBackground((String[])p1);
	}

	@Override public void onPostExecute(Object p1){
		finishCaching((String)p1);
	}

	public void finishCaching(String data){
		activity.cachingIcons=false;
	}

	public String loadInBackground(String ... p1){
		for(int x=0; x < activity.filterPaths.size(); x++){
			String path=activity.filterPaths.get(x).toString();
			// For path "p", the icon file is iconCachePath/md5Hex("p"), and an icon is cached only
			// when that file is absent.
			File iconFile=new File(AppSettings.iconCachePath, Wh_MainActivity.md5Hex(path));
			if(!iconFile.exists()){
				activity.cacheAppIcon(path);
				// After each newly cached icon the list redraws, so icons show up one by one.
				activity.runOnUiThread(new RefreshListRunnable(this));
			}
		}
		return "";
	}

}
