/*
 * Supplies the two pages of the manual ViewPager. Each page is an inflated item_manual layout
 * whose image comes from ManualActivity's horizontal or vertical guide array, chosen by the
 * current orientation. Pages are added and removed through the View-based PagerAdapter callbacks,
 * and no state is saved.
 */
package com.pelterel.nfclauncher;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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
        // Fixed at two, so positions 0 and 1 are the only ones requested and both guide arrays
        // need at least two entries.
        return 2;
    }

    @Override
	public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as the key, so identity comparison matches
        // a page to its view.
        return (view == obj);
    }

    @Override
	public Parcelable saveState() {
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
        View page = inflater.inflate(R.layout.item_manual, null);
        ImageView imageview = (ImageView)page.findViewById(R.id.img_guide);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            imageview.setImageResource(activity.horizontalGuides[pos]);
        else
            imageview.setImageResource(activity.verticalGuides[pos]);
        ((ViewPager)view).addView(page, 0);
        return page;
    }

    @Override
	public void destroyItem(View view, int position, Object obj) {
        ((ViewPager)view).removeView((View)obj);
    }

    @Override
	public void finishUpdate(View view) {
    }
}
