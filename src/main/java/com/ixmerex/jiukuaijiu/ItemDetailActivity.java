/*
 * Shows a goods page in an embedded web view, with back, forward, reload, share, favorite and
 * collect controls, a tips strip and a sliding layer. onCreate reads the url, title, type, tips
 * mode and similar-layer flag from the launching Intent and fills DataFetcher's shared statics. It
 * then wires each view to a listener object that receives this activity and reaches back into its
 * package-visible fields. For ordinary goods urls it starts a UrlIdExtractTask on the id found in
 * the url; other types hide the bottom bar and share button. onKeyDown closes the layer before it
 * closes the activity.
 */
package com.ixmerex.jiukuaijiu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnolio.LayerFrame;
import com.alnolio.NFWebView;
import com.umeng.message.PushAgent;
import com.ixmerex.adapter.PriceAdapter;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.api.WishlistDao;
import com.ixmerex.model.GoodsItem;

import java.util.List;

public class ItemDetailActivity extends Activity {
	NFWebView webView = null;
	private ImageView refreshButton = null;
    ImageView shareButton = null;
    LayerFrame layerFrame = null;
    private ImageView backButton = null;
    private ImageView forwardButton = null;
    private ImageView homeButton = null;
    ImageView favoriteIcon = null;
    private ImageView collectButton = null;
    private ImageView menuButton = null;
    private ImageView tipsButton = null;
    private ImageView closeTipsButton = null;
    View tipsLayout = null;
    ImageView favoriteButton = null;
    View bottomBar = null;
    private View toolbarView = null;
    String url = null;
    String title = null;
    int type = 0;
    /**
     * Tip mode from the Intent extra "tipsmode". The default 0x67 hides the tips strip, 0x64 to
     * 0x66 show it with different images, and any other value leaves the strip's visibility as
     * inflated.
     */
    private int tipsMode = 0x67;
    /**
     * Set only when no url came in and the fallback page is used; onKeyDown then opens WelcomeAty
     * before finishing.
     */
    boolean isDefaultUrl = false;
    @SuppressWarnings("unused")
	private boolean isLoading = false;
    Handler handler = null;
    ListView listView = null;
    GoodsItem goodsItem = new GoodsItem();
    /**
     * Tracks whether layerFrame is open, so the back key dismisses it first; onCreate sets it when
     * the similar layer is opened at start.
     */
    boolean layerShown = false;
    List items = null;
    ImageView emptyImage = null;
    ImageView loadingImage = null;
    AnimationDrawable loadingAnimation = null;
    private RelativeLayout loadingContainer = null;
    private ImageView loadingIcon = null;
    PriceAdapter detailAdapter = null;
    private int openSimilar = 0;
    WishlistDao helper = null;
    boolean isReady = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.page_activity);
        helper = new WishlistDao(this);
        MainActivity.initImageLoader(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen size, preferences and connectivity are DataFetcher statics shared across the app;
        // each activity fills them in its onCreate, so they are set whichever activity starts
        // first.
        DataFetcher.screenWidth = metrics.widthPixels;
        DataFetcher.screenHeight = metrics.heightPixels;
        DataFetcher.preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        DataFetcher.connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        
        handler = new Handler();
        PushAgent.getInstance(this).onAppStart();
        
        layerFrame = (LayerFrame)super.findViewById(R.id.layer);
        // The layer is sized by screen width, so this call must follow the DataFetcher.screenWidth
        // assignment above.
        layerFrame.init(DataFetcher.screenWidth, new ItemDetailCallback(this));
        
        loadingContainer = (RelativeLayout)super.findViewById(R.id.loading_container);
        loadingIcon = (ImageView)super.findViewById(R.id.loading_icon);
        emptyImage = (ImageView)super.findViewById(R.id.loading_view);
        loadingImage = (ImageView)super.findViewById(R.id.loading_image);
        loadingImage.setBackgroundResource(R.anim.loading_cat);
        // The background must be set from the animation resource before getBackground can be cast
        // to AnimationDrawable; PreDrawStarter receives the activity, so it can reach
        // loadingAnimation.
        loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
        loadingAnimation.setOneShot(false);
        loadingImage.getViewTreeObserver().addOnPreDrawListener(new PreDrawStarter(this));
        
        listView = (ListView)super.findViewById(R.id.detail_list);
        webView = (NFWebView)super.findViewById(R.id.web);
        refreshButton = (ImageView)super.findViewById(R.id.refresh);
        shareButton = (ImageView)super.findViewById(R.id.share);
        collectButton = (ImageView)super.findViewById(R.id.collect);
        backButton = (ImageView)super.findViewById(R.id.btn_back);
        forwardButton = (ImageView)super.findViewById(R.id.btn_forward);
        homeButton = (ImageView)super.findViewById(R.id.btn_home);
        favoriteButton = (ImageView)super.findViewById(R.id.favorite);
        bottomBar = super.findViewById(R.id.bottom);
        toolbarView = super.findViewById(R.id.toolbar);
        favoriteIcon = (ImageView)super.findViewById(R.id.favorite);
        
        menuButton = (ImageView)super.findViewById(R.id.menu);
        tipsButton = (ImageView)super.findViewById(R.id.tips);
        closeTipsButton = (ImageView)super.findViewById(R.id.close_tips);
        tipsLayout = super.findViewById(R.id.tips_layout);
        
        menuButton.setOnClickListener(new MenuButtonListener(this));
        closeTipsButton.setOnClickListener(new CloseTipsListener(this));
        tipsButton.setOnClickListener(new RefreshButtonListener(this));
        
        favoriteButton.setOnClickListener(new FavoriteButtonListener(this));
        toolbarView.setOnClickListener(new ToolbarClickListener(this));
        collectButton.setOnClickListener(new CollectButtonListener(this));
        
        Intent intent = super.getIntent();
        url = intent.getStringExtra("url");
        System.out.println("**************************url:" + url);
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        tipsMode = intent.getIntExtra("tipsmode", 0x67);
        
        switch (tipsMode) {
			case 0x67:
				tipsLayout.setVisibility(View.GONE);
				break;
			case 0x64:
				tipsLayout.setVisibility(View.VISIBLE);
				tipsButton.setImageResource(R.drawable.tips_pushmes);
				break;
			case 0x65:
				tipsLayout.setVisibility(View.VISIBLE);
				tipsButton.setImageResource(R.drawable.tips_openapp);
				break;
			case 0x66:
				tipsLayout.setVisibility(View.VISIBLE);
				tipsButton.setImageResource(R.drawable.tips_opennoti);
				break;
		}
        
        openSimilar = intent.getIntExtra("isopensimilar", 0);

        // Types 1, 2 and 4 and a missing url skip id extraction. Otherwise the id is the 11
        // characters after "&id" or "?id=", where index + 4 skips the marker; if fewer than 15
        // characters remain from the marker, the rest of the url is taken. Example: a 30-character
        // url with "?id=" at 20 gives 20 + 15 = 35 > 30, so substring(24, 30) yields 6 characters.
        // With no marker, no task runs.
        if (type != 1 && type != 2 && url != null && type != 4) {
            int index = url.indexOf("&id");
            if (index == -1) {
                index = url.indexOf("?id=");
            }
            if (index != -1 && index + 15 > url.length()) {
                UrlIdExtractTask task = new UrlIdExtractTask(this);
                task.execute(url.substring(index + 4, url.length()));
            } else if (index != -1) {
                UrlIdExtractTask task = new UrlIdExtractTask(this);
                task.execute(url.substring(index + 4, index + 15));
            }
        } else {
            bottomBar.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            // With no url the fallback push page is loaded, unless the extras hold a key named
            // exactly "URL", whose string value then replaces it.
            if (url == null) {
                isDefaultUrl = true;
                url = "http://app.api.example/push/tuisong.php";
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        if (key.equals("URL")) url = bundle.getString(key);
                    }
                }
            }
        }

        shareButton.setOnClickListener(new ShareButtonListener(this));

        // JavaScript must be on for the page to call the DetailJsBridge object, which is exposed
        // to scripts under the name "repai".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDrawingCacheEnabled(true);
        webView.canGoBackOrForward(10);
        webView.clearHistory();
        webView.loadUrl(url);
        webView.addJavascriptInterface(new DetailJsBridge(this), "repai");
        webView.setWebViewClient(new ItemDetailWebViewClient(this));
        webView.setDownloadListener(new DetailDownloadListener(this));
        refreshButton.setOnClickListener(new ReloadButtonListener(this));
        homeButton.setOnClickListener(new ItemDetailCloseListener(this));
        backButton.setOnClickListener(new BackButtonListener(this));
        forwardButton.setOnClickListener(new ForwardButtonListener(this));
        // An isopensimilar extra of 1 opens the layer straight away and records it, so the first
        // back press only closes it.
        if (openSimilar == 1) {
            layerFrame.show();
            layerShown = true;
        }
    }

    @SuppressLint("ShowToast")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        if (layerShown) {
	            layerShown = false;
	            layerFrame.dismiss();
	        } else {
	            if (isDefaultUrl) {
	                startActivity(new Intent(this, WelcomeAty.class));
	            }
	            finish();
	        }
	    }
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
