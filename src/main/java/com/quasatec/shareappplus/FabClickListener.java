/*
 * Opens the activity's source dialog on click. FabPositionTimer attaches this listener only after
 * it has placed the button.
 */
package com.quasatec.shareappplus;

import android.view.View;

class FabClickListener implements View.OnClickListener {
	final FabPositionTimer timer;

	FabClickListener(FabPositionTimer timerRef){
		timer=timerRef;
	}

	public void onClick(View view){
		timer.activity.showSourceDialog();
	}
}
