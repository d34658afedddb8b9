/*
 * Binds a list of shop collection entries to a RecyclerView and adds one footer row after the data
 * that reports load-more progress. onBindViewHolder fills each shop row from its bean. It dims
 * titles whose ids appear in the map passed to norifyDataSelector, and it shows a checkbox area
 * while the static edit flag is on. In edit mode, a tap on a row's main container toggles its
 * checkbox and adds or removes that row's position-to-collection-id map in the static mapList,
 * which getMapList exposes. Outside edit mode the tap opens the shop details screen or shows a
 * toast for an offline shop. Edit state and selections are class-wide statics, so every instance
 * of this adapter shares them.
 */
package com.example.dc.zupubao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.ShopCollectionsBean1;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.view.activity.ShopDetailsActivity;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RvShopListDelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Class-wide edit flag shared by every instance. Rows only reflect a change after they are
     * rebound, for example when changeState or norifyDataSelector calls notifyDataSetChanged.
     */
    private static boolean isEdit = false;
    /**
     * Footer states passed to changeState. onBindViewHolder matches them by literal value: 0 is
     * the pull prompt, 1 is loading with a progress bar and 2 is no more content. Any other value,
     * such as INIT_MORE's 100, clears the text and hides the progress bar.
     */
    static final int PULL_LOAD_MORE = 0;
    static final int INIT_MORE = 100;
    //正在加载更多
    static final int LOADING_MORE = 1;
    //没有加载更多
    static final int NO_MORE = 2;
    /**
     * View types returned by getItemViewType; TYPE_FOOTER is used only for the last position.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    /**
     * Starts at TYPE_FOOTER, whose value 1 matches the loading case, so before any changeState
     * call the footer shows the progress bar and loading text.
     */
    int footer_state = TYPE_FOOTER;
    private OnItemClickListener onItemClickListener;//item点击接口
    private Context context;
    private List<ShopCollectionsBean1.ShopCollectionsBean> data;
    private List<Integer> mResIds;
    private String type;

    /**
     * Rows selected in edit mode. Each entry is one ItemViewHolder's own map from adapter position
     * to collection id, added when its checkbox is checked and removed when it is unchecked.
     * Because the field is static it outlives any single adapter instance until setMapList
     * replaces it.
     */
    private static List<Map<Integer, Object>> mapList = new ArrayList<>();

    /**
     * Stores the caller's list by reference, so later changes to it appear once the adapter is
     * notified. The raw List is assumed to hold ShopCollectionsBean elements.
     */
    public RvShopListDelAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public static void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Rebinds every row, not only the footer, so edit-mode and title-color changes also take
     * effect.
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
        // One extra slot holds the footer, so 3 shops give a count of 4. With null data the count
        // is 0 and even the footer is absent, while an empty list still shows the footer alone.
        return data != null ? data.size() + 1 : 0;
    }

    /**
     * 设置条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with a count of 4, position 3 returns TYPE_FOOTER and
        // positions 0 to 2 are shop rows.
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
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_list_collection, viewGroup, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, viewGroup, false);
            return new FootViewHolder(view);
        }
        // getItemViewType yields only TYPE_ITEM or TYPE_FOOTER, so this return is not reached for
        // this adapter's own types.
        return null;
    }

    /**
     * Ids whose titles are drawn in the lighter color, set through norifyDataSelector; only the
     * keys are read.
     */
    private Map<Integer, Boolean> mapIds;

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            // Shop rows are kept out of RecyclerView's recycle pool. A bind never resets the
            // holder's own checkbox state (isEd and map).
            viewHolder.setIsRecyclable(false);
            //点击过的条目 标题字体颜色改变
            if (mapIds != null && !TextUtils.isEmpty(data.get(position).getId())) {
                // Ids are parsed with Integer.valueOf, so they must be numeric strings: an id of
                // "12" is looked up as key 12. When mapIds is null or the id is empty, the title
                // keeps whatever color it already had.
                if (mapIds.containsKey(Integer.valueOf(data.get(position).getId()))) {
                    ((ItemViewHolder) viewHolder).tv_item_shop_list_title.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));
                } else {
                    ((ItemViewHolder) viewHolder).tv_item_shop_list_title.setTextColor(context.getResources().getColor(R.color.color_333333));
                }
            }
            ((ItemViewHolder) viewHolder).rl_item_shop_list_shop_show.setVisibility(View.VISIBLE);
            ((ItemViewHolder) viewHolder).iv_item_shop_list_gg.setVisibility(View.GONE);
            // The type picks a corner badge. "1", "2" and "4" each show the top-left badge with a
            // different image, "3" shows only the bottom-right badge, and any other or null value
            // hides both.
            if (data.get(position).getType() != null) {
                if (data.get(position).getType().equals("1")) {
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_t_l.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_t_l.setImageResource(R.mipmap.iv_details_xs);
                } else if (data.get(position).getType().equals("2")) {
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_t_l.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_t_l.setImageResource(R.mipmap.iv_details_rm);
                } else if (data.get(position).getType().equals("3")) {
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_b_r.setVisibility(View.VISIBLE);
                } else if (data.get(position).getType().equals("4")) {
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_t_l.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_t_l.setImageResource(R.mipmap.iv_details_jx);
                } else {
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
                }
            } else {
                ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
                ((ItemViewHolder) viewHolder).iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
            }
            // Disk caching is off, so images are fetched again instead of read from Glide's disk
            // cache. The same image serves as the placeholder while loading and as the fallback on
            // error.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.img_list_nor)
                    .error(R.mipmap.img_list_nor)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).applyDefaultRequestOptions(requestOptions)
                    .load(data.get(position).getImg())
                    .into(((ItemViewHolder) viewHolder).iv_item_shop_list_img);
            // The video marker appears only when the video string is non-empty.
            if (!TextUtils.isEmpty(data.get(position).getVideo())) {
                ((ItemViewHolder) viewHolder).iv_item_shop_list_video.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) viewHolder).iv_item_shop_list_video.setVisibility(View.GONE);
            }
            ((ItemViewHolder) viewHolder).tv_item_shop_list_title.setText(data.get(position).getTitle());
            ((ItemViewHolder) viewHolder).tv_item_shop_list_msg.setText(data.get(position).getShopName());
            ((ItemViewHolder) viewHolder).tv_item_shop_list_money.setText(data.get(position).getMonthlyRent());
            ((ItemViewHolder) viewHolder).tv_item_shop_list_unit.setText(data.get(position).getUnit());
            //对象标签
            if (data.get(position).getShopTags() != null) {
                // An empty or null tag list uses INVISIBLE, keeping the row's space. At most the
                // first three tags are shown.
                if (data.get(position).getShopTags().size() == 0) {
                    ((ItemViewHolder) viewHolder).hlv_item_shop_list_tag.setVisibility(View.INVISIBLE);
                } else if (data.get(position).getShopTags().size() >= 3) {
                    ((ItemViewHolder) viewHolder).hlv_item_shop_list_tag.setVisibility(View.VISIBLE);
                    // subList is a view over the bean's own tag list, so with 5 tags the tag
                    // adapter receives tags 0 to 2.
                    List lis = data.get(position).getShopTags().subList(0, 3);
                    ShopTagAdapter shopTagAdapter = new ShopTagAdapter(context, lis);
                    ((ItemViewHolder) viewHolder).hlv_item_shop_list_tag.setAdapter(shopTagAdapter);
                } else {
                    ((ItemViewHolder) viewHolder).hlv_item_shop_list_tag.setVisibility(View.VISIBLE);
                    // One or two tags are passed whole.
                    ShopTagAdapter shopTagAdapter = new ShopTagAdapter(context, (List) data.get(position).getShopTags());
                    ((ItemViewHolder) viewHolder).hlv_item_shop_list_tag.setAdapter(shopTagAdapter);
                }
            } else {
                ((ItemViewHolder) viewHolder).hlv_item_shop_list_tag.setVisibility(View.INVISIBLE);
            }
            //编辑图标
            if (isEdit()) {
                ((ItemViewHolder) viewHolder).rl_item_shop_list_img_all_edit.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) viewHolder).rl_item_shop_list_img_all_edit.setVisibility(View.GONE);
            }

            //当前position被点击事件
            if (onItemClickListener != null) {
                // The position is read at click time through getLayoutPosition rather than from
                // the captured position argument, so it follows the row if rows shift after
                // binding. These listeners sit on the whole item view, separate from the inner
                // container handled by ItemViewHolder.onClick.
                viewHolder.itemView.setOnClickListener(v -> {
                    int pos = viewHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(viewHolder.itemView, pos);
                });
                viewHolder.itemView.setOnLongClickListener(v -> {
                    int pos = viewHolder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning true consumes the long press, so the click listener does not also
                    // run on release.
                    return true;
                });
            }
        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
            // Switches on the literal values of PULL_LOAD_MORE, LOADING_MORE and NO_MORE.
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
                // Reached by INIT_MORE (100) and by any other unknown state.
                default:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("");
                    break;
            }
        }
    }

    /**
     * Holds the views of one shop row and handles taps on its inner main container, which the
     * constructor registers for both click and long click.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView iv_item_shop_list_img;
        private ImageView iv_item_shop_list_video;
        private ImageView iv_item_shop_list_edit;
        private ImageView iv_item_shop_list_img_tag_t_l;
        private ImageView iv_item_shop_list_img_tag_b_r;
        private TextView tv_item_shop_list_title;
        private TextView tv_item_shop_list_msg;
        private TextView tv_item_shop_list_money;
        private TextView tv_item_shop_list_unit;
        private HorizontalListView hlv_item_shop_list_tag;

        private RelativeLayout rl_item_shop_list_img_all_edit;

        private RelativeLayout rl_item_shop_list_shop_show;
        private ImageView iv_item_shop_list_gg;
        private TextView tv_item_shop_list_yxj;

        /**
         * Per-holder checkbox state, where true means unchecked. Binding does not reset it.
         */
        boolean isEd = true;
        /**
         * This holder's selection entry. It is reused on every toggle and sits in the static
         * mapList while the row is checked.
         */
        HashMap map = new HashMap();

        public ItemViewHolder(View view) {
            super(view);
            iv_item_shop_list_img = view.findViewById(R.id.iv_item_shop_list_img);
            iv_item_shop_list_video = view.findViewById(R.id.iv_item_shop_list_video);
            iv_item_shop_list_edit = view.findViewById(R.id.iv_item_shop_list_edit);
            iv_item_shop_list_img_tag_t_l = view.findViewById(R.id.iv_item_shop_list_img_tag_t_l);
            iv_item_shop_list_img_tag_b_r = view.findViewById(R.id.iv_item_shop_list_img_tag_b_r);
            tv_item_shop_list_title = view.findViewById(R.id.tv_item_shop_list_title);
            tv_item_shop_list_msg = view.findViewById(R.id.tv_item_shop_list_msg);
            tv_item_shop_list_money = view.findViewById(R.id.tv_item_shop_list_money);
            tv_item_shop_list_unit = view.findViewById(R.id.tv_item_shop_list_unit);
            hlv_item_shop_list_tag = view.findViewById(R.id.hlv_item_shop_list_tag);

            rl_item_shop_list_img_all_edit = view.findViewById(R.id.rl_item_shop_list_img_all_edit);

            rl_item_shop_list_shop_show = view.findViewById(R.id.rl_item_shop_list_shop_show);
            iv_item_shop_list_gg = view.findViewById(R.id.iv_item_shop_list_gg);
            tv_item_shop_list_yxj = view.findViewById(R.id.tv_item_shop_list_yxj);

            View layout_item_main_contain = view.findViewById(R.id.rl_item_brand_main);
            layout_item_main_contain.setOnClickListener(this);
            layout_item_main_contain.setOnLongClickListener(this);
            // Tags the root view with itself.
            view.setTag(view);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item_brand_main:
                    // Reads the static edit flag directly. Outside edit mode, an online status of
                    // "0" only shows a toast, and any other status opens ShopDetailsActivity with
                    // the shared url and this shop's id.
                    if (!isEdit) {
                        if (data.get(getAdapterPosition()).getOnlineStatus().equals("0")) {
                            Toast.makeText(v.getContext(), "该商铺已下架~", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, ShopDetailsActivity.class);
                            intent.putExtra("url", WebUrl.url);
                            intent.putExtra("shopId", data.get(getAdapterPosition()).getId());
                            context.startActivity(intent);
                        }
                    } else {
                        // Checking puts position to collection id into map and adds map to
                        // mapList. Unchecking writes the same entry again and removes map by
                        // equality, which takes out one occurrence of it. For example, checking
                        // row 2 adds {2=collId} and unchecking it removes that map.
                        if (isEd) {
                            iv_item_shop_list_edit.setImageResource(R.mipmap.checkbox_sel);
                            isEd = false;
                            map.put(getAdapterPosition(), data.get(getAdapterPosition()).getShopCollId());
                            mapList.add(map);
                        } else {
                            iv_item_shop_list_edit.setImageResource(R.mipmap.checkbox_unsel);
                            isEd = true;
                            map.put(getAdapterPosition(), data.get(getAdapterPosition()).getShopCollId());
                            mapList.remove(map);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item_brand_main:

                    break;
            }
            // Returning false leaves the long press unconsumed, so the container's click can still
            // fire on release.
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

    /**
     * Returns the live static list, not a copy, so callers see later toggles and can change its
     * contents.
     */
    public static List<Map<Integer, Object>> getMapList() {
        return mapList;
    }

    /**
     * Replaces the static list for every instance, even though it is called through an instance.
     */
    public void setMapList(List<Map<Integer, Object>> mapList) {
        this.mapList = mapList;
    }

    //条目接口回调
    public interface OnItemClickListener {
        //点击
        void onItemClick(View view, int pos);

        //长按
        void onItemLongClick(View view, int pos);
    }

    private OnItemChrldListner onItemChrldListner;

    public void setOnItemChrldListner(OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }

    public interface OnItemChrldListner {
        void onCall(View view, int pos);
    }

    /**
     * Supplies the id map used to dim titles, then rebinds everything. The map is held by
     * reference, so later changes to it show on the next bind.
     */
    public void norifyDataSelector(Map<Integer, Boolean> mapIds) {
        this.mapIds = mapIds;
        notifyDataSetChanged();
    }
}
