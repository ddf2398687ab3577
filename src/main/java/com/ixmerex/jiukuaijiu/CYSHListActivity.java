/*
 * Lists products in a pull-to-refresh list titled by the "title" extra of the launching intent,
 * and starts loading the first page when created. onCreate also fills static DataFetcher fields
 * with the screen size, the config preferences and the connectivity manager, and it starts the
 * push agent. The activity passes itself to its back, back-to-top and pre-draw listeners, to its
 * refresh callback and to its load task; no row-click listener is set on this list. Pause and
 * resume are forwarded to both analytics agents.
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
import com.ixmerex.adapter.GridAdapter;
import com.ixmerex.api.DataFetcher;

import java.util.List;

/**
 * 擦亮双眼
 *
 */
public class CYSHListActivity extends Activity {

	/**
	 * Page number passed to the load task as a string, "0" for the request made in onCreate.
	 */
	int						pageIndex	= 0;
	List					items		= null;
	GridAdapter				adapter		= null;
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
		super.setContentView(R.layout.cysh_view);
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
		// Setting the animation resource as the background is what makes getBackground return an
		// AnimationDrawable, which then loops because it is not one-shot.
		this.loadingImage.setBackgroundResource(R.anim.loading_anim);
		this.loadingAnimation = (AnimationDrawable) this.loadingImage.getBackground();
		this.loadingAnimation.setOneShot(false);
		// Starting the loop is left to the pre-draw listener, which runs before the view tree
		// draws and is given the activity.
		this.loadingImage.getViewTreeObserver().addOnPreDrawListener(new CYSHListPreDrawListener(this));

		// If the extra is missing, setText receives null and the TextView shows empty text.
		String title = super.getIntent().getStringExtra("title");
		this.titleText.setText(title);
		new ProgressBar(this);
		this.refreshList.setup(new View(this), new View(this), new CYSHListRefreshCallback(this));
		this.listView = this.refreshList.getListView();
		// Opaque light-grey dividers, 2 pixels high.
		this.listView.setDivider(new ColorDrawable(0xfff6f6f6));
		this.listView.setDividerHeight(2);
		new CYSHListLoadTask(this).execute(new String[] {"" + this.pageIndex });
		this.backButton.setOnClickListener(new CYSHListCloseListener(this));
		this.backToTopButton.setOnClickListener(new CYSHListScrollTopListener(this));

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
