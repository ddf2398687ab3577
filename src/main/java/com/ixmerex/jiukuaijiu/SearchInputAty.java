/*
 * Search entry screen that keeps a persistent keyword history. onCreate reads "his.txt" through
 * DataFetcher, parses it into historyList, sorts it with a SortableItem comparator and shows it in
 * a ListView through a LimitedListAdapter with a clear-history footer. addHistory appends to the
 * same list, and onPause turns the list back into JSON and writes it to "his.txt", so the history
 * carries over between launches. Like the other screens, onCreate first refreshes DataFetcher's
 * static screen, preference and connectivity fields.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.ixmerex.adapter.LimitedListAdapter;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.model.SortableItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class SearchInputAty extends Activity {

	List historyList = null;
	TextView emptyHint = null;
	private LimitedListAdapter historyAdapter = null;
	ListView historyListView = null;
	private TextView searchButton = null;
	EditText searchInput = null;
	private ImageView backButton = null;
	private ImageView cancelButton = null;
	
	private ImageView voiceButton = null;
	private ImageView scanButton = null;
	private ImageView filterButton = null;
	private boolean hasFilterFlag = false;
	private boolean hasSortFlag = false;
	ImageView clearTextButton = null;
	private ProgressBar loadingProgress = null;
	private ProgressBar moreProgress = null;
	private boolean isLoading = false;
	private boolean isLoadingMore = false;
	private List suggestionList = null;
	private List resultList = null;
	
	/**
	 * Adds an entry to the search history.
	 * @param item
	 */
	public final void addHistory(SortableItem item){
		// Call only after onCreate, since historyList is null before then. The item is appended
		// unsorted and the adapter is not notified; it is saved on the next onPause and sorted
		// when the list is next loaded.
		this.historyList.add(item);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_search_input);
		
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
		this.emptyHint = (TextView)super.findViewById(R.id.no_search_hint_label);
		this.historyListView = (ListView)super.findViewById(R.id.history_list_view);
		this.searchInput = (EditText)super.findViewById(R.id.search_text_input);
		this.searchButton = (TextView)super.findViewById(R.id.clear_history);
		this.backButton = (ImageView)super.findViewById(R.id.sousuofanhuiButton);
		this.clearTextButton = (ImageView)super.findViewById(R.id.qingchuInputButton);
		
		//Add text change listener.
		this.searchInput.addTextChangedListener(new SearchInputTextWatcher(this));
		
		//Add click listener to clear text button.
		this.clearTextButton.setOnClickListener(new ClearInputClickListener(this));
        
        //Add click listeners.
        this.backButton.setOnClickListener(new CloseSearchInputClickListener(this));
        
        //Add click listeners.
        this.searchButton.setOnClickListener(new SearchSubmitClickListener(this));

		String historyText = null;
		try {
			// If reading throws, historyText stays null, which does not equal "", so the parse
			// branch below runs.
			historyText = DataFetcher.readCacheFile("his.txt");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// An empty cache gives an empty list and skips the view setup below, leaving the empty
		// hint shown and the history list without an adapter.
		if("".equals(historyText)){
			this.historyList = new ArrayList();
		}else{
			try {
				this.historyList = DataFetcher.parseKeywordsJson(historyText);
			} catch (Exception e1) {
				e1.printStackTrace();
				// A parse failure also falls back to an empty list, which then fails the size
				// check below.
				this.historyList = new ArrayList();
			}
			
			//Use the historyList here.
			if(this.historyList.size() > 0){
				this.emptyHint.setVisibility(View.GONE);
				
				//Sort the list.
				SortableItem si = new SortableItem();
				// Sorts in place, with the SortableItem instance serving only as the Comparator.
				Collections.sort(this.historyList, si);
				
				this.historyAdapter = new LimitedListAdapter(this, this.historyList);
				this.historyAdapter.resetLimit();
				
				//Add footer listener to clear the history.
				LayoutInflater lif = LayoutInflater.from(this);
				View clearButton = lif.inflate(R.layout.history_search_footer, null);
				clearButton.setOnClickListener(new ClearHistoryClickListener(this));
				this.historyListView.setSelector(android.R.color.transparent);
				this.historyListView.setCacheColorHint(Color.TRANSPARENT);
				this.historyListView.setFooterDividersEnabled(false);
				// The footer is added before setAdapter, which ListView on older Android versions
				// requires.
				this.historyListView.addFooterView(clearButton);
				this.historyListView.setAdapter(this.historyAdapter);
				this.historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
			}

		}
	}
	
	@Override
	protected void onPause() {
		// Saving happens on every pause, so entries added by addHistory survive the activity being
		// stopped.
		if(this.historyList != null){
			String historyData = null;
			
			try {
				historyData = DataFetcher.keywordsToJson(this.historyList);
			} catch (JSONException e) {
				// On failure historyData stays null and is still passed to writeCacheFile.
				e.printStackTrace();
			}
			
			try {
			   DataFetcher.writeCacheFile("his.txt", historyData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The history is written before the superclass and analytics pause calls.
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
