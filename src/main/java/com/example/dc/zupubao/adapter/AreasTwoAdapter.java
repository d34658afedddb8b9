/*
 * Lists the child entries of one area, showing each child's name in an item_text_line row and
 * highlighting the chosen child. The host passes the child list in, then calls setCheckItem to
 * record a pick, which makes every row rebind. fillValue compares each row's position with the
 * stored index and writes either the blue selected colours or grey text on a color_f7f8fa marker.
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
public class AreasTwoAdapter extends BaseAdapter {
    private Context context;
    private List<AreasShopBusinessTypeEntity.AreasBean.ChildListBeanX> list;
    /**
     * Starts at -1, so no child is highlighted until setCheckItem is called.
     */
    private int checkItemPosition = -1;

    public AreasTwoAdapter(Context context, List<AreasShopBusinessTypeEntity.AreasBean.ChildListBeanX> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles the tagged ViewHolder when the list hands back an old row, inflating and
        // caching lookups only for new rows.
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
        holder.mText.setText(list.get(position).getChildName());
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.color_ff64abff));
                holder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_64abff));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.color_898989));
                holder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_f7f8fa));
            }
        } else {
            holder.mText.setTextColor(context.getResources().getColor(R.color.color_898989));
            holder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_f7f8fa));
        }
    }
}
