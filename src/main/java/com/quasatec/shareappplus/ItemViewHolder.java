/*
 * Groups the two images, two texts and two layouts of one list item with the owning activity. The
 * view fields are left unset here, and other code fills them.
 */
package com.quasatec.shareappplus;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemViewHolder {
	final Wh_MainActivity activity;
	ImageView iconImage;
	ImageView actionIcon;
	TextView nameText;
	TextView detailText;
	LinearLayout infoLayout;
	LinearLayout actionLayout;

	public ItemViewHolder(Wh_MainActivity activityRef) {
		activity=activityRef;
	}
}
