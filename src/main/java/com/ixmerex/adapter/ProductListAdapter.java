/*
 * Shows Brand entries one per row, each with a large and a small image, a name and a description.
 * Even and odd positions report different view types, so the list keeps two recycling pools: even
 * rows inflate image_layout and odd rows image_layout_down. A new row's views are stored in a
 * HeaderViews tag, and a recycled row is rebound through that tag.
 */
package com.ixmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmerex.api.DataFetcher;
import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.model.Brand;
import com.ixmerex.model.HeaderViews;

import java.util.List;

/**
 * 列表Adapter，奇数行与偶数行使用不同布局
 */
public final class ProductListAdapter extends BaseAdapter {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context = null;
    /**
     * Elements are cast to Brand when bound.
     */
    public List items = null;

	public ProductListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
		// Returns the raw list element, not cast to Brand.
		return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
    	return position;
    }

    @Override
    public final int getViewTypeCount() {
    	// Must match the number of distinct values getItemViewType returns, here 0 and 1.
    	return 2;
    }

    @Override
    public final int getItemViewType(int position) {
    	// Even positions give 0 and odd give 1, e.g. position 5 is type 1 and uses
    	// image_layout_down.
    	return position % 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	// A recycled row comes from rows of the same view type, even or odd, so it already has
    	// this position's layout. Only its bound views are refreshed here.
    	if(null != convertView)
    	{
    		HeaderViews headerViews = (HeaderViews)convertView.getTag();
    		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((Brand)items.get(position)).largeImageUrl, headerViews.largeImageView);
    		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((Brand)items.get(position)).smallImageUrl, headerViews.smallImageView);
    		headerViews.descriptionView.setText(((Brand)items.get(position)).description);
    		headerViews.nameView.setText(((Brand)items.get(position)).name);
    	}
    	else
    	{
    		// Same parity rule as getItemViewType, so the inflated layout matches the pool the row
    		// will later be recycled from.
    		if(position % 2 == 0)
    		{
        		convertView = LayoutInflater.from(context).inflate(R.layout.image_layout, parent, false);
    		}
    		else
    		{
        		convertView = LayoutInflater.from(context).inflate(R.layout.image_layout_down, parent, false);		
    		}
    		HeaderViews headerViews = new HeaderViews();
    		
    		// Read for each new row, so the size follows DataFetcher.screenWidth at the time that
    		// row is built.
    		double columnWidth = DataFetcher.screenWidth;
    		ImageView imageViewLargePro = (ImageView) convertView.findViewById(R.id.listItemImageViewLarge);
    		ImageView imageViewSmallPro = (ImageView) convertView.findViewById(R.id.listItemImageViewSmall);
    		TextView textViewName = (TextView) convertView.findViewById(R.id.listItemTextViewName);
    		TextView textViewDepict = (TextView) convertView.findViewById(R.id.listItemTextViewDepict);
    		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((Brand)items.get(position)).largeImageUrl, imageViewLargePro);
    		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((Brand)items.get(position)).smallImageUrl, imageViewSmallPro);
    		textViewDepict.setText(((Brand)items.get(position)).description);
    		textViewName.setText(((Brand)items.get(position)).name);
    		// Sizes the large image to the full screen width and 40% of it in height, e.g. 1080
    		// gives 1080 by 432. The layout's existing params are cast to RelativeLayout params,
    		// so both layouts need this image inside a RelativeLayout or the cast fails. Recycled
    		// rows keep this size.
    		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)imageViewLargePro.getLayoutParams();
    		lp.width = (int) columnWidth;
    		lp.height =  (int) (columnWidth*0.4);
    		imageViewLargePro.setLayoutParams(lp);
    		
    		headerViews.nameView =textViewName;
    		headerViews.descriptionView =textViewDepict;
    		headerViews.largeImageView =imageViewLargePro;
    		headerViews.smallImageView =imageViewSmallPro;
    		// The tag is what the rebind path reads back.
    		convertView.setTag(headerViews);
    	}
    	
    	return convertView;
    }
    
}
