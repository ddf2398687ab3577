package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.ui.ProductListFragment3;

/**
 * Product list screen whose options menu depends on the mode extra.
 */
public class TuijianItemListActivity extends FragmentActivity { 
	
	private ImageView backButton = null;
	private ImageView displayModeButton = null;
	private TextView titleText = null;
	
	private int source = 0;	
	ProductListFragment3 listFragment = null;
	
    public void onCreate(Bundle savedInstanceState) {         
        super.onCreate(savedInstanceState);         
        super.setContentView(R.layout.activity_tuijianitemlist);   
        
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
		this.displayModeButton = (ImageView)super.findViewById(R.id.biaoti_shaixuan_Button);
		
		this.displayModeButton.setOnClickListener(new TuijianItemListToggleListener(this));
		
		//Add click listeners.
        this.backButton.setOnClickListener(new TuijianItemListCloseListener(this));
        
        //Get parameters.
		Intent intent = this.getIntent();
		String title = intent.getStringExtra("title");
		String cid = intent.getStringExtra("typecode");
		
        this.titleText.setText(title);
        
        int type = intent.getIntExtra("type", 0);
    	int source = intent.getIntExtra("mode", 2);
    	int clickMode = intent.getIntExtra("clickmode", 0);
    	// source keeps the mode extra, default 2, which gets no menu. Only the menu callbacks
    	// read it.
    	this.source = source;
    	String keywords = intent.getStringExtra("keywords");  	
    	
    	// Extras map to the fragment as mode to withSource, clickmode to withClickMode, type to
    	// withPage, typecode to withCategory and keywords to withKeyword.
    	listFragment = new ProductListFragment3().withSource(source).withClickMode(clickMode).withPage(type).withCategory(cid).withKeyword(keywords);
    	
    	getSupportFragmentManager().beginTransaction().add(R.id.productListLayout, this.listFragment).commit();
    }
    
    /**
     * Only forwards to the fragment, so source, which picks the menu, stays as set in
     * onCreate. Call only after onCreate, once listFragment exists.
     */
    public final void setMode(int mode){
    	this.listFragment.setDisplayMode(mode);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		//Only list modes 8 and 17 get a menu.
		if (this.source == 8){
			getMenuInflater().inflate(R.menu.browselist, menu);
			return true;
		} else if (this.source == 17) {
			getMenuInflater().inflate(R.menu.wantlist, menu);
			return true;
		} else{
			return super.onCreateOptionsMenu(menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item triggers the action for the current mode, because item ids are not
		// checked.
		if (this.source == 8){
			this.listFragment.reloadWantList();
		}else if(this.source == 17){
			this.listFragment.reloadFromNetwork();
		}
		
		// The toast shows for every item selection, in any mode.
		Toast.makeText(this, "清除成功！", Toast.LENGTH_LONG).show();

		return super.onOptionsItemSelected(item);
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
