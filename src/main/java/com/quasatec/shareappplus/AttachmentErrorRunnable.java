package com.quasatec.shareappplus;

import android.widget.Toast;

/**
 * Posted from sendFileByMail, which runs on SendByMailTask's worker thread, where no toast can
 * be shown.
 */
class AttachmentErrorRunnable implements Runnable {
	final Wh_MainActivity activity;

	AttachmentErrorRunnable(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void run(){
		Toast.makeText(activity, "Attachment Error", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
