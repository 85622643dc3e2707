/*
 * Turns each position of the activity's list into a row view, and reuses recycled rows through an
 * ItemViewHolder kept in the view's tag. The text, file size, cached icon and check mark all come
 * from the activity's parallel lists and check array at that position, not from the list given to
 * the adapter, so those must match its length.
 */
package com.quasatec.shareappplus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * One row for each entry of filePaths. The other lists of the activity must be aligned with it.
 */
class AppListAdapter extends ArrayAdapter {
	final Wh_MainActivity activity;
	private final int layoutId;

	AppListAdapter(Wh_MainActivity activityRef,Context context,int layout,List filePaths){
		super(context, layout, filePaths);
		activity=activityRef;
		layoutId=layout;
	}

	/**
	 * Only a fresh row takes the first branch: it inflates without attaching to parent, looks up
	 * the four views once and sets their fonts, so recycled rows skip that work.
	 */
	@Override public View getView(int position, View convertView, ViewGroup parent){
		ItemViewHolder holder;
		if(convertView == null){
			convertView=LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
			holder=new ItemViewHolder(activity);
			holder.iconImage=(ImageView)convertView.findViewById(R.id.iconapp);
			holder.actionIcon=(ImageView)convertView.findViewById(R.id.imgcheck);
			holder.nameText=(TextView)convertView.findViewById(R.id.txtnombre);
			holder.detailText=(TextView)convertView.findViewById(R.id.txtdetalle);
			holder.nameText.setTypeface(activity.robotoRegularFont);
			holder.detailText.setTypeface(activity.robotoLightFont);
			convertView.setTag(holder);
		}else{
			holder=(ItemViewHolder)convertView.getTag();
		}
		String path=activity.filePaths.get(position).toString();
		holder.nameText.setText(activity.labels.get(position).toString());
		holder.detailText.setText(activity.packageNames.get(position) + "  " + Wh_MainActivity.formatSize(new File(path).length()));
		// Icons are cached by CacheIconsTask; until then the row shows none.
		File iconFile=new File(AppSettings.iconCachePath, Wh_MainActivity.md5Hex(path));
		if(iconFile.exists()){
			com.squareup.picasso.Picasso.with(activity.getApplicationContext()).load(iconFile).into(holder.iconImage);
		}else{
			// Without this, a recycled row would keep the icon of the row it last showed.
			holder.iconImage.setImageDrawable(null);
		}
		// Each bind makes a new listener, so the tapped position always matches the row's current
		// data.
		holder.iconImage.setOnClickListener(new RowIconClickListener(activity,position));
		holder.actionIcon.setImageResource(activity.currentChecks()[position] ? R.drawable.ic_radio_button_on_indigo500_48dp : R.drawable.ic_radio_button_off);
		return convertView;
	}
}
