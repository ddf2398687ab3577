/*
 * Binds a list of GoodsItem entries to rows in one of two layouts chosen by displayMode: mode 0
 * shows one goods item per row, and mode 1 pairs two items side by side. The mode starts from the
 * "displaymode" preference and the screen width comes from DataFetcher, both read once in the
 * constructor. Every bound cell gets an AddToCartClickListener for its item, configured with
 * clickMode. Rows are recycled through a DetailViewHolder tag whose viewType records the layout
 * the row was built for, and whose fields take different meanings in each layout.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.model.DetailViewHolder;
import com.ixmerex.model.GoodsItem;
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.api.AddToCartClickListener;
import com.ixmerex.api.DataFetcher;

import java.util.List;

public final class GoodsListAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Public, so it can be read or replaced from outside; getCount and getView index it on every
     * call, so it must not be null and must hold only GoodsItem objects.
     */
    public List items = null;
    /**
     * Public and read on every getCount and getView call; a change made after construction affects
     * only rows bound afterwards, and recycled rows built for the other mode are then inflated
     * anew rather than rebound.
     */
    public int displayMode = 0;
    /**
     * Copied from DataFetcher once and used only in mode 1 to size the image height.
     */
    private int screenWidth = 0;
    private boolean enabled = false;
    private int clickMode = 0;

    public GoodsListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

        displayMode = DataFetcher.preferences.getInt("displaymode", 0);
        screenWidth = DataFetcher.screenWidth;
    }
    
    /**
     * Returns this so it can be chained after the constructor. clickMode is passed to every
     * AddToCartClickListener as its mode.
     */
    public GoodsListAdapter setClickMode(int clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    /**
     * Worked example: 5 items in mode 1 give (5 + 1) / 2 = 3 rows, the last holding item 4 alone;
     * 6 items also give 3 rows, all full; an empty list gives 0 in either mode.
     */
    @Override
    public int getCount() {
        // mode 0 shows one goods item per row, mode 1 shows two
        return displayMode == 0 ? items.size() : (items.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers that need the goods item must read items
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it was built for the current displayMode; a null view,
        // or one whose holder records the other layout, is replaced by a fresh inflate. The cast
        // assumes every convertView passed here was tagged by this adapter with a
        // DetailViewHolder.
        if (convertView == null || ((DetailViewHolder)convertView.getTag()).viewType != displayMode) {
            // Mode 1, fresh inflate: row position covers item position * 2 on the left and
            // position * 2 + 1 on the right.
            if (displayMode == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.goods_item_gallery, parent, false);

                DetailViewHolder holder = new DetailViewHolder();
                
                ImageView leftImg = (ImageView)convertView.findViewById(R.id.goods_img_left);
                // FILL_PARENT width and a height of half the screen width minus 10, e.g. a width
                // of 720 gives 350; the same params object is set on both images.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    screenWidth / 2 - 10);
                leftImg.setLayoutParams(layoutParams);
                MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(position * 2)).picUrl, leftImg);
                holder.coverImage = leftImg;
                
                TextView leftPriceText = (TextView)convertView.findViewById(R.id.goods_left_price);
                leftPriceText.setText(((GoodsItem)items.get(position * 2)).discount);
                holder.priceText = leftPriceText;
                TextView leftCostText = (TextView)convertView.findViewById(R.id.goods_left_cost);
                leftCostText.setText(((GoodsItem)items.get(position * 2)).nowPrice);
                holder.discountText = leftCostText;
                TextView leftZoneText = (TextView)convertView.findViewById(R.id.goods_left_zone);
                leftZoneText.setText(((GoodsItem)items.get(position * 2)).title);
                holder.subtitleText = leftZoneText;
                TextView leftBoughtText = (TextView)convertView.findViewById(R.id.goods_left_bought);
                leftBoughtText.setText(((GoodsItem)items.get(position * 2)).stat);
                // In this layout the holder fields do not match their names: titleText holds the
                // left stat, subtitleText the left title, priceText the discount and discountText
                // the nowPrice; the rebind branch relies on exactly this mapping.
                holder.titleText = leftBoughtText;
                
                View leftLayer = convertView.findViewById(R.id.item_layer_left);
                leftLayer.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position * 2)).setMode(clickMode));
                // topDivider holds the clickable left layer, so rebinding can replace its listener
                // with one for the new left item.
                holder.topDivider = leftLayer;
                
                if (position * 2 + 1 < items.size()) {
                    // Right-slot views are stored as avatarImage for the image, sellerNameText for
                    // discount, distanceText for nowPrice, countText for title and actionText for
                    // stat, with leftLine holding the clickable right layer.
                    ImageView rightImg = (ImageView)convertView.findViewById(R.id.goods_img_right);
                    rightImg.setLayoutParams(layoutParams);
                    MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(position * 2 + 1)).picUrl, rightImg);
                    holder.avatarImage = rightImg;
                    
                    TextView rightPriceText = (TextView)convertView.findViewById(R.id.goods_right_price);
                    rightPriceText.setText(((GoodsItem)items.get(position * 2 + 1)).discount);
                    holder.sellerNameText = rightPriceText;
                    TextView rightCostText = (TextView)convertView.findViewById(R.id.goods_right_cost);
                    rightCostText.setText(((GoodsItem)items.get(position * 2 + 1)).nowPrice);
                    holder.distanceText = rightCostText;
                    TextView rightZoneText = (TextView)convertView.findViewById(R.id.goods_right_zone);
                    rightZoneText.setText(((GoodsItem)items.get(position * 2 + 1)).title);
                    holder.countText = rightZoneText;
                    TextView rightBoughtText = (TextView)convertView.findViewById(R.id.goods_right_bought);
                    rightBoughtText.setText(((GoodsItem)items.get(position * 2 + 1)).stat);
                    holder.actionText = rightBoughtText;
                    
                    View rightLayer = convertView.findViewById(R.id.item_layer_right);
                    rightLayer.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position * 2 + 1)).setMode(clickMode));
                    holder.leftLine = rightLayer;
                }
                else {
                    // odd last row: fill the right slot with the first item, it is hidden below
                    ImageView rightImg = (ImageView)convertView.findViewById(R.id.goods_img_right);
                    rightImg.setLayoutParams(layoutParams);
                    // Item 0 exists here because getView is only asked for positions below
                    // getCount, which is nonzero only when the list is non-empty.
                    MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(0)).picUrl, rightImg);
                    holder.avatarImage = rightImg;
                    
                    TextView rightPriceText = (TextView)convertView.findViewById(R.id.goods_right_price);
                    rightPriceText.setText(((GoodsItem)items.get(0)).discount);
                    holder.sellerNameText = rightPriceText;
                    TextView rightCostText = (TextView)convertView.findViewById(R.id.goods_right_cost);
                    rightCostText.setText(((GoodsItem)items.get(0)).nowPrice);
                    holder.distanceText = rightCostText;
                    TextView rightZoneText = (TextView)convertView.findViewById(R.id.goods_right_zone);
                    rightZoneText.setText(((GoodsItem)items.get(0)).title);
                    holder.countText = rightZoneText;
                    TextView rightBoughtText = (TextView)convertView.findViewById(R.id.goods_right_bought);
                    rightBoughtText.setText(((GoodsItem)items.get(0)).stat);
                    holder.actionText = rightBoughtText;
                    
                    View rightLayer = convertView.findViewById(R.id.item_layer_right);
                    rightLayer.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(0)).setMode(clickMode));
                    holder.leftLine = rightLayer;
                }
                
                // INVISIBLE rather than GONE keeps the right layer's space in the layout, and an
                // invisible view receives no clicks, so the filler item cannot be added by tapping
                // that layer.
                if (position * 2 + 1 < items.size())
                    holder.leftLine.setVisibility(View.VISIBLE);
                else
                    holder.leftLine.setVisibility(View.INVISIBLE);
                
                // Recording the layout here is what lets the reuse test above tell gallery rows
                // from single rows.
                holder.viewType = displayMode;
                convertView.setTag(holder);
            }
            else {
                // Any mode other than 1 lands here: one item per row, at index position.
                convertView = LayoutInflater.from(context).inflate(R.layout.goods_item, parent, false);
                
                DetailViewHolder holder = new DetailViewHolder();
                
                ImageView coverImage = (ImageView)convertView.findViewById(R.id.goods_item_cover);
                MainActivity.imageLoader.getInstance().displayImage(((GoodsItem)items.get(position)).picUrl, coverImage);
                holder.coverImage = coverImage;
                TextView priceText = (TextView)convertView.findViewById(R.id.goods_item_price);
                priceText.setText(((GoodsItem)items.get(position)).discount);
                holder.priceText = priceText;
                TextView costText = (TextView)convertView.findViewById(R.id.goods_item_cost);
                costText.setText(((GoodsItem)items.get(position)).nowPrice);
                holder.discountText = costText;
                TextView zoneText = (TextView)convertView.findViewById(R.id.goods_item_zone);
                zoneText.setText(((GoodsItem)items.get(position)).title);
                holder.subtitleText = zoneText;
                TextView boughtText = (TextView)convertView.findViewById(R.id.goods_item_bought);
                // Only this layout appends the suffix to stat; mode 1 shows stat without it.
                boughtText.setText("" + ((GoodsItem)items.get(position)).stat + "/包邮");
                holder.titleText = boughtText;
                
                holder.viewType = displayMode;
                // Here topDivider holds the whole row, the view that owns the click listener, so
                // the rebind branch can swap the listener in either layout.
                holder.topDivider = convertView;
                convertView.setOnClickListener(new AddToCartClickListener(context, (GoodsItem)items.get(position)).setMode(clickMode));
                convertView.setTag(holder);
            }
        }
        else {
            // Rebinding a recycled gallery row changes only texts, images, listeners and the right
            // layer's visibility; the image layout params set at inflate time stay as they are.
            if (displayMode == 1) {
                DetailViewHolder holder = (DetailViewHolder)convertView.getTag();
                ImageLoader.getInstance().displayImage(((GoodsItem)items.get(position * 2)).picUrl, holder.coverImage);
                holder.priceText.setText(((GoodsItem)items.get(position * 2)).discount);
                holder.discountText.setText(((GoodsItem)items.get(position * 2)).nowPrice);
                holder.titleText.setText(((GoodsItem)items.get(position * 2)).stat);
                holder.subtitleText.setText(((GoodsItem)items.get(position * 2)).title);
                // A new listener is made on every bind so that a tap always refers to the item now
                // shown, not the one the recycled row held before.
                holder.topDivider.setOnClickListener(new AddToCartClickListener(context, ((GoodsItem)items.get(position * 2))).setMode(clickMode));

                if (position * 2 + 1 < items.size()) {
                    ImageLoader.getInstance().displayImage(((GoodsItem)items.get(position * 2 + 1)).picUrl, holder.avatarImage);
                    holder.sellerNameText.setText(((GoodsItem)items.get(position * 2 + 1)).discount);
                    holder.distanceText.setText(((GoodsItem)items.get(position * 2 + 1)).nowPrice);
                    holder.actionText.setText(((GoodsItem)items.get(position * 2 + 1)).stat);
                    holder.countText.setText(((GoodsItem)items.get(position * 2 + 1)).title);
                    holder.leftLine.setOnClickListener(new AddToCartClickListener(context, ((GoodsItem)items.get(position * 2 + 1))).setMode(clickMode));
                }
                else {
                    ImageLoader.getInstance().displayImage(((GoodsItem)items.get(0)).picUrl, holder.avatarImage);
                    holder.sellerNameText.setText(((GoodsItem)items.get(0)).discount);
                    holder.distanceText.setText(((GoodsItem)items.get(0)).nowPrice);
                    holder.actionText.setText(((GoodsItem)items.get(0)).stat);
                    holder.countText.setText(((GoodsItem)items.get(0)).title);
                    holder.leftLine.setOnClickListener(new AddToCartClickListener(context, ((GoodsItem)items.get(0))).setMode(clickMode));
                }
                // Visibility is set on every bind because a row recycled from an odd last row
                // arrives with its right layer hidden, and a full row would otherwise show only
                // its left item.
                if (position * 2 + 1 < items.size())
                    holder.leftLine.setVisibility(View.VISIBLE);
                else
                    holder.leftLine.setVisibility(View.INVISIBLE);
            }
            else {
                // Rebinding a recycled single row keeps the same field mapping as the inflate
                // branch: titleText gets stat with the suffix, and topDivider is the row itself.
                DetailViewHolder holder = (DetailViewHolder)convertView.getTag();
                ImageLoader.getInstance().displayImage(((GoodsItem)items.get(position)).picUrl, holder.coverImage);
                holder.priceText.setText(((GoodsItem)items.get(position)).discount);
                holder.discountText.setText(((GoodsItem)items.get(position)).nowPrice);
                holder.titleText.setText("" + ((GoodsItem)items.get(position)).stat + "/包邮");
                holder.subtitleText.setText(((GoodsItem)items.get(position)).title);
                holder.topDivider.setOnClickListener(new AddToCartClickListener(context, ((GoodsItem)items.get(position))).setMode(clickMode));
            }
        }

        return convertView;
    }
}
