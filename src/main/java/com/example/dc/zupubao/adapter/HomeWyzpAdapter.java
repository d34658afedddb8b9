/*
 * Shows shop renting list entries from HomeDataSetNewEntity as item_home_wyzp rows, each with the
 * entry's name, area and monthly values. getView inflates a row only when no recycled view is
 * supplied, keeps its views in a ViewHolder stored as the row's tag, and rebinds the text on every
 * call. Each row's button opens ShopDetailsActivity with the WebUrl.zhao url and the entry's id
 * when Tool.getUser returns a user. Otherwise it shows a short toast and starts LoginActivity. The
 * list is kept by reference, so later changes to it are read on the next getCount or getView.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.HomeDataSetNewEntity;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.activity.ShopDetailsActivity;

import java.util.List;

public class HomeWyzpAdapter extends BaseAdapter {
    private Context context;
    private List<HomeDataSetNewEntity.DataBean.ShopRentingListBean> dktjEntities;
    /**
     * Reassigned on each button click made while no user is logged in, so it holds the most recent
     * login intent.
     */
    Intent intentLogin;
    /**
     * Set only through setOnItemChrldListner and typed with RvMsgListAdapter's listener interface,
     * not the one nested here.
     */
    private RvMsgListAdapter.OnItemChrldListner onItemChrldListner;

    public interface OnItemChrldListner {
        void onCall(View view, int position);
    }


    public void setOnItemChrldListner(RvMsgListAdapter.OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }

    /**
     * Holds the row's four views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public class ViewHolder {
        private TextView tv_wyzp_mj;
        private TextView tv_wyzp_zj;
        private TextView tv_wyzhp_name;
        private Button btn_wyzp_spgl;
    }

    /**
     * The list may be null: getCount then reports 0 rows and getItem returns null.
     */
    public HomeWyzpAdapter(Context context, List<HomeDataSetNewEntity.DataBean.ShopRentingListBean> dktjEntities) {
        this.context = context;
        this.dktjEntities = dktjEntities;
    }

    @Override
    public int getCount() {
        if (dktjEntities == null) {
            return 0;
        }
        return dktjEntities.size();
    }

    @Override
    public Object getItem(int position) {
        if (dktjEntities == null) {
            return null;
        }
        // A position outside 0 to size-1 makes List.get throw IndexOutOfBoundsException.
        return dktjEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same entry gets a new id if it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false applies the parent's layout params to the row
            // without adding it; the AdapterView adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_wyzp, parent, false);
            holder.tv_wyzp_mj = (TextView) convertView.findViewById(R.id.tv_wyzp_mj);
            holder.tv_wyzp_zj = (TextView) convertView.findViewById(R.id.tv_wyzp_zj);
            holder.tv_wyzhp_name = (TextView) convertView.findViewById(R.id.tv_wyzhp_name);
            holder.btn_wyzp_spgl = (Button) convertView.findViewById(R.id.btn_wyzp_spgl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every call because a recycled row still shows the previous entry's
        // values.
        holder.tv_wyzhp_name.setText(dktjEntities.get(position).getName());
        holder.tv_wyzp_mj.setText(dktjEntities.get(position).getArea());
        holder.tv_wyzp_zj.setText(dktjEntities.get(position).getMonthly());
        // A new listener replaces the old one on each bind, so a recycled button acts on the
        // position it was last bound to.
        holder.btn_wyzp_spgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tool.getUser returning non-null is the only check for being logged in here.
                if (Tool.getUser(context) != null) {
                    Intent intent = new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("url", WebUrl.zhao);
                    // The shop id is read from the list when the button is clicked, at the
                    // captured position.
                    intent.putExtra("shopId", HomeWyzpAdapter.this.dktjEntities.get(position).getId());
                    context.startActivity(intent);
                } else {
                    intentLogin = new Intent(context, LoginActivity.class);
                    Toast.makeText(context, "请先去登录~", Toast.LENGTH_SHORT).show();
                    context.startActivity(intentLogin);
                }
            }
        });


        return convertView;
    }
}
