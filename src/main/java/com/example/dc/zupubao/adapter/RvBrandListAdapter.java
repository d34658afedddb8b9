/*
 * Feeds a RecyclerView with BrandListEntity brand entries plus one trailing footer row that
 * reports load-more status. getItemCount adds one to the list size, and getItemViewType marks the
 * last position as the footer. onCreateViewHolder builds an ItemViewHolder from item_brand for
 * entries and a FootViewHolder from item_foot for the footer. For an entry, onBindViewHolder loads
 * the image through Glide and fills four text fields. For the footer it switches on footer_state,
 * which changeState sets before redrawing all rows. A null list gives no rows at all, not even the
 * footer.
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
import com.example.dc.zupubao.model.entity.BrandListEntity;

import java.util.List;

public class RvBrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BrandListEntity.BrandListBean> data = null;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    private Context context;
    private List<Integer> mResIds;
    private OnItemClickListener onItemClickListener;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Meant for PULL_LOAD_MORE, LOADING_MORE or NO_MORE. Any other value, for example INIT_MORE
     * (100), takes the footer's default branch. notifyDataSetChanged rebinds every row, not only
     * the footer.
     */
    public void changeState(int state) {

        this.footer_state = state;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The raw List is stored unchecked, so its elements must be BrandListBean or the cast made
     * when a row is bound throws ClassCastException.
     */
    public RvBrandListAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public interface OnItemChrldListner {
        void onCall(View view, int position);
    }

    private OnItemChrldListner onItemChrldListner;

    public void setOnItemChrldListner(OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            viewHolder = new FootViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Click and long-click listeners are attached to the rl_item_brand_main view, not to the whole
     * itemView.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener,
            View.OnLongClickListener {
        ImageView iv_item_brand_img;
        TextView tv_item_brand_title_value;
        TextView tv_item_brand_qy_value;
        TextView tv_item_brand_mj_value;
        TextView tv_item_brand_yt_value;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv_item_brand_img = (ImageView) itemView.findViewById(R.id.iv_item_brand_img);
            tv_item_brand_title_value = (TextView) itemView.findViewById(R.id.tv_item_brand_title_value);
            tv_item_brand_qy_value = (TextView) itemView.findViewById(R.id.tv_item_brand_qy_value);
            tv_item_brand_mj_value = (TextView) itemView.findViewById(R.id.tv_item_brand_mj_value);
            tv_item_brand_yt_value = (TextView) itemView.findViewById(R.id.tv_item_brand_yt_value);
            View rv_v_marsk = itemView.findViewById(R.id.rl_item_brand_main);
            rv_v_marsk.setOnClickListener(this);
            rv_v_marsk.setOnLongClickListener(this);
            itemView.setTag(itemView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item_brand_main:
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item_brand_main:
                    break;
            }
            // Returning false leaves the long press unconsumed, so Android still sends a normal
            // click when the finger lifts.
            return false;
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView tv_msg;

        public FootViewHolder(View foot_view) {
            super(foot_view);
            progressBar = foot_view.findViewById(R.id.progressBar);
            tv_msg = foot_view.findViewById(R.id.tv_msg);
        }
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // One extra position for the footer: 10 brands give 11 rows, positions 0 to 9 for brands
        // and 10 for the footer.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 10 brands, getItemCount is 11, so position 10
        // satisfies 10 + 1 == 11.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    static final int PULL_LOAD_MORE = 0;
    static final int LOADING_MORE = 1;
    static final int NO_MORE = 2;
    static final int INIT_MORE = 100;
    /**
     * Starts at LOADING_MORE, so the footer shows the spinner until changeState is first called.
     */
    int footer_state = LOADING_MORE;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).setIsRecyclable(false);
            // The same img_list_nor image is shown while loading and on failure. RESOURCE caches
            // only the decoded result on disk, not the source data.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_list_nor).error(R.mipmap.img_list_nor).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Glide.with(context) ties the request to that context's lifecycle, and into() cancels
            // any earlier load on the same ImageView.
            Glide.with(context).load(data.get(position).getImg()).apply(options).into(((ItemViewHolder) holder).iv_item_brand_img);
            ((ItemViewHolder) holder).tv_item_brand_title_value.setText(data.get(position).getBrandName());
            ((ItemViewHolder) holder).tv_item_brand_qy_value.setText(data.get(position).getRegion());
            ((ItemViewHolder) holder).tv_item_brand_mj_value.setText(data.get(position).getArea());
            ((ItemViewHolder) holder).tv_item_brand_yt_value.setText(data.get(position).getBrandType());
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Every case sets both the progress bar and the text, because a footer holder may be
            // reused from an earlier state.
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
                // The text color is not set here, so the footer keeps the color from its last
                // bind.
                default:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("");
                    break;
            }

        }
    }

}
