/*
 * Shows the first-run guide as four swipeable image pages inside an NFImageSwitcher added to the
 * image_content container. onCreate first fills DataFetcher's static screen size, config
 * preferences and connectivity manager. It then reads the launch mode from the "mode" extra,
 * defaulting to 0, and passes it to the fourth page only. The switcher is initialised and given
 * the on and off point drawables, the support fragment manager, the page list and the indicator
 * placement before it is attached to the layout. Pause and resume are forwarded to both analytics
 * agents.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnolio.NFImageSwitcher;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.ui.GuideFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导页面
 */


public class GuidActivity extends FragmentActivity  { 
	
	
	private	LinearLayout	container = null;
	
	private NFImageSwitcher imageSwitcher = null;
	
	/**
	 * 需要滚动的页面
	 */
	private  List pages = new ArrayList();
	
	/**
	 * 启动模式，传给最后一页
	 */
	private int mode = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guidview);
		MainActivity.initImageLoader(this);
		DisplayMetrics metrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		DataFetcher.screenWidth = metrics.widthPixels;
		DataFetcher.screenHeight = metrics.heightPixels;
		DataFetcher.preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		DataFetcher.connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// mode has to be read before the pages are built, because it is handed to the last page as
		// it is created.
		mode = this.getIntent().getIntExtra("mode", 0);
		this.pages.add(new GuideFragment().setImageRes(R.drawable.page0));
		this.pages.add(new GuideFragment().setImageRes(R.drawable.page1));
		this.pages.add(new GuideFragment().setImageRes(R.drawable.page2));
		this.pages.add(new GuideFragment().setImageRes(R.drawable.page3).setMode(mode));
		this.container = (LinearLayout) this.findViewById(R.id.image_content);
		this.imageSwitcher = new NFImageSwitcher(this);
		this.imageSwitcher.init();
		this.imageSwitcher.initPager();
		// The rule array aligns the indicator to the parent's bottom left; the two sizes are 15
		// and 30 dip converted to pixels for this screen.
		this.imageSwitcher.setup(R.drawable.point_on, R.drawable.point_off, this.getSupportFragmentManager(), this.pages,new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT},DataFetcher.dipToPx(this,15.0F),DataFetcher.dipToPx(this,30.0F));
		this.container.addView(imageSwitcher);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
}
