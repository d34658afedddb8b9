/*
 * Tests for the rent-seeking request list and details screens, and for the rules on showing a
 * seeker's phone. Each test logs in through JobSteps and sets up the user's state with listing and
 * member; openFirstRequest then opens the first request, and getPhone presses the phone button.
 * getPhone returns the new dialog, or null when the app answers with a toast instead. Whether a
 * dialog appears, and what it says, depends on whether the user has published a transfer (type
 * "1"), holds a membership, has used up the day's phone views, or has a login that has expired.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.util.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rent-seeking requests and their details, and who may see a seeker's phone. */
@RunWith(RobolectricTestRunner.class)
public class QzInfoJobTest extends JobSteps {

    /**
     * Checks that the first row is a rent-seeking entry priced in 万/月, opens it, and checks that
     * the details show the same budget before returning them.
     */
    private QzInfoDetailsActivity openFirstRequest() {
        QzInfoListActivity list = Robolectric.buildActivity(QzInfoListActivity.class).setup().get();
        View row = firstRow(list.getWindow().getDecorView());
        assertTrue(text(row, R.id.tv_item_qz_info_title).startsWith("求租"));
        assertTrue(text(row, R.id.tv_item_qz_info_zjys_v).endsWith("万/月"));
        row.findViewById(R.id.main).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        QzInfoDetailsActivity details = Robolectric.buildActivity(QzInfoDetailsActivity.class, next).setup().get();
        // The details are taken as loaded only when the view-count text ending in 次浏览 appears.
        AppRun.waitFor(() -> text(details, R.id.tv_activity_qz_info_details_time_lll).endsWith("次浏览"));
        assertEquals(text(row, R.id.tv_item_qz_info_zjys_v), text(details, R.id.tv_activity_qz_info_details_zjys));
        return details;
    }

    private Dialog getPhone(QzInfoDetailsActivity details) {
        // The latest dialog is recorded before the click, so a dialog shown earlier is not taken
        // as the answer.
        Dialog before = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.btn_activity_qz_info_details_get_phone).performClick();
        // Waits until a new dialog appears or any toast has been shown; the toast path is the
        // refusal case.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before || ShadowToast.getTextOfLatestToast() != null);
        // null means no new dialog appeared, so the caller reads the toast instead.
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTransferMemberWhoPublishedSeesTheSeekersPhoneAndDialsIt() throws Exception {
        UserTokenInfoEntity user = login();
        listing(user, "1");
        member(user, "3");
        QzInfoDetailsActivity details = openFirstRequest();
        // Before the phone is asked for, the details show it masked with ****.
        assertTrue(text(details, R.id.tv_activity_qz_info_details_user_phone).contains("****"));
        Dialog dial = getPhone(details);
        assertEquals("求租人电话", text(dial, R.id.tv_dialog_shop_details_title));
        String phone = text(dial, R.id.tv_dialog_shop_details_msg);
        // The dialog shows the full number: eleven digits beginning with 1.
        assertTrue(phone.matches("1\\d{10}"));
        dial.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        // The dial button starts ACTION_DIAL with a tel: URI, which opens the dialer without
        // placing the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    @Test
    public void aSeekerCannotBeContactedBeforePublishingATransferNorWithoutMembership() throws Exception {
        UserTokenInfoEntity user = login();
        QzInfoDetailsActivity details = openFirstRequest();
        Dialog d = getPhone(details);
        // With no transfer published, the dialog says only transfer shop owners may contact
        // seekers, and its button leads to the user's transfer listings.
        assertEquals("只有转铺店主才可直接联系求租人", text(d, R.id.tv_dialog_shop_details_msg));
        d.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        Intent fb = shadowOf(details).getNextStartedActivity();
        assertEquals(MyFbActivity.class.getName(), fb.getComponent().getClassName());
        assertEquals("zhr", fb.getStringExtra("tab"));

        // Once a transfer listing exists, the refusal changes to needing a transfer membership,
        // and the button offers to buy one.
        listing(user, "1");
        d = getPhone(details);
        assertEquals("只有转铺会员才可直接联系求租人", text(d, R.id.tv_dialog_shop_details_msg));
        assertEquals("购买会员", text(d, R.id.tv_dialog_shop_details_commit));
    }

    @Test
    public void thirtyPhonesADayThenRefused() throws Exception {
        UserTokenInfoEntity user = login();
        listing(user, "1");
        member(user, "4");
        // Thirty direct selectPhone calls each answer code "101" and use up the day's thirty
        // views, so the next request through the screen is refused with a toast.
        for (int i = 0; i < 30; i++) {
            assertEquals("101", post(user.getToken(), "selectPhone", "id", "q1", "type", "1").getString("code"));
        }
        assertNull(getPhone(openFirstRequest()));
        assertEquals("当日拨打手机号次数已达到30次,请您明日拨打~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredLoginAskingForThePhoneIsSentToLogIn() throws Exception {
        UserTokenInfoEntity user = login();
        // The expired token is saved and RetrofitHelper is cleared, so the next requests are sent
        // with the expired token.
        user.setToken("expired");
        Tool.saveUser(BaseApplication.getContext(), user);
        RetrofitHelper.clearRetrofitHelper();
        QzInfoDetailsActivity details = openFirstRequest();
        // No dialog appears; the app shows the expiry toast and starts the login screen instead.
        assertNull(getPhone(details));
        assertEquals("您的登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishingARequestFromTheListNeedsALoginAndTheServersYes() throws Exception {
        QzInfoListActivity list = Robolectric.buildActivity(QzInfoListActivity.class).setup().get();
        View publish = list.findViewById(R.id.btn_activity_qz_info_list_fb);
        publish.performClick();
        // Without a login, the publish button goes straight to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        UserTokenInfoEntity user = login();
        publish.performClick();
        // After login the button waits for the server's answer before starting the form, so the
        // test waits for the started activity.
        AppRun.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(ReleaseRentSeekingActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // A request saved directly through the API uses up the one free listing, so the third
        // click is refused with a toast.
        post(user.getToken(), "saveInfoQz", "cityId", "110100", "type", "2", "businessTypeId", "1", "shopTypeId", "1");
        publish.performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已有一条发布，开通会员可发布更多", ShadowToast.getTextOfLatestToast());
    }
}
