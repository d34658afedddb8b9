/*
 * Shows area names in a list where one chosen row is marked, using the same row layout, selection
 * index and colouring as the other area adapters. setCheckItem records the chosen index and asks
 * the list to rebind every visible row. During the rebind, getView inflates or recycles a row, and
 * fillValue sets its text and picks blue or grey/white colours by comparing the row's position
 * with that index.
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

/**
 * 自定义适配器
 */
public class AreastAdapter extends BaseAdapter {
    private Context context;
    private List<AreasShopBusinessTypeEntity.AreasBean> list;
    /**
     * 0 marks the first entry before the user chooses; setting -1 makes fillValue skip colouring.
     */
    private int checkItemPosition = 0;

    public AreastAdapter(Context context, List<AreasShopBusinessTypeEntity.AreasBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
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

    /**
     * Rows are inflated without a parent and tagged with a ViewHolder, so later calls for recycled
     * rows only rebind text and colours.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_line, null);
            holder = new ViewHolder();

            holder.mText = (TextView) convertView.findViewById(R.id.text);
            holder.v_item_defalut_drop_down = convertView.findViewById(R.id.v_item_defalut_drop_down);

            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    static class ViewHolder {
        TextView mText;
        View v_item_defalut_drop_down;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position).getName());
        if (checkItemPosition != -1) {
            // Only the row whose position equals the stored index gets the blue text and marker;
            // an index past the end of the list marks no row.
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.color_ff64abff));
                holder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_64abff));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.color_898989));
                holder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }
        }
    }
}
