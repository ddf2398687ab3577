/*
 * Category browsing screen: onCreate fills the static fields of DataFetcher (screen size, the
 * "config" preferences and the connectivity manager), then wires a category grid, a search button,
 * a back button and a person label. The label shows the personNames entry whose index is stored
 * under "personid". A result delivered to onActivityResult with RESULT_OK overwrites that stored
 * index and updates the label. Pause and resume each call the superclass first, then two analytics
 * services.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.ixmerex.adapter.CategoryGridAdapter;
import com.ixmerex.api.DataFetcher;

/**
 * categoryCodes and categoryItems have the same row lengths (18, 15, 8, 5, 5, 7, 4), so [i][j] in
 * one pairs with [i][j] in the other; both have seven rows against the nine entries of
 * categoryNames.
 */
public class SearchAty extends Activity{

	private GridView gridView = null;
	private TextView searchButton = null;
	private TextView personLabel = null;
	private ImageView backButton = null;
	
	//category names
    String[] categoryNames = {"全部","女装","男装","鞋包","配饰","美妆","美食","数码","更多"}; 
    
    //person names
    private String[] personNames = {"美女", "辣妈", "帅哥", "屌丝"};
    
    //category codes of categories
    String[][] categoryCodes = {
    		{"50025145","50025258","50029627","50025783","50025265","50025233","50025227","50100711","50026191","50025984","50025827","50025825","50102773","50548037","50522046","50025829","51052003","50067127"},
    		{"50105438","50037921","50037920","50074114","50026245","50026259","50776001","50026329","50100128","50026192","50540046","50026637","51042006","50067132","50023064"},
    		{"50026502","50026391","50026504","50026393","50026505","50026426","50043479","50026506"},
    		{"50025137","50024803","50033500","50023647","50029253"},
    		{"50099289","50099887","50099890","50099888","50099300"},
    		{"50902003","50892008","50894004","50886005","50095168","50918007","50024407"},
    		{"50024531","50067926","50036640","50034368"}
		};
    
    //item names of categories.
    String[][] categoryItems = {
    		{"连衣裙","半身裙","T恤","针织衫","衬衫","雪纺衫","牛仔裤","打底裤","女士内裤","文胸","套装","中老年","大码女装","围巾丝巾","女式腰带腰链","潮流女鞋","时尚女包","女士钱包"},
    		{"T恤","衬衫","POLO衫","背心","牛仔裤","休闲裤","工装裤","夹克","中老年","男式内裤","男士皮带","精品男鞋","商务男包","男士钱包", "眼镜配饰"},
    		{"面部护肤","时尚彩妆","身体护理","名贵香水","精油芳疗","假发装饰","个人洗护","男士护肤"},
    		{"婴儿食品","婴儿用品","儿童玩具","童装童鞋","孕妈专区"},
    		{"进口食品","香醇酒水","品牌名茶","健康饮料","粮油干货"},
    		{"生活电器","厨房电器","影音视听","个人护理","移动电源","耳机耳麦","数码配件"},
    		{"家纺布艺","家居饰品","厨房餐饮","宠物用品"}
		};
    
    /**
	 * Stores the selected person index and updates the label.
	 */
	@Override
	protected void onActivityResult(int requestCode , int resultCode, Intent data){
	   if(resultCode == Activity.RESULT_OK) 
	   {
		   // The index defaults to 0 when the extra is missing, and it must fall within 0 to 3
		   // because it indexes the four-entry personNames here and again in onCreate.
		   int selectedIndex = data.getIntExtra("selectedindex", 0);
		   // DataFetcher.preferences is set in onCreate, which always runs before a result is
		   // delivered to this activity.
		   SharedPreferences.Editor editor = DataFetcher.preferences.edit();
		   editor.putInt("personid", selectedIndex);
		   // commit writes synchronously, so the next onCreate reads the new index.
		   editor.commit();
		   
		   //Set label.
		   this.personLabel.setText(personNames[selectedIndex]);
	   } 
	   
	   // Reached for every result, cancelled ones included; only RESULT_OK changes state.
	   super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which return null otherwise.
		super.setContentView(R.layout.activity_search);
		
		//Init image loader.
		MainActivity.initImageLoader(this);
		
		//Get screen informations.
	    DisplayMetrics dm = new DisplayMetrics();
	    this.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    // These are static fields read elsewhere; every activity in these files overwrites them on
	    // create with the current display size in pixels.
	    DataFetcher.screenWidth = dm.widthPixels;
	    DataFetcher.screenHeight = dm.heightPixels;
	    
	    //Get shared preferences.
	    DataFetcher.preferences = this.getSharedPreferences("config", Activity.MODE_PRIVATE);
	    DataFetcher.connectivityManager = (ConnectivityManager)this.getApplicationContext().getSystemService(Activity.CONNECTIVITY_SERVICE);
	    
	    //Enable umeng push.
		PushAgent.getInstance(this).onAppStart();
	    
        //Find views.
        this.gridView = (GridView)super.findViewById(R.id.categorgridview);
        this.searchButton = (TextView)super.findViewById(R.id.biaotishousuoButton);
        this.backButton = (ImageView)super.findViewById(R.id.sousuofanhuiButton);
        this.personLabel = (TextView)super.findViewById(R.id.fanhuiPersonButton);
        
	    //Init person label.
        int personIndex = DataFetcher.preferences.getInt("personid", 0);
        // The stored index picks the label: a stored 2 shows "帅哥", and with nothing stored the
        // default 0 shows "美女".
        this.personLabel.setText(personNames[personIndex]);
        
        //Add click listeners.
        this.personLabel.setOnClickListener(new OpenPersonalIdClickListener(this));
        this.backButton.setOnClickListener(new CloseSearchClickListener(this));
        this.searchButton.setOnClickListener(new OpenSearchInputClickListener(this));
        
        //Set the grid view's adapter.
        this.gridView.setAdapter(new CategoryGridAdapter(this));
        
        //Set the grid view click listener.
        this.gridView.setOnItemClickListener(new CategoryItemClickListener(this));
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
