/*
 * Tests MsgtagFragment, the chat conversation list, hosted in a plain FragmentActivity. A user is
 * signed in through AdviserChatJobTest.startMain, the adviser's name is put in the ltbean
 * preference, and a text message from adviser 9002 to that user is posted to the server. The list
 * must then show the adviser's name and the message, open the chat on a tap, and open MsgActivity
 * from xtmsg.
 */
package com.example.dc.zupubao.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.ConversationActivity;
import com.example.dc.zupubao.view.activity.MainActivity;
import com.example.dc.zupubao.view.activity.MsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.example.dc.zupubao.view.activity.AdviserChatJobTest.newPhone;
import static com.example.dc.zupubao.view.activity.AdviserChatJobTest.post;
import static com.example.dc.zupubao.view.activity.AdviserChatJobTest.startMain;
import static com.example.dc.zupubao.view.activity.AdviserChatJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat conversation list (MsgtagFragment). No screen of the app shows it, so the test hosts it in a plain
 * activity as a tab would.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgtagJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    @Test
    public void theListShowsMyConversationsAndOpensThem() throws Exception {
        MainActivity main = startMain(newPhone());
        String me = Tool.getUser(main).getId();
        // This entry maps id 9002 to the display name the test expects in the list and in the chat
        // title.
        SharePreUtil.putString(main, "ltbean", "{\"list\":[{\"username\":\"刘顾问(服务顾问)\",\"img\":\"\",\"id\":\"9002\"}]}");
        // post takes the path followed by alternating keys and values, here a private text message
        // from 9002 to this user.
        post("rong/send", "token", "rc-adviser-9002", "conversationType", "PRIVATE", "targetId", me,
                "objectName", "RC:TxtMsg", "content", "{\"content\":\"旺铺已到，来看看\"}");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists for the lookup below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MsgtagFragment()).commitNow();
        View root = host.findViewById(android.R.id.content);
        // text returns the view showing the given text, or null, so this waits for the posted
        // message to arrive in the list.
        AppRun.waitFor(() -> text(root, "旺铺已到，来看看") != null);
        assertNotNull(text(root, "刘顾问(服务顾问)"));

        // The row's ListView sits three parents above the message text in the row layout.
        ListView list = (ListView) text(root, "旺铺已到，来看看").getParent().getParent().getParent();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = shadowOf(host).getNextStartedActivity();
        // The chat target and title travel as query parameters of the intent's data URI.
        assertEquals("9002", chat.getData().getQueryParameter("targetId"));
        assertEquals("刘顾问(服务顾问)", chat.getData().getQueryParameter("title"));

        host.findViewById(R.id.xtmsg).performClick();
        assertEquals(MsgActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
