/*
 * Supplies a ViewPager with one page per asset name: when the pager asks for a position, a
 * TextView is inflated from R.layout.page, filled with that asset's whole text, added to the
 * container and returned as the page's key. Because the key is the view itself, isViewFromObject
 * is an identity check and destroyItem just removes that view.
 */
package com.sa.bhabhikaisepataye;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class ViewPagerAdapter extends PagerAdapter {
	Context context;
	String[] files;

	public ViewPagerAdapter(Context context, String[] files) {
		this.context = context;
		this.files = files;
	}

	@Override
	public int getCount() {
		return files.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = (TextView) LayoutInflater.from(context).inflate(
				R.layout.page, container, false);
		page.setText(readAsset(files[position]));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	private String readAsset(String file) {
		try {
			InputStream in = context.getAssets().open(file);
			Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String page = text.hasNext() ? text.next() : "";
			text.close();
			return page;
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
