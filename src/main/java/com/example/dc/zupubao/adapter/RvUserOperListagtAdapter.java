/*
 * Shows a list of UserOperEntity.DataBean records in a RecyclerView, with one extra footer row
 * after the last record that reports load-more progress. getItemCount reports the record count
 * plus one, and getItemViewType marks the last position as the footer. onCreateViewHolder inflates
 * item_user_number or item_foot to match, and onBindViewHolder fills in the title, time and count,
 * with a colour that depends on the record type. footer_state, changed through changeState, picks
 * the footer's progress bar and message. The list is kept by reference, so the caller's later
 * edits to it show up after a notify call.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.UserOperEntity;

import java.util.List;

public class RvUserOperListagtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. getItemViewType returns them and onCreateViewHolder branches on them to
     * pick a layout.
     */
    static final int TYPE_ITEM = 0;//内容
    static final int TYPE_FOOTER = 1;//底部刷新
    /**
     * Footer states accepted by changeState. Any other value, INIT_MORE (100) included, reaches
     * the default branch in onBindViewHolder, which hides the progress bar and clears the message.
     */
    static final int PULL_LOAD_MORE = 0;
    static final int LOADING_MORE = 1;
    static final int NO_MORE = 2;
    static final int INIT_MORE = 100;
    private Context context;
    private List<UserOperEntity.DataBean> data;
    private List<Integer> mResIds;

    /**
     * Starts at 1, the value of LOADING_MORE, so the footer shows the progress bar and loading
     * text until changeState is first called.
     */
    int footer_state = 1;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    /**
     * Stores the new footer state and rebinds every row, not just the footer, through
     * notifyDataSetChanged. Like any adapter notification, call it on the main thread.
     */
    public void changeState(int state) {
        footer_state = state;
        notifyDataSetChanged();

    }

    //构造参数
    public RvUserOperListagtAdapter(Context context, List<UserOperEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);


    }

    @Override
    public int getItemCount() {
        // Example: 10 records give 11 rows, with positions 0–9 as records and 10 as the footer. An
        // empty list gives 1 row (the footer alone), and a null list gives 0 rows, so no footer
        // either.
        return data != null ? data.size() + 1 : 0; //注意这里加1
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 3 records the count is 4, so position 3 returns
        // TYPE_FOOTER and positions 0–2 return TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == TYPE_ITEM) {
            //内容
            view = LayoutInflater.from(context).inflate(R.layout.item_user_number, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            //底部刷新
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            return new FootViewHolder(view);
        }

        // Reached only for a view type other than the two above, which getItemViewType does not
        // produce.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Record holders are marked not recyclable, so once scrolled away they are not reused
            // for another position, and new ones are created as rows come back into view.
            holder.setIsRecyclable(false);
            ItemViewHolder br = (ItemViewHolder) holder;
            br.tv_item_user_number_title.setText(data.get(position).getTypeName());
            br.tv_item_user_number_time.setText(data.get(position).getCreateTime());
            br.tv_item_user_number_count.setText(data.get(position).getCount());
            // Records whose type is "5" show the count and unit in color_363636. Every other type
            // uses color_ff7700. Both branches set both views, so no colour carries over from an
            // earlier bind.
            if (data.get(position).getType().equals("5")) {
                br.tv_item_user_number_count.setTextColor(context.getResources().getColor(R.color.color_363636));
                br.tv_item_user_number_unit.setTextColor(context.getResources().getColor(R.color.color_363636));
            } else {
                br.tv_item_user_number_count.setTextColor(context.getResources().getColor(R.color.color_ff7700));
                br.tv_item_user_number_unit.setTextColor(context.getResources().getColor(R.color.color_ff7700));
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder br = (FootViewHolder) holder;
            // Only the footer reads footer_state. Each case sets the progress bar visibility and
            // the message, and the three named states also set the same text colour.
            switch (footer_state) {
                case PULL_LOAD_MORE:
                    //上拉加载
                    br.progressBar.setVisibility(View.GONE);
                    br.tv_msg.setText("上拉加载");
                    br.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                case LOADING_MORE:
                    //正在加载更多
                    br.progressBar.setVisibility(View.VISIBLE);
                    br.tv_msg.setText("努力加载中");
                    br.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                case NO_MORE:
                    //没有加载更多了
                    br.progressBar.setVisibility(View.GONE);
                    br.tv_msg.setText("暂无更多内容喽！");
                    br.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                default:
                    br.progressBar.setVisibility(View.GONE);
                    br.tv_msg.setText("");
                    break;
            }
        }

    }

    //自定义item点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //自定义底部加载
    static class FootViewHolder extends RecyclerView.ViewHolder{
        /**
         * Views from item_foot, looked up once when the holder is built.
         */
        ProgressBar progressBar;
        TextView tv_msg;

        public FootViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            tv_msg = view.findViewById(R.id.tv_msg);
        }
    }

    //自定义item
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * The four text views of item_user_number, looked up once per holder so binding does no
         * view lookups.
         */
        TextView tv_item_user_number_title, tv_item_user_number_time, tv_item_user_number_unit, tv_item_user_number_count;

        public ItemViewHolder(View view) {
            super(view);
            tv_item_user_number_title = view.findViewById(R.id.tv_item_user_number_title);
            tv_item_user_number_time = view.findViewById(R.id.tv_item_user_number_time);
            tv_item_user_number_count = view.findViewById(R.id.tv_item_user_number_count);
            tv_item_user_number_unit = view.findViewById(R.id.tv_item_user_number_unit);
            view.setTag(view);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {

            }
            return false;
        }
    }

    //接口：传数据
    public interface OnItemChrldListner {
        void onCall(View v, int position);

    }


}
