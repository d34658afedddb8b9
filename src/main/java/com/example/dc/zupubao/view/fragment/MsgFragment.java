/*
 * Shows a paged list of messages for the user's city, with pull-to-refresh, loading more on
 * scroll, a "全部已读" title button and a tap action on each item. Requests go through the presenter
 * (getMsgList for the first page, loadMsgList for later pages, updateMsgStatus for read marks) and
 * replies come back through response(data, state), where the state code picks the handling.
 * pageNum, isLoading and the adapter are shared by the scroll listener, response and
 * endLoadingOnError: isLoading blocks a new page request while one is pending or after the last
 * page, and pageNum is rolled back when a page request fails.
 */
package com.example.dc.zupubao.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.RvMsgListAdapter;
import com.example.dc.zupubao.base.BaseFragment;
import com.example.dc.zupubao.model.entity.MsgEntity;
import com.example.dc.zupubao.model.entity.MsgTypeEntity;
import com.example.dc.zupubao.presenter.impl.MsgFPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IMsgFPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.activity.ShopDetailsActivity;
import com.example.dc.zupubao.view.activity.WebViewActivity;
import com.example.dc.zupubao.view.inter.IMsgFView;

import java.util.ArrayList;
import java.util.List;

public class MsgFragment extends BaseFragment implements View.OnClickListener,IMsgFView {
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;
    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_fragment_order;
    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_qz_info_list;


    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;

    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;

    private Context context;
    private IMsgFPresenter mIMsgFPresenter;
    /**
     * Rows asked for per page; a reply with fewer rows than this is taken to be the last page.
     */
    private int pageSize=10;
    private  int pageNum=1;
    RvMsgListAdapter adapter;
    int lastVisibleItem;
    /**
     * True while a page request is pending or once the last page has arrived; the scroll listener
     * loads more only while it is false.
     */
    boolean  isLoading;
    LinearLayoutManager layoutManager;

    List<MsgEntity.DataBean>  listBeans=new ArrayList<>();

