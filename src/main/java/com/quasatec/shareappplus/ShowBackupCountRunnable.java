/*
 * Writes the size of activity.dataDirs as text into progressMessageView, which
 * InitStatusViewRunnable must have set first.
 */
package com.quasatec.shareappplus;

class ShowBackupCountRunnable implements Runnable {
	final Wh_MainActivity activity;

	ShowBackupCountRunnable(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void run(){
		activity.progressMessageView.setText(activity.dataDirs.size()+"");
	}
}
