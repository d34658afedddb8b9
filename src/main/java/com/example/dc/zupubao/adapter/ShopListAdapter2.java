/*
 * Binds the listings of a home data set into rows of item_shop_list, using the same layout and
 * steps as the shop detail list: image, video marker, name, rent and unit, and up to three tags.
 * It also greys out the title of each listing whose id is a key in a map handed in through
 * norifyDataSelector, which stores the map and redraws all rows. Images are cached on disk as
 * decoded resources. A null list counts as empty.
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
import com.example.dc.zupubao.model.entity.HomeDataSetEntity;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView;

import java.util.List;
import java.util.Map;

public class ShopListAdapter2 extends BaseAdapter {

    private List<HomeDataSetEntity.DataBean.DjskListBean> list;
    private Context context;
    /**
     * Null until norifyDataSelector is called; while null, getView leaves title colours untouched.
     */
    private Map<Integer, Boolean> mapIds;

    public ShopListAdapter2(List<HomeDataSetEntity.DataBean.DjskListBean> list, Context context) {

        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of a row inflates the layout and caches each child view in a holder stored as
        // the tag; recycled rows take the holder back from the tag.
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

        // Both corner tag images are hidden on every bind and never shown here.
        holder.iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
        holder.iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);

        // RESOURCE stores the decoded, transformed image on disk, so revisited rows can skip the
        // download. The list placeholder image also stands in on error.
        RequestOptions mRequestOptions = new RequestOptions().
                placeholder(R.mipmap.img_list_nor).
                error(R.mipmap.img_list_nor).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).
                applyDefaultRequestOptions(mRequestOptions).
                load(list.get(position).getImg()).
                into(holder.iv_item_shop_list_img);

        //是否有视频播放
        if (!TextUtils.isEmpty(list.get(position).getVideo())) {
            // Shown only when the video string is non-empty; TextUtils.isEmpty treats null as
            // empty.
            holder.iv_item_shop_list_video.setVisibility(View.VISIBLE);
        } else {
            holder.iv_item_shop_list_video.setVisibility(View.GONE);
        }

        // Both the title line and the message line show the shop name for this data set.
        holder.tv_item_shop_list_title.setText(list.get(position).getShopName());
        holder.tv_item_shop_list_msg.setText(list.get(position).getShopName());
        holder.tv_item_shop_list_money.setText(list.get(position).getMonthlyRent());
        holder.tv_item_shop_list_unit.setText(list.get(position).getUnit());

        // Only key presence matters; the Boolean values in the map are never read. Example: with
        // the map {17=true}, the row whose getId() is 17 gets the grey title and every other row
        // the dark title.
        if (mapIds != null && !TextUtils.isEmpty(String.valueOf(list.get(position).getId()))) {
            if (mapIds.containsKey(list.get(position).getId())) {
                holder.tv_item_shop_list_title.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));
            } else {
                holder.tv_item_shop_list_title.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }

        if (list.get(position).getShopTags() != null) {
            // Null and empty tag lists leave the strip INVISIBLE, keeping its space so row heights
            // match.
            if (list.get(position).getShopTags().size() == 0) {
                holder.hlv_item_shop_list_tag.setVisibility(View.INVISIBLE);
            } else if (list.get(position).getShopTags().size() >= 3) {
                holder.hlv_item_shop_list_tag.setVisibility(View.VISIBLE);
                List<String> list2 = list.get(position).getShopTags().subList(0, 3);
                //创建适配器
                ShopTagAdapter shopTagAdapter = new ShopTagAdapter(context, list2);
                // The strip gets a new adapter on each bind, since a recycled row still shows the
                // previous listing's tags.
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

    /**
     * Replaces the map rather than merging into it, then redraws so every visible title is
     * recoloured.
     */
    public void norifyDataSelector(Map<Integer, Boolean> map) {
        this.mapIds = map;
        notifyDataSetChanged();
    }
}
