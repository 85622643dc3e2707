package com.quasatec.shareappplus;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * After the delay, shows the button and its SEND word, and slides the button up 300 px into place
 * over 200 ms.
 */
class FabSlideInTimer extends CountDownTimer {
	final Wh_MainActivity activity;

	FabSlideInTimer(Wh_MainActivity activityRef,long millisInFuture,long countDownInterval){
		super(millisInFuture, countDownInterval);
		activity=activityRef;
	}

	public void onFinish(){
		activity.fab.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.txtsend).setVisibility(View.VISIBLE);
		activity.slideAnimation=new TranslateAnimation(0,0,300,0);
		activity.slideAnimation.setDuration(200);
		// Without fill-after, the button ends at its layout position once the animation finishes.
		activity.slideAnimation.setFillAfter(false);
		activity.fab.startAnimation(activity.slideAnimation);
		// Set as soon as the animation starts, not when it ends.
		activity.actionMode=true;
	}

	public void onTick(long millisUntilFinished){
	}
}
