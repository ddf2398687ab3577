/*
 * Lists brand products in a pull-to-refresh list and starts loading the first page as soon as the
 * screen is created. onCreate also fills static DataFetcher fields with the screen size, the
 * config preferences and the connectivity manager, and it starts the push agent. The activity
 * passes itself to its row-click, back, back-to-top and pre-draw listeners, to its refresh
 * callback and to its load task, and most of its fields are package-visible. Pause and resume are
 * forwarded to both analytics agents.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.umeng.message.PushAgent;
import com.ixmerex.adapter.ProductListAdapter;
import com.ixmerex.api.DataFetcher;

import java.util.List;

/**
 * 品牌热购
 *
 */
public class BrandListActivity extends Activity {

	/**
	 * Page number sent to the load task as a string; the request made in onCreate sends "0".
	 */
	int						pageIndex	= 0;
	List					items		= null;
	ProductListAdapter		adapter		= null;
	private ImageView			backButton	= null;
	private TextView			titleText	= null;
	ListView				listView	= null;
	NFListView				refreshList	= null;
	ImageView				emptyImage	= null;
	ImageView				loadingImage	= null;
	AnimationDrawable		loadingAnimation;
	RelativeLayout			backToTopLayout;
	private ImageView			backToTopButton	= null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.branelist_view);
		MainActivity.initImageLoader(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		DataFetcher.screenWidth = metrics.widthPixels;
		DataFetcher.screenHeight = metrics.heightPixels;
		DataFetcher.preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		DataFetcher.connectivityManager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		PushAgent.getInstance(this).onAppStart();
		this.titleText = (TextView) super.findViewById(R.id.title_txt);
		this.backButton = (ImageView) super.findViewById(R.id.back_btn);
		this.refreshList = (NFListView) super.findViewById(R.id.listView1);
		this.backToTopLayout = (RelativeLayout) super.findViewById(R.id.loding_layout);
		this.backToTopButton = (ImageView) super.findViewById(R.id.show_want_proc);
		this.emptyImage = (ImageView) super.findViewById(R.id.ad_img);
		this.loadingImage = (ImageView) super.findViewById(R.id.loding_img);
		// The frames are set as a background resource, so getBackground yields an
		// AnimationDrawable; setOneShot(false) makes it loop.
		this.loadingImage.setBackgroundResource(R.anim.loading_anim);
		this.loadingAnimation = (AnimationDrawable) this.loadingImage.getBackground();
		this.loadingAnimation.setOneShot(false);
		// onCreate does not start the animation. The pre-draw listener, called before the view
		// tree draws, receives the activity and through it can reach loadingAnimation.
		this.loadingImage.getViewTreeObserver().addOnPreDrawListener(new BrandListPreDrawListener(this));
		new ProgressBar(this);
		this.refreshList.setup(new View(this), new View(this), new BrandListRefreshCallback(this));
		this.listView = this.refreshList.getListView();
		this.listView.setDivider(new ColorDrawable(0xfff6f6f6));
		this.listView.setDividerHeight(2);
		this.listView.setOnItemClickListener(new BrandListItemClickListener(this));
		new BrandListLoadTask(this).execute(new String[] {"" + this.pageIndex });
		this.backButton.setOnClickListener(new BrandListCloseListener(this));
		this.backToTopButton.setOnClickListener(new BrandListScrollTopListener(this));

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
