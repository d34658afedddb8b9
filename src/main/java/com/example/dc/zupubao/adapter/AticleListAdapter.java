/*
 * Shows a paged list of articles in a RecyclerView, with one footer row after the last article
 * that reports the paging state. Article rows load a picture through Glide and fill in title,
 * content and date, and tapping one opens WebViewActivity on the article's page. The footer's text
 * and spinner come from footer_state, which the host updates through changeState as loading
 * starts, finishes or runs out. Because changeState calls notifyDataSetChanged, every row is
 * rebound, not only the footer.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.ActicleListBean;
import com.example.dc.zupubao.view.activity.WebViewActivity;

import java.util.List;

/**
 * 文章列表
 */

public class AticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer state, one of the constants below. It starts at 1 (LOADING_MORE), so the footer shows
     * the spinner until changeState is called.
     */
    int footer_state = 1;
    private Context context;
    private List<ActicleListBean.ArticleListBean> data;
    private String type;

    /**
     * INIT_MORE matches no case in onBindViewHolder and falls to the default branch, which hides
     * the spinner and blanks the message.
     */
    static final int INIT_MORE = 100;
    static final int PULL_LOAD_MORE = 0;
    static final int LOADING_MORE = 1;
    static final int NO_MORE = 2;

    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    private List<Integer> mResIds;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The list is kept by reference, so the host adds pages to that same list and then calls a
     * notify method or changeState to show them.
     */
    public AticleListAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public void changeState(int state) {
        footer_state = state;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public int getItemCount() {
        // Example: 10 articles give 11 rows, positions 0 to 9 for articles and 10 for the footer.
        // A null list gives no rows at all, footer included, while an empty list gives just the
        // footer.
        return data != null ? data.size() + 1 : 0; //+1是结尾的“加载中...”
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, so data.get(position) in onBindViewHolder never
        // receives the footer index.
        if (position + 1 == getItemCount()) {
            //最后一项，返回TYPE_FOOTER。
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_realttime, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Marks the article holder as non-recyclable, so RecyclerView does not put it back in
            // its pool for reuse at another position.
            holder.setIsRecyclable(false);

            // The same image is shown while loading and on failure; DiskCacheStrategy.RESOURCE
            // stores the decoded, transformed image on disk rather than the source data.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_list_nor)
                    .error(R.mipmap.img_list_nor)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


            //加载图片
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(data.get(position).getUrl()).apply(options);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            requestBuilder.into(itemViewHolder.iv_item_brand_img);


            itemViewHolder.tv_title.setText(data.get(position).getTitle());
            itemViewHolder.tv_context.setText(data.get(position).getContent());
            itemViewHolder.tv_time.setText(data.get(position).getDate());

            // The listener captures the position passed to this bind and reads title and id from
            // data when tapped. The page address is built from the article id, and isShare and
            // isZx are passed as extras to WebViewActivity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("isShare", true);
                    intent.putExtra("isZx", true);
                    intent.putExtra("webTitle", data.get(position).getTitle());
                    intent.putExtra("baseUrl", "http://m.shoplisting.example/consult?url=" + data.get(position).getId() + "&move=android");
                    context.startActivity(intent);

                }
            });

        } else if (holder instanceof FootViewHolder) {

            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // PULL_LOAD_MORE and NO_MORE hide the spinner and show a message, LOADING_MORE shows
            // both, and all three set the same text colour.
            switch (footer_state) {
                case PULL_LOAD_MORE: {
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("上拉加载");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                }
                case NO_MORE:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("暂无更多内容喽！");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                case LOADING_MORE:
                    footViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footViewHolder.tv_msg.setText("努力加载中");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                // Any other state, including INIT_MORE, leaves only an empty footer, and the text
                // colour is not set here.
                default:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("");
                    break;

            }
        }
    }

    //自定义RevyclerView的ViewHolder
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        ImageView iv_item_brand_img;
        TextView tv_title;
        TextView tv_context;
        TextView tv_time;

        /**
         * Looks up the image and three text views once per holder, so binding only sets their
         * contents.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            iv_item_brand_img = (ImageView) itemView.findViewById(R.id.iv_item_brand_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_context = (TextView) itemView.findViewById(R.id.tv_context);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            itemView.findViewById(R.id.rl_item_brand_main);
            itemView.setTag(itemView);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();

            return false;
        }
    }

    /**
     * Holds the footer spinner and message that the footer_state switch shows or hides.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView tv_msg;

        public FootViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        }
    }

    private OnItemChrldListner onItemChrldListner;

    public void setOnItemChrldListner(OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }

    //定义事件响应接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    //选择打电话定义事件响应接口
    public interface OnItemChrldListner {
        void onCall(View v, final int position);
    }

}
