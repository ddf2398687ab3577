/*
 * Lists ShopItem entries, each shown as a row of four images loaded by URL plus a title. New rows
 * are inflated, sized and tagged with a GalleryViewHolder, and recycled rows are rebound through
 * that holder with the same four images and title.
 */
package com.ixmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.model.GalleryViewHolder;
import com.ixmerex.model.ShopItem;
import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.api.DataFetcher;

import java.util.List;

public final class ShopAdapter extends BaseAdapter {
    private Context context = null;
    public List items = null;

    public ShopAdapter(Context context, List items) {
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
        if (convertView != null) {
            // The cast assumes every recycled view was built by the else branch below, so it
            // carries a GalleryViewHolder tag.
            GalleryViewHolder holder = (GalleryViewHolder) convertView.getTag();

            // Only the images and title are rebound; the container height set when the row was
            // inflated carries over unchanged.
            ImageLoader.getInstance().displayImage(((ShopItem)items.get(position)).imageOne, holder.imageOne);
            ImageLoader.getInstance().displayImage(((ShopItem)items.get(position)).imageTwo, holder.imageTwo);
            ImageLoader.getInstance().displayImage(((ShopItem)items.get(position)).imageThree, holder.imageThree);
            ImageLoader.getInstance().displayImage(((ShopItem)items.get(position)).imageFour, holder.imageFour);
            holder.titleText.setText(((ShopItem)items.get(position)).title);
        }
        else {
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item_two, parent, false);
            // GoodsListAdapter stores DataFetcher.screenWidth in an int field without a cast, so
            // the value is integral and the division by 3 is integer division before widening to
            // double: a width of 1080 gives 360.0, and 1000 gives 333.0, not 333.33.
            GalleryViewHolder holder = new GalleryViewHolder();
            // the image row is a third of the screen width high
            double itemHeight = DataFetcher.screenWidth / 3;

            LinearLayout imgContainer = (LinearLayout)convertView.findViewById(R.id.gallery_item_two_container);
            ImageView imageOne = (ImageView)convertView.findViewById(R.id.gallery_item_two_img_one);
            ImageView imageTwo = (ImageView)convertView.findViewById(R.id.gallery_item_two_img_two);
            ImageView imageThree = (ImageView)convertView.findViewById(R.id.gallery_item_two_img_three);
            ImageView imageFour = (ImageView)convertView.findViewById(R.id.gallery_item_two_img_four);
            TextView titleText = (TextView)convertView.findViewById(R.id.gallery_item_two_title);

            ImageLoader.getInstance().displayImage(((ShopItem)items.get(position)).imageOne, imageOne);
            ImageLoader.getInstance().displayImage(((ShopItem)items.get(position)).imageTwo, imageTwo);
            ImageLoader.getInstance().displayImage(((ShopItem)items.get(position)).imageThree, imageThree);
            ImageLoader.getInstance().displayImage(((ShopItem)items.get(position)).imageFour, imageFour);
            titleText.setText(((ShopItem)items.get(position)).title);

            // The cast requires the container's parent in gallery_item_two to be a RelativeLayout,
            // or it throws ClassCastException; changing the existing params object and setting it
            // back makes the view lay itself out again with the new height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imgContainer.getLayoutParams();
            layoutParams.height = (int)itemHeight;
            imgContainer.setLayoutParams(layoutParams);

            // The holder is filled after binding so the recycled path can reach the same views
            // without calling findViewById.
            holder.titleText = titleText;

            holder.imageOne = imageOne;
            holder.imageTwo = imageTwo;
            holder.imageThree = imageThree;
            holder.imageFour = imageFour;
            convertView.setTag(holder);
        }
        return convertView;
    }
}
