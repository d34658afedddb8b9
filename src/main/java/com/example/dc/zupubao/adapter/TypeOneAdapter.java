/*
 * Backs a drop-down list of business types, showing each TypeBean name in an item_text_line row
 * and highlighting one selected row. The selected index lives in checkItemPosition, starts at the
 * first row and is changed through setCheckItem, which triggers a redraw. getView reuses recycled
 * rows through a ViewHolder tag, and fillValue sets the text and colors for each position.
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

public class TypeOneAdapter extends BaseAdapter {
    private Context context;
    /**
     * -1 means no selection: fillValue then leaves colors untouched, so recycled rows keep their
     * last colors.
     */
    private int checkItemPosition = 0;
    private List<AreasShopBusinessTypeEntity.TypeBean> list;

    public TypeOneAdapter(Context context, List<AreasShopBusinessTypeEntity.TypeBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * An index outside the list paints every row gray with a white indicator, while -1 skips
     * coloring entirely.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null; only the reference is kept, so outside changes show after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read entries from their own list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (null != convertView) {
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_line, null);
            mHolder = new ViewHolder();
            mHolder.mText = (TextView) convertView.findViewById(R.id.text);
            mHolder.v_item_defalut_drop_down = convertView.findViewById(R.id.v_item_defalut_drop_down);
            convertView.setTag(mHolder);
        }
        fillValue(position, mHolder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position).getName());
        // Example: with checkItemPosition 2, row 2 gets blue text and a blue indicator, and every
        // other row gets gray text and a white indicator.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.color_ff64abff));
                holder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_64abff));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.color_898989));
                holder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }
        }
    }

    static class ViewHolder {
        TextView mText;
        View v_item_defalut_drop_down;
    }

}
