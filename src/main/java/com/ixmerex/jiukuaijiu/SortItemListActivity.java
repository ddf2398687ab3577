/*
 * Product list screen for one category: onCreate fills DataFetcher's static fields, sets the title
 * from the "title" extra, shows or hides the filter button from "isshowfilter", and adds a
 * ProductListFragment2 to productListLayout. The fragment is configured from the intent through a
 * builder chain. On the back key, onKeyDown checks the fragment and either closes the screen or
 * calls its hideLayer.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.ui.ProductListFragment2;

public class SortItemListActivity extends FragmentActivity{    
	private ImageView backButton = null;
	private TextView filterButton = null;
	private TextView titleText = null;
	
	/**
	 * Defaults to true and is replaced in onCreate by the "isshowfilter" extra, which also
	 * defaults to true.
	 */
	private boolean filterShown = true;
	
	private int mode = 0;
	
	ProductListFragment2 productFragment = null;
	
    public void onCreate(Bundle savedInstanceState) {         
        super.onCreate(savedInstanceState);         
        super.setContentView(R.layout.activity_sortitemlist);   
        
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
		this.filterButton = (TextView)super.findViewById(R.id.biaoti_shaixuan_Button);
		
		//Add click listener to the filter button.
		this.filterButton.setOnClickListener(new SortItemListRefreshListener(this));
		
		//Add click listeners.
        this.backButton.setOnClickListener(new SortItemListCloseListener(this));
        
        //Get parameters.
		Intent intent = this.getIntent();
		String title = intent.getStringExtra("title");
		String cid = intent.getStringExtra("typecode");
		
        this.titleText.setText(title);
        
        // type defaults to 0 and becomes the fragment's page; clickmode also defaults to 0.
        int type = intent.getIntExtra("type", 0);
    	// Without a mode extra, mode is 2.
    	int mode = intent.getIntExtra("mode", 2);
    	filterShown = intent.getBooleanExtra("isshowfilter", true);
    	int clickMode = intent.getIntExtra("clickmode", 0);
    	this.mode = mode;
    	
    	// The button is hidden only when the extra is explicitly false; a missing extra keeps it
    	// visible.
    	if(!filterShown){
    		this.filterButton.setVisibility(View.GONE);
    	}
    	
    	// Extras map to the fragment as clickmode to setClickMode, type to setPage and typecode
    	// to setCategory. The mode and keywords extras are not passed.
    	productFragment = new ProductListFragment2().withFilters().setClickMode(clickMode).setPage(type).setCategory(cid).withPaging();
    	// commit schedules the add; productFragment is assigned before it, so onKeyDown can use
    	// the field once onCreate has returned.
    	getSupportFragmentManager().beginTransaction().add(R.id.productListLayout, this.productFragment).commit();
    }

     public boolean onKeyDown(int keyCode, KeyEvent event) {    	 
    	 if(keyCode == KeyEvent.KEYCODE_BACK){   
    		 // isFirstLoad decides what the back key does: true closes the activity, false calls
    		 // hideLayer and keeps it open.
    		 if(this.productFragment.isFirstLoad()){
        		 this.finish();
        	 }else{
        		 this.productFragment.hideLayer();
        	 } 
    	 } 
    	 // Every key, back included, returns false without calling super.onKeyDown, so Activity's
    	 // own key handling is not run from here.
    	 return false; 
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
