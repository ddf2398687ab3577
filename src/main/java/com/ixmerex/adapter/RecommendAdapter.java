/*
 * Shows GoodsItem entries one per row in product_item, each with title, description, discount,
 * image, stat text and shop name. The purchase text depends on the item's type: "0" gets a buy
 * label and an AddToCartClickListener, and any other value gets a more-recommendations label and a
 * listener that opens ItemListActivity for that type. The whole row always gets an
 * AddToCartClickListener. Views found when a row is inflated are kept in a ProductItemViews tag
 * for rebinding.
 */
package com.ixmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.api.AddToCartClickListener;
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.model.GoodsItem;
import com.ixmerex.model.ProductItemViews;

import java.util.List;

/**
 * 推荐商品Adapter
 */
public final class RecommendAdapter extends BaseAdapter {
    /**
     * Package-private because RecommendMoreClickListener and RecommendMoreTapListener read it
     * through their owner reference to start activities.
     */
    Context context = null;
    /**
     * Also read at click time by the more-recommendations listeners, not only during binding.
     */
    public List items = null;

    public RecommendAdapter(Context context, List items) {
    	this.context = context;
    	this.items = items;
    }
    
	@Override
	public final int getCount() {
		// One row per item.
		return items.size();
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
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound through its holder; the purchase text and both listeners are
		// set again because the row may have shown an item of a different type.
		if(null != convertView)
    	{
			ProductItemViews holder = (ProductItemViews) convertView.getTag();
			holder.titleView.setText(((GoodsItem)items.get(position)).title);
			holder.priceInfoView.setText(((GoodsItem)items.get(position)).description);
			holder.discountInfoView.setText(((GoodsItem)items.get(position)).discount);
			MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(position)).picUrl, holder.imageView);
			holder.buyCountView.setText(((GoodsItem)items.get(position)).stat);
			holder.labelView.setText(((GoodsItem)items.get(position)).shopName);
			// Calling equals on the literal "0" means a null type does not throw here; null goes
			// to the else branch.
			if("0".equals(((GoodsItem)items.get(position)).type)) {
				holder.purchaseView.setText("立即购买");
				holder.purchaseView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position)));
			} else {
				holder.purchaseView.setText("更多推荐");
				// The listener keeps the position, not the item, and looks the item up in items
				// when clicked.
				holder.purchaseView.setOnClickListener(new RecommendMoreClickListener(this, position));
			}
			// The row click adds to cart whatever the item's type is.
			convertView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position)));
    	}
		else
		{
    		convertView = LayoutInflater.from(context).inflate(R.layout.product_item, parent, false);	
    		ProductItemViews holder = new ProductItemViews();
    		
    		// The view with id proContent holds the title and proPrice holds the description; the
    		// holder fields follow the content.
    		TextView textViewName = (TextView) convertView.findViewById(R.id.proContent);
    		textViewName.setText(((GoodsItem)items.get(position)).title);
    		holder.titleView = textViewName;
    		
    		TextView textViewPrice = (TextView) convertView.findViewById(R.id.proPrice);
    		textViewPrice.setText(((GoodsItem)items.get(position)).description);
    		holder.priceInfoView = textViewPrice;
    		
    		TextView textViewDiscount = (TextView) convertView.findViewById(R.id.proDiscount);
    		textViewDiscount.setText(((GoodsItem)items.get(position)).discount);
    		holder.discountInfoView = textViewDiscount;
    		
    		ImageView proIcon = (ImageView) convertView.findViewById(R.id.proImage);
    		MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(position)).picUrl, proIcon);
    		holder.imageView = proIcon;
    		
    		TextView textViewBuyCount = (TextView) convertView.findViewById(R.id.proBuyCount);
    		textViewBuyCount.setText(((GoodsItem)items.get(position)).stat);
    		holder.buyCountView = textViewBuyCount;
    		
    		TextView textViewTag = (TextView) convertView.findViewById(R.id.proTag);
    		textViewTag.setText(((GoodsItem)items.get(position)).shopName);
    		holder.labelView = textViewTag;
    		
    		TextView textViewPurchase = (TextView) convertView.findViewById(R.id.proPurchase);
    		// Same type rule as the rebind path.
    		if("0".equals(((GoodsItem)items.get(position)).type)) {
    			textViewPurchase.setText("立即购买");
    			textViewPurchase.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position)));
    		} else {
    			textViewPurchase.setText("更多推荐");
    			// New rows use RecommendMoreTapListener while rebinds use
    			// RecommendMoreClickListener; both build the same intent.
    			textViewPurchase.setOnClickListener(new RecommendMoreTapListener(this, position));
    		}
    		holder.purchaseView = textViewPurchase;
    		
    		convertView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position)));
    		// Stored so later rebinds can skip the view lookups.
    		convertView.setTag(holder);
		}
		return convertView;
	}
}
