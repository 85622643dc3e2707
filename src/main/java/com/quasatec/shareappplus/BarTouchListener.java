package com.quasatec.shareappplus;

import android.content.Context;

/**
 * A right swipe on the bar's left side opens the navigation drawer.
 */
class BarTouchListener extends SwipeTouchListener {

	BarTouchListener(Wh_MainActivity activityRef,Context context){
		super(activityRef, context);
	}

	@Override public void onSwipeRight(){
		activity.showNavigationMenu();
	}
}
