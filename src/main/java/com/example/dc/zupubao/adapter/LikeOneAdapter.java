/*
 * Lists AreasShopBusinessTypeEntity area names as item_text_line rows and marks a single checked
 * row. checkItemPosition starts at 0, so the first row is marked until setCheckItem selects
 * another and asks the list to redraw. fillValue gives the checked row the color_ff64abff text and
 * color_64abff bar. Every other row gets color_898989 text and a color_white bar.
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

public class LikeOneAdapter extends BaseAdapter {
    private List<AreasShopBusinessTypeEntity.AreasBean> list;
    private Context context;
    /**
     * Index of the marked row; with -1, fillValue leaves every row's colors as they are.
     */
    private int checkItemPosition = 0;

    public LikeOneAdapter(Context context, List<AreasShopBusinessTypeEntity.AreasBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Any int is accepted; a value matching no row leaves all rows with the plain colors after the
     * redraw.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null, since size() is called on it directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null for every position, so an entry has to be read from the list given to the
        // constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // With a null root, the layout width and height declared on the row's root view in XML
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_text_line, null);
            holder = new ViewHolder();
            holder.mText = (TextView) convertView
                    .findViewById(R.id.text);

            holder.v_item_defalut_drop_down = convertView.findViewById(R.id.v_item_defalut_drop_down);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    /**
     * Sets the name first, then the colors, for every bind, so a recycled row never keeps the
     * previous row's marking.
     */
    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position).getName());
        // With checkItemPosition at -1, the colors are skipped, so a recycled row keeps whatever
        // colors it was last given.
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
