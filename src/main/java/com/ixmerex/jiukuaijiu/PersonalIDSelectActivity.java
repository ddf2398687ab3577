/*
 * Shows a grid of choices from GenderGridAdapter with a back button, after filling DataFetcher's
 * shared statics as the other activities do. The mode extra from the launching Intent is kept in a
 * package-visible field, where the back and item listeners, which both receive this activity, can
 * reach it. Pause and resume report to both analytics services.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;

import com.umeng.message.PushAgent;
import com.ixmerex.adapter.GenderGridAdapter;
import com.ixmerex.api.DataFetcher;

public class PersonalIDSelectActivity extends Activity {
    private GridView gridView = null;
    private View backButton = null;
    /**
     * Selection mode from the Intent extra "mode"; 0 when the extra is absent.
     */
    int mode = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personic_activity);

        MainActivity.initImageLoader(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DataFetcher.screenWidth = metrics.widthPixels;
        DataFetcher.screenHeight = metrics.heightPixels;
        DataFetcher.preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        DataFetcher.connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        
        mode = super.getIntent().getIntExtra("mode", 0);
        PushAgent.getInstance(this).onAppStart();

        gridView = (GridView) super.findViewById(R.id.grid_view);
        backButton = super.findViewById(R.id.back);
        backButton.setOnClickListener(new PersonalIDBackListener(this));
        gridView.setAdapter(new GenderGridAdapter(this));
        gridView.setOnItemClickListener(new PersonalIdItemClickListener(this));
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
