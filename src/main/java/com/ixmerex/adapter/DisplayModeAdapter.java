/*
 * Binds GoodsItem entries from a shared list either one product per row or two products side by
 * side per row. The choice comes from the displayMode value that the constructor loads from
 * DataFetcher.preferences. getCount turns the item count into a row count for the current mode.
 * getView maps a row position back to one or two list indices and either refreshes a recycled row
 * whose DetailViewHolder tag was built for the same mode or inflates and tags a new one. Every
 * product view gets an AddToCartClickListener carrying the clickMode set through setClickMode, and
 * images load through Universal Image Loader.
 */
package com.ixmerex.adapter;

import android.content.Context;
import android.graphics.Paint;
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
 * 显示模式Adapter
 */
public final class DisplayModeAdapter extends BaseAdapter
{
	/**
	 * Used both to inflate row layouts and as the context handed to every AddToCartClickListener.
	 */
	private Context context = null;
	/**
	 * Public, and read by both getCount and getView, so changing it switches the row count and the
	 * layout together; rows built under the other mode fail the tag check in getView and are
	 * rebuilt.
	 */
	public int displayMode = 0;	// 显示模式（0 - 单列视图, 1 - 双列视图）
	/**
	 * Raw list whose elements are cast to GoodsItem; it is stored by reference, so rows show
	 * whatever the list holds when getView runs.
	 */
	public List items = null;
	/**
	 * Screen width captured once at construction; the two-column image height is derived from it.
	 */
	private int columnWidth = 0;
	private boolean showFlag = false;
	/**
	 * Handed to every AddToCartClickListener through setMode; it stays 0 until setClickMode is
	 * called.
	 */
	private int clickMode = 0;
		
	
	public DisplayModeAdapter(Context context, List items)
	{
	    this.context = context;
	    this.items = items;
	    // Loads the saved mode under the key "displaymode", falling back to 0 when no value is
	    // stored.
	    displayMode = DataFetcher.preferences.getInt("displaymode", 0);
	    columnWidth = DataFetcher.screenWidth;
	}
	
	/**
	 * Returns this so the call can be chained onto the constructor; only listeners created after
	 * the call get the new mode, and rows already bound keep their old listeners until they are
	 * rebound.
	 */
	public final DisplayModeAdapter setClickMode(int clickMode)
	{
	    this.clickMode = clickMode;
	    return this;
	}	
	
	@Override
	public final int getCount()
	{
		// Two-column mode rounds up: 5 items give (5+1)/2 = 3 rows, the last holding only index 4,
		// while 4 items give 2 rows. An empty list gives 0 in either mode, so getView is never
		// asked for a row and the items.get(0) fallbacks below always find an element.
		return displayMode == 0 ? items.size() : (items.size()+1)/2;
	}
	
	@Override
	public final Object getItem(int position)
	{
		return null;
	}
	
