/*
 * Lists shop entries as rows showing a name, a rent text, a photo, a pinned marker and three
 * action buttons. getView binds the row for a position and attaches new click handlers to the
 * three buttons. Each handler checks Tool.getUser: with a user it opens CustShopActivity or
 * ShopDetailsActivity with extras drawn from WebUrl and the row's shop, and without one it shows a
 * toast and opens LoginActivity. Rows are inflated from item_home_wyzhp once and reused through a
 * holder kept in the tag.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.HomeDataSetNewEntity;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.CustShopActivity;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.activity.ShopDetailsActivity;

import java.util.List;

public class HomeWyzhpAdapter extends BaseAdapter {
    private List<HomeDataSetNewEntity.DataBean.ShopListBean> dktjEntities;
    private Context context;
    private static UserTokenInfoEntity userTokenInfoEntity;
    /**
     * All three buttons share this field. Each handler without a user overwrites it with a new
     * login Intent before starting it.
     */
    Intent intentLogin;

    public HomeWyzhpAdapter(Context context, List<HomeDataSetNewEntity.DataBean.ShopListBean> listdktj) {
        this.context = context;
        this.dktjEntities = listdktj;
    }
    @Override
    public int getCount() {
        // A null list shows no rows. Otherwise the row count equals the list size.
        if (dktjEntities == null)
            return 0;
        return dktjEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list. Otherwise returns the shop bean at position, which must be
        // in range.
        if (dktjEntities == null)
            return null;
        return dktjEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // The seven child views are looked up only when a new row is inflated. Recycled rows take
        // them from the tagged holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_wyzhp,parent,false);

            viewHolder.iv_item_shop_list_img_wyzhp = (ImageView) convertView.findViewById(R.id.iv_item_shop_list_img_wyzhp);
            viewHolder.iv_wyzhp_zd= (ImageView) convertView.findViewById(R.id.iv_wyzhp_zd);
            viewHolder.tv_wyzhp_name= (TextView) convertView.findViewById(R.id.tv_wyzhp_name);
            viewHolder.tv_wyzhp_money= (TextView) convertView.findViewById(R.id.tv_wyzhp_money);
            viewHolder.btn_wyzhp_spgl= (Button) convertView.findViewById(R.id.btn_wyzhp_spgl);
            viewHolder.btn_wyzhp_zfyg= (Button) convertView.findViewById(R.id.btn_wyzhp_zfyg);
            viewHolder.btn_wyzhp_bjsp= (Button) convertView.findViewById(R.id.btn_wyzhp_bjsp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_wyzhp_name.setText(dktjEntities.get(position).getShop_name());
        // The monthly rent and its unit are joined with no separator. For example, values "3000"
        // and "元/月" show as "3000元/月".
        viewHolder.tv_wyzhp_money.setText(dktjEntities.get(position).getMonthlyRent()+dktjEntities.get(position).getUnitMonthRent());
        // Disk caching is off, so each bind reloads the photo. img_list_nor shows while it loads
        // and if it fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_list_nor)
                .error(R.mipmap.img_list_nor)
                .diskCacheStrategy(DiskCacheStrategy.NONE);


        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(dktjEntities.get(position).getImgs())
                .into(viewHolder.iv_item_shop_list_img_wyzhp);
        // Both branches are needed: a recycled row must hide the marker again when the new shop's
        // top_status is not "1". A null top_status throws here.
        if(dktjEntities.get(position).getTop_status().equals("1")){
            viewHolder.iv_wyzhp_zd.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.iv_wyzhp_zd.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row's buttons act on the current
        // position and not on the one they were first bound to.
        viewHolder.btn_wyzhp_zfyg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is checked at click time, not at bind time, so logging in after the
                // row is drawn still counts.
                if(Tool.getUser(context)!=null){
                    Intent intentyg = new Intent(context, CustShopActivity.class);
                    intentyg.putExtra("url", WebUrl.fbsp);
                    context.startActivity(intentyg);
                }else{
                    intentLogin = new Intent(context, LoginActivity.class);
                    Toast.makeText(context, "请先去登录~", Toast.LENGTH_SHORT).show();
                    context.startActivity(intentLogin);
                }

            }
        });
        viewHolder.btn_wyzhp_bjsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Tool.getUser(context)!=null){
                    Intent intentbj = new Intent(context, CustShopActivity.class);
                    // The extra "bjsp" set to "yes" goes alongside the built URL to the same
                    // CustShopActivity that the other button opens with WebUrl.fbsp.
                    intentbj.putExtra("bjsp", "yes");
                    // The query is plain string concatenation with no encoding, e.g.
                    // "?app=android&userId=5&cityId=2&paramPhone=...&shopId=9".
                    // Tool.getUserAddress must not return null here.
                    intentbj.putExtra("url", WebUrl.bjsp + "?app=android&userId=" + Tool.getUser(context).getId() +"&cityId="+ Tool.getUserAddress(context).getCityId()+"&paramPhone=" +Tool.getUser(context).getPhone()+"&shopId=" +dktjEntities.get(position).getId());
                    context.startActivity(intentbj);
                }else{
                    intentLogin = new Intent(context, LoginActivity.class);
                    Toast.makeText(context, "请先去登录~", Toast.LENGTH_SHORT).show();
                    context.startActivity(intentLogin);
                }

            }
        });
        viewHolder.btn_wyzhp_spgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts ShopDetailsActivity with WebUrl.zhuan, the row's shop id, and the extra
                // "yes" set to "9999".
                if(Tool.getUser(context)!=null){
                    Intent intent = new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("url", WebUrl.zhuan);
                    intent.putExtra("shopId", dktjEntities.get(position).getId());
                    intent.putExtra("yes", "9999");
                    context.startActivity(intent);
                }else{
                    intentLogin = new Intent(context, LoginActivity.class);
                    Toast.makeText(context, "请先去登录~", Toast.LENGTH_SHORT).show();
                    context.startActivity(intentLogin);
                }

            }
        });
        return convertView;
    }

    /**
     * Holds the row's photo, pinned marker, two texts and three buttons, so getView rebinds them
     * without lookups.
     */
    public class ViewHolder {
        private ImageView iv_item_shop_list_img_wyzhp;
        private ImageView iv_wyzhp_zd;
        private TextView tv_wyzhp_name;
        private TextView tv_wyzhp_money;
        private Button btn_wyzhp_spgl;
        private Button btn_wyzhp_zfyg;
        private Button btn_wyzhp_bjsp;
    }
    /**
     * Stores the listener passed to the setter. Its type is RvMsgListAdapter's nested interface,
     * not the one declared below, so callers must supply that type.
     */
    private RvMsgListAdapter.OnItemChrldListner onItemChrldListner;


    /**
     * Callback taking the clicked view and its row position.
     */
    public interface OnItemChrldListner {
        void onCall(View view, int position);
    }

    /**
     * Replaces any listener stored before. Passing null clears it.
     */
    public void setOnItemChrldListner(RvMsgListAdapter.OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }
}
