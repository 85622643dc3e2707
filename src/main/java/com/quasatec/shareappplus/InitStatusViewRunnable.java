/*
 * On the UI thread, looks up the txtmensaje view in activeDialog, stores it in
 * progressMessageView, and blanks it with white text in the regular font. activeDialog must
 * already exist, and the count runnables depend on this having run first.
 */
package com.quasatec.shareappplus;

import android.graphics.Color;
import android.widget.TextView;

class InitStatusViewRunnable implements Runnable {
	final Wh_MainActivity activity;

	InitStatusViewRunnable(Wh_MainActivity activityRef){
		activity=activityRef;
	}

	public void run(){
		activity.progressMessageView=(TextView)activity.activeDialog.findViewById(R.id.txtmensaje);
		activity.progressMessageView.setTextColor(Color.WHITE);
		activity.progressMessageView.setTypeface(activity.robotoRegularFont);
		activity.progressMessageView.setText("");
	}
}
