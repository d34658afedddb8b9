/*
 * Supplies rows for the second-level list, the child entries of one business type, showing each
 * child name with an indicator view. Unlike the first-level list it starts with nothing selected
 * (-1), and then every row is drawn in the unselected style. setCheckItem picks one position and
 * redraws all rows.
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

public class ShopBusinesTwoAdapter extends BaseAdapter {
    private Context context;
    private List<AreasShopBusinessTypeEntity.ShopBusinessTypesBean.ChildListBean> list;
    /**
     * -1 means no child is picked; any other value is matched against row positions in fillValue.
     */
    private int checkItemPosition = -1;


    public ShopBusinesTwoAdapter(Context context, List<AreasShopBusinessTypeEntity.ShopBusinessTypesBean.ChildListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Calling with -1 clears the selection, since fillValue then paints every row grey on the
     * light background colour.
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
        // Reuses the holder from a recycled row's tag; new rows are inflated from item_text_line
        // and get a fresh holder.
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
        // The name is set on every bind, so a recycled row always shows its current child.
        viewHolder.mText.setText(list.get(position).getChildName());
        // Every path sets both colours, so a recycled row never carries the previous row's
        // highlight. Example: checkItemPosition 1 gives row 1 blue text and a blue indicator, and
        // all others grey text on color_f7f8fa.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.color_ff64abff));
                viewHolder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_64abff));
            } else {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.color_898989));
                viewHolder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_f7f8fa));
            }
        }else {
            viewHolder.mText.setTextColor(context.getResources().getColor(R.color.color_898989));
            viewHolder.v_item_defalut_drop_down.setBackgroundColor(context.getResources().getColor(R.color.color_f7f8fa));
        }
    }


    static class ViewHolder {
        TextView mText;
        View v_item_defalut_drop_down;


    }
}
