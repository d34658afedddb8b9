/*
 * Feeds brand logo images to a list view as an endless loop over a finite list. getCount reports a
 * huge size for any non-empty list, and getItem, getItemId and getView map each position back into
 * the list with a modulo. Rows are inflated from item_home_hzpp once and then reused through a
 * holder kept in the view's tag.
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
import com.example.dc.zupubao.model.entity.HomeDataSetEntity;

import java.util.List;

public class HomeHzppAdapter extends BaseAdapter {
    private List<HomeDataSetEntity.DataBean.GetBrandLogoListBean> list;
    private Context context;

    public HomeHzppAdapter(Context context, List<HomeDataSetEntity.DataBean.GetBrandLogoListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        //返回最大值，实现循环使用
        return list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // 最容易出错的地方,应该返回数据list中对应的数据
        return list.get(position % list.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids repeat every list.size() positions. With 3 logos, positions 1, 4 and 7 all give id
        // 1.
        return position % list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_hzpp,parent,false);

            viewHolder.iv_item_hzpp = (ImageView) convertView.findViewById(R.id.iv_item_home_hzpp_img);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This guard keeps the modulo away from a zero divisor. With an empty list the inflated
        // view is returned with no image set.
        if (list.size() > 0) {
            // Maps the endless position onto the data. With 3 logos, position 7 gives index 1.
            int positions = position % list.size();
            // Java's % keeps the sign of the dividend, so a negative position is shifted back into
            // range. With 3 logos, -1 % 3 is -1, which becomes 2.
            if (positions<0){
                positions = positions + list.size() ;
            }
            //获取position对应的数据
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_list_nor)
                    .error(R.mipmap.img_list_nor)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // Each bind starts a new Glide load into the reused ImageView. Disk caching is off,
            // and img_list_nor shows while loading and on error.
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(list.get(positions).getImg())
                    .into(viewHolder.iv_item_hzpp);
        }

        return convertView;
    }
    /**
     * Holds the single logo ImageView for reuse.
     */
    public class ViewHolder {
        private ImageView iv_item_hzpp;

    }
}
