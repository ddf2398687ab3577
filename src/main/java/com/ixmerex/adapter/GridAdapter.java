/*
 * Lays out GoodsItem entries two per row using grid_layout, so the row count is the item count
 * halved and rounded up, e.g. 7 items give 4 rows. getView either rebinds a recycled row through
 * the DetailViewHolder in its tag or inflates one and stores its views in a new holder. In both
 * paths row p shows items 2p and 2p+1, and the right half is hidden when the second item is
 * missing. The line under each product title shows the item's stat text, kept in the holder's
 * originalPriceView slot, and each half gets its own AddToCartClickListener.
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

import com.ixmerex.api.AddToCartClickListener;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.model.DetailViewHolder;
import com.ixmerex.model.GoodsItem;

import java.util.List;

/**
 * 网格视图Adapter
 */
public final class GridAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Loaded from preferences and copied into each holder's viewType, but the row layout here is
     * two-column whatever its value.
     */
    public int displayMode = 0;	// 显示模式（0 - 单列视图, 1 - 双列视图）
    public List items = null;
    /**
     * Screen width captured at construction, used for the image height.
     */
    private int columnWidth = 0;
    private boolean showFlag = false;
	private int clickMode = 0;
	
	public GridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        displayMode = DataFetcher.preferences.getInt("displaymode", 0);
        columnWidth = DataFetcher.screenWidth;
    }

    @Override
    public final int getCount() {
    	// Rounds up so an odd last item still gets a row; an empty list gives 0, so getView's
    	// index-0 fallback always has an element.
    	return (items.size()+1)/2;
    }

    @Override
    public final Object getItem(int position) {
    	return null;
    }

    @Override
    public final long getItemId(int position) {
    	return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) 
    {
    	// No viewType check here: every row comes from the same layout, and both creation branches
    	// fill every holder field that this path touches.
    	if(null != convertView)
    	{
    		DetailViewHolder holder = (DetailViewHolder)convertView.getTag();
    			// Row position p binds index 2p to the left views, e.g. row 3 uses indices 6 and
    			// 7.
    			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((GoodsItem)items.get(position*2)).picUrl, holder.imageView); 
	    		holder.discountView.setText(((GoodsItem)items.get(position*2)).discount);
	    		holder.titleView.setText(((GoodsItem)items.get(position*2)).title);
	    		holder.originalPriceView.setText(((GoodsItem)items.get(position*2)).stat);
	    		// clickMode stays 0 in this class because nothing assigns it, so every listener
	    		// here gets mode 0.
	    		holder.itemView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position*2)).setMode(clickMode));
	    		
	    		// Fails only for the last row of an odd-length list.
	    		if((position*2+1)< items.size())
	    		{
	    			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((GoodsItem)items.get(position*2+1)).picUrl, holder.smallImageView); 
	    			holder.smallDiscountView.setText(((GoodsItem)items.get(position*2+1)).discount);
	    			holder.smallTitleView.setText(((GoodsItem)items.get(position*2+1)).title);
	    			holder.smallOriginalPriceView.setText(((GoodsItem)items.get(position*2+1)).stat);
	    			holder.smallItemView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position*2+1)).setMode(clickMode));
	    		}
	    		else
	    		{
	    			// Index 0 overwrites whatever product this recycled row showed before; the
	    			// right half is then hidden below.
	    			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((GoodsItem)items.get(0)).picUrl, holder.smallImageView); 
	    			holder.smallDiscountView.setText(((GoodsItem)items.get(0)).discount);
	        		holder.smallTitleView.setText(((GoodsItem)items.get(0)).title);
	        		holder.smallOriginalPriceView.setText(((GoodsItem)items.get(0)).stat);
	        		holder.smallItemView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(0)).setMode(clickMode));
	    		}
	    		//--------没有第二个商品时隐藏右侧视图------------
	    		if((position*2+1)< items.size())
	    		{
	    			// Reset to VISIBLE because a recycled view may be a hidden last row.
	    			holder.smallItemView.setVisibility(View.VISIBLE);
	    		}
	    		else
	    		{
	    			// INVISIBLE keeps the empty half's layout space, unlike GONE.
	    			holder.smallItemView.setVisibility(View.INVISIBLE);
	    		}
    	}
    	else
    	{
   			convertView = LayoutInflater.from(context).inflate(R.layout.grid_layout, parent, false);	
   			DetailViewHolder holder = new DetailViewHolder();
    		
    		
    		ImageView imageViewLargePro = (ImageView) convertView.findViewById(R.id.gridItemImageViewLarge);
    		// Shared by both images: container width and a height of half the screen width minus
    		// 10, e.g. 1080 gives 530. Recycled rows keep it, so the rebind path does not set it.
    		android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, columnWidth/2 - 10);
    		imageViewLargePro.setLayoutParams(lp);
    		MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(position*2)).picUrl, imageViewLargePro); 
    		holder.imageView = imageViewLargePro;
    		
    		TextView textViewDiscountedPrice = (TextView) convertView.findViewById(R.id.gridItemTextViewDiscount);
    		textViewDiscountedPrice.setText(((GoodsItem)items.get(position*2)).discount);
    		holder.discountView = textViewDiscountedPrice;
    		
    		// The view with id gridItemTextViewOriginalPrice shows stat here, and this adapter
    		// applies no strike-through to it.
    		TextView textViewOriginalPrice = (TextView) convertView.findViewById(R.id.gridItemTextViewOriginalPrice);
    		textViewOriginalPrice.setText(((GoodsItem)items.get(position*2)).stat);
    		holder.originalPriceView = textViewOriginalPrice;
    		
    		// The view with id gridItemTextViewPrice holds the title.
    		TextView textViewTitle = (TextView) convertView.findViewById(R.id.gridItemTextViewPrice);
    		textViewTitle.setText(((GoodsItem)items.get(position*2)).title);
    		holder.titleView = textViewTitle;
    		
    		// The left half is its own click target; itemView keeps it so a rebind replaces its
    		// listener.
    		View v = convertView.findViewById(R.id.gridItemRelativeLayoutLargePro);
    		v.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position*2)).setMode(clickMode));
    		holder.itemView = v;
    		
    		if((position*2+1)< items.size())
    		{
    			ImageView imageViewSmallPro = (ImageView) convertView.findViewById(R.id.gridItemImageViewSmall);
        		imageViewSmallPro.setLayoutParams(lp);
        		MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(position*2+1)).picUrl, imageViewSmallPro); 
        		holder.smallImageView = imageViewSmallPro;
        		
        		TextView textViewDiscountedPriceSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewDiscountSmall);
        		textViewDiscountedPriceSmall.setText(((GoodsItem)items.get(position*2+1)).discount);
        		holder.smallDiscountView = textViewDiscountedPriceSmall;
        		
        		TextView textViewOriginalPriceSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewOriginalPriceSmall);
        		textViewOriginalPriceSmall.setText(((GoodsItem)items.get(position*2+1)).stat);
        		holder.smallOriginalPriceView = textViewOriginalPriceSmall;
        		
        		TextView textViewTitleSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewPriceSmall);
        		textViewTitleSmall.setText(((GoodsItem)items.get(position*2+1)).title);
        		holder.smallTitleView = textViewTitleSmall;
        		
        		View vSmall = convertView.findViewById(R.id.gridItemRelativeLayoutSmallPro);
        		vSmall.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position*2+1)).setMode(clickMode));
        		holder.smallItemView = vSmall;
    		}
    		else
    		{
	    		// Binds the right-hand views to index 0 so the holder's small fields are always
	    		// set for later rebinds.
	    		ImageView imageViewSmallPro = (ImageView) convertView.findViewById(R.id.gridItemImageViewSmall);
	    		imageViewSmallPro.setLayoutParams(lp);
	    		MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(0)).picUrl, imageViewSmallPro); 
	    		holder.smallImageView = imageViewSmallPro;
	    		
	    		TextView textViewDiscountedPriceSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewDiscountSmall);
	    		textViewDiscountedPriceSmall.setText(((GoodsItem)items.get(0)).discount);
	    		holder.smallDiscountView = textViewDiscountedPriceSmall;
	    		
	    		TextView textViewOriginalPriceSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewOriginalPriceSmall);
	    		textViewOriginalPriceSmall.setText(((GoodsItem)items.get(0)).stat);
	    		holder.smallOriginalPriceView = textViewOriginalPriceSmall;
	    		
	    		TextView textViewTitleSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewPriceSmall);
	    		textViewTitleSmall.setText(((GoodsItem)items.get(0)).title);
	    		holder.smallTitleView = textViewTitleSmall;
	    		
	    		View vSmall = convertView.findViewById(R.id.gridItemRelativeLayoutSmallPro);
	    		vSmall.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(0)).setMode(clickMode));
	    		holder.smallItemView = vSmall;
    		}
    		//--------没有第二个商品时隐藏右侧视图------------
    		if((position*2+1)< items.size())
    		{
    			holder.smallItemView.setVisibility(View.VISIBLE);
    		}
    		else
    		{
    			holder.smallItemView.setVisibility(View.INVISIBLE);
    		}
    		
    		// Nothing in this class reads viewType back.
    		holder.viewType = displayMode;
    		convertView.setTag(holder);
    	}
    	// Returns the rebound or newly built row.
    	return convertView;
    }
}
