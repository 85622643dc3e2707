// Stand-in for the materialdesign library's switch view, which no registry serves: a platform
// Switch that reports each change to its OnCheckListener.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {
	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOncheckListener(final OnCheckListener listener) {
		setOnCheckedChangeListener((button, checked) -> listener.onCheck(checked));
	}

	// onCheck(checked) is called whenever the switch changes.
	public interface OnCheckListener {
		void onCheck(boolean checked);
	}
}
