/*
 * Binds a list of URL strings to grid cells. Each entry equal to a fixed literal shows a local
 * placeholder drawable, and every other entry is loaded with Glide and center-cropped. The
 * constructor can shorten the caller's list before any read, and getView reuses inflated cells
 * through a holder kept in each view's tag.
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

public class GridsetAdapter extends BaseAdapter {

    private ArrayList<String> listUrls;
    private Context context;
    private LayoutInflater inflater;

    public  GridsetAdapter(Context context,ArrayList<String> listUrls){
        this.listUrls = listUrls;
        this.context = context;
        // A list of exactly seven entries loses its last one, so the grid shows six cells. The
        // removal changes the list the caller passed in, because the field refers to that same
        // list.
        if(listUrls.size() == 7){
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
        // Inflate only when no view is offered for reuse. The holder is stored as the tag so that
        // later binds of a recycled view can fetch it with getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_image, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String liststr = listUrls.get(position);
        // Cancel any Glide load still aimed at this reused ImageView before setting the local
        // resource. Otherwise a late network result could replace it.
        if(liststr.equals("000000")){
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.mipmap.iv_load_img_defalut);
        }
        else{
            // Caching to disk is turned off, so the default_error image appears while each load is
            // in flight and again if it fails.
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
      * Holds the cell's single ImageView.
      */
     class ViewHolder {
        ImageView image;

    }
}
