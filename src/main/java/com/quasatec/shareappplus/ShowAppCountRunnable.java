/*
 * Writes the size of activity.categories as text into progressMessageView, which
 * InitStatusViewRunnable must have set first.
 */
package com.quasatec.shareappplus;

class ShowAppCountRunnable implements Runnable {
	final Wh_MainActivity activity;

	ShowAppCountRunnable(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void run(){
		activity.progressMessageView.setText(activity.categories.size()+"");
	}
}