    /**
     * Stops the refresh spinner and, if a page request was pending beyond page one, undoes the
     * increment done before loadMsgList so the same page is asked again. Example: loading page 3
     * fails, pageNum returns to 2, the footer goes back to state 0 and isLoading to false, so the
     * next scroll to the end increments to 3 and retries.
     */
    private void endLoadingOnError() {
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }
        if (isLoading && pageNum > 1 && adapter != null) {
            pageNum = pageNum - 1;
            adapter.changeState(0);
            isLoading = false;
        }
    }

    @Override
    public <T> T request(int state) {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void initEvent() {
        // initView and fetchData call the presenter and read the user through this context, so
        // this must have run before either of them.
        context=getContext();
        mIMsgFPresenter =new MsgFPresenterImpl(this);
    }

    @Override
    protected void initView() {

        tv_app_title_right_text.setOnClickListener(this);
        tv_app_title_title.setText("我的消息");
        rl_app_title_return.setVisibility(View.INVISIBLE);
        tv_app_title_right_text.setText("全部已读");
        initSwipeRefreshLayout();
        pageNum=1;
        // Each call passes the city id from the stored user address, the page size and the page
        // number; initView always starts from page 1.
        mIMsgFPresenter.getMsgList(Tool.getUserAddress(context).getCityId(),pageSize,pageNum);
    }




    @Override
    protected void fetchData() {
        // Only asks for messages when a user is stored, and uses the current pageNum rather than
        // resetting it.
        if( Tool.getUser(context)!=null){
            mIMsgFPresenter.getMsgList(Tool.getUserAddress(context).getCityId(),pageSize,pageNum);
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            // Marking all as read passes "0" where an item tap passes that message's id.
            case R.id.tv_app_title_right_text:
                //全部已读
                mIMsgFPresenter.updateMsgStatus(Tool.getUserAddress(context).getCityId(),"0");

                break;
        }

    }

    @Override
    public <T> void response(T data, int state) {

        switch (state) {

            // State 1 carries a JSON string whose "data" array replaces the whole list; an empty
            // array shows the "暂无消息~" view and makes the mark-all button unclickable, otherwise a
            // new adapter is built.
            case 1:

                listBeans = JSONArray.parseArray(JSONObject.parseObject((String) data).getString("data"), MsgEntity.DataBean.class);
                if(listBeans.size()<=0){

                    if(srl_fragment_order!=null){
                        srl_fragment_order.setRefreshing(false);
                    }
                    cl_app_no_data_all.setVisibility(View.VISIBLE);
                    rcv_activity_qz_info_list.setVisibility(View.GONE);
                    tv_app_no_data_line1.setText("暂无消息~");
                    tv_app_title_right_text.setClickable(false);

                }else{

                    tv_app_title_right_text.setClickable(true);
                    cl_app_no_data_all.setVisibility(View.GONE);
                    rcv_activity_qz_info_list.setVisibility(View.VISIBLE);
                    initDataViewBind(listBeans);
                }

                break;

            case 2:

                // This local list shadows the field and holds only the new page, which is appended
                // to the field list. Example with pageSize 10: a page of 4 rows sets footer state
                // 2 and isLoading true, so scrolling asks for no more pages; a full page of 10
                // re-enables loading.
                List<MsgEntity.DataBean>  listBeans = JSONArray.parseArray(JSONObject.parseObject((String) data).getString("data"), MsgEntity.DataBean.class);
                this.listBeans.addAll(listBeans);
                if(listBeans.size()<pageSize){
                    adapter.changeState(2);
                    isLoading = true;
                }else{
                    adapter.changeState(0);
                    isLoading = false;
                }
                break;
            // State 202 shows the returned text and opens the login screen.
            case  202:
                Toast.makeText(mContext, ""+data, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext,LoginActivity.class));


                break;
            // States 1022 and 102 both show the text and end any pending refresh or page load.
            case 1022:
                Toast.makeText(mContext, (String)data, Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
            case 102:
                Toast.makeText(mContext, (String)data, Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
            // State 3 restarts from the first page and requests it again.
            case 3:
                pageNum = 1;
                mIMsgFPresenter.getMsgList(Tool.getUserAddress(context).getCityId(),pageSize,pageNum);
                break;
        }
    }

    /**
     * Builds a fresh adapter on every first-page result, so any earlier pages and tap listener are
     * dropped with the old one. The same size check as a later page applies: 7 rows with pageSize
     * 10 sets footer state 2 and isLoading true right away.
     */
    private void initDataViewBind(List<MsgEntity.DataBean> listBeans){

        adapter = new RvMsgListAdapter(mContext,listBeans);

        if(listBeans.size()<pageSize){
            adapter.changeState(2);
            isLoading = true;
        }else{
            adapter.changeState(0);
            isLoading = false;
        }

        adapter.notifyItemChanged(adapter.getItemCount());


        layoutManager = new LinearLayoutManager(mContext);

        if (rcv_activity_qz_info_list != null) {
            rcv_activity_qz_info_list.setLayoutManager(layoutManager);
            rcv_activity_qz_info_list.setAdapter(adapter);
        }

        // Ends the pull-to-refresh spinner once the first page is shown.
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }





        if (adapter != null) {
            // On tap the row is greyed and its type icon hidden at once, then that message is
            // marked read by id. Only type "0" opens a screen: createtype "1" opens shop details
            // with shopid, createtype "2" opens the web view with shopid passed as the page URL;
            // any other type is just marked read.
            adapter.setOnItemChrldListner(new RvMsgListAdapter.OnItemChrldListner() {
                @Override
                public void onCall(View view, int position) {

                    view.findViewById(R.id.iv_item_msg_type).setVisibility(View.INVISIBLE);
                    TextView textView= view.findViewById(R.id.tv_item_msg_title);
                    TextView textView1= view.findViewById(R.id.tv_item_msg_content);
                    textView.setTextColor(getResources().getColor(R.color.color_cccccc));
                    textView1.setTextColor(getResources().getColor(R.color.color_cccccc));
                    mIMsgFPresenter.updateMsgStatus(Tool.getUserAddress(context).getCityId(),listBeans.get(position).getId());
                    //0 商家/资讯
                    if(listBeans.get(position).getType().equals("0")) {


                        if (listBeans.get(position).getCreatetype().equals("1")) { //1商家 2资讯

                            Intent intent = new Intent(context, ShopDetailsActivity.class);
                            intent.putExtra("shopId", listBeans.get(position).getShopid());
                            startActivity(intent);

                        }else  if(listBeans.get(position).getCreatetype().equals("2")) {//1商家 2资讯

                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("isShare", true);
                            intent.putExtra("isZx", true);
                            intent.putExtra("webTitle", listBeans.get(position).getTitle());
                            intent.putExtra("baseUrl", listBeans.get(position).getShopid());
                            startActivity(intent);

                        }

                    }


                }



            });
        }


    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // Reloads page 1 on becoming visible only when the stored message flag type is "true"
            // and a user is stored, then stores "false" so later visits do not reload until
            // something stores "true" again.
            if( Tool.getUserMsg(mContext)!=null&& Tool.getUserMsg(mContext).getType().equals("true")&& Tool.getUser(context)!=null){
                pageNum = 1;
                mIMsgFPresenter.getMsgList(Tool.getUserAddress(context).getCityId(),pageSize,pageNum);
                Tool.saveMsg(mContext,new MsgTypeEntity( "false"));
            }
        }
    }



    private void initSwipeRefreshLayout() {



        // Load-more fires only when scrolling comes to rest with the last item visible. Example:
        // with 11 items, lastVisibleItem 10 gives 10 + 1 == 11, so isLoading is set and the footer
        // moves to state 1 at once, which blocks repeat triggers during the 300 ms delay before
        // pageNum is incremented and the next page requested.
        rcv_activity_qz_info_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem + 1 == adapter.getItemCount() && !isLoading) {
                        isLoading = true;
                        adapter.changeState(1);

                        new Handler().postDelayed(() -> {

                            pageNum++;
                            mIMsgFPresenter.loadMsgList(Tool.getUserAddress(context).getCityId(),pageSize,pageNum);

                        },300);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracks the last visible position on every scroll so the idle check above can
                // compare it with the item count.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });

        srl_fragment_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum means later load-more requests count up from the first page
                // again.
                pageNum = 1;
                mIMsgFPresenter.getMsgList(Tool.getUserAddress(context).getCityId(),pageSize,pageNum);
            }
        });
    }




}
