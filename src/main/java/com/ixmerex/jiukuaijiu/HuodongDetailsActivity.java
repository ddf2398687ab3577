/*
 * Shows one draw event from extras of the launching intent: picture, title, struck-through
 * original price, item count, phone, number of participants and read text. It then decides whether
 * the draw button can be used. For that it checks the current local time against hour-long
 * sessions whose start hours arrive as string extras starttime0 up to starttime(n-1), where n is
 * starttimecount. Back, share and draw clicks go to listeners that receive this activity. Pause
 * and resume report the page start and end to the analytics agent.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.api.DataFetcher;

/**
 * 活动详细页面
 *
 */
public class HuodongDetailsActivity extends Activity{

	public	View backView = null;//返回按钮
	
	public ImageView productImage = null;//商品图片
	
	public TextView	titleText = null;//标题
	
	public TextView quantityText = null;//数量信息
	
	public TextView originalPriceText = null;//原价
	
	public TextView countText = null;//份数
	
	public TextView phoneText = null;//电话
	
	public TextView drawButton = null;//抽奖按钮
	
	public TextView shareButton = null;//分享
	
	public TextView joinNumText = null;//参与人数
	
	public TextView readText = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_detail);
		MainActivity.initImageLoader(this);
		DisplayMetrics metrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		DataFetcher.screenWidth = metrics.widthPixels;
		DataFetcher.screenHeight = metrics.heightPixels;
		DataFetcher.preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		DataFetcher.connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		this.backView = super.findViewById(R.id.black_detail);
		this.productImage = (ImageView) super.findViewById(R.id.item_img_detail);
		this.titleText = (TextView) super.findViewById(R.id.item_name_detail);
		this.quantityText = (TextView) super.findViewById(R.id.item_num_detail);
		this.originalPriceText = (TextView) super.findViewById(R.id.item_origision_price_detail);
		this.countText = (TextView) super.findViewById(R.id.lottery_number);
		this.phoneText = (TextView) super.findViewById(R.id.phone_number_detail);
		this.joinNumText = (TextView) super.findViewById(R.id.lottery_join_detail);
		this.readText = (TextView) super.findViewById(R.id.item_raders_details);
		this.drawButton = (TextView)super.findViewById(R.id.lottery);
		this.shareButton = (TextView)findViewById(R.id.lottery_share);
		this.backView.setOnClickListener(new HuodongDetailsCloseListener(this));
		this.shareButton.setOnClickListener(new HuodongShareClickListener(this));
		Intent intent = super.getIntent();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(intent.getStringExtra("pic_url"),this.productImage);
		this.titleText.setText(intent.getStringExtra("title"));
		// OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags and adds a line through
		// the original price.
		this.originalPriceText.getPaint().setFlags(this.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		this.originalPriceText.setText("原价：￥"+intent.getStringExtra("origin_price"));
		this.countText.setText("数量："+intent.getStringExtra("item_count"));
		this.phoneText.setText(intent.getStringExtra("phone"));
		this.joinNumText.setText(intent.getStringExtra("joinNum")+"人参与");
		this.readText.setText(intent.getStringExtra("read"));
		// Number of session start hours; 0, which is also the default when the extra is missing,
		// means there is no session limit.
		int startTimeCount = intent.getIntExtra("starttimecount", 0);
		// With start times, now must fall in one session's hour; with none, any time will do.
		boolean inSession = startTimeCount == 0;
		if (startTimeCount > 0) {
			for (int i = 0; i < startTimeCount; i++) {
				Time now = new Time();
				now.setToNow();
				// Start and end both take today's date from setToNow and keep only the hour, so a
				// session spans h:00 up to but not including (h+1):00. Example: with starttime0 =
				// "20" the window is 20:00 to 21:00; at 20:30 now compares >= 0 with the start and
				// < 0 with the end, so inSession becomes true.
				Time sessionStart = new Time();
				sessionStart.setToNow();
				// Each start hour is parsed as a decimal int; a missing or non-numeric extra
				// throws here and onCreate does not finish.
				sessionStart.hour = Integer.valueOf(intent.getStringExtra("starttime" + i)).intValue();
				sessionStart.minute = 0;
				sessionStart.second = 0;
				Time sessionEnd = new Time();
				sessionEnd.setToNow();
				sessionEnd.hour = (Integer.valueOf(intent.getStringExtra("starttime" + i)).intValue() + 1);
				sessionEnd.minute = 0;
				sessionEnd.second = 0;
				// With |= any one matching session sets the flag, and it stays set for the
				// remaining sessions.
				inSession |= (Time.compare(now, sessionStart) >= 0) && (Time.compare(now, sessionEnd) < 0);
			}
		}
		// The draw button is enabled only when isJoin is exactly "no", ischoujiangtime is true and
		// now is in a session. A missing isJoin counts as already joined.
		if ("no".equals(intent.getStringExtra("isJoin"))) {
			if (intent.getBooleanExtra("ischoujiangtime", false) && inSession) {
				this.drawButton.setText("抽奖");
				this.drawButton.setEnabled(true);
			} else {
				this.drawButton.setEnabled(false);
				this.drawButton.setText("未至抽奖时间段");
			}
		} else {
			this.drawButton.setText("已完成抽奖");
			this.drawButton.setEnabled(false);
		}
		// The listener is attached in every case; while the button is disabled it receives no
		// clicks.
		this.drawButton.setOnClickListener(new HuodongDetailsLotteryClickListener(this));
	} 

	@Override
	public void onPause() {
		super.onPause();
		// The page name passed here matches the one given to onPageStart in onResume.
		com.umeng.analytics.MobclickAgent.onPageEnd("活动界面");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("活动界面");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
