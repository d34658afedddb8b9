/*
 * Supplies rows for the first-level list of shop business types, each row a name text plus a
 * separate indicator view. The selected position starts at 0 and is drawn with blue text and a
 * blue indicator; the others get grey text and a white indicator. setCheckItem moves the selection
 * and redraws.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.AreasShopBusinessTypeEntity;

import java.util.List;

public class ShopBusinesOneAdapter extends BaseAdapter {
    private Context context;
    private List<AreasShopBusinessTypeEntity.ShopBusinessTypesBean> list;
    /**
     * Starts at 0, so the first type is shown as selected before any call to setCheckItem.
     */
    private int checkItemPosition = 0;


    public ShopBusinesOneAdapter(Context context, List<AreasShopBusinessTypeEntity.ShopBusinessTypesBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the selection and calls notifyDataSetChanged so every visible row is rebound
     * through fillValue.
     */
    public void setCheckItem(int p) {
        checkItemPosition = p;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Recycled rows reuse the holder kept in their tag instead of calling findViewById again.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_line, null);
            viewHolder = new ViewHolder();
            viewHolder.mText = (TextView) convertView.findViewById(R.id.text);
            viewHolder.v_item_defalut_drop_down = convertView.findViewById(R.id.v_item_defalut_drop_down);
            convertView.setTag(viewHolder);
        }

        fillValue(position, viewHolder);

        return convertView;
    }

    private void fillValue(int position, ViewHolder viewHolder) {
        viewHolder.mText.setText(list.get(position).getName());
        // With -1 neither branch runs, so the row keeps whatever colours it last had and only the
        // name is updated.
        if (checkItemPosition != -1) {
            // Example: after setCheckItem(2), row 2 gets blue text and a blue indicator, while
            // rows 0, 1 and 3 get grey text and a white indicator.
            if (checkItemPosition == position) {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.color_ff64abff));
                viewHolder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_64abff));
            } else {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.color_898989));
                viewHolder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }
        }
    }


    static class ViewHolder {
        TextView mText;
        View v_item_defalut_drop_down;


    }
}
