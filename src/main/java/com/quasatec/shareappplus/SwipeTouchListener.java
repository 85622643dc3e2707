/*
 * Routes touch events through a GestureDetector backed by SwipeGestureListener, which calls
 * onSwipeRight or onSwipeLeft here.
 */
package com.quasatec.shareappplus;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
	final Wh_MainActivity activity;
	private final GestureDetector gestureDetector;

	public SwipeTouchListener(Wh_MainActivity activityRef,Context context) {
		activity=activityRef;
		gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
	}

	/**
	 * Returns what the detector returns, which is true on the down event because of onDown.
	 */
	@Override public boolean onTouch(final View view, final MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeRight() {}

	public void onSwipeLeft() {}

}
