/*
 * Shows a list of message rows followed by one footer row that reports the load-more state.
 * getItemCount adds one slot past the data, getItemViewType marks that last slot as the footer,
 * and onCreateViewHolder and onBindViewHolder choose the layout and the binding by that type.
 * Callers change the footer through changeState, which stores footer_state and rebinds every row.
 * Taps and long presses on a whole row go to OnItemClickListener, and taps on the view with id
 * main go to OnItemChrldListner.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.MsgEntity;

import java.util.List;

public class RvMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a data row; TYPE_FOOTER is the only other type. The view types share numbers
     * with the footer states, but they are compared only with getItemViewType results.
     */
    static final int TYPE_ITEM = 0;//普通Item View

    private String type;
    private Context context;
    private List<Integer> mResIds;
    private List<MsgEntity.DataBean> data;

    /**
     * Footer states are held in footer_state and switched on when the footer is bound. INIT_MORE,
     * and any value not listed, blanks the footer.
     */
    static final int PULL_LOAD_MORE = 0;//上拉加载更多
    static final int LOADING_MORE = 1;//正在加载中
    static final int NO_MORE = 2;//没有更多
    static final int TYPE_FOOTER = 1;  //底部FootView
    static final int INIT_MORE = 100;  //初始化数据隐藏

    /**
     * Starts at LOADING_MORE, so the footer shows the progress bar and loading text until
     * changeState is called.
     */
    int footer_state = LOADING_MORE;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, not only the footer. Pass one of
     * PULL_LOAD_MORE, LOADING_MORE, NO_MORE or INIT_MORE.
     */
    public void changeState(int state){
        footer_state = state;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives taps and long presses on whole rows. The position passed is the holder's layout
     * position, read when the gesture happens.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    /**
     * 构造器
     * @param context
     * @param data
     */
    public RvMsgListAdapter(Context context, List data) {
        // The raw List is stored as a list of MsgEntity.DataBean, so callers must pass that
        // element type. The same list object is kept, so callers must call a notify method after
        // changing it.
        this.context = context;
        this.data = data;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer. Three messages give a count of 4 with the footer at
        // position 3. An empty list gives 1, which is the footer alone. A null list gives 0, so
        // not even the footer shows.
        return data != null ? data.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With three messages, position 3 matches because 3
        // + 1 == 4.
        if (position + 1 == getItemCount()) {
            //最后一个item设置为FootView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }
    /**
     * 数据绑定
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Marks this holder as not recyclable, so RecyclerView does not return it to its pool
            // for reuse by another row.
            holder.setIsRecyclable(false);
            ((ItemViewHolder) holder).tv_item_msg_time.setText(data.get(position).getCreateTime());
            ((ItemViewHolder) holder).tv_item_msg_content.setText(data.get(position).getContent());
            ((ItemViewHolder) holder).tv_item_msg_title.setText(data.get(position).getTitle());

            // Type "0" hides the count badge and shows the more area only when createtype is not
            // "0". Type "1" shows the badge with the result text. Any other type runs neither
            // branch and leaves both views untouched.
            if(data.get(position).getType().equals("0")){
                ((ItemViewHolder) holder).tv_item_msg_count.setVisibility(View.GONE);
                if(data.get(position).getCreatetype().equals("0")){
                    ((ItemViewHolder) holder).rl_item_msg_more.setVisibility(View.GONE);
                }else{
                    ((ItemViewHolder) holder).rl_item_msg_more.setVisibility(View.VISIBLE);
                }
            } else if(data.get(position).getType().equals("1")){
                ((ItemViewHolder) holder).tv_item_msg_count.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tv_item_msg_count.setText(data.get(position).getResult());
                // A jcStatus of "1" picks the green badge background; every other value picks the
                // red one.
                if(data.get(position).getJcStatus().equals("1")){
                    ((ItemViewHolder) holder).tv_item_msg_count.setBackground(context.getResources().getDrawable(R.drawable.shape_item_msg_jc_bg_green));
                }else{
                    ((ItemViewHolder) holder).tv_item_msg_count.setBackground(context.getResources().getDrawable(R.drawable.shape_item_msg_jc_bg_red));
                }
            }

            // Status "0" shows the type icon and the dark title color. Any other status hides the
            // icon with INVISIBLE, which keeps its space, and greys both title and content. The
            // "0" branch sets no content color.
            if(data.get(position).getStatus().equals("0")){
                ((ItemViewHolder) holder).iv_item_msg_type.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tv_item_msg_title.setTextColor(context.getResources().getColor(R.color.color_333333));
            }else{
                ((ItemViewHolder) holder).iv_item_msg_type.setVisibility(View.INVISIBLE);
                ((ItemViewHolder) holder).tv_item_msg_title.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                ((ItemViewHolder) holder).tv_item_msg_content.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            }


            // Listeners are attached only if a listener was set before this bind; one set later
            // reaches a row only when it is bound again. The position is read from the holder on
            // each gesture rather than captured here, so it matches the current layout.
            if (null != onItemClickListener) {
                holder.itemView.setOnClickListener(view -> {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                });
                holder.itemView.setOnLongClickListener(view -> {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no click follows
                    // onItemLongClick on release.
                    return true;
                });
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;

            // Only LOADING_MORE shows the progress bar. INIT_MORE and unknown values clear the
            // text and leave its color as it was.
            switch (footer_state) {
                //上拉加载更多
                case PULL_LOAD_MORE:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("上拉加载");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                //正在加载更多
                case LOADING_MORE:
                    footViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footViewHolder.tv_msg.setText("努力加载中");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                // 没有更多加载更多
                case NO_MORE:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("暂无更多内容喽！");
                    footViewHolder.tv_msg.setTextColor(context.getResources().getColor(R.color.color_ff0a090a));
                    break;
                //第一次进来  隐藏
                case INIT_MORE:
                default:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.tv_msg.setText("");
                    break;
            }
        }
    }
    /**
     * 底部
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView tv_msg;

        public FootViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Holds the views of one message row. A tap on the view with id main goes to
     * onItemChrldListner with getAdapterPosition, read at tap time, not the layout position that
     * OnItemClickListener receives.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv_item_msg_time;
        TextView tv_item_msg_title;
        TextView tv_item_msg_content;
        TextView tv_item_msg_count;
        ImageView iv_item_msg_type;
        RelativeLayout rl_item_msg_more;
        public ItemViewHolder(View view) {
            super(view);

            rl_item_msg_more = (RelativeLayout)view.findViewById(R.id.rl_item_msg_more);
            iv_item_msg_type = (ImageView)view.findViewById(R.id.iv_item_msg_type);
            tv_item_msg_time = (TextView) view.findViewById(R.id.tv_item_msg_time);
            tv_item_msg_title = (TextView) view.findViewById(R.id.tv_item_msg_title);
            tv_item_msg_content = (TextView) view.findViewById(R.id.tv_item_msg_content);
            tv_item_msg_count = (TextView) view.findViewById(R.id.tv_item_msg_count);
            view.findViewById(R.id.main).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.main){
                onItemChrldListner.onCall(v, getAdapterPosition());
            }
        }
    }

    public void setOnItemChrldListner(OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }

    private OnItemChrldListner onItemChrldListner;
    /**
     * Callback for taps on the view with id main; poi is the row's adapter position.
     */
    public interface OnItemChrldListner{
        void onCall(View view, int poi);
    }
}
