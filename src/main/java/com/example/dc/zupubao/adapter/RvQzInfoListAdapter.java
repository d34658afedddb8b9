/*
 * Binds a list of QzInfoListEntity.ShopListBean rows to a RecyclerView and appends one extra
 * footer row that shows the load-more state. getItemCount reports the data size plus one,
 * getItemViewType marks the last position as the footer, onCreateViewHolder inflates a layout for
 * that type, and onBindViewHolder fills either the row texts or the footer. The footer text comes
 * from footer_state, which only changes through changeState. Clicks reach callers two ways:
 * OnItemClickListener on the whole row, and OnItemChrldListner fired by the row's "main" child
 * view.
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
import com.example.dc.zupubao.model.entity.QzInfoListEntity;

import java.util.List;

public class RvQzInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_ITEM = 0; //普通Item View
    static final int TYPE_FOOTER = 1; //底部FootView
    /**
     * Footer states read in onBindViewHolder; INIT_MORE and any other unlisted value fall to the
     * default branch, which hides the spinner and clears the text.
     */
    static final int PULL_LOAD_MORE = 0; //上拉加载
    static final int LOADING_MORE = 1; //正在加载中
    static final int NO_MORE = 2; //没有加载更多 隐藏
    static final int INIT_MORE = 100;

    private List<Integer> mResIds;
    private List<QzInfoListEntity.ShopListBean> data;
    private Context context;
    private OnItemClickListener onItemClickListener;

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up after the
     * next notify call; the raw List is treated as ShopListBean items.
     */
    public RvQzInfoListAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, not just the footer, so a state change also
     * reapplies all item texts.
     */
    public void changeState(int status) {
        this.footer_state = status;
        notifyDataSetChanged();
    }

    /**
     * Starts as 1, which is LOADING_MORE, so a new adapter shows the spinner until changeState is
     * called.
     */
    int footer_state = 1;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows and no footer; an empty list gives one row, the footer alone.
        if (data != null){
            return data.size() + 1;
        }else{
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position: with 3 data items the count is 4, and position 3 is the
        // footer while 0 to 2 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_qz_info, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Marks this holder as not recyclable, so RecyclerView will not reuse it for another
            // position while this flag is false.
            holder.setIsRecyclable(false);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Item positions map straight onto data indices because the footer sits after the last
            // data element.
            itemViewHolder.tv_item_qz_info_time.setText(data.get(position).getTime());
            itemViewHolder.tv_item_qz_info_title.setText(data.get(position).getTitle());
            itemViewHolder.tv_item_qz_info_qwqy_v.setText(data.get(position).getBusinessArea());
            itemViewHolder.tv_item_qz_info_zjys_v.setText(data.get(position).getRent());
            itemViewHolder.tv_item_qz_info_qzmj_v.setText(data.get(position).getAreas());
            // Row listeners are attached only if a listener was set before this bind; setting one
            // later takes effect on the next rebind.
            if (onItemClickListener != null) {
                itemViewHolder.itemView.setOnClickListener(v -> {
                    // Reads the position at click time rather than capturing the bind-time
                    // position, so it reflects the row's current place in the layout.
                    int position1 = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, position1);
                });
                itemViewHolder.itemView.setOnLongClickListener(v -> {
                    int position12 = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, position12);
                    // Returning true consumes the long press, so on release the view does not
                    // also deliver a normal click to onItemClick.
                    return true;
                });
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Each state sets spinner visibility and message together; the text color is set in
            // the three named states but left unchanged in default.
            switch (footer_state) {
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
                case PULL_LOAD_MORE:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("上拉加载");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                default:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("");
                    break;
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView tv_item_qz_info_time;
        TextView tv_item_qz_info_title;
        TextView tv_item_qz_info_qwqy_v;
        TextView tv_item_qz_info_zjys_v;
        TextView tv_item_qz_info_qzmj_v;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_item_qz_info_time = itemView.findViewById(R.id.tv_item_qz_info_time);
            tv_item_qz_info_title = itemView.findViewById(R.id.tv_item_qz_info_title);
            tv_item_qz_info_qwqy_v = itemView.findViewById(R.id.tv_item_qz_info_qwqy_v);
            tv_item_qz_info_zjys_v = itemView.findViewById(R.id.tv_item_qz_info_zjys_v);
            tv_item_qz_info_qzmj_v = itemView.findViewById(R.id.tv_item_qz_info_qzmj_v);
            // The "main" child routes its clicks to this holder, which forwards them to
            // onItemChrldListner with the adapter position.
            View mian = itemView.findViewById(R.id.main);
                mian.setOnClickListener(this);
                mian.setOnLongClickListener(this);
            itemView.setTag(itemView);
        }

        @Override
        public void onClick(View view) {
            int id =  view.getId();
            if (id==R.id.main){
                onItemChrldListner.onCall(view,getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            switch ((view.getId())) {
                case R.id.main:
                    break;
            }
            return false;
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView tv_msg;

        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            tv_msg = itemView.findViewById(R.id.tv_msg);
        }
    }

    private OnItemChrldListner onItemChrldListner;

    public void setOnItemChrldListner(OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }

    public interface OnItemChrldListner {
        void onCall(View view, int position);
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }
}
