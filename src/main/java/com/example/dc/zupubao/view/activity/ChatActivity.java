/*
 * Opens a chat screen for the conversation id passed in the launching intent, shows that id as the
 * title and hosts an EaseChatFragment in the fl_fragment container. The title bar's back button
 * finishes the activity, and its right-hand text only shows a thank-you toast. The fragment gets
 * its conversation id, chat type and empty history id through an argument bundle.
 */
package com.example.dc.zupubao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.dc.zupubao.R;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class ChatActivity extends AppCompatActivity {

  private EaseTitleBar titleBarMessage;
  private String historyMsgId;
  public String conversationId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat);
    titleBarMessage = findViewById(R.id.title_bar_message);

    // A missing extra yields null, which then becomes both the title and the fragment's
    // conversation id.
    historyMsgId = getIntent().getStringExtra("conversationId");
    //保存会话Id（通常是环信用户Id或群组Id）
    conversationId = historyMsgId;

    titleBarMessage.setTitle(historyMsgId);
    titleBarMessage.setOnBackPressListener(new EaseTitleBar.OnBackPressListener() {
      @Override
      public void onBackPress(View view) {
        finish();
      }
    });
    titleBarMessage.setRightTitle("举报");
    titleBarMessage.setOnRightClickListener(new EaseTitleBar.OnRightClickListener() {
      @Override
      public void onRightClick(View view) {
        Toast.makeText(ChatActivity.this, "感谢您对我们产品的使用，我们收到您的举报会第一时间跟您取得联系！", Toast.LENGTH_SHORT).show();
      }
    });
    EaseChatFragment fragment = new EaseChatFragment();
    Bundle bundle = new Bundle();
    bundle.putString("conversationId", conversationId);
    // Chat type is fixed at 1, so every id opened here is handed to the fragment as the same kind
    // of chat.
    bundle.putInt("chatType", 1);
    bundle.putString("history_msg_id", "");
    fragment.setArguments(bundle);
    getSupportFragmentManager().
        beginTransaction()
        .replace(R.id.fl_fragment, fragment, "chat")
        .commit();
  }

}
