package com.quasatec.shareappplus;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Fetches the dialog's message view into activity.titleView. It must run on the UI thread, and
 * after activeDialog has been created.
 */
class InitMessageViewRunnable implements Runnable {
	final Wh_MainActivity activity;

	InitMessageViewRunnable(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void run(){
		// The count and clear runnables write to titleView, so this must run before them.
		activity.titleView=(TextView)activity.activeDialog.findViewById(R.id.txtmensaje);
		activity.titleView.setTextColor(Color.WHITE);
		activity.titleView.setTypeface(activity.robotoRegularFont);
		activity.titleView.setText("");
	}
}
