/*
 * Supplies rows for a city picker list, each row showing one city name in a single TextView.
 * getView highlights the row whose city name equals the cityId string passed to the constructor.
 * fillValue then lets a position set through setCheckItem override that highlight. Rows are
 * recycled through a ViewHolder stored as the view's tag.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.SelectCityListEntity;

import java.util.List;

public class SelectCityAdapter extends BaseAdapter {
    private Context context;
    private List<SelectCityListEntity.DataBean> list;
    /**
     * -1 means no row has been picked yet, so only the cityId match decides the highlight; any
     * other value is a list position.
     */
    private int checkItemPosition = -1;
    /**
     * Compared by equals with each row's getCity_name(), so a row is highlighted only when its
     * name is exactly this string.
     */
    private String cityId;


    public SelectCityAdapter(Context context, List<SelectCityListEntity.DataBean> list, String cityId) {
        this.context = context;
        this.list = list;
        this.cityId = cityId;
    }

    /**
     * Stores the picked position and redraws every row. Example: with cityId matching row 2,
     * setCheckItem(5) makes row 5 blue and row 2 grey, because fillValue runs after the cityId
     * styling.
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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its holder as its tag; only new rows are inflated and
        // searched with findViewById.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city_list, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_item_select_city_list_text = (TextView) convertView.findViewById(R.id.tv_item_select_city_list_text);
            convertView.setTag(viewHolder);
        }
        viewHolder.tv_item_select_city_list_text.setText(list.get(position).getCity_name());
        Log.e("selectCity", "适配器传进来的：" + cityId);
        // Both branches set background and text colour, so a recycled row never keeps the style of
        // the city it showed before. equals is called on the city name, which must not be null.
        if (list.get(position).getCity_name().equals(cityId)) {
            viewHolder.tv_item_select_city_list_text.setBackground(context.getResources().getDrawable(R.drawable.shape_activity_select_city_sel_bg));
            viewHolder.tv_item_select_city_list_text.setTextColor(context.getResources().getColor(R.color.color_64abff));
        } else {
            viewHolder.tv_item_select_city_list_text.setBackground(context.getResources().getDrawable(R.drawable.shape_activity_select_city_unsel_bg));
            viewHolder.tv_item_select_city_list_text.setTextColor(context.getResources().getColor(R.color.color_898989));
        }

        fillValue(position, viewHolder);

        return convertView;
    }

    private void fillValue(int position, ViewHolder viewHolder) {
        // Skipped while nothing is picked, leaving the cityId-based style from getView in place.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                viewHolder.tv_item_select_city_list_text.setBackground(context.getResources().getDrawable(R.drawable.shape_activity_select_city_sel_bg));
                viewHolder.tv_item_select_city_list_text.setTextColor(context.getResources().getColor(R.color.color_64abff));
            } else {
                viewHolder.tv_item_select_city_list_text.setBackground(context.getResources().getDrawable(R.drawable.shape_activity_select_city_unsel_bg));
                viewHolder.tv_item_select_city_list_text.setTextColor(context.getResources().getColor(R.color.color_898989));
            }
        }
    }


    static class ViewHolder {
        private TextView tv_item_select_city_list_text;
    }
}
