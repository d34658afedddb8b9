/*
 * Binds user operation records to a RecyclerView and appends a single footer row that reflects
 * load-more progress. Each record row shows its type name, creation time and count, and the count
 * and unit are colored by whether the record's type is "5". The footer's text and progress bar
 * come from the state set through changeState. View types, footer states and listener interfaces
 * follow the same pattern as the shop list adapter, but rows here register no click handlers.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.UserOperEntity;

import java.util.List;

public class RvUserOperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer states for changeState. Binding matches them as the literal values 0, 1 and 2, and
     * any other value, such as INIT_MORE, clears the footer text.
     */
    static final int PULL_LOAD_MORE = 0;
    static final int INIT_MORE = 100;
    //正在加载更多
    static final int LOADING_MORE = 1;
    //没有加载更多
    static final int NO_MORE = 2;
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    /**
     * Starts at 1, the loading case, so the footer first appears with a visible progress bar.
     */
    int footer_state = TYPE_FOOTER;
    private OnItemClickListener onItemClickListener;//item点击接口
    private Context context;
    private List<UserOperEntity.DataBean> data;
    private List<Integer> mResIds;
    private String type;

    /**
     * Keeps the caller's list by reference; its elements are assumed to be
     * UserOperEntity.DataBean.
     */
    public RvUserOperListAdapter(Context context, List data) {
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
     * Updates the footer state and rebinds all rows, records included.
     */
    public void changeState(int footer_state) {
        this.footer_state = footer_state;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. Null data gives 0 rows, while an empty list gives just the
        // footer.
        return data != null ? data.size() + 1 : 0;
    }

    /**
     * 设置条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // Only the final position is the footer; for 2 records that is position 2.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * 设置条目类型并设置布局界面
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_number, viewGroup, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, viewGroup, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            // Record rows are kept out of RecyclerView's recycle pool.
            viewHolder.setIsRecyclable(false);
            ((ItemViewHolder) viewHolder).tv_item_user_number_title.setText(data.get(position).getTypeName());
            ((ItemViewHolder) viewHolder).tv_item_user_number_time.setText(data.get(position).getCreateTime());
            ((ItemViewHolder) viewHolder).tv_item_user_number_count.setText(data.get(position).getCount());
            // Type "5" colors count and unit with color_363636, and every other type uses
            // color_ff7700. The type must be non-null, since equals is called on it.
            if (data.get(position).getType().equals("5")){
                ((ItemViewHolder) viewHolder).tv_item_user_number_count.setTextColor(context.getResources().getColor(R.color.color_363636));
                ((ItemViewHolder) viewHolder).tv_item_user_number_unit.setTextColor(context.getResources().getColor(R.color.color_363636));
            }else{
                ((ItemViewHolder) viewHolder).tv_item_user_number_count.setTextColor(context.getResources().getColor(R.color.color_ff7700));
                ((ItemViewHolder) viewHolder).tv_item_user_number_unit.setTextColor(context.getResources().getColor(R.color.color_ff7700));
            }
        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
            // Same footer mapping as the shop list adapter: 0 is the prompt, 1 is the progress bar
            // with loading text and 2 is the end message.
            switch (footer_state) {
                case 0:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("上拉加载");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                case 1:
                    footViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footViewHolder.tv_msg.setText("努力加载中");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                case 2:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("暂无更多内容喽！");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                // Covers INIT_MORE and any unknown state, hiding the progress bar and clearing the
                // text.
                default:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("");
                    break;
            }
        }
    }

    /**
     * Holds the four text views of a record row. The constructor registers its onClick and
     * onLongClick on no view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView tv_item_user_number_title;
        TextView tv_item_user_number_time;
        TextView tv_item_user_number_count;
        TextView tv_item_user_number_unit;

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
            // Returning false leaves any long press unconsumed.
            return false;
        }
    }

    /**
     * 上拉加载更多
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        TextView tv_msg;
        ProgressBar progressBar;

        public FootViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            tv_msg = view.findViewById(R.id.tv_msg);
        }
    }

    //条目接口回调
    public interface OnItemClickListener {
        //点击
        void onItemClick(View view, int pos);

        //长按
        void onItemLongClick(View view, int pos);
    }

    public interface OnItemChrldListner {
        void onCall(View view, int pos);
    }

}
