package com.quasatec.shareappplus;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Same setup as InitMessageViewRunnable: it must run on the UI thread, after activeDialog exists.
 */
class InitStatusViewRunnable implements Runnable {
	final Wh_MainActivity activity;

	InitStatusViewRunnable(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void run(){
		activity.titleView=(TextView)activity.activeDialog.findViewById(R.id.txtmensaje);
		activity.titleView.setTextColor(Color.WHITE);
		activity.titleView.setTypeface(activity.robotoRegularFont);
		activity.titleView.setText("");
	}
}
