/*
 * Screen that hosts a PuFragment under a title bar with a back control. While the screen is set
 * up, ChatState.pickShopForChat is set to "1", and onDestroy sets it back to "0", so other code
 * reading that static flag can tell this screen is in use. initEvent registers the activity with
 * AppManagers, wires the back control to finish, and attaches the fragment.
 */
package com.example.dc.zupubao.view.activity;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseActivity2;
import com.example.dc.zupubao.rmui.AppManagers;
import com.example.dc.zupubao.rmui.ChatState;
import com.example.dc.zupubao.view.fragment.PuFragment;

public class SPActivity extends BaseActivity2 implements View.OnClickListener {
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;

    @Override
    protected int getLayout() {
        // The layout must contain the three bound ids and fragment_container, or binding or the
        // fragment transaction fails.
        return R.layout.activity_sp;
    }

    @Override
    protected void initEvent() {
        AppManagers.getAppManager().addActivity(this);
        // Static shared flag; it stays "1" until onDestroy resets it.
        ChatState.pickShopForChat = "1";
        rl_app_title_return.setOnClickListener(this);
        // Sets the title as HTML so the text is drawn in the color #FE6026.
        tv_app_title_title.setText(Html.fromHtml("<font color=\"#FE6026\">11111</font>"));
        rl_app_title_return.setVisibility(View.VISIBLE);
        // Adds a PuFragment unless one is already restored; activity_sp must contain fragment_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new PuFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the return control is handled; clicks from any other view fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.rl_app_title_return:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared flag after the superclass teardown, so the value read elsewhere
        // returns to "0" once this screen is gone.
        ChatState.pickShopForChat = "0";
    }
}
