/*
 * Turns flings into horizontal swipe callbacks on the owning SwipeTouchListener. Vertical-dominant
 * flings are ignored.
 */
package com.quasatec.shareappplus;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SwipeTouchListener swipeTouchListener;
	SwipeGestureListener(SwipeTouchListener touchListener){
		swipeTouchListener=touchListener;
	}
	/**
	 * Returning true here makes the detector keep following the gesture, so onFling can be called.
	 */
	@Override public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {
			float diffY = e2.getY() - e1.getY();
			float diffX = e2.getX() - e1.getX();
			// Example: diffX −50, diffY 20 and velocityX −300 pass both thresholds (10 px and 20
			// px/s) and call onSwipeLeft. Exceptions are swallowed, and false is always returned.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > 10 && Math.abs(velocityX) > 20) {
					if (diffX > 0) {
						swipeTouchListener.onSwipeRight();
					} else {
						swipeTouchListener.onSwipeLeft();
					}
				}
			}
		} catch (Exception exception) {
		}
		return false;
	}

}
