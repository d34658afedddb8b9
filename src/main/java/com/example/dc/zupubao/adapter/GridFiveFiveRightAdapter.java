/*
 * Supplies image cells for a grid from a list of URL strings, with one cell per entry. The
 * constructor may trim the list. getCount and getItem read that list, and getView inflates a cell
 * or reuses one through a holder kept in the view's tag. Each cell then shows either a fixed local
 * drawable or an image that Glide loads from the URL. The field holds the caller's list itself, so
 * later changes the caller makes to it show up at the next layout.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;

import java.util.ArrayList;

public class GridFiveFiveRightAdapter extends BaseAdapter {

    private ArrayList<String> listUrls;
    private LayoutInflater inflater;
    private Context context;


    public  GridFiveFiveRightAdapter (Context context,ArrayList<String> listUrls){
        this.listUrls = listUrls;
        this.context = context;
        // When exactly two entries are passed, the last one is removed from the caller's own list,
        // so the grid shows one cell. Lists of any other size are left as they are.
        if(listUrls.size() == 2){
            listUrls.remove(listUrls.size() -1);
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public String getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is nothing to recycle, so a new cell is inflated and its
        // holder is stored as the tag. Otherwise the stored holder is reused and findViewById is
        // skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_image_five, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String liststr = listUrls.get(position);
        // An entry equal to this literal is not loaded. Clearing Glide's request for this recycled
        // ImageView first stops an earlier load from landing over the local image.
        if(liststr.equals("000000")){
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.mipmap.iv_shoot_shop_photo_right);
        }
        else{
            // With disk caching off, each bind fetches the URL again unless Glide's memory cache
            // already holds the image. default_error shows during the load and on failure.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);


            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(liststr)
                    .into(holder.image);

        }

        return convertView;
    }

    /**
     * Caches the cell's ImageView so that a recycled view needs no new lookup.
     */
    class ViewHolder {
        ImageView image;

    }
}
