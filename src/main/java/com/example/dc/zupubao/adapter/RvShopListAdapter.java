/*
 * Shows a list of shops in a RecyclerView with one extra footer row at the end that reports the
 * load-more state. getItemCount adds the footer to the shop count and getItemViewType marks the
 * last position as the footer, which decides the layout onCreateViewHolder inflates.
 * onBindViewHolder fills a shop row from its ListBean, or sets the footer from footer_state.
 * Callers steer the display through changeState for the footer, norifyDataSelector for title
 * colours and setOnItemClickListener for clicks. Both changeState and norifyDataSelector rebind
 * every row.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.ShopListEntity;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView;

import java.util.List;
import java.util.Map;

/*
 * 店铺列表 的 适配器
 * */

public class RvShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    /**
     * Footer states read by the switch in onBindViewHolder; INIT_MORE has no case of its own, so
     * it falls into the default branch, which hides the progress bar and clears the text.
     */
    static final int INIT_MORE = 100;// 初始化加载更多
    static final int PULL_LOAD_MORE = 0;// 上拉加载更多
    static final int LOADING_MORE = 1;// 正在加载更多
    static final int NO_MORE = 2;// 加载不到更多
    /**
     * Starts at LOADING_MORE, so a new adapter's footer shows the spinner and loading text until
     * changeState is called.
     */
    int footer_state = 1;

    private Context context;
    /**
     * The caller's list reference is kept as is, so changes the caller makes to it appear after
     * the next notify call.
     */
    private List<ShopListEntity.ListBean> data;
    private List<Integer> mResIds;
    private String type;

    /**
     * The raw List parameter is assigned to a typed field without a check, so its elements must be
     * ShopListEntity.ListBean or binding fails with a ClassCastException.
     */
    public RvShopListAdapter(Context context, List data) {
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
     * Rebinds every row, not just the footer, because notifyDataSetChanged invalidates the whole
     * list.
     */
    public void changeState(int state) {
        this.footer_state = state;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() { //数据条数加一个底部加载项
        // A null list gives no rows at all, not even a footer, while an empty list gives one row,
        // the footer alone; with 10 shops there are 11 rows.
        return data == null ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; with 10 shops, positions 0 to 9 are items and position
        // 10 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    /**
     * Keys are shop ids parsed as integers; only whether a key is present is checked, never its
     * Boolean value.
     */
    private Map<Integer, Boolean> mapIds;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Item holders are marked non-recyclable, so RecyclerView does not put them back in
            // its pool for reuse at other positions.
            holder.setIsRecyclable(false);

            // With no map set, the title colour is left as it is; a shop with an empty id is also
            // skipped.
            if (mapIds != null) { //按 mapIds 设置标题颜色
                if (!TextUtils.isEmpty(data.get(position).getId())) {
                    // The id must parse as an int or Integer.parseInt throws; an id found in the
                    // map gives color_aaaaaa, any other gives color_333333.
                    if (mapIds.containsKey(Integer.parseInt(data.get(position).getId()))) {
                        ((ItemViewHolder) holder).tv_item_shop_list_title.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));
                    } else {
                        ((ItemViewHolder) holder).tv_item_shop_list_title.setTextColor(context.getResources().getColor(R.color.color_333333));
                    }
                }
            }
            // Only a remark equal to "" fills in the shop views; any other remark leaves them
            // untouched. getRemark must not return null, since equals is called on its result.
            if (data.get(position).getRemark().equals("")) {
                ((ItemViewHolder) holder).rl_item_shop_list_shop_show.setVisibility(View.VISIBLE);

                //设置其他标签
                if (data.get(position).getType() != null) {
                    // Type "1", "2" and "4" show the top-left tag with a different image each; "3"
                    // shows only the bottom-right tag; any other value, or null, hides both tags.
                    if (data.get(position).getType().equals("1")) {
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_t_l.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_t_l.setImageResource(R.mipmap.iv_details_xs);
                    } else if (data.get(position).getType().equals("2")) {
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_t_l.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_t_l.setImageResource(R.mipmap.iv_details_rm);
                    } else if (data.get(position).getType().equals("3")) {
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_b_r.setVisibility(View.VISIBLE);
                    } else if (data.get(position).getType().equals("4")) {
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_t_l.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_t_l.setImageResource(R.mipmap.iv_details_jx);
                    } else {
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
                }
                //设置店铺展示图
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.img_list_nor)//当bumptech图片正在加载显示的图片
                        .error(R.mipmap.img_list_nor)//当bumptech图片加载失败显示的图片
                        .diskCacheStrategy(DiskCacheStrategy.NONE);//禁用磁盘缓存

                //加载网络图片
                Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .load(data.get(position).getImg())//设置图片路径
                        .into(((ItemViewHolder) holder).iv_item_shop_list_img);

                //设置视频标识
                if (!TextUtils.isEmpty(data.get(position).getVideo())) {

                    ((ItemViewHolder) holder).iv_item_shop_list_video.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).iv_item_shop_list_video.setVisibility(View.GONE);
                }
                //设置店铺名称和详情
                ((ItemViewHolder) holder).tv_item_shop_list_title.setText(data.get(position).getShopName());
                ((ItemViewHolder) holder).tv_item_shop_list_msg.setText(data.get(position).getShopName());

                //设置店铺金额
                ((ItemViewHolder) holder).tv_item_shop_list_money.setText(data.get(position).getMonthlyRent());
                ((ItemViewHolder) holder).tv_item_shop_list_unit.setText(data.get(position).getUnit());


                //设置店铺列表标签
                if (data.get(position).getShopTags() != null) {
                    // An empty tag list uses INVISIBLE, not GONE, so the row keeps the tag strip's
                    // space. A null list hides the strip the same way.
                    if (data.get(position).getShopTags().size() == 0) {
                        ((ItemViewHolder) holder).hlv_item_shop_list_tag.setVisibility(View.INVISIBLE);
                    } else if (data.get(position).getShopTags().size() >= 3) {
                        ((ItemViewHolder) holder).hlv_item_shop_list_tag.setVisibility(View.VISIBLE);

                        // subList returns a view backed by the shop's own tag list; with five tags
                        // only the first three are shown, and exactly three gives the same result
                        // as passing the whole list.
                        List<String> TAB = data.get(position).getShopTags().subList(0, 3);//只取前三个标签

                        // A new ShopTagAdapter is made on each bind, since the tag list differs
                        // from shop to shop.
                        ShopTagAdapter showTagAdapter = new ShopTagAdapter(context, TAB);
                        ((ItemViewHolder) holder).hlv_item_shop_list_tag.setAdapter(showTagAdapter);
                    } else {
                        ((ItemViewHolder) holder).hlv_item_shop_list_tag.setVisibility(View.VISIBLE);

                        // One or two tags are passed whole.
                        ShopTagAdapter showTagAdapter = new ShopTagAdapter(context, data.get(position).getShopTags());
                        ((ItemViewHolder) holder).hlv_item_shop_list_tag.setAdapter(showTagAdapter);
                    }
                } else {
                    ((ItemViewHolder) holder).hlv_item_shop_list_tag.setVisibility(View.INVISIBLE);
                }
            }


            // Listeners are attached only if one was registered before this bind; one set later
            // takes effect only after the row is bound again, for example by changeState.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows the latest layout; the footer never gets these listeners, so pos
                    // is always an index into data.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                });

                holder.itemView.setOnLongClickListener(v -> {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no normal click follows when the
                    // finger is lifted.
                    return true;
                });
            }


        } else if (holder instanceof FootViewHolder) {
            // The footer shows a spinner only while loading; the other states show text alone.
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
                // The text colour is not set here, so it keeps its last value.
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

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);

        void onItemLongClick(View v, int pos);
    }

    public interface OnItemChrldListner {
        void onCall(View v, int pos);
    }

    /**
     * Keeps the footer's progress bar and message view from item_foot, looked up once when the
     * holder is created.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView tv_msg;

        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            tv_msg = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Looks up the item_shop_list views once per holder, so onBindViewHolder can set them without
     * searching the layout again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView iv_item_shop_list_img;  //展示图
        private ImageView iv_item_shop_list_video;  //播放图
        private ImageView iv_item_shop_list_img_tag_t_l;//左上角图
        private ImageView iv_item_shop_list_img_tag_b_r;//右下角图
        private TextView tv_item_shop_list_title;//标题
        private TextView tv_item_shop_list_msg;//描述
        private TextView tv_item_shop_list_money;//价格
        private TextView tv_item_shop_list_unit;//单位
        private HorizontalListView hlv_item_shop_list_tag;//店铺标签
        private RelativeLayout rl_item_shop_list_shop_show;
        private ImageView iv_item_shop_list_gg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv_item_shop_list_img = (ImageView) itemView.findViewById(R.id.iv_item_shop_list_img);
            iv_item_shop_list_video = (ImageView) itemView.findViewById(R.id.iv_item_shop_list_video);
            iv_item_shop_list_img_tag_t_l = (ImageView) itemView.findViewById(R.id.iv_item_shop_list_img_tag_t_l);
            iv_item_shop_list_img_tag_b_r = (ImageView) itemView.findViewById(R.id.iv_item_shop_list_img_tag_b_r);
            tv_item_shop_list_title = (TextView) itemView.findViewById(R.id.tv_item_shop_list_title);
            tv_item_shop_list_msg = (TextView) itemView.findViewById(R.id.tv_item_shop_list_msg);
            tv_item_shop_list_money = (TextView) itemView.findViewById(R.id.tv_item_shop_list_money);
            tv_item_shop_list_unit = (TextView) itemView.findViewById(R.id.tv_item_shop_list_unit);
            hlv_item_shop_list_tag = (HorizontalListView) itemView.findViewById(R.id.hlv_item_shop_list_tag);
            rl_item_shop_list_shop_show = (RelativeLayout) itemView.findViewById(R.id.rl_item_shop_list_shop_show);
            iv_item_shop_list_gg = itemView.findViewById(R.id.iv_item_shop_list_gg);

            //绑定tag
            itemView.setTag(itemView);
        }

        @Override
        public void onClick(View v) {
            v.getId();
        }

        @Override
        public boolean onLongClick(View v) {
            v.getId();
            return false;
        }
    }

    /**
     * Replaces the map reference and rebinds every row; after passing null, later binds no longer
     * recolour titles.
     */
    public void norifyDataSelector(Map<Integer, Boolean> mapIds) {
        this.mapIds = mapIds;
        notifyDataSetChanged();
    }

}
