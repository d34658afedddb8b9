/*
 * Message tab that shows RongIM's conversation list under a title bar, plus a row (xtmsg) that
 * opens MsgActivity. Before the list is embedded, initView fills RongIM's user info cache from a
 * contact list stored as JSON in shared preferences under "ltbean", so conversations can show
 * names and avatars. A connection status listener is registered with RongIM in initView and
 * removed in onDestroy.
 */
package com.example.dc.zupubao.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.base.BaseFragment;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.model.entity.ChatContactList;
import com.example.dc.zupubao.presenter.inter.IMsgFPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.MsgActivity;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgtagFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;

    private Context context;
    private IMsgFPresenter mIMsgFPresenter;
    private int pageSize=10;
    private  int pageNum=1;

    LinearLayout xtmsg;


    /**
     * Static, so it is shared by every instance and outlives this fragment; it is reloaded from
     * the stored user each time initView runs.
     */
    private static UserTokenInfoEntity userTokenInfoEntity;



    @Override
    protected int getLayout() {
        return R.layout.fragment_msgtag;
    }


    @Override
    protected void initEvent() {
        context=getContext();
    }

    @Override
    protected void initView() {
        tv_app_title_right_text.setOnClickListener(this);
        tv_app_title_title.setText("我的消息");
        rl_app_title_return.setVisibility(View.INVISIBLE);
        userTokenInfoEntity= Tool.getUser(BaseApplication.getContext());
        xtmsg=view.findViewById(R.id.xtmsg);
        RongIM.setConnectionStatusListener(connectionStatusListener);
        xtmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),MsgActivity.class);
                startActivity(intent);
            }
        });

        // "1" is the default returned when nothing is stored under "ltbean", so the contact list
        // is parsed only when a stored value exists. Each contact becomes a UserInfo with its id,
        // username and avatar Uri, or a null avatar when it has no image, and replaces that user's
        // entry in RongIM's cache.
        if(!SharePreUtil.getString(getActivity(),"ltbean","1").equals("1")) {
            List<UserInfo> userList = new ArrayList<>();
            ArrayList<ChatContactList.ChatContact> userlts;
            ChatContactList userlt = new Gson().fromJson(SharePreUtil.getString(getActivity(), "ltbean", "1"), ChatContactList.class);
            userlts = (ArrayList<ChatContactList.ChatContact>) userlt.getList();
            for (int i = 0; i < userlts.size(); i++) {
                UserInfo useri = new UserInfo(userlts.get(i).getId(), userlts.get(i).getUsername(), userlts.get(i).getImg() != null ? Uri.parse(userlts.get(i).getImg()) : null);
                RongIM.getInstance().refreshUserInfoCache(useri);
            }
        }

        ConversationListFragment fragment = new ConversationListFragment();

        // The conversation list reads its display options from this URI; the authority is the
        // app's own package name, and each query parameter sets one conversation type's grouping.
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公共服务号会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//设置订阅号会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话聚合显示
                .build();

       fragment.setUri(uri);
        // Uses the fragment manager this fragment belongs to, and replace swaps out any list
        // fragment already in R.id.container, so a repeated initView leaves one list rather than
        // stacking them.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();

    }



    @Override
    protected void fetchData() {
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.tv_app_title_right_text:
                break;
        }

    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener from RongIM so it no longer points at this fragment's listener once
        // the fragment is destroyed.
        RongIM.setConnectionStatusListener(null);
    }




    /**
     * SDK 与 融云服务器的连接状态监听器。
     */
    private RongIMClient.ConnectionStatusListener  connectionStatusListener = new RongIMClient.ConnectionStatusListener() {


        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        }
    };







}
