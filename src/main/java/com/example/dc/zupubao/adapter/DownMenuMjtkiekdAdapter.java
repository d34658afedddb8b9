/*
 * Supplies the rows of another drop-down list of AcreageListBean options, showing each one's show
 * text, with one row marked as chosen. getView recycles rows through a ViewHolder stored as the
 * view tag, inflating item_text_line only when no old row is passed in. fillValue sets the text
 * and then colors the row according to checkItemPosition. That index starts at 0, so the first
 * option is highlighted before setCheckItem is ever called.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.SearchConditonEntity;

import java.util.List;

public class DownMenuMjtkiekdAdapter extends BaseAdapter {
    private List<SearchConditonEntity.AcreageListBean> list;
    private Context context;
    /**
     * Index of the highlighted option; -1 skips all coloring in fillValue.
     */
    private int checkItemPosition = 0;

    public DownMenuMjtkiekdAdapter(Context context, List<SearchConditonEntity.AcreageListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Saves the index, then redraws the visible rows so the previous highlight is replaced.
     */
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
        ViewHolder viewHolder;
        // The holder from the tag avoids looking up the child views again on a recycled row.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_line, null);
            viewHolder = new ViewHolder();
            viewHolder.mText = convertView.findViewById(R.id.text);
            viewHolder.v_item_defalut_drop_down = convertView.findViewById(R.id.v_item_defalut_drop_down);
            convertView.setTag(viewHolder);
        }
        fillValue(position, viewHolder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder viewHolder) {
        viewHolder.mText.setText(list.get(position).getShow_text());
        // With -1 neither branch runs, so colors from the row's last use remain. Example: after
        // setCheckItem(0), row 0 shows blue text and a blue line, and the rest show grey on white.
        if (checkItemPosition != -1) {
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
        View v_item_defalut_drop_down;
        TextView mText;
    }
}
