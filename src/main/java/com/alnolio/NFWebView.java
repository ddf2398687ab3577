/*
 * A WebView that runs one settings routine from every constructor: it enables JavaScript, DOM and
 * database storage, geolocation and the app cache, turns zoom support off and built-in zoom
 * controls on. It also requests focus on touch down and up when it lacks focus.
 */
package com.alnolio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class NFWebView extends WebView {
	public NFWebView(Context context) {
		super(context);

		this.initSettings();
	}

	public NFWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initSettings();
	}

	@SuppressWarnings("deprecation")
	public NFWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.initSettings();
		// Only this three-argument constructor also asks for focus, in the downward direction.
		this.requestFocus(View.FOCUS_DOWN);
	}
	
	private void initSettings() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// Fills the parent both ways; a parent that adds this view with its own params replaces
		// them.
		this.setLayoutParams(lp);
		this.setScrollbarFadingEnabled(true);
		WebSettings webSettings = this.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath("/data/data/com.example.webapp/app_database/"); 
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/com.example.webapp/databases/");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
		webSettings.setAppCacheEnabled(true);
		// 设置缩放控制
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
	    webSettings.setDomStorageEnabled(true);		
	}	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 按下或抬起时如果没有焦点则请求焦点
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			// Only down and up are checked; the switch has no break, but no case follows, and
			// every event still reaches super.
			if(!this.hasFocus()) {
				this.requestFocus();
			}
		}

		return super.onTouchEvent(event);
	}
}
