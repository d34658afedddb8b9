package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dc.zupubao.R;

import java.util.List;

/**
 * A list of item_text_line rows: each shows getText(item), the checked row in blue, the others grey
 * on the list's own background. Used by the shop tab's filter columns (drawn as the DownMenuAreas
 * and DownMenuMj columns are) and by the shop tag labels.
 */
public abstract class TextLineAdapter<T> extends BaseAdapter {
    private List<T> list;
    private Context context;
    private int checkItemPosition;
    private int background;

    /**
     * checkItemPosition is the row checked at first (-1: none), background the colour resource of
     * unchecked rows.
     */
    TextLineAdapter(Context context, List<T> list, int checkItemPosition, int background) {
        this.context = context;
        this.list = list;
        this.checkItemPosition = checkItemPosition;
        this.background = background;
    }

    abstract String getText(T item);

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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_line, null);
        }
        TextView text = convertView.findViewById(R.id.text);
        View line = convertView.findViewById(R.id.v_item_defalut_drop_down);
        text.setText(getText(list.get(position)));
        boolean checked = position == checkItemPosition;
        text.setTextColor(context.getResources().getColor(checked ? R.color.color_ff64abff : R.color.color_898989));
        line.setBackgroundColor(context.getResources().getColor(checked ? R.color.color_64abff : background));
        return convertView;
    }
}
