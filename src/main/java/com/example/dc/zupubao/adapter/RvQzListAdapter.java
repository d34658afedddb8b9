/*
 * Binds the user's published FbQzEntity.PublishListBean entries to a RecyclerView, followed by one
 * footer row that shows the load-more state. getItemCount adds one for the footer, getItemViewType
 * marks the final position as the footer, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills either the entry texts and button handlers or the footer. footer_state,
 * changed only through changeState, decides the footer's spinner and message. Each row has three
 * buttons reported through OnItemChrldListner with a code 0, 1 or 2, and an optional
 * OnItemClickListener handles clicks and long presses on the whole row.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.FbQzEntity;

import java.util.List;

public class RvQzListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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

    private List<FbQzEntity.PublishListBean> data;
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
     * Stores the caller's list reference directly, so edits to it appear after the next notify
     * call; the raw List is treated as PublishListBean items.
     */
    public RvQzListAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    /**
     * notifyDataSetChanged rebinds all visible rows, so changing the footer state also reapplies
     * every entry's texts and button handlers.
     */
    public void changeState(int status) {
        this.footer_state = status;
        notifyDataSetChanged();
    }

    /**
     * Initial value 1 equals LOADING_MORE, so the footer shows the spinner until changeState sets
     * another state.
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
        // Null data yields no rows at all, not even a footer; an empty list yields the footer
        // alone.
        if (data != null){
            return data.size() + 1;
        }else{
            return 0;
        }
}

    //RecyclerView的count设置为数据总条数+ 1（footerView）
    @Override
    public int getItemViewType(int position) {
        // With 5 entries the count is 6, so position 5 returns TYPE_FOOTER and positions 0 to 4
        // are entries.
        if (position + 1 == getItemCount()) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_me_fb_qz, parent, false);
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
            // Turns off recycling for this holder, so RecyclerView does not hand it to another
            // position while the flag is false.
            holder.setIsRecyclable(false);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Positions index data directly because the footer comes after the last entry.
            itemViewHolder.tv_item_me_fb_qz_time.setText(data.get(position).getCreateTime());
            // Appends the square-metre sign to the area value as given.
            itemViewHolder.tv_item_me_fb_qz_mj_v.setText(data.get(position).getAcreage()+"㎡");
            // Builds a rent range from the two bounds: lower 1 and upper 3 display as "1万~3万".
            itemViewHolder.tv_item_me_fb_qz_yz_v.setText(data.get(position).getMonthlyRentLower()+"万"+"~"+data.get(position).getMonthlyRentUpper()+"万");
            itemViewHolder.tv_item_me_fb_qz_qy_v.setText(data.get(position).getArea());
            itemViewHolder.tv_item_me_fb_qz_jy_v.setText(data.get(position).getSonManageType());
            itemViewHolder.tv_item_me_fb_qz_lx_v.setText(data.get(position).getType());

            // The three buttons share one callback and differ only in the third argument: 0, 1 and
            // 2. They pass the position given to this bind, not a position read at click time.
            itemViewHolder.btn_item_me_fb_zhr_cz_ck.setOnClickListener(view ->  onItemChrldListner.onCall(view,position,0));
            itemViewHolder.btn_item_me_fb_zhr_cz_del.setOnClickListener(view ->  onItemChrldListner.onCall(view,position,1));
            itemViewHolder.btn_item_me_fb_zhr_cz_vip.setOnClickListener(view ->  onItemChrldListner.onCall(view,position,2));
            // The row listeners are installed only if onItemClickListener was set before this
            // bind; setting it later needs a rebind to take effect.
            if (onItemClickListener != null) {
                itemViewHolder.itemView.setOnClickListener(v -> {
                    // Reads the layout position when the click happens, so the reported index
                    // matches the row's place at that moment.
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
            // Each named state sets spinner visibility, message and text color together; the
            // default branch sets only visibility and an empty message.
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

    private OnItemChrldListner onItemChrldListner;

    public void setOnItemChrldListner(OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }

    /**
     * p is the entry position and id is the button code set in onBindViewHolder: 0, 1 or 2.
     */
    public interface OnItemChrldListner {
        void onCall(View view, int p, int id);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView tv_item_me_fb_qz_time;
        TextView tv_item_me_fb_qz_mj_v;
        TextView tv_item_me_fb_qz_yz_v;
        TextView tv_item_me_fb_qz_qy_v;
        TextView tv_item_me_fb_qz_jy_v;
        TextView tv_item_me_fb_qz_lx_v;
        Button btn_item_me_fb_zhr_cz_ck,btn_item_me_fb_zhr_cz_del,btn_item_me_fb_zhr_cz_vip;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_item_me_fb_qz_time = itemView.findViewById(R.id.tv_item_me_fb_qz_time);
            tv_item_me_fb_qz_mj_v = itemView.findViewById(R.id.tv_item_me_fb_qz_mj_v);
            tv_item_me_fb_qz_yz_v = itemView.findViewById(R.id.tv_item_me_fb_qz_yz_v);
            tv_item_me_fb_qz_qy_v = itemView.findViewById(R.id.tv_item_me_fb_qz_qy_v);
            tv_item_me_fb_qz_jy_v = itemView.findViewById(R.id.tv_item_me_fb_qz_jy_v);
            tv_item_me_fb_qz_lx_v = itemView.findViewById(R.id.tv_item_me_fb_qz_lx_v);
            btn_item_me_fb_zhr_cz_ck = itemView.findViewById(R.id.btn_item_me_fb_zhr_cz_ck);
            btn_item_me_fb_zhr_cz_del = itemView.findViewById(R.id.btn_item_me_fb_zhr_cz_del);
            btn_item_me_fb_zhr_cz_vip = itemView.findViewById(R.id.btn_item_me_fb_zhr_cz_vip);
            // The row view is stored as its own tag.
            itemView.setTag(itemView);
        }

        @Override
        public void onClick(View view) {
            switch ((view.getId())) {
                case R.id.main:
                    break;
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

    /**
     * Holds the footer's spinner and message view, whose contents onBindViewHolder sets from
     * footer_state.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView tv_msg;

        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            tv_msg = itemView.findViewById(R.id.tv_msg);
        }
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }
}
