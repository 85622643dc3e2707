package com.quasatec.shareappplus;

class ClearStatusRunnable implements Runnable {
	final Wh_MainActivity activity;

	ClearStatusRunnable(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void run(){
		// Needs progressMessageView set by an init runnable first.
		activity.progressMessageView.setText("");
	}
}
