package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.ZhrCzEntity;

import java.util.List;

public class RvZhrCzListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and used by onCreateViewHolder to choose
     * item_me_fb_zhr_cz or item_foot.
     */
    static final int TYPE_ITEM = 0;//内容
    static final int TYPE_FOOTER = 1;//底部刷新
    /**
     * Footer states for changeState. Any other value, INIT_MORE (100) included, falls to the
     * default branch: no progress bar and an empty message.
     */
    static final int PULL_LOAD_MORE = 0;
    static final int LOADING_MORE = 1;
    static final int NO_MORE = 2;
    static final int INIT_MORE = 100;
    private Context context;
    private List<ZhrCzEntity.PublishListBean> data;
    private List<Integer> mResIds;

    /**
     * Starts at 1 (LOADING_MORE), so the footer shows the progress bar until changeState sets
     * something else.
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
     * Rebinds all rows, not just the footer, because it calls notifyDataSetChanged. Call it on the
     * main thread.
     */
    public void changeState(int state) {
        footer_state = state;
        notifyDataSetChanged();

    }

    //构造参数
    public RvZhrCzListAdapter(Context context, List<ZhrCzEntity.PublishListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);


    }

    @Override
    public int getItemCount() {
        // Example: 4 entries give 5 rows, with position 4 as the footer. An empty list gives only
        // the footer, and a null list gives no rows at all.
        return data != null ? data.size() + 1 : 0; //注意这里加1
    }

    @Override
    public int getItemViewType(int position) {
        // position + 1 equals the count only at the last index, so exactly one footer row exists
        // whenever the list is non-null.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_me_fb_zhr_cz, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            //底部刷新
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            return new FootViewHolder(view);
        }

        // Only reached for a view type that getItemViewType never returns.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // The holder is marked not recyclable, so a holder that leaves the screen is not
            // reused for another entry. This matters because each status branch below sets only
            // the views and listeners it uses.
            holder.setIsRecyclable(false);
            // The placeholder and the error image are both img_list_nor. DiskCacheStrategy.NONE
            // keeps images out of Glide's disk cache, so an image no longer held in memory is
            // downloaded again on a later bind.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_list_nor) //加载成功之前占位图
                    .error(R.mipmap.img_list_nor)//加载错误之后的错误图
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // The options become the defaults of the request manager from Glide.with(context), and
            // this request then loads the entry's img value into the row's image view.
            RequestBuilder<Drawable> load = Glide.with(context)
                    .applyDefaultRequestOptions(options).load(data.get(position).getImg());

            ItemViewHolder br = (ItemViewHolder) holder;
            load.into(br.iv_item_me_fb_zhr_cz_img);
            br.tv_item_me_fb_zhr_cz_title.setText(data.get(position).getTitle());
            // Status "0" shows panel four and hides the other two. Its three action buttons are
            // made INVISIBLE rather than GONE, so they keep their space, and only the vip button
            // is wired.
            if (data.get(position).getShopStatus().equals("0")) {
                //审核中
                br.tv_item_me_fb_zhr_cz_type.setText("审核中");
                br.tv_item_me_fb_zhr_cz_type.setTextColor(context.getResources().getColor(R.color.color_64abff));
                br.rl_item_me_fb_zhr_cz_four.setVisibility(View.VISIBLE);
                br.rl_item_me_fb_zhr_cz_two.setVisibility(View.GONE);
                br.rl_item_me_fb_zhr_cz_one.setVisibility(View.GONE);
                br.btn_item_me_fb_zhr_cz_ck.setVisibility(View.INVISIBLE);
                br.btn_item_me_fb_zhr_cz_xj.setVisibility(View.INVISIBLE);
                br.btn_item_me_fb_zhr_cz_bj.setVisibility(View.INVISIBLE);
                // The vip button's text and code depend on top_status: "1" sends code 110, and any
                // other value sends 11.
                if (data.get(position).getTop_status().equals("1")) {
                    //推广中
                    br.btn_item_me_fb_zhr_cz_vip.setText("推广中");
                    br.btn_item_me_fb_zhr_cz_vip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the index at bind time, captured in the listener. If
                            // entries move without a rebind, this callback reports the old index,
                            // unlike the row click below, which reads getLayoutPosition at click
                            // time.
                            onItemChrldListner.onCall(v, position, 110);
                        }
                    });
                } else {
                    br.btn_item_me_fb_zhr_cz_vip.setText("开通会员");
                    br.btn_item_me_fb_zhr_cz_vip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemChrldListner.onCall(v, position, 11);
                        }
                    });
                }
            } else if (data.get(position).getShopStatus().equals("1")) {
                //审核通过
                br.tv_item_me_fb_zhr_cz_type.setText("审核通过");
                br.tv_item_me_fb_zhr_cz_type.setTextColor(context.getResources().getColor(R.color.color_64abff));
                br.rl_item_me_fb_zhr_cz_four.setVisibility(View.VISIBLE);
                br.rl_item_me_fb_zhr_cz_two.setVisibility(View.GONE);
                br.rl_item_me_fb_zhr_cz_one.setVisibility(View.GONE);
                // Status "1" uses the same panel four as status "0", but wires the three action
                // buttons with codes 40, 41 and 42.
                br.btn_item_me_fb_zhr_cz_ck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemChrldListner.onCall(v, position, 40);
                    }
                });
                br.btn_item_me_fb_zhr_cz_xj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemChrldListner.onCall(v, position, 41);
                    }
                });
                br.btn_item_me_fb_zhr_cz_bj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemChrldListner.onCall(v, position, 42);
                    }
                });
                // For status "1", a top_status of "1" sends code 430 from the vip button, and any
                // other value sends 43.
                if (data.get(position).getTop_status().equals("1")) {
                    //推广中
                    br.btn_item_me_fb_zhr_cz_vip.setText("推广中");
                    br.btn_item_me_fb_zhr_cz_vip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemChrldListner.onCall(v, position, 430);
                        }
                    });
                } else {
                    br.btn_item_me_fb_zhr_cz_vip.setText("开通会员");
                    br.btn_item_me_fb_zhr_cz_vip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemChrldListner.onCall(v, position, 43);
                        }
                    });
                }
            } else if (data.get(position).getShopStatus().equals("2")) {
                //审核失败
                br.tv_item_me_fb_zhr_cz_type.setText("审核失败");
                br.tv_item_me_fb_zhr_cz_type.setTextColor(context.getResources().getColor(R.color.color_da3a4d));
                // Status "2" shows only panel two, whose two buttons send code 20 (sbyy) and 21
                // (del).
                br.rl_item_me_fb_zhr_cz_four.setVisibility(View.GONE);
                br.rl_item_me_fb_zhr_cz_two.setVisibility(View.VISIBLE);
                br.rl_item_me_fb_zhr_cz_one.setVisibility(View.GONE);
                br.btn_item_me_fb_zhr_cz_sbyy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemChrldListner.onCall(v, position, 20);
                    }
                });
                br.btn_item_me_fb_zhr_cz_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemChrldListner.onCall(v, position, 21);
                    }
                });
            } else if (data.get(position).getShopStatus().equals("3")) {
                //已下架
                br.tv_item_me_fb_zhr_cz_type.setText("已下架");
                br.tv_item_me_fb_zhr_cz_type.setTextColor(context.getResources().getColor(R.color.color_898989));
                // Status "3" labels the yxj button in panel one, shows only that panel, and sends
                // code 111 when it is tapped.
                br.btn_item_me_fb_zhr_cz_yxj.setText("上架");
                br.rl_item_me_fb_zhr_cz_four.setVisibility(View.GONE);
                br.rl_item_me_fb_zhr_cz_two.setVisibility(View.GONE);
                br.rl_item_me_fb_zhr_cz_one.setVisibility(View.VISIBLE);
                br.btn_item_me_fb_zhr_cz_yxj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemChrldListner.onCall(v, position, 111);
                    }
                });
            }

            // Runs for every status. For a shopStatus outside "0" to "3", no branch above runs, so
            // only the image, title and time are set, and the panels and buttons keep what the
            // layout gives them.
            br.tv_item_me_fb_zhr_cz_time.setText(data.get(position).getCreateTime());
            // Row listeners are attached only if onItemClickListener was set before this bind. A
            // listener set later takes effect only after the rows are bound again.
            if (onItemClickListener != null) {
                //点击事件
                br.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the tap happens, so it follows the row's
                        // current layout place rather than the index captured at bind time.
                        int layoutPosition = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });
                //长按事件
                br.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int layoutPosition = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, layoutPosition);
                        // Returning true consumes the long press, so no click follows on release.
                        return true;
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder br = (FootViewHolder) holder;
            // The footer text and progress bar follow footer_state. Each named state also resets
            // the text colour.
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
    static class FootViewHolder extends RecyclerView.ViewHolder {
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
         * Views from item_me_fb_zhr_cz, looked up once per holder. The three RelativeLayouts are
         * the status panels that onBindViewHolder switches between.
         */
        ImageView iv_item_me_fb_zhr_cz_img;
        TextView tv_item_me_fb_zhr_cz_title, tv_item_me_fb_zhr_cz_type, tv_item_me_fb_zhr_cz_time;
        RelativeLayout rl_item_me_fb_zhr_cz_four, rl_item_me_fb_zhr_cz_two, rl_item_me_fb_zhr_cz_one;
        Button btn_item_me_fb_zhr_cz_ck, btn_item_me_fb_zhr_cz_xj,
                btn_item_me_fb_zhr_cz_bj, btn_item_me_fb_zhr_cz_vip,
                btn_item_me_fb_zhr_cz_sbyy, btn_item_me_fb_zhr_cz_del, btn_item_me_fb_zhr_cz_yxj;

        public ItemViewHolder(View view) {
            super(view);
            iv_item_me_fb_zhr_cz_img = view.findViewById(R.id.iv_item_me_fb_zhr_cz_img);
            tv_item_me_fb_zhr_cz_title = view.findViewById(R.id.tv_item_me_fb_zhr_cz_title);
            tv_item_me_fb_zhr_cz_type = view.findViewById(R.id.tv_item_me_fb_zhr_cz_type);
            tv_item_me_fb_zhr_cz_time = view.findViewById(R.id.tv_item_me_fb_zhr_cz_time);

            rl_item_me_fb_zhr_cz_four = view.findViewById(R.id.rl_item_me_fb_zhr_cz_four);
            rl_item_me_fb_zhr_cz_two = view.findViewById(R.id.rl_item_me_fb_zhr_cz_two);
            rl_item_me_fb_zhr_cz_one = view.findViewById(R.id.rl_item_me_fb_zhr_cz_one);

            btn_item_me_fb_zhr_cz_ck = view.findViewById(R.id.btn_item_me_fb_zhr_cz_ck);
            btn_item_me_fb_zhr_cz_xj = view.findViewById(R.id.btn_item_me_fb_zhr_cz_xj);
            btn_item_me_fb_zhr_cz_bj = view.findViewById(R.id.btn_item_me_fb_zhr_cz_bj);
            btn_item_me_fb_zhr_cz_vip = view.findViewById(R.id.btn_item_me_fb_zhr_cz_vip);
            btn_item_me_fb_zhr_cz_sbyy = view.findViewById(R.id.btn_item_me_fb_zhr_cz_sbyy);
            btn_item_me_fb_zhr_cz_del = view.findViewById(R.id.btn_item_me_fb_zhr_cz_del);
            btn_item_me_fb_zhr_cz_yxj = view.findViewById(R.id.btn_item_me_fb_zhr_cz_yxj);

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

    /**
     * Receives every button tap from the rows. It must be set before any row button can be tapped,
     * because the handlers in onBindViewHolder call it directly.
     */
    private OnItemChrldListner onItemChrldListner;

    //自定义子元素点击事件
    public void setOnItemChrldListner(OnItemChrldListner listner) {
        this.onItemChrldListner = listner;
    }

    //接口：传数据
    public interface OnItemChrldListner {
        /**
         * type is the action code chosen in onBindViewHolder: 11 or 110 for status "0", 40–43 or
         * 430 for status "1", 20 or 21 for status "2", and 111 for status "3".
         */
        void onCall(View v, int position, int type);

    }


}
