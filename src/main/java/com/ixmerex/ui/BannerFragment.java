/*
 * Shows one carousel page: the item's remote image, loaded through the shared image loader, and a
 * click listener on the whole page that opens the item's link.
 */
package com.ixmerex.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.model.BannerItem;

public final class BannerFragment extends Fragment{
	
	BannerItem item = null;
	private ImageView imageView = null;
	
	
	/**
	 * Returns this so creation and setItem chain, as HomeFragment does; it must be called before
	 * the view is created.
	 */
	public final BannerFragment setItem(BannerItem item)
	{	
		this.item = item;
		return this;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_banner, container, false);
		imageView = (ImageView)view.findViewById(R.id.main_image);
		// With no item, no image is requested.
		if(item != null)
		{
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.imageUrl, imageView);
		}
		view.setOnClickListener(new BannerClickListener(this));
		return view;
	}
	
	
	
	
}
