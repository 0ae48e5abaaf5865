/*
 * Shows a two-page guide in a ViewPager fed by ManualPagerAdapter, with prev, next and close
 * buttons. onCreate sets the layout before initViews, because findViewById needs the inflated
 * views. The buttons and onPageSelected work together so that only one navigation button is
 * visible at a time: next on the first page, prev on the second.
 */
package com.pelterel.nfclauncher;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

/**
 * Two-page guide pager.
 */
public class ManualActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener{
	private static final String TAG = ManualActivity.class.getSimpleName();
	
	private ViewPager pager = null;
	private Button prevButton = null;
	private Button nextButton = null;
	
    int horizontalGuides[] = {R.drawable.guide_h_01, R.drawable.guide_h_02};
    int verticalGuides[] = {R.drawable.guide_v_01, R.drawable.guide_v_02};
    
	/**
	 * Starts with prev hidden and next shown, matching the pager's initial page 0 before any
	 * onPageSelected call.
	 */
	private void initViews(){
		pager = (ViewPager) findViewById(R.id.pager_view);
		pager.setAdapter(new ManualPagerAdapter(this, getApplicationContext()));
        pager.setOnPageChangeListener(this);
        
        prevButton = (Button) findViewById(R.id.btn_prev);
        nextButton = (Button) findViewById(R.id.btn_next);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_close).setOnClickListener(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manual);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		refresh();
	}

	@Override
	public void onPageSelected(int position) {
		// Any position other than 0 is treated as the second page, so position 1 shows prev and
		// hides next.
		if(position == 0){
			prevButton.setVisibility(View.GONE);
	        nextButton.setVisibility(View.VISIBLE);
		}else{
			prevButton.setVisibility(View.VISIBLE);
	        nextButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onClick(View v) {
		// Close finishes the activity, while prev and next jump to fixed pages with smooth
		// scrolling instead of stepping; the page change then reaches onPageSelected, which swaps
		// the button visibility.
		switch(v.getId()){
		case R.id.btn_close:
			finish();
			break;
		case R.id.btn_prev:
			pager.setCurrentItem(0, true);
			break;
		case R.id.btn_next:
			pager.setCurrentItem(1, true);
			break;
		}
	}
	
	public void refresh(){
		
	}
}
