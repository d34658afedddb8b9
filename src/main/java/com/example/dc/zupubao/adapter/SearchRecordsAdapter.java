/*
 * Fills a ListView with search history strings and shows at most the first five. Each row has a
 * text label, a main area and a delete area. getView reuses row views by keeping a ViewHolder in
 * the view's tag. Taps on the main area and the delete area go to two separate listeners, each
 * given the row view and its position.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dc.zupubao.R;

import java.util.List;

public class SearchRecordsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<String> searchRecordsList;
    public SearchRecordsAdapter(Context context, List<String> searchRecordsList) {
        this.context = context;
        this.searchRecordsList = searchRecordsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is capped at five. Example: 8 records give 5 rows (indices 0–4), and 3 records
        // give 3 rows.
        return (searchRecordsList.size()<=5)?searchRecordsList.size():5;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for an empty list. Otherwise it returns the string at index i.
        return searchRecordsList.size() == 0 ? null : searchRecordsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is its position, so ids have no meaning once the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A final copy of the row view, so the anonymous click listeners below can capture it.
        final View finalConvertView;
        ViewHolder holder;
        // A new row is inflated and its ViewHolder stored in the tag. A reused convertView gives
        // its holder back from the tag, so the child views are looked up only once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_search_text, null);
            holder.tv_item_search_text = (TextView) convertView.findViewById(R.id.tv_item_search_text);
            holder.rl_item_search_main = (RelativeLayout) convertView.findViewById(R.id.rl_item_search_main);
            holder.rl_item_search_del = (RelativeLayout) convertView.findViewById(R.id.rl_item_search_del);
            finalConvertView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            finalConvertView = convertView;
        }
        String list = searchRecordsList.get(position);

        holder.tv_item_search_text.setText(list);

        //条目的主体点击事件
        holder.rl_item_search_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemMainListner must be set before a row's main area is tapped, because the
                // call here is direct.
                onItemMainListner.onCall(finalConvertView, position);
            }
        });
        //删除条目的点击事件
        holder.rl_item_search_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemDelListner is called with the row's position. The adapter does not remove
                // the record itself.
                onItemDelListner.onCall(finalConvertView, position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_item_search_text;
        RelativeLayout rl_item_search_main, rl_item_search_del;

    }

    /**
     * Receives taps on a row's main area.
     */
    private OnItemMainListner onItemMainListner;

    public void setOnItemMainListner(OnItemMainListner listner) {
        this.onItemMainListner = listner;
    }

    //接口：传数据
    public interface OnItemMainListner {
        void onCall(View v, int position);
    }

    /**
     * Receives taps on a row's delete area.
     */
    private OnItemDelListner onItemDelListner;

    public void setOnItemDelListner(OnItemDelListner listner) {
        this.onItemDelListner = listner;
    }

    //接口：传数据
    public interface OnItemDelListner {
        void onCall(View v, int position);
    }
}
