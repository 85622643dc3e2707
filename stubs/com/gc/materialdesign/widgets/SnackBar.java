// Stand-in for the materialdesign library's message bar, which no registry serves: a plain dialog
// that shows the text. The app gives it no button, so the button text and listener go unused.
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public class SnackBar extends Dialog {
	public SnackBar(Activity activity, String text, String buttonText, View.OnClickListener onClick) {
		super(activity);
		TextView message = new TextView(activity);
		message.setText(text);
		setContentView(message);
	}
}
