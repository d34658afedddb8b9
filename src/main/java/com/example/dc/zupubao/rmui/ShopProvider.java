/*
 * Draws shop card messages in the chat list. newView inflates a layout that holds both a right and
 * a left card and caches its child views in a holder on the view's tag. bindView reads that
 * holder, shows the card for the message's direction, fills in the name and price and loads the
 * image with Glide. mContext is set in newView and used by bindView and onItemClick, so a view
 * must be created before either of them runs.
 */
package com.example.dc.zupubao.rmui;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Renders ShopCardMessage bubbles with portrait and read state, placed by side rather than centred.
 */
@ProviderTag(
        messageContent = ShopCardMessage.class,
        showReadState = true,
        showPortrait = true,
        centerInHorizontal = false
)
public class ShopProvider extends IContainerItemProvider.MessageProvider<ShopCardMessage> {

    /**
     * Holds the context from the latest newView call.
     */
    private Context mContext;

    /**
     * Child views of one inflated row, stored in the view's tag so that rebinding a recycled row
     * skips findViewById.
     */
    class PhoneHolder {

        RelativeLayout rcGiftLayoutLeft;
        TextView tvGiftLeft;
        TextView tvGiftRightAg;
        ImageView ivGiftLeft;
        TextView tvGiftLeftAg;
        RelativeLayout rcGiftLayoutRight;
        TextView tvGiftRight;
        ImageView ivGiftRight;

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.ry_chat_shop_info_layout, viewGroup, false);
        PhoneHolder giftHolder = new PhoneHolder();
        giftHolder.rcGiftLayoutLeft = view.findViewById(R.id.rc_gift_layout_left);
        giftHolder.tvGiftLeft = view.findViewById(R.id.tv_gift_left);
        giftHolder.tvGiftRightAg = view.findViewById(R.id.tv_gift_right_ag);
        giftHolder.ivGiftLeft = view.findViewById(R.id.iv_gift_left);
        giftHolder.tvGiftLeftAg = view.findViewById(R.id.tv_gift_left_ag);
        giftHolder.rcGiftLayoutRight = view.findViewById(R.id.rc_gift_layout_right);
        giftHolder.tvGiftRight = view.findViewById(R.id.tv_gift_right);
        giftHolder.ivGiftRight = view.findViewById(R.id.iv_gift_right);
        // bindView casts the tag back to PhoneHolder, so it only works on views made here.
        view.setTag(giftHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, ShopCardMessage rcdTestMessage, UIMessage uiMessage) {
        PhoneHolder holder = (PhoneHolder) view.getTag();
        // Sent messages use the right card and received ones the left. Both branches set both
        // visibilities because rows are reused, and a row last bound to a received message still
        // has its left card visible.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {

            holder.rcGiftLayoutRight.setVisibility(View.VISIBLE);
            holder.rcGiftLayoutLeft.setVisibility(View.GONE);
            holder.tvGiftRight.setText(rcdTestMessage.getContent());
            // In this branch the price is set on tv_gift_left_ag and the name on tv_gift_right;
            // the other branch pairs tv_gift_left with tv_gift_right_ag.
            holder.tvGiftLeftAg.setText(rcdTestMessage.getExtra());


            // The launcher icon shows while loading and on failure; RESOURCE caches the decoded
            // image on disk rather than the source data.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


            // Loading into an ImageView replaces any earlier Glide request on it, so a reused row
            // does not keep the previous card's image.
            Glide.with(mContext)
                    .load(rcdTestMessage.getImg())
                    .apply(options)
                    .into(holder.ivGiftRight);

        } else {

            holder.rcGiftLayoutRight.setVisibility(View.GONE);
            holder.rcGiftLayoutLeft.setVisibility(View.VISIBLE);
            holder.tvGiftLeft.setText(rcdTestMessage.getContent());
            holder.tvGiftRightAg.setText(rcdTestMessage.getExtra());

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


            Glide.with(mContext)
                    .load(rcdTestMessage.getImg())
                    .apply(options)
                    .into(holder.ivGiftLeft);
        }

    }

    @Override
    public Spannable getContentSummary(ShopCardMessage data) {
        return null;
    }


    @Override
    public void onItemClick(View view, int position, ShopCardMessage content, UIMessage message) {
        // Only shows a toast with the card's name, using the context saved in newView.
        Toast.makeText(mContext, "进入" + content.getContent() + "详情", Toast.LENGTH_SHORT).show();

    }
}
