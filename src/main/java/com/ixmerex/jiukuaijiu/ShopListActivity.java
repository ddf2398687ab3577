/*
 * Shop list screen titled "发现好店": onCreate fills DataFetcher's static fields, starts Umeng push,
 * and sets up a looping loading animation, a pull-to-refresh NFListView and a back-to-top button.
 * A ShopListLoadTask is started near the end of setup to fill the list. ShopListScrollTopListener,
 * attached last, handles the back-to-top button. Package-private fields such as shopItems,
 * shopAdapter and the loading views are reachable by the task and listener classes in this
 * package.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.umeng.message.PushAgent;
import com.ixmerex.adapter.ShopAdapter;
import com.ixmerex.api.DataFetcher;

import java.util.List;

public class ShopListActivity extends Activity {
	
	private ImageView backButton = null;
	private TextView titleText = null;
	
	NFListView shopListView = null;
	List shopItems = null;
	ShopAdapter shopAdapter = null;
	ListView shopListInner = null;
	private int pageIndex = 0;
	
	ImageView emptyImage = null;
	ImageView loadingImage = null;
	AnimationDrawable loadingAnimation = null;
	
	RelativeLayout backToTopLayout = null;
	private ImageView backToTopButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_shop);
		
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
	    
	  //Enable umeng push.
		PushAgent.getInstance(this).onAppStart();
		
		//Find views.
		this.titleText = (TextView)super.findViewById(R.id.biaotiText);
		this.backButton = (ImageView)super.findViewById(R.id.biaotifanhuiButton);		
		
		//Add click listeners.
        this.backButton.setOnClickListener(new CloseShopListClickListener(this));
        
        //Set title.
        this.titleText.setText("发现好店");

	    this.shopListView = (NFListView)super.findViewById(R.id.shopListView);
	    this.backToTopLayout = (RelativeLayout)super.findViewById(R.id.emptyViewLayout);
	    this.backToTopButton = (ImageView)super.findViewById(R.id.shopListCloser);
	    this.emptyImage = (ImageView)super.findViewById(R.id.topImage);
		this.loadingImage = (ImageView)super.findViewById(R.id.loadingImage);
		this.loadingImage.setBackgroundResource(R.anim.loading);
		// The cast needs R.anim.loading to be an animation-list; setOneShot(false) below makes it
		// loop.
		this.loadingAnimation = (AnimationDrawable)this.loadingImage.getBackground();
	    this.loadingAnimation.setOneShot(false);
	    ViewTreeObserver vto = this.loadingImage.getViewTreeObserver(); 
	    ShopListPreDrawListener preDrawListener =  new ShopListPreDrawListener(this);
	    // The loading image's tree observer calls ShopListPreDrawListener before each draw, after
	    // layout.
	    vto.addOnPreDrawListener(preDrawListener); 
	    
	    new ProgressBar(this);
	    // The inner ListView can only be fetched after setup, which takes two new empty Views and
	    // the refresh listener.
	    this.shopListView.setup(new View(this), new View(this), new ShopRefreshListener(this));
	    this.shopListInner = this.shopListView.getListView();
	    this.shopListInner.setOnItemClickListener(new ShopItemClickListener(this));
	    // 0xfff6f6f6 is an opaque ARGB color with equal red, green and blue, a very light gray;
	    // the divider height is 2 pixels.
	    this.shopListInner.setDivider(new ColorDrawable(0xfff6f6f6));
	    this.shopListInner.setDividerHeight(2);
	    
	    //Load the shop list.
	    ShopListLoadTask shopListTask = new ShopListLoadTask(this);
	    // The load task is started while onCreate is still running, before the back-to-top
	    // listener below is attached.
	    shopListTask.execute("");
	    
	    this.backToTopButton.setOnClickListener(new ShopListScrollTopListener(this));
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
