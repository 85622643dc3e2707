/*
 * Redraws the activity's visible list rows. CacheIconsTask posts it to the UI thread.
 */
package com.quasatec.shareappplus;

class RefreshListRunnable implements Runnable {
	final CacheIconsTask task;
	RefreshListRunnable(CacheIconsTask taskRef){
		task=taskRef;
	}
	public void run(){
		task.activity.appList.invalidateViews();
	}
}
