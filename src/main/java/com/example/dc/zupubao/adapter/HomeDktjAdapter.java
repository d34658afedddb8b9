/*
 * Binds a list of HigherlistBean entries to rows that show a name, a position text and an image
 * loaded from a URL. getCount and getItem treat a null list as empty. getView inflates
 * item_home_dktj only when no view is offered for reuse, caches the row's three views in a holder
 * stored as the tag, and on every call rewrites the texts and starts a new Glide load for the
 * current position.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.util.Log;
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

import java.util.List;

public class HomeDktjAdapter extends BaseAdapter {
    private List<HomeDataSetEntity.DataBean.HigherlistBean> dktjEntities;
    private Context context;

    public HomeDktjAdapter(Context context, List<HomeDataSetEntity.DataBean.HigherlistBean> listdktj) {
        this.context = context;
        this.dktjEntities = listdktj;
    }
    @Override
    public int getCount() {
        // A null list makes the list view render zero rows instead of failing here.
        if (dktjEntities == null)
            return 0;
        return dktjEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null. Otherwise position must lie between 0 and size minus 1, or
        // List.get throws.
        if (dktjEntities == null)
            return null;
        return dktjEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // The first use of a row inflates the layout and looks up its three views once. Reused
        // rows take them from the tag instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_dktj,parent,false);

            viewHolder.iv_dktj = (ImageView) convertView.findViewById(R.id.iv_item_home_dktj_img);
            viewHolder.tv_item_home_dktj_name= (TextView) convertView.findViewById(R.id.tv_item_home_dktj_name);
            viewHolder.tv_item_home_dktj_position= (TextView) convertView.findViewById(R.id.tv_item_home_dktj_position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //获取position对应的数据
        Log.e("listgetdktj","list.get(positions%list.size())"+dktjEntities.get(position));
        // Both texts are set on every bind, so a recycled row never keeps the previous item's name
        // or position.
        viewHolder.tv_item_home_dktj_name.setText(dktjEntities.get(position).getName());
        viewHolder.tv_item_home_dktj_position.setText(dktjEntities.get(position).getPosition());
        // No crop transformation is applied here, so the image keeps Glide's default scaling.
        // img_list_nor covers both the loading period and a failed load, and disk caching is off,
        // so the URL is fetched again on each bind.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_list_nor)
                .error(R.mipmap.img_list_nor)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(dktjEntities.get(position).getImgaddress())
                .into(viewHolder.iv_dktj);
        return convertView;
    }

    /**
     * Holds the image view and the two text views that getView fills for each row.
     */
    public class ViewHolder {
        private ImageView iv_dktj;
        private TextView tv_item_home_dktj_name;
        private TextView tv_item_home_dktj_position;
    }

}
