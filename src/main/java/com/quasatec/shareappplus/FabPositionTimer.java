/*
 * Once the countdown ends, finds the floating button, brings it to the front and pins it near the
 * bottom-right corner of RelativeLayout1 using margins taken from the measured sizes. When the
 * layout still has no width, it restarts the countdown through startCountdown instead of attaching
 * the click listener.
 */
package com.quasatec.shareappplus;

import android.os.CountDownTimer;
import android.widget.RelativeLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;

class FabPositionTimer extends CountDownTimer {
	final Wh_MainActivity activity;
	FabPositionTimer(Wh_MainActivity activityRef, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity=activityRef;
	}

	public void onFinish(){
		activity.fab=(FloatingActionButton)activity.findViewById(R.id.floatingActionButton1);
		activity.fab.bringToFront();
		RelativeLayout relativeLayout=(RelativeLayout)activity.findViewById(R.id.RelativeLayout1);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(activity.fab.getLayoutParams());
		// Example: a layout 1080×1920 px, a button 168 px square and dpToPx values of 135 and 48
		// give top = 1920−168−135 = 1617 and left = 1080−168−48 = 864.
		int top=relativeLayout.getHeight() - activity.fab.getHeight() - activity.dpToPx(45);
		int left=relativeLayout.getWidth() - activity.fab.getWidth() - activity.dpToPx(16);
		params.topMargin=top;
		params.leftMargin=left;
		activity.fab.setLayoutParams(params);
		int fabWidth=relativeLayout.getWidth();
		// layout not measured yet: try again later
		if(fabWidth == 0){
			activity.startCountdown();
		}else{
			// Clicks are handled only once a placement has used real sizes.
			activity.fab.setOnClickListener(new FabClickListener(this));
		}
	}

	/**
	 * Ticks do nothing, because only the end of the countdown matters.
	 */
	public void onTick(long millisUntilFinished){
	}
}
