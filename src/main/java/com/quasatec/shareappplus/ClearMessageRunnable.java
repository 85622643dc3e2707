package com.quasatec.shareappplus;

class ClearMessageRunnable implements Runnable {
	final Wh_MainActivity activity;

	ClearMessageRunnable(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void run(){
		// Needs progressMessageView set by an init runnable first.
		activity.progressMessageView.setText("");
	}
}
