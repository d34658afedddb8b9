/*
 * Renders HomeTabEntity items as tab cells, each with a local image resource and a label. getCount
 * and getItem treat a null list as empty. getView inflates item_home_tab only when no view is
 * offered for reuse, keeps the image and text views in a holder stored as the tag, and fills them
 * from the entity at the given position. Images come from resource ids, so no network loading is
 * involved.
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

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.HomeTabEntity;

import java.util.List;

public class HomeTabAdapter extends BaseAdapter {
    private List<HomeTabEntity> dktjEntities;
    private Context context;

    public HomeTabAdapter(Context context, List<HomeTabEntity> listdktj) {
        this.context = context;
        this.dktjEntities = listdktj;
    }
    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is not called.
        if (dktjEntities == null)
            return 0;
        return dktjEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity itself, or null when the list is null. position must be within the
        // list's bounds.
        if (dktjEntities == null)
            return null;
        return dktjEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it does not stay with an entity if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // On first use the layout is inflated and both child views are looked up once. On reuse
        // the holder comes back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_tab,parent,false);
            viewHolder.iv_item_home_tab_img = (ImageView) convertView.findViewById(R.id.iv_item_home_tab_img);
            viewHolder.tv_item_home_tab_text= (TextView) convertView.findViewById(R.id.tv_item_home_tab_text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //获取position对应的数据
        Log.e("listgetdktj","list.get(positions%list.size())"+dktjEntities.get(position));
        // A row whose name is empty has its image and text cleared, so a recycled view shows
        // nothing from the previous row. A null name throws here.
        if(!dktjEntities.get(position).getName().equals("")){
            // getImgId is passed to setImageResource, so it must be a valid drawable resource id,
            // or the call fails at runtime.
            viewHolder.iv_item_home_tab_img.setImageResource(dktjEntities.get(position).getImgId());
            viewHolder.tv_item_home_tab_text.setText(dktjEntities.get(position).getName());
        } else {
            viewHolder.iv_item_home_tab_img.setImageDrawable(null);
            viewHolder.tv_item_home_tab_text.setText("");
        }

        return convertView;
    }

    /**
     * Keeps the tab's icon and label views so rebinding needs no lookups.
     */
    public class ViewHolder {
        private ImageView iv_item_home_tab_img;
        private TextView tv_item_home_tab_text;
    }

}
