package com.quasatec.shareappplus;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Fetches the dialog's message view into activity.progressMessageView. It must run on the UI
 * thread, and after activeDialog has been created.
 */
class InitMessageViewRunnable implements Runnable {
	final Wh_MainActivity activity;

	InitMessageViewRunnable(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void run(){
		// The count and clear runnables write to progressMessageView, so this must run before them.
		activity.progressMessageView=(TextView)activity.activeDialog.findViewById(R.id.txtmensaje);
		activity.progressMessageView.setTextColor(Color.WHITE);
		activity.progressMessageView.setTypeface(activity.robotoRegularFont);
		activity.progressMessageView.setText("");
	}
}
