/*
 * Lists GoodsItem entries with their image, prices and title, and turns each item's stat string
 * into a price-difference badge whose text and background depend on its sign. Fresh rows get a
 * DetailViewHolder tag, and recycled rows are rebound through it with the same steps. Every row,
 * new or recycled, gets an AddToCartClickListener in mode 100 for its current item.
 */
package com.ixmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.model.DetailViewHolder;
import com.ixmerex.model.GoodsItem;
import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.api.AddToCartClickListener;

import java.util.List;

public final class PriceAdapter extends BaseAdapter {
    private Context context = null;
    public List items = null;

    public PriceAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recommend_item, null);

            DetailViewHolder holder = new DetailViewHolder();

            // Holder names are reused loosely: discountText shows nowPrice, priceText shows
            // discount, titleText is the difference badge and subtitleText the title.
            holder.coverImage = (ImageView)convertView.findViewById(R.id.goods_item_cover);
            holder.priceText = (TextView)convertView.findViewById(R.id.goods_item_price);
            holder.discountText = (TextView)convertView.findViewById(R.id.RecommendItem_cost);
            holder.subtitleText = (TextView)convertView.findViewById(R.id.locationText);
            holder.titleText = (TextView)convertView.findViewById(R.id.difText);

            ImageLoader.getInstance().displayImage(((GoodsItem)items.get(position)).picUrl, holder.coverImage);
            holder.discountText.setText(((GoodsItem)items.get(position)).nowPrice);
            holder.priceText.setText(((GoodsItem)items.get(position)).discount);
            // stat must parse as a number; Double.valueOf throws NumberFormatException on
            // non-numeric text and NullPointerException on null, failing the whole getView call.
            Double diff = Double.valueOf(((GoodsItem)items.get(position)).stat);
            String str;
            // positive: cheaper, zero: same price, negative: more expensive
            if (diff > 0) {
                // String concatenation prints the double form, so a stat of "3" shows the first
                // prefix followed by "3.0".
                str = "省" + diff;
                holder.titleText.setBackgroundResource(R.drawable.red_box);
            }
            else if (diff == 0) {
                str = "价格持平";
                holder.titleText.setBackgroundResource(R.drawable.blue_box_deep);
            }
            else {
                // Negating makes the shown amount positive: a stat of "-2.5" gives a diff of -2.5,
                // and the text shows 2.5 after its prefix.
                str = "贵" + -diff;
                holder.titleText.setBackgroundResource(R.drawable.blue_box);
            }
            holder.titleText.setText(str);

            holder.subtitleText.setText(((GoodsItem)items.get(position)).title);
            convertView.setTag(holder);
        }
        else {
            DetailViewHolder holder = (DetailViewHolder)convertView.getTag();
            ImageLoader.getInstance().displayImage(((GoodsItem)items.get(position)).picUrl, holder.coverImage);
            holder.discountText.setText(((GoodsItem)items.get(position)).nowPrice);
            holder.priceText.setText(((GoodsItem)items.get(position)).discount);
            // Same parse and badge logic as the inflate branch; the background is set in every
            // case, so a recycled badge never keeps the colour of the item it showed before.
            Double diff = Double.valueOf(((GoodsItem)items.get(position)).stat);
            String str;
            if (diff > 0) {
                str = "省" + diff;
                holder.titleText.setBackgroundResource(R.drawable.red_box);
            }
            else if (diff == 0) {
                str = "价格持平";
                holder.titleText.setBackgroundResource(R.drawable.blue_box_deep);
            }
            else {
                str = "贵" + -diff;
                holder.titleText.setBackgroundResource(R.drawable.blue_box);
            }
            holder.titleText.setText(str);
            holder.subtitleText.setText(((GoodsItem)items.get(position)).title);
        }
        // Set after both branches so the listener is replaced on every bind; mode 100 is fixed
        // here rather than configurable.
        convertView.setOnClickListener(new AddToCartClickListener(context, ((GoodsItem)items.get(position))).setMode(100));
        return convertView;
    }
}
