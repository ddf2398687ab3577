package com.ixmerex.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmerex.jiukuaijiu.R;

/**
 * One page of the guide pager. It shows imageRes and shows the action button only on the last page,
 * page3.
 */
public final class GuideFragment extends Fragment {

    private ImageView imageView = null;
    private ImageView actionButton = null;
    private int imageRes = 0;

    /**
     * Chained setters. Call them before the view is created, since onCreateView reads both values.
     */
    public final GuideFragment setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }
    int mode=0;
    public final GuideFragment setMode(int mode)
    {
    	this.mode=mode;
    	return this;
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_guide, container, false);
        imageView = (ImageView)view.findViewById(R.id.main_image);
        actionButton = (ImageView)view.findViewById(R.id.action_button);
        // Only the last page, page3, shows the action button. Every other page uses GONE, so the
        // button takes no layout space.
        if(imageRes==R.drawable.page3)
        {
        	actionButton.setVisibility(View.VISIBLE);
        }else{
        	actionButton.setVisibility(View.GONE);
        }
        imageView.setImageResource(imageRes);
        actionButton.setOnClickListener(new GuideClickListener2(this));
        return view;
    }


}
