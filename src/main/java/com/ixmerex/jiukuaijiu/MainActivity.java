/*
 * Runs the main tabbed screen: a tab RadioGroup swaps among five fragments held in a fixed array,
 * and a bottom panel slides in and out of a scrollable layout. onCreate starts the update,
 * feedback and push services and fills DataFetcher's shared statics. It then hides the panel below
 * the layout, applies the saved display mode and notification setting, and shows the first
 * fragment. The package-level static helpers let listener classes such as
 * MainFragmentSwitchListener change panel and scroll state. initImageLoader is the shared image
 * setup every activity calls.
 */
package com.ixmerex.jiukuaijiu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.alnolio.NFScrollableLinearLayout;
import com.umeng.message.PushAgent;
import com.ixmerex.api.BitmapViewDisplayer;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.api.LoadCallback;
import com.ixmerex.ui.CategoryPagerFragment;
import com.ixmerex.ui.CategoryTabsFragment;
import com.ixmerex.ui.MainFragment;
import com.ixmerex.ui.MineFragment;
import com.ixmerex.ui.ProductListFragment;

public class MainActivity extends FragmentActivity {

    public static ImageLoader imageLoader;
    private RadioGroup tabGroup = null;
    TextView titleView = null;
    int tabIndex = 0;
    int currentTab = 0;
    int pendingTab = 0;
    int fragmentCount = 0;
    int scrollOffset = 0;
    int tabWidth = 0;
    String cacheTag = "";

    private boolean isFirstBack = true;
    private long lastBackTime = 0;
    private boolean exitPending = false;
    ImageView displayModeButton = null;
    ImageView menuButton = null;
    View bottomPanel = null;
    int panelHeight = 0;
    NFScrollableLinearLayout scrollLayout = null;
    /**
     * 0 while the panel is hidden and 1 while it is shown; showPanel and hidePanel scroll only
     * when the state matches, so repeated calls do not move the panel twice.
     */
    int panelState = 0;

    private LoadCallback switchListener = new MainFragmentSwitchListener(this);
    /**
     * Indexed by tab: currentTab 0 starts on the CategoryTabsFragment, and onResume casts entry 4
     * to MineFragment, so the order must stay fixed. The first three share switchListener.
     */
    Fragment[] fragments = new Fragment[] {
            new CategoryTabsFragment().setCallback(switchListener),
            new CategoryPagerFragment().withListener(switchListener),
            new ProductListFragment().setCallback(switchListener),
            new MainFragment(), new MineFragment() };

    /**
     * Images are cached in memory and on disk and decoded as RGB_565. The memory cache is an LRU
     * of 1048576 bytes (1 MiB) that keeps one size per image, and these options become the default
     * for every display call.
     */
    public static void initImageLoader(Context ctx) {
        StorageUtils.getCacheDirectory(ctx);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)// 避免内存过大
                .displayer(new BitmapViewDisplayer()).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(1048576))
                .defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
    }

    // Slides the bottom panel into view when it is hidden.
    static void showPanel(MainActivity activity) {
        if (activity.panelState == 0) {
            int height = activity.bottomPanel.getHeight();
            // Scrolls by the panel's current height, which is 0 if the panel has not been laid out
            // yet.
            activity.scrollLayout.smoothScroll(0, height);
            activity.panelState = 1;
        }
    }

    // Slides the bottom panel out of view when it is shown.
    static void hidePanel(MainActivity activity) {
        if (activity.panelState == 1) {
            int height = activity.bottomPanel.getHeight();
            // Passes the height and its negative, mirroring the arguments of showPanel.
            activity.scrollLayout.smoothScroll(height, -height);
            activity.panelState = 0;
        }
    }

    static void resetScrollOffset(MainActivity activity) {
        activity.scrollOffset = 0;
    }

    static void resetPanelState(MainActivity activity) {
        activity.panelState = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        com.umeng.update.UmengUpdateAgent.setDefault();
        com.umeng.update.UmengUpdateAgent.update(this);
        new com.umeng.fb.FeedbackAgent(this).sync(); // 反馈信息
        PushAgent.getInstance(this).onAppStart();

        final DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DataFetcher.screenWidth = metrics.widthPixels;
        DataFetcher.screenHeight = metrics.heightPixels;

        scrollLayout = (NFScrollableLinearLayout) super
                .findViewById(R.id.scroller);
        displayModeButton = (ImageView) super.findViewById(R.id.display_mode);
        menuButton = (ImageView) super.findViewById(R.id.menu);
        bottomPanel = super.findViewById(R.id.panel);
        // The panel is measured by hand because onCreate runs before layout; the negative bottom
        // padding then pushes it out of sight, matching panelState 0.
        DataFetcher.measureView(bottomPanel);
        panelHeight = bottomPanel.getMeasuredHeight();
        scrollLayout.setPadding(0, 0, 0, -panelHeight);

        DataFetcher.preferences = this.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        DataFetcher.connectivityManager = (ConnectivityManager) this
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        // A "displaymode" preference of 0 shows the detail-mode icon and any other value the
        // list-mode icon. "notifystate" defaults to 1, so push stays enabled unless it has been
        // set otherwise.
        if (DataFetcher.preferences.getInt("displaymode", 0) == 0) {
            displayModeButton.setImageResource(R.drawable.mode_detail);
        } else {
            displayModeButton.setImageResource(R.drawable.mode_list);
        }
        final PushAgent instance = PushAgent.getInstance(this);
        if (DataFetcher.preferences.getInt("notifystate", 1) == 1) {
            instance.enable();
        } else {
            instance.disable();
        }
        menuButton.setOnClickListener(new MainMenuClickListener(this));
        initImageLoader(this);
        displayModeButton.setOnClickListener(new MainDisplayModeListener(this));
        tabGroup = (RadioGroup) super.findViewById(R.id.tabs);
        titleView = (TextView) super.findViewById(R.id.title);
        // Tab bar height is 110/144 of one fifth of the screen width, in integer steps: 720 px
        // gives 720 / 5 = 144, 144 * 110 = 15840, and 15840 / 144 = 110 px.
        final int height = metrics.widthPixels / 5 * 110 / 144;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        tabGroup.setLayoutParams(params);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_frame, fragments[currentTab]).commit();
        tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @SuppressLint("ShowToast")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice within 2000 ms to exit. The first press, or one after the
        // window has passed, arms exitPending and shows a toast. Held-key repeats are ignored, and
        // false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - this.lastBackTime > 2000L) {
                this.exitPending = true;
                this.lastBackTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出！", Toast.LENGTH_LONG).show();
            } else if (this.exitPending) {
                this.finish();
            } else {
                this.exitPending = true;
                this.lastBackTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出应用程序！", Toast.LENGTH_SHORT).show();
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
        ((MineFragment) fragments[4]).refreshPersonId();
        com.baidu.mobstat.StatService.onResume(this);
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
