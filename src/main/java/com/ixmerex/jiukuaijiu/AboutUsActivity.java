/*
 * Shows the about screen and wires its three views: feed_back and website_site each get their own
 * listener, and contact_us gets a listener that closes the screen. Each listener receives this
 * activity. Pause and resume are forwarded to both analytics agents so they can follow when the
 * screen is in front.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends Activity {
	private View				backView	= null;
	private View				feedbackView	= null;
	private View				websiteView	= null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.aboutus_view);
		this.backView = super.findViewById(R.id.contact_us);
		this.feedbackView = super.findViewById(R.id.feed_back);
		this.websiteView = super.findViewById(R.id.website_site);
		this.feedbackView.setOnClickListener(new AboutUsFeedbackListener(this));
		this.websiteView.setOnClickListener(new WeiboClickListener(this));
		this.backView.setOnClickListener(new AboutUsCloseListener(this));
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
