/*
 * Draws ShopDetailMessage items inside a chat list and wires their taps. The IM library calls
 * newView to inflate detallayout and cache its child views in a PhoneHolder tag. It then calls
 * bindView for each message, which fills the texts, loads the image with Glide and attaches
 * listeners that capture that message. Tapping the image or either message layout opens
 * ShopDetailsActivity for the shop's id. The phone and chat buttons are hidden on each bind; the
 * phone button's listener would post the contact details to the server through sendmsg, which only
 * logs the outcome.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.bumptech.glide.Glide;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.view.activity.ShopDetailsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

/**
 * Ties this provider to ShopDetailMessage messages: no send-progress indicator, read state shown.
 */
@ProviderTag(messageContent = ShopDetailMessage.class, showProgress = false, showReadState = true)
public class ShopDetailMessageProvider extends IContainerItemProvider.MessageProvider<ShopDetailMessage> {
    /**
     * Context taken from the latest newView call. The click listeners use it to start
     * ShopDetailsActivity, so they rely on newView having run at least once before.
     */
    private Context context;


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // Passing the parent with attach set to false gives the view its layout params, while the
        // list adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.detallayout, viewGroup, false);
        PhoneHolder holder = new PhoneHolder();
        holder.shopimg = view.findViewById(R.id.shpimg);
        holder.shopname = view.findViewById(R.id.shopname);
        holder.shopad = view.findViewById(R.id.shopad);
        holder.shoppm = view.findViewById(R.id.shoppm);
        holder.shoppc = view.findViewById(R.id.shoppc);
        holder.shopzrpc = view.findViewById(R.id.shopzrpc);
        holder.tphpne = view.findViewById(R.id.tphpne);
        holder.tdpmsg = view.findViewById(R.id.tdpmsg);
        holder.shoplayout = view.findViewById(R.id.shoplayout);
        holder.layoutmsg = view.findViewById(R.id.layoutmsg);
        holder.layoutmsgd = view.findViewById(R.id.layoutmsgd);
        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View view, int i, ShopDetailMessage detalTab, UIMessage uiMessage) {
        // The holder comes from the tag set in newView, stored in the shared holder field, which
        // each bind overwrites.
        holder = (PhoneHolder) view.getTag();
        holder.shopname.setText(detalTab.getShop_name());
        holder.shopad.setText(detalTab.getReal_address());
        holder.shoppm.setText(detalTab.getBuild_area());
        holder.shoppc.setText(detalTab.getMonthly_rent());
        holder.shopzrpc.setText(detalTab.getTransfer_fee());
        // The whole imgs string is handed to Glide as a single image source, loaded with the
        // application context rather than the view's.
        Glide.with(BaseApplication.getContext()).load(detalTab.getImgs()).into(holder.shopimg);

        // Listeners are replaced on every bind, so a recycled view never keeps a previous
        // message's shop.
        holder.tdpmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a private chat whose target id is the shop number, with an empty title.
                RongIM.getInstance().startConversation(BaseApplication.getContext(),
                        Conversation.ConversationType.PRIVATE,
                        detalTab.getShop_number(), "", null);
            }
        });

        holder.shopimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                // The id is sent as text, for example 57 becomes "57", along with the URL from
                // WebUrl.url.
                intent.putExtra("shopId", detalTab.getId() + "");
                intent.putExtra("url", WebUrl.url);
                context.startActivity(intent);
            }
        });
        holder.layoutmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("shopId", detalTab.getId() + "");
                intent.putExtra("url", WebUrl.url);
                context.startActivity(intent);
            }
        });
        holder.layoutmsgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("shopId", detalTab.getId() + "");
                intent.putExtra("url", WebUrl.url);
                context.startActivity(intent);
            }
        });
        // Both buttons are hidden on every bind, whatever the message holds.
        holder.tphpne.setVisibility(View.GONE);
        holder.tdpmsg.setVisibility(View.GONE);
        holder.tphpne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conversation's target id becomes recomId. The sender id is read from shared
                // preferences and falls back to "1" when none is stored.
                sendmsg(uiMessage.getTargetId(), detalTab.getPhone(), detalTab.getId() + "",
                        SharePreUtil.getString(BaseApplication.getContext(), "senderId", "1"));

            }
        });

    }
    /**
     * The request runs on the io scheduler and its callbacks run on the main thread. Each callback
     * only writes a log line: the response plus a marker on success, and a fixed marker on error
     * or completion.
     */
    public void sendmsg(String recomId, String phone, String shopId, String senderId) {
        Log.e("dqwdasdsad",recomId+"---"+phone+"---"+shopId+"---"+senderId);
        RetrofitHelper
                .getInstance()
                .getRetrofitService()
                .sendCustomTextForSimple(senderId, recomId, shopId, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e("fsdsadsad", s + "1111");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("fsdsadsad", "222");

                    }

                    @Override
                    public void onComplete() {
                        Log.e("fsdsadsad", "333");

                    }
                });
    }
    /**
     * Holder of the most recently bound view, replaced on each bindView.
     */
    PhoneHolder holder;

    @Override
    public Spannable getContentSummary(ShopDetailMessage detalTab) {
        return null;
    }

    @Override
    public void onItemClick(View view, int i, ShopDetailMessage detalTab, UIMessage uiMessage) {


    }

    /**
     * Child views of one detallayout row, looked up once in newView and reused on every bind of
     * that view.
     */
    class PhoneHolder {
        private TextView shopname, shopad,  shoppm, shoppc,
                shopzrpc, tphpne, tdpmsg;
        private ImageView shopimg;
        private LinearLayout shoplayout, layoutmsg, layoutmsgd;

    }

}
