package com.quasatec.shareappplus;

class ShowSelectedCountRunnable implements Runnable {
	final Wh_MainActivity activity;

	ShowSelectedCountRunnable(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void run(){
		// Shows the size of dataDirs as plain text.
		activity.progressMessageView.setText(activity.dataDirs.size()+"");
	}
}
