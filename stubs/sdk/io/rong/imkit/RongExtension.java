package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud's io.rong.imkit.RongExtension (RongCloud IM replacement in stubs/sdk): the
 * input bar of ConversationFragment, built in code: a text field whose send button sends a text
 * message, and a row with the plugins of the registered extension modules. A plugin's activity
 * result comes back to it through the fragment (the request code carries the plugin's place in the
 * row above its own 8 bits).
 */
public class RongExtension extends LinearLayout {
    private final EditText input;
    private final LinearLayout pluginRow;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("输入消息");
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        inputRow.addView(send);
        addView(inputRow);
        pluginRow = new LinearLayout(context);
        addView(pluginRow);
    }

    /** Called by ConversationFragment: the conversation and the plugins for its type. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        plugins.clear();
        pluginRow.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            plugins.addAll(module.getPluginModules(type));
        }
        for (IPluginModule plugin : plugins) {
            TextView item = new TextView(getContext());
            item.setText(plugin.obtainTitle(getContext()));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            item.setGravity(Gravity.CENTER);
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(v -> plugin.onClick(fragment, this));
            pluginRow.addView(item);
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        int place = plugins.indexOf(plugin);
        if (place < 0 || (requestCode & ~0xff) != 0) {
            throw new IllegalArgumentException("not a plugin of this extension, or request code over 255");
        }
        fragment.startActivityForResult(intent, ((place + 1) << 8) | requestCode);
    }

    /** Hands a result from ConversationFragment to the plugin that asked for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int place = (requestCode >> 8) - 1;
        if (place >= 0 && place < plugins.size()) {
            plugins.get(place).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    private void sendText() {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        input.setText("");
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
