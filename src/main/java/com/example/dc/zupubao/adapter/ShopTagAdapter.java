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
 * A shop's tags, one label each, in the order given (the shop lists pass at most the first three,
 * the shop details page all of them).
 */
public class ShopTagAdapter extends BaseAdapter {
    private List<String> tags;
    private Context context;

    public ShopTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_line, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(tags.get(position));
        return convertView;
    }
}
