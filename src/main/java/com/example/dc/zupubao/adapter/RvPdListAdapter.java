/*
 * Shows a list of records, each with an image, a creation time, a shop owner phone, a review
 * status and a bonus, plus one trailing footer row for the load-more state. getItemCount and
 * getItemViewType reserve the last position for the footer, and onCreateViewHolder inflates
 * item_shoot_shop_record or item_foot to match. onBindViewHolder fills a record row, loading its
 * image through Glide, or sets the footer from footer_state. changeState updates the footer and
 * redraws all rows. Row taps and long presses go to the OnItemClickListener if one was set before
 * the row was bound.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.PdEntity;

import java.util.List;

public class RvPdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list, held by reference. Each element backs one record row, and the footer adds
     * one position after them.
     */
    private List<PdEntity.DataBean> data;
    private String type;
    private OnItemClickListener onItemClickListener;
    private OnItemChrldListner onItemChrldListner;
    final static int TYPE_ITEM = 0;//普通的item数据类型
    final static int TYPE_FOOTER = 1;//FootView的item type
    final static int PULL_LOAD_MORE = 0;//上拉加载更多
    final static int LOADING_MORE = 1;//正在加载更多
    final static int NO_MORE = 2;//没有更多
    /**
     * No case of the footer switch matches this value, so it shows a footer with no spinner and no
     * text.
     */
    final static int INIT_MORE = 100;//初始化
    int footer_state = LOADING_MORE;//默认设置为LOADING_MORE状态
    private List<Integer> mResIds;

    /**
     * Keeps the caller's list itself rather than a copy. The raw List means elements are cast to
     * PdEntity.DataBean only when they are read.
     */
    public RvPdListAdapter(Context context, List data) {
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
        // Rebinds all rows, so even unchanged record rows are bound again when only the footer
        // state changes.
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
        // One position past the data holds the footer, so 5 records give 6 positions. A null list
        // gives 0 positions and no footer.
        if (data != null) {
            return data.size() + 1;
        }
        return 0;
    }

    public int getItemViewType(int position) {
        int dataItemCount = getItemCount();
        // Only the final position is the footer. With 6 positions, position 5 satisfies 5 + 1 ==
        // 6.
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
        // Only two view types are produced, so one of these branches always supplies the holder.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shoot_shop_record, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // For a record row, a type of '1' shows 审核中 and the bonus without a unit. '2' shows 已通过
        // and the bonus as +amount元, so a bonus of 5 reads 奖励佣金：+5元. '3' puts the refusal reason
        // in the status field and also shows +amount元. Other types leave both fields as inflated.
        // equals is called on the type itself, so it must not be null.
        if (holder instanceof ItemViewHolder) {
            // Stops RecyclerView from reusing this holder for another position while the flag is
            // false.
            holder.setIsRecyclable(false);

            //加载图片
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.img_list_nor)//占位图
                    .error(R.mipmap.img_list_nor)//异常时候显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // Shows img_list_nor while loading and if the load fails. DiskCacheStrategy.NONE keeps
            // results out of Glide's disk cache, so a rebind fetches the image again unless it is
            // still in memory. applyDefaultRequestOptions sets these options as defaults on the
            // request manager returned for context.
            Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(data.get(position).getImg())
                    .into(((ItemViewHolder) holder).iv_item_shoot_shop_record_photo);

            //时间、店主电话
            ((ItemViewHolder) holder).tv_item_shoot_shop_record_time.setText("拍店时间："+data.get(position).getCreateTime());
            ((ItemViewHolder) holder).tv_item_shoot_shop_record_phone.setText("店主电话："+data.get(position).getPhone());
            //审核 1：审核中 2：审核通过 3：驳回
            if (data.get(position).getType().equals("1")){
                //审核中
                ((ItemViewHolder) holder).tv_item_shoot_shop_record_type.setText("审核中");
                ((ItemViewHolder) holder).tv_item_shoot_shop_record_type.setTextColor(context.getResources().getColor(R.color.color_2f7af7));

                ((ItemViewHolder) holder).tv_item_shoot_shop_record_money.setText("奖励佣金："+data.get(position).getBonus());
                ((ItemViewHolder) holder).tv_item_shoot_shop_record_money.setTextColor(context.getResources().getColor(R.color.color_9f9f8a));

            }else if (data.get(position).getType().equals("2")){
                //审核通过
                ((ItemViewHolder) holder).tv_item_shoot_shop_record_type.setText("已通过");
                ((ItemViewHolder) holder).tv_item_shoot_shop_record_type.setTextColor(context.getResources().getColor(R.color.color_4cbe54));

                ((ItemViewHolder) holder).tv_item_shoot_shop_record_money.setText("奖励佣金：+"+data.get(position).getBonus()+"元");
                ((ItemViewHolder) holder).tv_item_shoot_shop_record_money.setTextColor(context.getResources().getColor(R.color.color_ff7700));

            }else if (data.get(position).getType().equals("3")){
                //驳回
                ((ItemViewHolder) holder).tv_item_shoot_shop_record_type.setText("驳回原因："+data.get(position).getRefusal());
                ((ItemViewHolder) holder).tv_item_shoot_shop_record_type.setTextColor(context.getResources().getColor(R.color.color_e62303));

                ((ItemViewHolder) holder).tv_item_shoot_shop_record_money.setText("奖励佣金：+"+data.get(position).getBonus()+"元");
                ((ItemViewHolder) holder).tv_item_shoot_shop_record_money.setTextColor(context.getResources().getColor(R.color.color_9f9f8a));

            }


            // Listeners are set only when a listener already exists at bind time. A listener
            // registered later reaches only rows bound afterwards.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    // The position is taken when the tap happens, so it follows the row even if
                    // items shifted after binding.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                });
                holder.itemView.setOnLongClickListener(view -> {
                    // Returning true marks the long press as handled.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true keeps the click listener from firing after a long press.
                    return true;
                });
            }

        } else if (holder instanceof FootViewHolder) {
            // The footer's spinner and message follow footer_state. Named states also set the
            // message color.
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
                // INIT_MORE and any other unmatched value land here: the spinner is hidden, the
                // message is cleared and its color is kept.
                default:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("");
                    break;
            }

        }
    }

    //itemViewHolder
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView iv_item_shoot_shop_record_photo;
        /**
         * Filled in onBindViewHolder: the type view shows either a status word or the refusal
         * reason, and the money view shows the bonus.
         */
        TextView tv_item_shoot_shop_record_time,
                 tv_item_shoot_shop_record_type,
                 tv_item_shoot_shop_record_money,
                 tv_item_shoot_shop_record_phone;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_item_shoot_shop_record_time = (TextView) itemView.findViewById(R.id.tv_item_shoot_shop_record_time);
            tv_item_shoot_shop_record_type = (TextView) itemView.findViewById(R.id.tv_item_shoot_shop_record_type);
            tv_item_shoot_shop_record_phone = (TextView) itemView.findViewById(R.id.tv_item_shoot_shop_record_phone);
            tv_item_shoot_shop_record_money = (TextView) itemView.findViewById(R.id.tv_item_shoot_shop_record_money);
            iv_item_shoot_shop_record_photo = (ImageView) itemView.findViewById(R.id.iv_item_shoot_shop_record_photo);

            // Stores the row view as its own tag.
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
         * Set only from the footer branch of onBindViewHolder, according to footer_state.
         */
        ProgressBar progressBar;
        TextView tv_msg;

        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }

    public interface OnItemChrldListner {
        /**
         * Unlike the order list's version, this callback also takes a button id;
         * setOnItemChrldListner stores it.
         */
        void onCall(View view, int posetion, int btnId);
    }

    public void setOnItemChrldListner(OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }
}
