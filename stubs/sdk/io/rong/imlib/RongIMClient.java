/*
 * Unlike RongCloud's client, every call is a separate HTTP request on one daemon thread, so
 * requests run one at a time in call order, and no paging, push or offline-package data is kept.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for RongCloud's io.rong.imlib.RongIMClient (RongCloud IM replacement in stubs/sdk). There is
 * no RongCloud here: the chat store is the replacement server at the base URL of the system property
 * "zupubao.server" (rong/connect, rong/send, rong/messages, rong/conversations, form POSTs carrying
 * the rcToken given to connect). Each request runs on a background thread and its result is posted
 * to the main looper. Messages of others are handed to the receive listener the first time a fetch
 * (an open conversation, which fetches every few seconds, or the conversation list) brings them.
 */
public class RongIMClient {
    private static final String TAG = "RongIMClient";
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final Set<Integer> DELIVERED = new HashSet<>();
    private static final Executor IO = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rong-io");
        thread.setDaemon(true);
        return thread;
    });
    private static String token;
    private static String userId;
    private static OnReceiveMessageWrapperListener receiveListener;
    private static ConnectionStatusListener statusListener;

    static {
        // Only the text type is known from the start. RongCloud's client also registers its image,
        // voice and other built-in types, so here messages of those types keep a null content.
        registerMessageType(TextMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Nothing to stop: there is no long-lived connection, every call is one HTTP request. */
    public void cancelSDKHeartBeat() {
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(String rcToken, ConnectCallback callback) {
        status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        post("rong/connect", json -> {
            if (json == null) {
                status(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                callback.onError(ConnectionErrorCode.RC_NET_UNAVAILABLE);
            } else if ("101".equals(json.getString("code"))) {
                String id = json.getString("userId");
                if (!id.equals(userId)) {
                    DELIVERED.clear();
                }
                token = rcToken;
                userId = id;
                status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                // No local database is opened here: onDatabaseOpened comes only after the server
                // accepts the token, just before onSuccess, and never when the request fails.
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(id);
            } else {
                status(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            }
        }, "token", rcToken);
    }

    /**
     * pushContent and pushData are ignored, as there are no push notifications here.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        String objectName = message.getContent().getClass().getAnnotation(MessageTag.class).value();
        message.setObjectName(objectName);
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        // onAttached comes before anything is stored, so the message still has messageId 0, unlike
        // RongCloud, where it is already saved locally with its id. It also comes when there is no
        // token.
        callback.onAttached(message);
        if (token == null) {
            callback.onError(message, ErrorCode.IPC_DISCONNECT);
            return;
        }
        post("rong/send", json -> {
            if (ok(json)) {
                JSONObject stored = json.getJSONObject("message");
                message.setMessageId(stored.getIntValue("messageId"));
                message.setSentTime(stored.getLongValue("sentTime"));
                callback.onSuccess(message);
            } else {
                callback.onError(message, errorOf(json));
            }
        }, "token", token, "conversationType", message.getConversationType().getName(),
                "targetId", message.getTargetId(), "objectName", objectName,
                "content", new String(message.getContent().encode(), StandardCharsets.UTF_8));
    }

    /** The messages of one conversation, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId,
                                   ResultCallback<List<Message>> callback) {
        // Takes no oldest message id or count, unlike RongCloud's paged history call.
        fetch(callback, "rong/messages", "conversationType", type.getName(), "targetId", targetId);
    }

    /** The latest message of each of the user's conversations, newest first. */
    public void getConversationList(ResultCallback<List<Message>> callback) {
        // The callback gets one Message per conversation, unlike RongCloud's, whose callback gets
        // Conversation objects with unread counts.
        fetch(callback, "rong/conversations");
    }

    private static void fetch(ResultCallback<List<Message>> callback, String path, String... form) {
        if (token == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        String[] all = new String[form.length + 2];
        all[0] = "token";
        all[1] = token;
        System.arraycopy(form, 0, all, 2, form.length);
        post(path, json -> {
            if (!ok(json)) {
                callback.onError(errorOf(json));
                return;
            }
            List<Message> messages = new ArrayList<>();
            JSONArray data = json.getJSONArray("data");
            for (int i = 0; data != null && i < data.size(); i++) {
                messages.add(parse(data.getJSONObject(i)));
            }
            deliver(messages);
            callback.onSuccess(messages);
        }, all);
    }

    private static Message parse(JSONObject json) {
        Message message = new Message();
        message.setMessageId(json.getIntValue("messageId"));
        message.setConversationType(Conversation.ConversationType.from(json.getString("conversationType")));
        message.setTargetId(json.getString("targetId"));
        message.setSenderUserId(json.getString("senderUserId"));
        message.setObjectName(json.getString("objectName"));
        message.setSentTime(json.getLongValue("sentTime"));
        message.setMessageDirection(message.getSenderUserId() != null && message.getSenderUserId().equals(userId)
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        Class<? extends MessageContent> type = TYPES.get(message.getObjectName());
        String content = json.getString("content");
        if (type != null && content != null) {
            try {
                message.setContent(type.getConstructor(byte[].class)
                        .newInstance((Object) content.getBytes(StandardCharsets.UTF_8)));
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w(TAG, "cannot decode " + message.getObjectName(), e);
            }
        }
        return message;
    }

    /** Hands each received message not handed on before to the receive listener. */
    private static void deliver(List<Message> messages) {
        if (receiveListener == null) {
            return;
        }
        List<Message> fresh = new ArrayList<>();
        for (Message message : messages) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && DELIVERED.add(message.getMessageId())) {
                fresh.add(message);
            }
        }
        for (int i = 0; i < fresh.size(); i++) {
            // hasPackage and offline are always false, even for messages sent while this user was
            // offline. With three fresh messages, left is 2, then 1, then 0.
            receiveListener.onReceived(fresh.get(i), fresh.size() - 1 - i, false, false);
        }
    }

    private static boolean ok(JSONObject json) {
        return json != null && "101".equals(json.getString("code"));
    }

    private static ErrorCode errorOf(JSONObject json) {
        // Only three codes exist here: a failed request, or one with no server setting, gives
        // RC_NET_UNAVAILABLE, and any reply whose code is not 101 gives UNKNOWN.
        return json == null ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.UNKNOWN;
    }

    private static void status(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    private interface Reply {
        /** json is null when there is no server setting or the request failed. */
        void on(JSONObject json);
    }

    private static void post(String path, Reply reply, String... form) {
        String base = System.getProperty("zupubao.server");
        IO.execute(() -> {
            JSONObject json = null;
            if (base == null) {
                Log.w(TAG, "no zupubao.server setting: no chat server");
            } else {
                try {
                    json = request(base + path, form);
                } catch (Exception e) {
                    Log.w(TAG, path + " failed", e);
                }
            }
            JSONObject result = json;
            new Handler(Looper.getMainLooper()).post(() -> reply.on(result));
        });
    }

    private static JSONObject request(String url, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public enum ConnectionErrorCode {
        RC_NET_UNAVAILABLE, RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ErrorCode {
        IPC_DISCONNECT, RC_NET_UNAVAILABLE, UNKNOWN
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** left: how many of the same fetch follow this one. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTING, CONNECTED, NETWORK_UNAVAILABLE, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }
}
