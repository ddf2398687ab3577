/*
 * Ranking list screen: onCreate fills DataFetcher's static fields, sets up a looping loading
 * animation on loadingImage and a pull-to-refresh NFListView, then starts a RankingLoadTask. The
 * refresh view's inner ListView gets a divider and an item click listener. Seven of the eight
 * fields are package-private, so the task and listener classes in this package can reach them.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.alnolio.NFListView;
import com.ixmerex.adapter.RankAdapter;
import com.ixmerex.api.DataFetcher;

import java.util.List;

public class SearchRankingActivity extends Activity {
	NFListView rankingView = null;
	ListView rankingList = null;
	List rankingItems = null;
	
	ImageView emptyImage = null;
	ImageView loadingImage = null;
	private ImageView rankingBackButton = null;
	AnimationDrawable loadingAnimation = null;
	RankAdapter rankingAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_ranking);
		
		//Init image loader.
		MainActivity.initImageLoader(this);
		
		//Get screen informations.
	    DisplayMetrics dm = new DisplayMetrics();
	    this.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    DataFetcher.screenWidth = dm.widthPixels;
	    DataFetcher.screenHeight = dm.heightPixels;
	    
	    //Get shared preferences.
	    DataFetcher.preferences = this.getSharedPreferences("config", Activity.MODE_PRIVATE);
	    DataFetcher.connectivityManager = (ConnectivityManager)this.getApplicationContext().getSystemService(Activity.CONNECTIVITY_SERVICE);
	    
	    this.rankingBackButton = (ImageView)super.findViewById(R.id.biaotifanhuiButton);
		
		this.emptyImage = (ImageView)super.findViewById(R.id.topImage);
		this.loadingImage = (ImageView)super.findViewById(R.id.loadingImage);

		this.rankingBackButton.setOnClickListener(new CloseRankingClickListener(this));
		
		this.loadingImage.setBackgroundResource(R.anim.loading);
		
		// The cast holds only if R.anim.loading is an animation-list drawable; getBackground
		// returns the drawable just set.
		this.loadingAnimation = (AnimationDrawable)this.loadingImage.getBackground();
	    // Loops until stopped instead of playing once.
	    this.loadingAnimation.setOneShot(false);
	    
	    ViewTreeObserver vto = this.loadingImage.getViewTreeObserver(); 
	    RankingPreDrawListener preDrawListener =  new RankingPreDrawListener(this);
	    // RankingPreDrawListener is called before each draw of the view tree, after layout.
	    vto.addOnPreDrawListener(preDrawListener); 
			
	    this.rankingView = (NFListView)super.findViewById(R.id.rankingListView);
	    new ProgressBar(this);
	    // setup takes two new empty Views and the refresh listener; the inner ListView is fetched
	    // only after this call.
	    this.rankingView.setup(new View(this), new View(this), new RankingRefreshListener(this));
	    this.rankingList = this.rankingView.getListView();
	    this.rankingList.setDivider(new ColorDrawable(Color.LTGRAY));
	    // Height is in pixels, giving a 1 px light gray line between rows.
	    this.rankingList.setDividerHeight(1);
	    this.rankingList.setOnItemClickListener(new RankingItemClickListener(this));
	    
	    //Start loading.
	    RankingLoadTask rankingTask = new RankingLoadTask(this, 0, 0);
	    // The first load starts once the views and listeners above are in place; the task receives
	    // this activity and two zero arguments.
	    rankingTask.execute("");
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