	@Override
	public final long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Reuses convertView only when its holder was built for the current mode, because a
		// single-column holder never has its small-side fields set; on a mismatch the code falls
		// through to inflating a fresh row.
		if(null != convertView && ((DetailViewHolder)convertView.getTag()).viewType == displayMode)
		{
		    if(displayMode == 1)
		    {
                DetailViewHolder holder = (DetailViewHolder)convertView.getTag();
                // Row position p shows index 2p on the left and 2p+1 on the right, e.g. row 1
                // shows indices 2 and 3.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((GoodsItem)items.get(position*2)).picUrl, holder.imageView); 
                holder.discountView.setText(((GoodsItem)items.get(position*2)).discount);
                holder.titleView.setText(((GoodsItem)items.get(position*2)).title);
                holder.priceView.setText(((GoodsItem)items.get(position*2)).nowPrice);
                holder.originalPriceView.setText(((GoodsItem)items.get(position*2)).originPrice);
                // The listener is replaced on every bind because the recycled view may have shown
                // a different item.
                holder.itemView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position*2)).setMode(clickMode));
                
                // Only the last row of an odd-sized list fails this test: with 5 items, row 2 asks
                // for index 5, which is out of range.
                if((position*2+1)< items.size())
                {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((GoodsItem)items.get(position*2+1)).picUrl, holder.smallImageView); 
                    holder.smallDiscountView.setText(((GoodsItem)items.get(position*2+1)).discount);
                    holder.smallTitleView.setText(((GoodsItem)items.get(position*2+1)).title);
                    holder.smallPriceView.setText(((GoodsItem)items.get(position*2+1)).nowPrice);
                    holder.smallOriginalPriceView.setText(((GoodsItem)items.get(position*2+1)).originPrice);
                    holder.smallItemView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position*2+1)).setMode(clickMode));
                }
                else
                {
                    // With no second item, the right side is filled from index 0 so it does not
                    // keep the previous row's product, and the visibility step below then hides
                    // it.
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((GoodsItem)items.get(0)).picUrl, holder.smallImageView); 
                    holder.smallDiscountView.setText(((GoodsItem)items.get(0)).discount);
                    holder.smallTitleView.setText(((GoodsItem)items.get(0)).title);
                    holder.smallPriceView.setText(((GoodsItem)items.get(0)).nowPrice);
                    holder.smallOriginalPriceView.setText(((GoodsItem)items.get(0)).originPrice);
                    holder.smallItemView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(0)).setMode(clickMode));
                }
                //--------没有第二个商品时隐藏右侧视图------------
                if((position*2+1)< items.size())
                {
                    // Set back to VISIBLE explicitly because this recycled row may have been a
                    // hidden last row before.
                    holder.smallItemView.setVisibility(View.VISIBLE);
                }
                else
                {
                    // INVISIBLE keeps the hidden half's layout space, unlike GONE.
                    holder.smallItemView.setVisibility(View.INVISIBLE);
                }
		    }
		    else
		    {
    			DetailViewHolder holder = (DetailViewHolder)convertView.getTag();
    			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(((GoodsItem)items.get(position)).picUrl, holder.imageView); 
    			holder.discountView.setText(((GoodsItem)items.get(position)).discount);
    			holder.titleView.setText(((GoodsItem)items.get(position)).title);
    			// Single-column rows append "/包邮" to the current price; the two-column branches
    			// show the price text unchanged.
    			holder.priceView.setText((((GoodsItem)items.get(position)).nowPrice + "/包邮"));
    			holder.originalPriceView.setText(((GoodsItem)items.get(position)).originPrice);
    		      holder.itemView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position)).setMode(clickMode));
		    }
		}
		else
		{
		    if(displayMode == 1)
		    {
    			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_pro_primary_layout2, parent, false);	
    			DetailViewHolder holder = new DetailViewHolder();
	    		
	    		ImageView imageViewLargePro = (ImageView) convertView.findViewById(R.id.gridItemImageViewLarge);
	    		// Both images share this size: the full width of their container and a height of
	    		// half the screen width minus 10, e.g. 720 gives 350. Recycled rows keep these
	    		// params, so the rebind path never sets them.
	    		android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, columnWidth/2 - 10);
	    		imageViewLargePro.setLayoutParams(lp);
	    		MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(position*2)).picUrl, imageViewLargePro); 
	    		holder.imageView = imageViewLargePro;
	    		
	    		// The view with id gridItemTextViewPrice holds the title and gridItemTextViewName
	    		// below holds the current price; the holder fields follow the content, not the
	    		// ids.
	    		TextView textViewTitle = (TextView) convertView.findViewById(R.id.gridItemTextViewPrice);
	    		textViewTitle.setText(((GoodsItem)items.get(position*2)).title);
	    		holder.titleView = textViewTitle;
	    		
	    		TextView textViewDiscountedPrice = (TextView) convertView.findViewById(R.id.gridItemTextViewDiscount);
	    		textViewDiscountedPrice.setText(((GoodsItem)items.get(position*2)).discount);
	    		holder.discountView = textViewDiscountedPrice;
	    		
	    		TextView textViewOriginalPrice = (TextView) convertView.findViewById(R.id.gridItemTextViewOriginalPrice);
	    		// ORs strike-through into the existing paint flags; the flag stays on this
	    		// TextView's paint, so the rebind path does not set it again.
	    		textViewOriginalPrice.getPaint().setFlags(textViewOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	    		textViewOriginalPrice.setText(((GoodsItem)items.get(position*2)).originPrice);
	    		holder.originalPriceView = textViewOriginalPrice;
	    		
	    		TextView textViewPrice = (TextView) convertView.findViewById(R.id.gridItemTextViewName);
	    		textViewPrice.setText(((GoodsItem)items.get(position*2)).nowPrice);
	    		holder.priceView = textViewPrice;
	    		
	    		
	    		View v = convertView.findViewById(R.id.gridItemRelativeLayoutLargePro);
	    		// The left product's inner layout is its own click target, so each half carries a
	    		// listener for its own item.
	    		v.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position*2)).setMode(clickMode));
	    		holder.itemView = v;
	    		if((position*2+1)< items.size())
	    		{
	    			ImageView imageViewSmallPro = (ImageView) convertView.findViewById(R.id.gridItemImageViewSmall);
		    		imageViewSmallPro.setLayoutParams(lp);
		    		MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(position*2+1)).picUrl, imageViewSmallPro); 
		    		holder.smallImageView = imageViewSmallPro;
		    		
		    		TextView textViewTitleSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewPriceSmall);
		    		textViewTitleSmall.setText(((GoodsItem)items.get(position*2+1)).title);
		    		holder.smallTitleView = textViewTitleSmall;
		    		
		    		TextView textViewDiscountedPriceSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewDiscountSmall);
		    		textViewDiscountedPriceSmall.setText(((GoodsItem)items.get(position*2+1)).discount);
		    		holder.smallDiscountView = textViewDiscountedPriceSmall;
		    		
		    		TextView textViewOriginalPriceSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewOriginalPriceSmall);
		    		textViewOriginalPriceSmall.getPaint().setFlags(textViewOriginalPriceSmall.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		    		textViewOriginalPriceSmall.setText(((GoodsItem)items.get(position*2+1)).originPrice);
		    		holder.smallOriginalPriceView = textViewOriginalPriceSmall;
		    		
		    		TextView textViewPriceSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewNameSmall);
		    		textViewPriceSmall.setText(((GoodsItem)items.get(position*2+1)).nowPrice);
		    		holder.smallPriceView = textViewPriceSmall;
	        		
		    		View vSmall = convertView.findViewById(R.id.gridItemRelativeLayoutSmallPro);
		    		vSmall.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position*2+1)).setMode(clickMode));
		    		holder.smallItemView = vSmall;
	    		}
	    		else
	    		{
		    		// Binds the same views to index 0 so that every small-side holder field is set
		    		// and the rebind path can use them without null checks.
		    		ImageView imageViewSmallPro = (ImageView) convertView.findViewById(R.id.gridItemImageViewSmall);
		    		imageViewSmallPro.setLayoutParams(lp);
		    		MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(0)).picUrl, imageViewSmallPro); 
		    		holder.smallImageView = imageViewSmallPro;
		    		
		    		TextView textViewTitleSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewPriceSmall);
		    		textViewTitleSmall.setText(((GoodsItem)items.get(0)).title);
		    		holder.smallTitleView = textViewTitleSmall;
		    		
		    		TextView textViewDiscountedPriceSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewDiscountSmall);
		    		textViewDiscountedPriceSmall.setText(((GoodsItem)items.get(0)).discount);
		    		holder.smallDiscountView = textViewDiscountedPriceSmall;
		    		
		    		TextView textViewOriginalPriceSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewOriginalPriceSmall);
		    		textViewOriginalPriceSmall.getPaint().setFlags(textViewOriginalPriceSmall.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		    		textViewOriginalPriceSmall.setText(((GoodsItem)items.get(0)).originPrice);
		    		holder.smallOriginalPriceView = textViewOriginalPriceSmall;
		    		
		    		TextView textViewPriceSmall = (TextView) convertView.findViewById(R.id.gridItemTextViewNameSmall);
		    		textViewPriceSmall.setText(((GoodsItem)items.get(0)).nowPrice);
		    		holder.smallPriceView = textViewPriceSmall;
	        		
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
	    		
	    		// Stamping the mode lets the check at the top of getView tell which layout this
	    		// row was built for.
	    		holder.viewType = displayMode;
	    		convertView.setTag(holder);
		    }
		    else
		    {
    			// Single-column row: one product at index position.
    			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_pro_primary_layout, parent, false);	
    			DetailViewHolder holder = new DetailViewHolder();
	    		
	    		ImageView imageViewLargePro = (ImageView) convertView.findViewById(R.id.proImage);
	    		MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(position)).picUrl, imageViewLargePro); 
	    		holder.imageView = imageViewLargePro;
	    		
	    		TextView textViewTitle = (TextView) convertView.findViewById(R.id.listItemTextViewPrice);
	    		textViewTitle.setText(((GoodsItem)items.get(position)).title);
	    		holder.titleView = textViewTitle;
	    		
	    		TextView textViewDiscountedPrice = (TextView) convertView.findViewById(R.id.listItemTextViewDiscount);
	    		textViewDiscountedPrice.setText(((GoodsItem)items.get(position)).discount);
	    		holder.discountView = textViewDiscountedPrice;
	    		
	    		TextView textViewOriginalPrice = (TextView) convertView.findViewById(R.id.listItemTextViewOriginalPrice);
	    		textViewOriginalPrice.getPaint().setFlags(textViewOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	    		textViewOriginalPrice.setText(((GoodsItem)items.get(position)).originPrice);
	    		holder.originalPriceView = textViewOriginalPrice;
	    		
	    		TextView textViewPrice = (TextView) convertView.findViewById(R.id.listItemTextViewTitle);
	    		textViewPrice.setText((((GoodsItem)items.get(position)).nowPrice + "/包邮"));
	    		holder.priceView = textViewPrice;
	    		holder.viewType = displayMode;
	    		// In this layout the whole row is the click target, and itemView points at it so a
	    		// rebind replaces that listener.
	    		holder.itemView = convertView;
	    		convertView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position)).setMode(clickMode));
	    		convertView.setTag(holder);
		    }
		}
		
		// Returns either the refreshed recycled view or the newly inflated and tagged one.
		return convertView;
	}
}
