/*
 * onCreate stores the screen size, the config preferences and the connectivity service in
 * DataFetcher's statics, and prepares a looping splash animation and a handler. It then takes one
 * of three paths: a network-settings dialog, the guide for a first run, or a 3000 ms Timer that
 * keeps the splash up. The Timer's task ends in onTimerExpired(), which only posts to the handler.
 * dataReady and timeUp are shared with the load task and the handler built on this activity.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.umeng.message.PushAgent;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.api.NetworkUtil;

import java.util.Timer;

/**
 * 启动页：加载轮播图，计时结束后进入首页。第一次启动时进入新手引导。
 */
public class WelcomeAty extends Activity {

	/**
	 * dataReady and timeUp are read and written under this monitor. WelcomeLoadTask locks the
	 * activity itself, so the activity is the monitor.
	 */
	final Object lock = this;
	boolean dataReady = false;
	boolean timeUp = false;
	String bannerUrl = "http://api.shopping.example/sx/alpha/banner/get.php";
	AnimationDrawable splashAnimator = null;

	private Timer timer = null;
	private WelcomeHandler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		MainActivity.initImageLoader(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		DataFetcher.screenWidth = metrics.widthPixels;
		DataFetcher.screenHeight = metrics.heightPixels;
		DataFetcher.preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		DataFetcher.connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		PushAgent.getInstance(this).onAppStart();

		ImageView splashImage = (ImageView) findViewById(R.id.splash_image);
		splashImage.setBackgroundResource(R.anim.loading);
		splashAnimator = (AnimationDrawable) splashImage.getBackground();
		// false makes the frames loop until the animation is stopped.
		splashAnimator.setOneShot(false);
		// splashAnimator is set before this, so it is ready when the listener runs at the first
		// draw.
		splashImage.getViewTreeObserver().addOnPreDrawListener(new WelcomePreDrawListener(this));
		handler = new WelcomeHandler(this);

		// Without a network, neither the load task nor the timer starts here; the dialog's buttons
		// take over from this point.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			new AlertDialog.Builder(this).setTitle("九块九包邮").setMessage("网络连接不可用，是否进行设置？")
					.setPositiveButton("设置", new WelcomeSettingsClickListener(this))
					.setNegativeButton("进入", new WelcomeEnterClickListener(this)).create()
					.show();
			return;
		}
		// The banners are loaded on the first run too: PersonalIdItemClickListener hands them on.
		new WelcomeLoadTask(this).execute();
		// Any stored notfirst other than 2, including the default 0 of a fresh install, sends the
		// user to GuidActivity and ends this screen.
		if (DataFetcher.preferences.getInt("notfirst", 0) != 2) {
			// 第一次启动，进入新手引导（mode 0）
			startActivity(new Intent(this, GuidActivity.class));
			finish();
			return;
		}
		timer = new Timer();
		timer.schedule(new WelcomeTimerTask(this), 3000);
	}

	void cancelTimer() {
		// Stops the 3000 ms task if it has not run yet.
		timer.cancel();
	}

	/**
	 * Runs on the Timer's thread, so it only posts message 1 to the UI thread.
	 */
	void onTimerExpired() {
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Both analytics agents get every pause and resume, each after the super call.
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
