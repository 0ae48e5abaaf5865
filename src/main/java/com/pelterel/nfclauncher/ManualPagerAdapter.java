package com.pelterel.nfclauncher;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows two guide pages, picking the landscape or portrait image set by current orientation.
 */
class ManualPagerAdapter extends PagerAdapter {
    final ManualActivity activity;
    private LayoutInflater inflater;

    public ManualPagerAdapter(ManualActivity manualactivity, Context context) {
        super();
        activity = manualactivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
	public int getCount() {
        // Both guide image arrays must hold at least two entries.
        return 2;
    }

    @Override
	public boolean isViewFromObject(View view, Object obj) {
        return (view == obj);
    }

    @Override
	public Parcelable saveState() {
        // No state is saved, so pages are rebuilt from scratch after restore.
        return null;
    }

    @Override
	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    @Override
	public void startUpdate(View view) {
    }

    @Override
	public Object instantiateItem(View view, int pos) {
        View view1 = inflater.inflate(R.layout.item_manual, null);
        ImageView imageview = (ImageView)view1.findViewById(R.id.img_guide);
        // Orientation 2 is landscape.
        if (activity.getResources().getConfiguration().orientation == 2)
            imageview.setImageResource(activity.horizontalGuides[pos]);
        else
            imageview.setImageResource(activity.verticalGuides[pos]);
        ((ViewPager)view).addView(view1, 0);
        return view1;
    }

    @Override
	public void destroyItem(View view, int i, Object obj) {
        ((ViewPager)view).removeView((View)obj);
    }

    @Override
	public void finishUpdate(View view) {
    }
}
