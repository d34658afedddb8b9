/*
 * Holds the registered message providers, a user-info cache and the refresh callbacks of open
 * views in static fields, and hands type registration, connecting and sending on to RongIMClient.
 * Unlike RongCloud's RongIM, whose init sets up the SDK with the app key, init here does nothing.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RongCloud's io.rong.imkit.RongIM (RongCloud IM replacement in stubs/sdk): keeps the
 * registered message types (through RongIMClient) and providers, the user-info cache shown in the
 * conversation views, starts conversations through the app's rong://&lt;package&gt;/conversation/
 * intent filter, and sends messages through RongIMClient. Open conversation views register a
 * refresh with it and are refreshed after a send or a user-info change.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> PROVIDERS = new HashMap<>();
    private static final Map<String, UserInfo> USERS = new HashMap<>();
    private static final List<Runnable> REFRESHES = new ArrayList<>();

    static {
        registerMessageTemplate(new TextMessageItemProvider());
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: there is no cloud, and the server setting is read by each request. */
    public static void init(Context context, String appKey) {
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        PROVIDERS.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /** The provider registered for a content type, or null. */
    public IContainerItemProvider.MessageProvider getMessageProvider(Class<?> contentType) {
        return PROVIDERS.get(contentType);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        USERS.put(userInfo.getUserId(), userInfo);
        refresh();
    }

    public UserInfo getUserInfo(String userId) {
        return USERS.get(userId);
    }

    /** Shows a user's cached name (else the id) and portrait. */
    public void showUser(String userId, TextView name, ImageView portrait) {
        UserInfo info = USERS.get(userId);
        name.setText(info != null && info.getName() != null ? info.getName() : userId);
        if (info != null && info.getPortraitUri() != null) {
            Glide.with(portrait.getContext()).load(info.getPortraitUri()).into(portrait);
        }
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId,
                                  String title, Bundle extras) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                callback.onSuccess(message);
                // A finished send runs every refresh that open conversation views have registered,
                // so they fetch again. refresh is private, and this file calls it only here and
                // after a user-info change, so a message arriving from someone else triggers no
                // refresh.
                refresh();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                callback.onError(message, errorCode);
            }
        });
    }

    public void addRefresh(Runnable refresh) {
        REFRESHES.add(refresh);
    }

    public void removeRefresh(Runnable refresh) {
        REFRESHES.remove(refresh);
    }

    private static void refresh() {
        for (Runnable refresh : new ArrayList<>(REFRESHES)) {
            refresh.run();
        }
    }
}
