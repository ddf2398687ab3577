/*
 * Hosts a CategoryProductFragment that lists products for a title, category, type, mode, click
 * mode and keywords taken from the launching Intent. onCreate fills DataFetcher's shared statics,
 * wires the back and share buttons, and adds the fragment to product_frame. The mode also chooses
 * the options menu and what its items do: mode 8 reloads the want list and mode 17 reloads from
 * the network.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Context;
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
import com.ixmerex.ui.CategoryProductFragment;

public class ItemListActivity extends FragmentActivity {
    private ImageView backButton = null;
    private ImageView shareButton = null;
    private TextView titleView = null;
    CategoryProductFragment listFragment = null;
    /**
     * List source mode from the Intent extra "mode", defaulting to 2; the menu callbacks read it
     * again.
     */
    private int mode = 0;

    /**
     * Forwards a display mode to the fragment. listFragment is null until onCreate has run, so
     * calls must come after it.
     */
    public final void updateList(int mode) {
        listFragment.applyDisplayMode(mode);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_list);
        MainActivity.initImageLoader(this);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DataFetcher.screenWidth = metrics.widthPixels;
        DataFetcher.screenHeight = metrics.heightPixels;
        DataFetcher.preferences = this.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        DataFetcher.connectivityManager = (ConnectivityManager) this
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        PushAgent.getInstance(this).onAppStart();

        titleView = (TextView) super.findViewById(R.id.title);
        backButton = (ImageView) super.findViewById(R.id.back);
        shareButton = (ImageView) super.findViewById(R.id.share);

        shareButton.setOnClickListener(new ListShareClickListener(this));
        backButton.setOnClickListener(new ListBackClickListener(this));

        Intent intent = this.getIntent();
        String title = intent.getStringExtra("title");
        String typecode = intent.getStringExtra("typecode");

        titleView.setText(title);
        int category = intent.getIntExtra("type", 0);
        this.mode = intent.getIntExtra("mode", 2);
        int clickmode = intent.getIntExtra("clickmode", 0);
        String words = intent.getStringExtra("keywords");

        // The fragment is configured through its chained with* setters before it is added; a
        // missing typecode or keywords extra passes null through.
        listFragment = new CategoryProductFragment().withSource(mode)
                .withClickMode(clickmode).withPage(category)
                .withCategory(typecode).withKeyword(words);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.product_frame, listFragment).commit();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Only modes 8 and 17 inflate a menu; every other mode defers to the default behaviour.
        if (this.mode == 8) {
            this.getMenuInflater().inflate(R.menu.list, menu);
            return true;
        } else if (this.mode == 17) {
            this.getMenuInflater().inflate(R.menu.map_options_menu, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toast below is shown after any selected item, whatever the mode.
        if (this.mode == 8) {
            listFragment.reloadWantList();
        } else if (this.mode == 17) {
            listFragment.reloadFromNetwork();
        }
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
