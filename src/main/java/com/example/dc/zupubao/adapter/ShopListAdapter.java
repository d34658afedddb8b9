/*
 * Binds shop listings from a shop detail response into rows of item_shop_list. Each row has a
 * cover image, a video marker, title, shop name, monthly rent with its unit, and a horizontal
 * strip of up to three tags. getView inflates a row and caches its child views in a ViewHolder tag
 * on first use, then on every bind resets each part from the listing at that position. Images load
 * through Glide with one image for both placeholder and error, and no disk cache. A null list
 * counts as empty.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.ShopDetailsEntity;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {

    private List<ShopDetailsEntity.ShopListBean> list;
    private Context context;

    public ShopListAdapter(List<ShopDetailsEntity.ShopListBean> list, Context context) {

        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView never asks getView for one.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the slot, not the listing, if the
        // list changes order.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with the parent for its layout params but not attached, because
        // the ListView adds it itself.
        if (convertView == null) {
            holder = new ViewHolder();
            //加载listview的布局
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false);

            holder.iv_item_shop_list_img = convertView.findViewById(R.id.iv_item_shop_list_img);
            holder.iv_item_shop_list_video = convertView.findViewById(R.id.iv_item_shop_list_video);
            holder.iv_item_shop_list_img_tag_t_l = convertView.findViewById(R.id.iv_item_shop_list_img_tag_t_l);
            holder.iv_item_shop_list_img_tag_b_r = convertView.findViewById(R.id.iv_item_shop_list_img_tag_b_r);
            holder.tv_item_shop_list_title = convertView.findViewById(R.id.tv_item_shop_list_title);
            holder.tv_item_shop_list_msg = convertView.findViewById(R.id.tv_item_shop_list_msg);
            holder.tv_item_shop_list_money = convertView.findViewById(R.id.tv_item_shop_list_money);
            holder.tv_item_shop_list_unit = convertView.findViewById(R.id.tv_item_shop_list_unit);
            holder.hlv_item_shop_list_tag = convertView.findViewById(R.id.hlv_item_shop_list_tag);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The two corner tag images are hidden on every bind, and nothing in this adapter shows
        // them.
        holder.iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
        holder.iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);

        // NONE keeps the downloaded image out of the disk cache, so a row scrolled back into view
        // fetches it again unless the memory cache still holds it. The same list image stands in
        // while loading and on failure.
        RequestOptions mRequestOptions = new RequestOptions().
                placeholder(R.mipmap.img_list_nor).
                error(R.mipmap.img_list_nor).
                diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).
                applyDefaultRequestOptions(mRequestOptions).
                load(list.get(position).getImg()).
                into(holder.iv_item_shop_list_img);

        //是否有视频播放
        if (!TextUtils.isEmpty(list.get(position).getVideo())) {
            // The video marker appears only for a non-empty video string; TextUtils.isEmpty treats
            // null as empty too.
            holder.iv_item_shop_list_video.setVisibility(View.VISIBLE);
        } else {
            holder.iv_item_shop_list_video.setVisibility(View.GONE);
        }

        holder.tv_item_shop_list_title.setText(list.get(position).getTitle());
        holder.tv_item_shop_list_msg.setText(list.get(position).getShopName());
        // Rent and unit are shown as given, with no formatting here.
        holder.tv_item_shop_list_money.setText(list.get(position).getMonthlyRent());
        holder.tv_item_shop_list_unit.setText(list.get(position).getUnit());
        // A null tag list and an empty one both use INVISIBLE rather than GONE, so the strip keeps
        // its space and rows stay the same height.
        if (list.get(position).getShopTags() != null) {
            if (list.get(position).getShopTags().size() == 0) {
                holder.hlv_item_shop_list_tag.setVisibility(View.INVISIBLE);
            } else if (list.get(position).getShopTags().size() >= 3) {
                holder.hlv_item_shop_list_tag.setVisibility(View.VISIBLE);
                List<String> list2 = list.get(position).getShopTags().subList(0, 3);
                //创建适配器
                ShopTagAdapter shopTagAdapter = new ShopTagAdapter(context, list2);
                // A new ShopTagAdapter is built on every bind, because the strip of a recycled row
                // still holds the previous listing's adapter.
                holder.hlv_item_shop_list_tag.setAdapter(shopTagAdapter);
            } else {
                holder.hlv_item_shop_list_tag.setVisibility(View.VISIBLE);
                //创建适配器
                ShopTagAdapter shopTagAdapter = new ShopTagAdapter(context, list.get(position).getShopTags());
                holder.hlv_item_shop_list_tag.setAdapter(shopTagAdapter);
            }
        } else {
            holder.hlv_item_shop_list_tag.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so later binds skip findViewById.
     */
    public class ViewHolder {
        private ImageView iv_item_shop_list_img;
        private ImageView iv_item_shop_list_video;
        private ImageView iv_item_shop_list_img_tag_t_l;
        private ImageView iv_item_shop_list_img_tag_b_r;
        private TextView tv_item_shop_list_title;
        private TextView tv_item_shop_list_msg;
        private TextView tv_item_shop_list_money;
        private TextView tv_item_shop_list_unit;
        private HorizontalListView hlv_item_shop_list_tag;
    }


}
