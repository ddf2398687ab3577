/*
 * Opens a screen whose only content is an ItemPagerFragment added to the table container. onCreate
 * first initialises the image loader and fills DataFetcher's shared screen size, preferences and
 * connectivity statics, as the other activities do, so the fragment finds them set whichever
 * activity started first. The pause and resume hooks report the screen to both analytics services.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import com.umeng.message.PushAgent;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.ui.ItemPagerFragment;

public class JinRiShangXinAty extends FragmentActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.jin_ri_shang_xin_aty);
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
        ItemPagerFragment fragment = new ItemPagerFragment();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.table, fragment);
        transaction.commit();
    }

    public void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        com.baidu.mobstat.StatService.onResume(this);
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
