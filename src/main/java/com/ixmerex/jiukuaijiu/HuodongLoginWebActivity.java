/*
 * Hosts a JavaScript-enabled WebView whose client receives this activity, with a back button that
 * closes the screen through its own listener. Loading starts with HuodongLoginWebResultTask, which
 * is given the app's version code as a string. The handler is created in onCreate on the main
 * thread, so work posted to it runs there. Pause and resume are forwarded to the analytics agent.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixmerex.api.DataFetcher;

/**
 * 活动登录网页
 *
 */
public class HuodongLoginWebActivity extends Activity{
	private ImageView			backButton;
	WebView					webView;
	RelativeLayout			loadingLayout;
	ProgressBar				progressBar	= null;
	String					loginUrl	= null;
	private Handler			handler		= null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_huodong);
		this.backButton = (ImageView) this.findViewById(R.id.black_detail);
		this.progressBar = (ProgressBar) this.findViewById(R.id.progess_bar);
		this.webView = (WebView) this.findViewById(R.id.webView1);
		this.loadingLayout = (RelativeLayout) this.findViewById(2131230736);
		this.handler = new Handler();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setDrawingCacheEnabled(true);
		backButton.setOnClickListener(new HuodongLoginWebCloseListener(this));
		webView.setWebViewClient(new HuodongLoginWebViewClient(this));
		new HuodongLoginWebResultTask(this).execute(new String[] { "" + DataFetcher.getVersionCode(this) });
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
