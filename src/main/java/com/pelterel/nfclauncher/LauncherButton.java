/*
 * A RelativeLayout that inflates layout_launcher_button into itself and shows either an app's icon
 * or an empty-slot image. setup stores an AppItemClickListener and an ApplicationInfo, and clicks
 * on the layout_main child or long clicks are passed to that listener with this button as the
 * argument. The icon is refreshed through updateIcon whenever setAppInfo is called, or when setup
 * receives a non-null app.
 */
package com.pelterel.nfclauncher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LauncherButton extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener{
	
	private AppItemClickListener listener = null;
	
	private Context context;
	private ApplicationInfo appInfo = null;
	
	private ImageView iconView;
	private Button deleteButton;
	
	public LauncherButton(Context context) {
		this(context, null);
	}
	
	public LauncherButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Inflates with attachToRoot true, so the layout's children become children of this view;
	 * initViews must run afterwards because it looks those children up.
	 */
	public LauncherButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_launcher_button, this, true);
		initViews();
	}
	/**
	 * Both this view and layout_main register for clicks, but onClick acts only on layout_main, so
	 * clicks on the outer view or on the delete button do nothing.
	 */
	private void initViews(){
		setOnClickListener(this);
		setOnLongClickListener(this);
		
		findViewById(R.id.layout_main).setOnClickListener(this);
		findViewById(R.id.layout_main).setOnLongClickListener(this);
		iconView = (ImageView) findViewById(R.id.img_icon);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(this);
	}
	
	/**
	 * A null appInfo shows the selector_btn_empty image, otherwise the package manager supplies
	 * the app's icon.
	 */
	private void updateIcon(){
		if(appInfo!=null){
			iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(appInfo));
		}else{
			iconView.setImageResource(R.drawable.selector_btn_empty);
		}
	}
	
	public void setAppInfo(ApplicationInfo appInfo){
		this.appInfo = appInfo;
		updateIcon();
	}
	
	/**
	 * Unlike setAppInfo, a null appInfo leaves the currently shown icon unchanged.
	 */
	public void setup(AppItemClickListener listener, ApplicationInfo appInfo){
		this.listener = listener;
		this.appInfo = appInfo;
		if(this.appInfo!=null)
			updateIcon();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_main:
			if (listener!=null)
				listener.onExeClick(this);
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (listener!=null) {
			listener.onLongClick(this);
			return true;
		}
		return false;
	}
}
