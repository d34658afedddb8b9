/*
 * Shows a list of membership rows followed by one footer row that reports the load-more state.
 * Each row shows images and a label chosen by member type, the remaining and total daily counts, a
 * title and an end time. The item count adds one slot for the footer, and the view type of each
 * position decides which layout is inflated and how it is bound. changeState updates footer_state
 * and rebinds everything. Tapping a row's extend label opens WebViewActivity with a page address
 * that depends on the row's member type and on the stored user's phone and city. Taps and long
 * presses on a whole row go to OnItemClickListener.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.NumberEntity;
import com.example.dc.zupubao.util.TextColorHelper;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.WebViewActivity;

import java.util.List;

public class RvNumberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a data row; TYPE_FOOTER is the only other type. The view types share numbers
     * with the footer states, but they are compared only with getItemViewType results.
     */
    static final int TYPE_ITEM = 0;//普通Item View

    private String type;
    private Context context;
    private List<Integer> mResIds;
    private List<NumberEntity.DataBean> data;

    /**
     * Footer states are held in footer_state and switched on when the footer is bound. INIT_MORE,
     * and any value not listed, blanks the footer.
     */
    static final int PULL_LOAD_MORE = 0;//上拉加载更多
    static final int LOADING_MORE = 1;//正在加载中
    static final int NO_MORE = 2;//没有更多
    static final int TYPE_FOOTER = 1;  //底部FootView
    static final int INIT_MORE = 100;  //初始化数据隐藏

    /**
     * Starts at LOADING_MORE, so the footer shows the progress bar and loading text until
     * changeState is called.
     */
    int footer_state = LOADING_MORE;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, not only the footer. Pass one of
     * PULL_LOAD_MORE, LOADING_MORE, NO_MORE or INIT_MORE.
     */
    public void changeState(int state){
        footer_state = state;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives taps and long presses on whole rows. The position passed is the holder's layout
     * position, read when the gesture happens.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    /**
     * 构造器
     * @param context
     * @param data
     */
    public RvNumberListAdapter(Context context, List data) {
        // The raw List is stored as a list of NumberEntity.DataBean, so callers must pass that
        // element type. The same list object is kept, so callers must call a notify method after
        // changing it.
        this.context = context;
        this.data = data;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer. Two rows give a count of 3 with the footer at position
        // 2. An empty list gives 1, which is the footer alone. A null list gives 0, so nothing
        // shows.
        return data != null ? data.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With two rows, position 2 matches because 2 + 1 ==
        // 3.
        if (position + 1 == getItemCount()) {
            //最后一个item设置为FootView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_number, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }
    /**
     * 数据绑定
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Marks this holder as not recyclable, so RecyclerView does not return it to its pool
            // for reuse by another row.
            holder.setIsRecyclable(false);
            // Member types "0" to "4" each set the background, the main image, the second image,
            // the extend label text and its color. Types "3" and "4" are bound identically. Types
            // "1" and "2" share the "VIP延期" label but differ in images and color. Any other value
            // sets none of these views.
            if(data.get(position).getMemberType().equals("0")){
                ((ItemViewHolder) holder).rl_item_number_bg.setBackgroundResource(R.mipmap.bg_item_number_upvip);
                ((ItemViewHolder) holder).iv_item_number_img.setImageResource(R.mipmap.iv_item_order_up);
                ((ItemViewHolder) holder).iv_item_number_tq.setImageResource(R.mipmap.iv_tq_item_number_up);
                ((ItemViewHolder) holder).tv_item_number_vip_yq.setText("会员延期");
                ((ItemViewHolder) holder).tv_item_number_vip_yq.setTextColor(context.getResources().getColor(R.color.color_f8d34c));
            }else if(data.get(position).getMemberType().equals("1")){
                ((ItemViewHolder) holder).rl_item_number_bg.setBackgroundResource(R.mipmap.bg_item_number_xz);
                ((ItemViewHolder) holder).iv_item_number_img.setImageResource(R.mipmap.iv_item_order_xz);
                ((ItemViewHolder) holder).iv_item_number_tq.setImageResource(R.mipmap.iv_tq_item_number_vip_xz);
                ((ItemViewHolder) holder).tv_item_number_vip_yq.setText("VIP延期");
                ((ItemViewHolder) holder).tv_item_number_vip_yq.setTextColor(context.getResources().getColor(R.color.color_6aadfd));
            }else if(data.get(position).getMemberType().equals("2")){
                ((ItemViewHolder) holder).rl_item_number_bg.setBackgroundResource(R.mipmap.bg_item_number_vip_zhuan);
                ((ItemViewHolder) holder).iv_item_number_img.setImageResource(R.mipmap.iv_item_order_zhuan_pu);
                ((ItemViewHolder) holder).iv_item_number_tq.setImageResource(R.mipmap.iv_tq_item_number_vip_zhuan);
                ((ItemViewHolder) holder).tv_item_number_vip_yq.setText("VIP延期");
                ((ItemViewHolder) holder).tv_item_number_vip_yq.setTextColor(context.getResources().getColor(R.color.color_cd4830));
            }else if(data.get(position).getMemberType().equals("3")){
                ((ItemViewHolder) holder).rl_item_number_bg.setBackgroundResource(R.mipmap.bg_item_number_zhuan);
                ((ItemViewHolder) holder).iv_item_number_img.setImageResource(R.mipmap.iv_item_order_zhuan);
                ((ItemViewHolder) holder).iv_item_number_tq.setImageResource(R.mipmap.iv_tq_item_number_zhuan);
                ((ItemViewHolder) holder).tv_item_number_vip_yq.setText("会员延期");
                ((ItemViewHolder) holder).tv_item_number_vip_yq.setTextColor(context.getResources().getColor(R.color.color_6867fd));
            }else if(data.get(position).getMemberType().equals("4")){
                ((ItemViewHolder) holder).rl_item_number_bg.setBackgroundResource(R.mipmap.bg_item_number_zhuan);
                ((ItemViewHolder) holder).iv_item_number_img.setImageResource(R.mipmap.iv_item_order_zhuan);
                ((ItemViewHolder) holder).iv_item_number_tq.setImageResource(R.mipmap.iv_tq_item_number_zhuan);
                ((ItemViewHolder) holder).tv_item_number_vip_yq.setText("会员延期");
                ((ItemViewHolder) holder).tv_item_number_vip_yq.setTextColor(context.getResources().getColor(R.color.color_6867fd));
            }

            // text holds the fragment that is passed to TextColorHelper.getTextSpan along with the
            // full sentence and a color. For restNum 3 and totalNum 10, the sentence is
            // "您今日还可以查看3套商铺（共10套/日）" and the fragment is "3套".
            String[] text = new String[]{data.get(position).getRestNum() + "套"};
            String textAll = "您今日还可以查看" + data.get(position).getRestNum() + "套商铺（共" + data.get(position).getTotalNum() + "套/日）";
            ((ItemViewHolder) holder).tv_item_number_user_count.setText(TextColorHelper.getTextSpan(context, context.getResources().getColor(R.color.color_cd4830), textAll, text));
            ((ItemViewHolder) holder).tv_item_number_title.setText(data.get(position).getTitle());
            ((ItemViewHolder) holder).tv_item_number_fee_time.setText("到期时间：" + data.get(position).getEndTime());
            ((ItemViewHolder) holder).tv_item_number_vip_yq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title and both flags are the same for every row; only baseUrl varies.
                    // The row is looked up with the position captured when this row was bound. The
                    // user's phone and city id are read through Tool when the label is tapped, not
                    // when the row is bound.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("webTitle", "开通会员");
                    // Member types "4" and "1" each get their own android query value. Types "0",
                    // "2", "3" and any other value share the last one. The remaining query
                    // parameters are the same in all three cases.
                    if(data.get(position).getMemberType().equals("4")){
                        intent.putExtra("baseUrl", "https://m.shop-portal.example/buymemberH5?android=2" + "&iphone=" + Tool.getUser(context).getPhone() + "&cityId=" + Tool.getUserAddress(context).getCityId() + "&move=android");
                    }else if(data.get(position).getMemberType().equals("1")){
                        intent.putExtra("baseUrl", "https://m.shop-portal.example/buymemberH5?android=3" + "&iphone=" + Tool.getUser(context).getPhone() + "&cityId=" + Tool.getUserAddress(context).getCityId() + "&move=android");
                    }else{
                        intent.putExtra("baseUrl", "https://m.shop-portal.example/buymemberH5?android=1" + "&iphone=" + Tool.getUser(context).getPhone() + "&cityId=" + Tool.getUserAddress(context).getCityId() + "&move=android");
                    }
                    context.startActivity(intent);
                }
            });

            // Listeners are attached only if a listener was set before this bind; one set later
            // reaches a row only when it is bound again. The position is read from the holder on
            // each gesture rather than captured here, so it matches the current layout.
            if (null != onItemClickListener) {
                holder.itemView.setOnClickListener(view -> {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                });
                holder.itemView.setOnLongClickListener(view -> {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no click on release reaches
                    // onItemClick.
                    return true;
                });
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;

            // Only LOADING_MORE shows the progress bar. INIT_MORE and unknown values clear the
            // text and leave its color as it was.
            switch (footer_state) {
                //上拉加载更多
                case PULL_LOAD_MORE:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("上拉加载");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                //正在加载更多
                case LOADING_MORE:
                    footViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footViewHolder.tv_msg.setText("努力加载中");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                // 没有更多加载更多
                case NO_MORE:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("暂无更多内容喽！");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                //第一次进来  隐藏
                case INIT_MORE:
                default:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("");
                    break;
            }
        }
    }
    /**
     * 底部
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView tv_msg;

        public FootViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Holds the views of one membership row. The extend label's click handler is attached in
     * onBindViewHolder, not here.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        RelativeLayout rl_item_number_bg;
        ImageView iv_item_number_img;
        ImageView iv_item_number_tq;
        TextView tv_item_number_user_count;
        TextView tv_item_number_title;
        TextView tv_item_number_fee_time;
        TextView tv_item_number_vip_yq;
        public ItemViewHolder(View view) {
            super(view);
            rl_item_number_bg = (RelativeLayout)view.findViewById(R.id.rl_item_number_bg);
            iv_item_number_img = (ImageView)view.findViewById(R.id.iv_item_number_img);
            iv_item_number_tq = (ImageView)view.findViewById(R.id.iv_item_number_tq);
            tv_item_number_user_count = (TextView)view.findViewById(R.id.tv_item_number_user_count);
            tv_item_number_title = (TextView)view.findViewById(R.id.tv_item_number_title);
            tv_item_number_fee_time = (TextView)view.findViewById(R.id.tv_item_number_fee_time);
            tv_item_number_vip_yq = (TextView)view.findViewById(R.id.tv_item_number_vip_yq);
            // Stores the root view as its own tag.
            view.setTag(view);
        }

        /**
         * Returns false for every view, so any long press routed here is not consumed.
         */
        @Override
        public boolean onLongClick(View view) {
            switch (view.getId()){

            }
            return false;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){

            }
        }
    }

    public void setOnItemChrldListner(OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }

    private OnItemChrldListner onItemChrldListner;
    public interface OnItemChrldListner{
        void onCall(View view, int poi);
    }
}
