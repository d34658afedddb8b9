/*
 * Binds HomeTabEntity items to tab cells built from the item_home_tab layout, setting each cell's
 * icon from a resource id and its label from the entity's name. getCount and getItem return zero
 * and null for a null list. getView creates a cell only when none is offered for reuse and keeps
 * the two child views in a holder stored as the view's tag, so each later bind only replaces their
 * content.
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

public class HomeTabLagAdapter extends BaseAdapter {
    private List<HomeTabEntity> dktjEntities;
    private Context context;

    public HomeTabLagAdapter(Context context, List<HomeTabEntity> listdktj) {
        this.context = context;
        this.dktjEntities = listdktj;
    }
    @Override
    public int getCount() {
        // With a null list, the list view asks for no cells at all.
        if (dktjEntities == null)
            return 0;
        return dktjEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null. Otherwise the entity at position is returned, and an index
        // outside the list throws.
        if (dktjEntities == null)
            return null;
        return dktjEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the index, with no link to the entity's own data.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // A new cell is inflated and its views are looked up only here. Recycled cells reuse the
        // holder saved as the tag.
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
        // An empty name clears both views, so a reused view shows none of the old row's
        // content. getName() returning null would throw.
        if(!dktjEntities.get(position).getName().equals("")){
            // The icon is set from getImgId through setImageResource, so the value must be a
            // drawable resource id that exists in the app.
            viewHolder.iv_item_home_tab_img.setImageResource(dktjEntities.get(position).getImgId());
            viewHolder.tv_item_home_tab_text.setText(dktjEntities.get(position).getName());
        } else {
            viewHolder.iv_item_home_tab_img.setImageDrawable(null);
            viewHolder.tv_item_home_tab_text.setText("");
        }

        return convertView;
    }

    /**
     * Caches the icon and label views of one tab cell.
     */
    public class ViewHolder {
        private ImageView iv_item_home_tab_img;
        private TextView tv_item_home_tab_text;
    }

}
