/*
 * End-to-end tests of the adviser chat, driven through real screens under Robolectric while the
 * in-JVM replacement server answers both the app's API and the chat service. Static helpers log
 * users in by posting forms to the server directly, start MainActivity and wait for the chat to
 * connect, and find TextViews by the text they contain. Every ConversationActivity a test opens is
 * recorded in chats and torn down after the test. Tool screens are opened by tapping an input-bar
 * tool, after which the conversation is restarted and handed a cancelled result. newPhone gives
 * each test its own user because the counter is static and the server lives for the whole JVM.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.model.entity.ChatContactList;
import com.example.dc.zupubao.util.Tool;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with the adviser, its cards and the adviser's tools, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AdviserChatJobTest {
    /**
     * Counter behind newPhone; being static, it keeps the numbers unique across all the tests run
     * in this JVM.
     */
    private static int phones = 0;
    /**
     * Intent of the last tool screen opened by tool(); backTo delivers its result against this
     * request.
     */
    private static Intent toolIntent;

    /**
     * Every conversation built by open or adviserChatsWith; closeChats destroys each one.
     */
    private static final List<ActivityController<ConversationActivity>> chats = new ArrayList<>();

    @Before
    public void setUp() {
        // Starts the server and sets its properties before any test code reads them.
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    /**
     * A conversation left open keeps its refresh with RongIM, and would draw the next test's cards with its own
     * context.
     */
    @After
    public void closeChats() {
        for (ActivityController<ConversationActivity> chat : chats) {
            // Drives each conversation's lifecycle in order, from pause through stop to destroy.
            chat.pause().stop().destroy();
        }
        // Cleared so the next test does not destroy these controllers a second time.
        chats.clear();
    }

    /** Logs in as login does (sendsms, login, Tool.saveUser) and returns the user. */
    public static UserTokenInfoEntity login(String phone) throws Exception {
        // The code handed to login is read back from the server instead of coming from a text
        // message.
        post("sendsms", "phone", phone);
        String reply = post("login", "phone", phone, "code", AppRun.server().smsCode(phone), "cityId", "110100");
        UserTokenInfoEntity user = JSON.parseObject(reply, UserTokenInfoEntity.class);
        // Screens that are built, or that read the user on a tap, after this call see the saved
        // user; onlineConsultation relies on that.
        Tool.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    public static String post(String method, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form holds names and values in turn, and only the values are URL-encoded; ("a", "x y",
        // "b", "1") gives a=x+y&b=1. An odd length throws on the last name.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + method).openConnection();
        // With doOutput set, writing the body sends the request as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, which fails the test at this point.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads until read returns -1 at end of stream.
            for (int n; (n = in.read(b)) > 0; ) {
                bytes.write(b, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static List<TextView> texts(View view, List<TextView> into) {
        // Visibility filters only the view itself, and children are walked regardless, so a
        // visible TextView inside a hidden group is still collected; EditText and Button count as
        // TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Returns the first match in depth-first child order whose text contains the string, or null
     * when none does.
     */
    public static TextView text(View root, String text) {
        for (TextView t : texts(root, new ArrayList<>())) {
            if (t.getText().toString().contains(text)) {
                return t;
            }
        }
        return null;
    }

    /** A new user logged in, on the main screen, connected to the chat. */
    public static MainActivity startMain(String phone) throws Exception {
        UserTokenInfoEntity user = login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until the senderId preference equals the user's id, failing after ten seconds if
        // the chat never connects.
        AppRun.waitFor(() -> user.getId().equals(SharePreUtil.getString(main, "senderId", "")));  // what connect's success saves
        return main;
    }

    public static String newPhone() {
        // Example: the third call gives the prefix followed by 0003; %04d pads to four digits,
        // which covers 9999 calls.
        return "1390014" + String.format("%04d", ++phones);
    }

    static ConversationActivity open(Intent intent) {
        // Built from the intent that the previous screen tried to start, so the conversation gets
        // exactly its extras and data.
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        // Recorded so closeChats destroys it after the test.
        chats.add(chat);
        return chat.get();
    }

    @Test
    public void chatWithMyAdviserFromHome() throws Exception {
        MainActivity main = startMain(newPhone());
        UserTokenInfoEntity user = Tool.getUser(main);
        // Robolectric only records the start of the next screen; the test builds that screen
        // itself from the recorded intent.
        main.findViewById(R.id.msfzxd).performClick();
        // peek leaves the intent in the queue for getNextStartedActivity on the next line.
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ConversationActivity chat = open(intent);
        assertEquals("张顾问(服务顾问)", ((TextView) chat.findViewById(R.id.tv_app_title_title)).getText().toString());

        View root = chat.findViewById(R.id.container);
        // The input is the first EditText among the container's TextViews; get() throws if there
        // is none.
        EditText input = (EditText) texts(root, new ArrayList<>()).stream().filter(t -> t instanceof EditText).findFirst().get();
        input.setText("你好，想找个铺子");
        ((Button) text(root, "发送")).performClick();
        // text() can also match the EditText that still holds the draft, so the wait needs the
        // first match not to be the input, meaning the sent bubble comes first or the input has
        // been cleared.
        AppRun.waitFor(() -> text(root, "你好，想找个铺子") != null && !(text(root, "你好，想找个铺子") instanceof EditText));
        // Reads back what the server holds for this user's conversation with 9001, which shows the
        // message really left the app.
        String held = post("rong/messages", "token", user.getRcToken(), "targetId", "9001");
        assertTrue(held, held.contains("你好，想找个铺子"));
        // Acts as the adviser by posting with the adviser's token, so a text message arrives for
        // this user.
        post("rong/send", "token", "rc-adviser-9001", "conversationType", "PRIVATE", "targetId", user.getId(),
                "objectName", "RC:TxtMsg", "content", "{\"content\":\"您好，请问要多大面积？\"}");
        // Moves the main looper's clock three seconds ahead so work posted with a delay up to that
        // long runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.waitFor(() -> text(root, "您好，请问要多大面积？") != null);

        // callphone shows a dialog with the number, and its call button starts a dial intent that
        // the test reads back.
        chat.findViewById(R.id.callphone).performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13700009001", ((TextView) dialog.findViewById(R.id.phoned)).getText().toString());
        dialog.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals("tel:13700009001", dial.getData().toString());

        // copyphone puts the number on the clipboard and shows a toast; the clip is polled before
        // both are checked.
        chat.findViewById(R.id.copyphone).performClick();
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        AppRun.waitFor(() -> clip.getPrimaryClip() != null);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700009001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // a second visit keeps the adviser saved once for the conversation list
        main.findViewById(R.id.msfzxd).performClick();
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // After two visits the saved contact list must still hold exactly one entry with id 9001.
        ChatContactList saved = new Gson().fromJson(SharePreUtil.getString(main, "ltbean", "1"), ChatContactList.class);
        assertEquals(1, saved.getList().stream().filter(a -> "9001".equals(a.getId())).count());
    }

    @Test
    @Config(qualifiers = "h2000dp") // a screen tall enough for all four cards
    public void theAdvisersCardsShowAndTakeTaps() throws Exception {
        MainActivity main = startMain(newPhone());
        String me = Tool.getUser(main).getId();
        // These four posts queue one message of each card type from sender 9001 to this user; the
        // last uses the custom shop:text object name.
        post("sendCustomTextForShop", "senderId", "9001", "targetId", me, "shopId", "1", "msgType", "2");
        post("sendCustomTextForProduct", "senderId", "9001", "targetId", me, "catgory", "1", "cityId", "110100");
        post("sendCustomTextForSimple", "senderId", "9001", "targetId", me, "shopId", "1", "phone", "13700009001");
        post("rong/send", "token", "rc-adviser-9001", "conversationType", "PRIVATE", "targetId", me,
                "objectName", "shop:text", "content", "{\"userName\":\"王先生\"}");
        // Starting the conversation through RongIM records a start intent on main, which open()
        // then builds.
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.PRIVATE, "9001", "张顾问", null);
        ConversationActivity chat = open(shadowOf(main).getNextStartedActivity());
        View root = chat.findViewById(R.id.container);
        // The userName from the shop:text content appears twice in one TextView, so the wait looks
        // for it doubled.
        AppRun.waitFor(() -> text(root, "王先生王先生") != null);
        assertEquals("朝阳区建国路88号", ((TextView) chat.findViewById(R.id.shopad)).getText().toString());

        // Each card takes taps on its own container: the shop card opens details, and below, the
        // parents of the product and phone titles open a web page and the call dialog.
        chat.findViewById(R.id.layoutmsg).performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("shopId"));

        ((View) text(root, "找铺会员·月卡").getParent()).performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals("极速找铺", page.getStringExtra("webTitle"));

        ((View) text(root, "点击拨打电话").getParent()).performClick();
        assertEquals("13700009001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.phoned)).getText().toString());
    }

    /** The adviser on the main screen, in a conversation with a new customer; returns the conversation. */
    static ActivityController<ConversationActivity> adviserChatsWith(String customerId) throws Exception {
        // Uses the phone shown on the adviser's card, so the user on this device is adviser 9001.
        MainActivity main = startMain("13700009001");
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.PRIVATE, customerId, "客户", null);
        ActivityController<ConversationActivity> chat =
                Robolectric.buildActivity(ConversationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        chats.add(chat);
        return chat;
    }

    /** A customer logged in on another phone: the login reply. */
    public static JSONObject customer(String phone) throws Exception {
        post("sendsms", "phone", phone);
        // Unlike login, the reply is not saved with Tool.saveUser, so the device stays signed in
        // as whoever was already logged in.
        return JSON.parseObject(post("login", "phone", phone, "code", AppRun.server().smsCode(phone), "cityId", "110100"));
    }

    /** Taps a tool of the input bar and returns the screen it opens, built and shown. */
    static <T extends Activity> T tool(ActivityController<ConversationActivity> chat, String title, Class<T> type) {
        // Tools are found by their title text in the conversation container; a missing title gives
        // a NullPointerException here.
        text(chat.get().findViewById(R.id.container), title).performClick();
        // The tool is started for a result, and its intent is kept in toolIntent so backTo can
        // answer that same request.
        Intent intent = toolIntent = shadowOf(chat.get()).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The conversation is stopped while the tool screen is in front, as it would be on a
        // device.
        chat.pause().stop();
        // The tool screen's controller is not added to chats, so closeChats never destroys it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Back in the conversation after the tool screen closed (it sets no result). */
    static View backTo(ActivityController<ConversationActivity> chat) {
        // Restarting and then resuming brings the stopped conversation back to the front, as
        // returning from another screen would.
        chat.restart().resume();
        // Delivers RESULT_CANCELED with no data for toolIntent's request, which is what an
        // activity that finishes without a result produces.
        shadowOf(chat.get()).receiveResult(toolIntent, Activity.RESULT_CANCELED, null);
        return chat.get().findViewById(R.id.container);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void adviserSendsAProductAndAShopFromTheInputBar() throws Exception {
        // The customer logs in only through direct posts, so the device stays signed in as the
        // adviser.
        ActivityController<ConversationActivity> chat = adviserChatsWith(customer(newPhone()).getString("id"));

        ShopListActivity products = tool(chat, "发产品", ShopListActivity.class);
        // The product name appearing in zhuanpu2 shows that the list has arrived from the server.
        AppRun.waitFor(() -> "转铺会员·季卡".contentEquals(((TextView) products.findViewById(R.id.zhuanpu2)).getText()));
        // zhao1 picks a product; the screen finishes, and the conversation must then show it as a
        // card with name and price.
        products.findViewById(R.id.zhao1).performClick();
        AppRun.waitFor(products::isFinishing);
        View root = backTo(chat);
        // The card joins the product name and the price with a space, the price shown with two
        // decimals.
        AppRun.waitFor(() -> text(root, "找铺会员·月卡 99.00元") != null);

        SPActivity shops = tool(chat, "商铺选择", SPActivity.class);
        RecyclerView list = shops.findViewById(R.id.rcv_activity_qz_info_list);
        // RecyclerView children exist only after the server's list is bound and laid out.
        AppRun.waitFor(() -> list.getChildCount() > 0);
        // Picking a row finishes the screen, but its views stay readable for the title comparison
        // below.
        list.getChildAt(0).performClick();
        AppRun.waitFor(shops::isFinishing);
        backTo(chat);
        AppRun.waitFor(() -> chat.get().findViewById(R.id.shopname) != null);
        // The title of the first row must equal the shopname on the card that was sent.
        assertEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_item_shop_list_title)).getText().toString(),
                ((TextView) chat.get().findViewById(R.id.shopname)).getText().toString());
    }

    @Test
    public void adviserHandsTheCustomerToAnotherAdviser() throws Exception {
        String phone = newPhone();
        ActivityController<ConversationActivity> chat = adviserChatsWith(customer(phone).getString("id"));
        ZhuanCustActivity hand = tool(chat, "转客户", ZhuanCustActivity.class);
        assertEquals("转客户", ((TextView) hand.findViewById(R.id.tv_app_title_title)).getText().toString());
        RecyclerView list = hand.findViewById(R.id.rcv);
        // Waits until both rows of the adviser list are bound.
        AppRun.waitFor(() -> list.getChildCount() == 2);

        // Called directly with an unknown id to reach the refusal path; the screen must stay open.
        hand.checkAndHandOver("no-such-adviser");
        AppRun.waitFor(() -> "该客户未绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(hand.isFinishing());

        // Row 1 is the second adviser; its zhuanjiao button hands the customer over and closes the
        // screen.
        assertEquals("刘顾问", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        list.getChildAt(1).findViewById(R.id.zhuanjiao).performClick();
        AppRun.waitFor(hand::isFinishing);
        // Logging the customer in again reads the new adviser id from the login reply.
        assertEquals("9002", customer(phone).getString("guWenId"));
    }

    @Test
    public void onlineConsultationAsksToLogInThenOpensAnEmptyChat() throws Exception {
        // Built before anyone logs in within this test, so the first tap asks for a login and
        // starts LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.msfzx).performClick();
        assertEquals("请先去登录~", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The login comes after the screen was built, so the next tap has to read the saved user
        // at the time of the click.
        login(newPhone());
        main.findViewById(R.id.msfzx).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Without a conversationId extra the chat opens with no existing conversation.
        assertNull(intent.getStringExtra("conversationId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View bar = chat.findViewById(R.id.title_bar_message);
        // The title-bar items are TextViews; the report item only shows a toast.
        text(bar, "举报").performClick();
        assertEquals("感谢您对我们产品的使用，我们收到您的举报会第一时间跟您取得联系！", ShadowToast.getTextOfLatestToast());
        // The message list is reached by position, as the second child of fl_fragment's first
        // child, so a change to that layout breaks this cast.
        ListView messages = (ListView) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.fl_fragment)).getChildAt(0)).getChildAt(1);
        assertEquals(0, messages.getCount());
        // The back item finishes ChatActivity.
        text(bar, "<").performClick();
        assertTrue(chat.isFinishing());
    }
}
