/*
 * Supplies list rows for a string array: each row inflates a layout or reuses a recycled one, sets
 * its text view to the string at that position, and plays a slide-in animation on the row each
 * time it is bound.
 */
package com.sa.bhabhikaisepataye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListAdapter extends ArrayAdapter {
	Animation animation;
	private Context mContext;
	Activity activity;
	private String[] itemname;

	/**
	 * The same array goes to the superclass, which uses its length as the row count, and to this
	 * field, which getView reads for each row's text.
	 */
	public CustomListAdapter(Activity mainActivity, String[] itemname) {
		super(mainActivity, R.layout.list_row_layout, itemname);
		this.activity = mainActivity;
		this.itemname = itemname;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v;
		if (convertView == null) {
			 v = inflater.inflate(R.layout.mylist, parent, false);
		} else {
			v = convertView;
		}
		TextView tv = (TextView) v.findViewById(R.id.item);

		// The animation is loaded again on every call, so it also replays on recycled rows as they
		// scroll back into view.
		animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_up_in);
		tv.setText(itemname[position]);
		v.startAnimation(animation);
		return v;
	}

}
