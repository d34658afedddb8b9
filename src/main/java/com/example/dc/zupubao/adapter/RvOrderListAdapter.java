/*
 * Shows a list of orders in a RecyclerView: one row for each entry of the caller's list, plus one
 * trailing footer row that reports the load-more state. getItemCount and getItemViewType reserve
 * the last position for the footer, and onCreateViewHolder inflates the layout that matches the
 * type. onBindViewHolder either fills an order row or sets the footer's spinner and text from
 * footer_state. Callers switch the footer through changeState, which redraws every row. Tapping
 * the pay button of an unpaid order opens GoPayActivity with that order's fee and number, and row
 * taps and long presses go to the OnItemClickListener if one was set before the row was bound.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.OrderEntity;
import com.example.dc.zupubao.view.activity.GoPayActivity;

import java.util.List;

public class RvOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Each element fills one order row. The list is the caller's own reference, so entries the
     * caller adds appear once a notify call rebinds the rows.
     */
    private List<OrderEntity.DataBean> data;
    private String type;
    private OnItemClickListener onItemClickListener;
    private OnItemChrldListner onItemChrldListner;
    final static int TYPE_ITEM = 0;//普通的item数据类型
    final static int TYPE_FOOTER = 1;//FootView的item type
    final static int PULL_LOAD_MORE = 0;//上拉加载更多
    final static int LOADING_MORE = 1;//正在加载更多
    final static int NO_MORE = 2;//没有更多
    /**
     * No case of the footer switch matches this value, so setting it hides the spinner and clears
     * the footer text.
     */
    final static int INIT_MORE = 100;//初始化
    /**
     * Read only when the footer row is bound; changeState is the way to change it and redraw.
     */
    int footer_state = LOADING_MORE;//默认设置为LOADING_MORE状态
    private List<Integer> mResIds;

    /**
     * Stores the given list by reference, not a copy. Because the parameter is a raw List, each
     * element is cast to OrderEntity.DataBean only when it is read during binding.
     */
    public RvOrderListAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 修改当前状态
     *
     * @param state
     */
    public void changeState(int state) {
        this.footer_state = state;
        // Rebinds every row, not only the footer, so the new footer state shows on the next layout
        // pass.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so 3 orders give a count of 4. A null list gives 0, and
        // then not even the footer is shown.
        if (data != null) {
            return data.size() + 1;
        }
        return 0;
    }

    public int getItemViewType(int position) {
        int dataItemCount = getItemCount();
        // The last position is the footer. With a count of 4, position 3 gives 3 + 1 == 4 and
        // returns TYPE_FOOTER, while positions 0 to 2 are orders.
        if (position + 1 == dataItemCount) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;
        // getItemViewType returns only TYPE_ITEM or TYPE_FOOTER, so one of these two branches
        // always runs.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // For an order row, the order type '0' to '4' picks the icon, and any other value keeps
        // the layout's image. The text fields are then filled, with 元 appended to the fee, so a
        // fee of 20 shows as 20元. equals is called on the order type and on the status returned
        // for the row, so neither may be null.
        if (holder instanceof ItemViewHolder) {
            // Keeps RecyclerView from putting this holder back into its pool for reuse at another
            // position while the flag stays false.
            holder.setIsRecyclable(false);

            //信息类型0:服务费   1：寻租   2：转仆   3：转单 4：转租
            if (data.get(position).getOrder_type().equals("0")){
                ((ItemViewHolder) holder).iv_item_order_img.setImageResource(R.mipmap.iv_item_order_up);
            }else if (data.get(position).getOrder_type().equals("1")){
                ((ItemViewHolder) holder).iv_item_order_img.setImageResource(R.mipmap.iv_item_order_xz);
            }else if (data.get(position).getOrder_type().equals("2")){
                ((ItemViewHolder) holder).iv_item_order_img.setImageResource(R.mipmap.iv_item_order_zhuan_pu);
            }else if (data.get(position).getOrder_type().equals("3")){
                ((ItemViewHolder) holder).iv_item_order_img.setImageResource(R.mipmap.iv_item_order_zd);
            }else if (data.get(position).getOrder_type().equals("4")){
                ((ItemViewHolder) holder).iv_item_order_img.setImageResource(R.mipmap.iv_item_order_zhuan);
            }

            //订单类型
            ((ItemViewHolder) holder).tv_item_order_title.setText(data.get(position).getOrderType());
            //服务名称、金额、创建时间、订单号、付款时间、支付未支付
            ((ItemViewHolder) holder).tv_item_order_gmcp_v.setText(data.get(position).getProductName());
            ((ItemViewHolder) holder).tv_item_order_xfje_v.setText(data.get(position).getFee()+"元");
            ((ItemViewHolder) holder).tv_item_order_cjsj_v.setText(data.get(position).getCreateTime());
            ((ItemViewHolder) holder).tv_item_order_ddbh_v.setText(data.get(position).getOrderNo());
            ((ItemViewHolder) holder).tv_item_order_fksj_v.setText(data.get(position).getFeeTime());

            // 已支付 hides the pay button with INVISIBLE, which keeps its space, and shows the paid
            // label and the payment time. 待支付 shows the clickable button and removes the
            // payment-time rows with GONE. Any other status leaves these views as they were.
            if (data.get(position).getStatus().equals("已支付")){
                ((ItemViewHolder) holder).btn_item_order_go_pay.setVisibility(View.INVISIBLE);
                ((ItemViewHolder) holder).btn_item_order_go_pay_no.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).btn_item_order_go_pay.setClickable(false);
                ((ItemViewHolder) holder).tv_item_order_fksj_k.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tv_item_order_fksj_v.setVisibility(View.VISIBLE);
            }else if (data.get(position).getStatus().equals("待支付")){
                ((ItemViewHolder) holder).btn_item_order_go_pay.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).btn_item_order_go_pay_no.setVisibility(View.INVISIBLE);
                ((ItemViewHolder) holder).btn_item_order_go_pay.setClickable(true);
                ((ItemViewHolder) holder).tv_item_order_fksj_k.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tv_item_order_fksj_v.setVisibility(View.GONE);

                ((ItemViewHolder) holder).btn_item_order_go_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fee and the order number are read with the position captured at bind
                        // time, not the holder's current position.
                        Intent intent = new Intent(context, GoPayActivity.class);
                        //跳转支付页面标记：order
                        intent.putExtra("source", "order");
                        intent.putExtra("orderMoney", data.get(position).getFee());
                        intent.putExtra("orderNo", data.get(position).getOrderNo());
                        context.startActivity(intent);
                    }
                });

            }


            // Listeners are attached only if one was registered before this row was bound.
            // Registering one later affects only rows bound afterwards.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    // getLayoutPosition is read at tap time, so the callback gets the row's
                    // current place rather than the position from binding.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                });
                holder.itemView.setOnLongClickListener(view -> {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so the click listener does not
                    // fire when the press ends.
                    return true;
                });
            }

        } else if (holder instanceof FootViewHolder) {
            // footer_state decides whether the spinner shows and which message appears. Every
            // named state also resets the text color.
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            switch (footer_state) {
                case PULL_LOAD_MORE:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("上拉加载");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                case LOADING_MORE:
                    footViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footViewHolder.tv_msg.setText("努力加载中");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                case NO_MORE:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("暂无更多内容喽！");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                // Covers INIT_MORE and any unknown value: no spinner and empty text, with the text
                // color left as it was.
                default:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("");
                    break;
            }

        }
    }

    //itemViewHolder
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView iv_item_order_img;
        /**
         * btn_item_order_go_pay_no is a TextView. It is the label shown in place of the pay button
         * for paid orders.
         */
        TextView tv_item_order_title,tv_item_order_gmcp_v,tv_item_order_xfje_v,
                tv_item_order_cjsj_v,tv_item_order_ddbh_v,tv_item_order_fksj_v,tv_item_order_fksj_k,
                btn_item_order_go_pay_no;
        Button btn_item_order_go_pay;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once when the holder is created, so binding does not repeat
            // these lookups.
            iv_item_order_img = (ImageView) itemView.findViewById(R.id.iv_item_order_img);
            btn_item_order_go_pay = (Button) itemView.findViewById(R.id.btn_item_order_go_pay);
            btn_item_order_go_pay_no = (TextView) itemView.findViewById(R.id.btn_item_order_go_pay_no);
            tv_item_order_title = (TextView) itemView.findViewById(R.id.tv_item_order_title);
            tv_item_order_gmcp_v = (TextView) itemView.findViewById(R.id.tv_item_order_gmcp_v);
            tv_item_order_xfje_v = (TextView) itemView.findViewById(R.id.tv_item_order_xfje_v);
            tv_item_order_cjsj_v = (TextView) itemView.findViewById(R.id.tv_item_order_cjsj_v);
            tv_item_order_fksj_k = (TextView) itemView.findViewById(R.id.tv_item_order_fksj_k);
            tv_item_order_fksj_v = (TextView) itemView.findViewById(R.id.tv_item_order_fksj_v);
            tv_item_order_ddbh_v = (TextView) itemView.findViewById(R.id.tv_item_order_ddbh_v);

            // Sets the row view as its own tag.
            itemView.setTag(itemView);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

            }
        }

        @Override
        public boolean onLongClick(View view) {
            switch (view.getId()) {

            }
            return false;
        }
    }

    //最终的ViewHolder
    static class FootViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views come from item_foot and are changed only in the footer branch of
         * onBindViewHolder.
         */
        ProgressBar progressBar;
        TextView tv_msg;

        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * A second callback taking a view and a position; setOnItemChrldListner stores it in
     * onItemChrldListner.
     */
    public interface OnItemChrldListner {
        void onCall(View view, int posetion);
    }

    public void setOnItemChrldListner(OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }


}
