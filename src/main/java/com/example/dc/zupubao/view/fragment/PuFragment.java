/*
 * Shows a paged, filterable list of rental shops for the user's saved city. A tap on a shop opens
 * its details or, in chat-pick mode, sends it as a chat message. Requests go through the
 * IPuFPresenter and come back through response(flag): flag 333 fills the four drop-down filter
 * panels, flag 1 replaces the list with a first page, flag 2 appends a further page, and the error
 * flags unwind loading state. The filter ids, search text, pageNum, isLoading and listBeans fields
 * are shared by every trigger: filter taps, EventBus search and city events, pull-to-refresh,
 * scroll-to-end and the clear button. mIPuFPresenter is only assigned in initEvent, so that call
 * has to come before any other path here that issues a request.
 */
package com.example.dc.zupubao.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.DownMenuAreasOneAdapter;
import com.example.dc.zupubao.adapter.DownMenuAreasTwoAdapter;
import com.example.dc.zupubao.adapter.DownMenuMjAdapter;
import com.example.dc.zupubao.adapter.DownMenuYtOneAdapter;
import com.example.dc.zupubao.adapter.DownMenuYtTwoAdapter;
import com.example.dc.zupubao.adapter.DownMenuYzjAdapter;
import com.example.dc.zupubao.adapter.DownMenuZrfAdapter;
import com.example.dc.zupubao.adapter.RvShopListAdapter;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseFragment;
import com.example.dc.zupubao.model.entity.MsgTypeEntity;
import com.example.dc.zupubao.model.entity.PuEveEntity;
import com.example.dc.zupubao.model.entity.SearchConditonEntity;
import com.example.dc.zupubao.model.entity.ShopListEntity;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.presenter.impl.PuFPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IPuFPresenter;
import com.example.dc.zupubao.rmui.AppManagers;
import com.example.dc.zupubao.rmui.ChatState;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.activity.SearchShopActivity;
import com.example.dc.zupubao.view.activity.SelectCityListActivity;
import com.example.dc.zupubao.view.activity.ShopDetailsActivity;
import com.example.dc.zupubao.view.diy.dropdownmenu.DropDownMenu;
import com.example.dc.zupubao.view.inter.IPuFView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the IPuFView handed to PuFPresenterImpl and as the one click listener for the four
 * header views, which onClick tells apart by id.
 */
public class PuFragment extends BaseFragment implements IPuFView, View.OnClickListener {

    /**
     * Created in initEvent with this fragment as its view; every shop-list and condition request
     * in this class goes through it.
     */
    private IPuFPresenter mIPuFPresenter;

    @BindView(R.id.srl_fragment_order)
    SwipeRefreshLayout srl_fragment_order;
    @BindView(R.id.rl_activity_search_shop_clear_et)
    RelativeLayout rl_activity_search_shop_clear_et;
    @BindView(R.id.tv_fragment_home_search_text)
    TextView tv_fragment_home_search_text;
    @BindView(R.id.tv_fragment_home_search_city)
    TextView tv_fragment_home_search_city;
    @BindView(R.id.rl_fragment_pu_return_top)
    RelativeLayout rl_fragment_pu_return_top;

    @BindView(R.id.rcv_activity_qz_info_list)
    RecyclerView rcv_activity_qz_info_list;
    /**
     * Rebuilt by initDataViewBind for each non-empty first page, so it stays null until one has
     * arrived; endLoadingOnError checks for that before touching it.
     */
    RvShopListAdapter adapter;

    @BindView(R.id.cl_app_no_data_all) ConstraintLayout cl_app_no_data_all;
    @BindView(R.id.tv_app_no_data_line1) TextView tv_app_no_data_line1;

    @BindView(R.id.dropDownMenu) DropDownMenu dropDownMenu;
    /**
     * Titles of the four drop-down tabs; initDownMenuView adds the panels to popupViews in the
     * order of this array.
     */
    private String[] headers = {"区域", "业态", "面积", "价格"};
    private List<View> popupViews = new ArrayList<>();

    View areaMenuView;
    DownMenuAreasOneAdapter oneAdapter;
    ListView lv_qy_1, lv_qy_2;
    DownMenuAreasTwoAdapter twoAdapter;
    /**
     * Second-level areas of the first-level row tapped last; the replacement lv_qy_2 listener
     * reads from it, so it is assigned before that listener is installed.
     */
    List<SearchConditonEntity.AreasBean.ChildListBeanX> areasChildBean;
    View businessTypeMenuView;
    ListView lv_yt_1, lv_yt_2;
    DownMenuYtOneAdapter ytOneAdapter;
    DownMenuYtTwoAdapter ytTwoAdapter;
    /**
     * Second-level business types of the first-level row tapped last, used by the replacement
     * lv_yt_2 listener in the same way as areasChildBean.
     */
    List<SearchConditonEntity.ShopBusinessTypesBean.ChildListBean> ytChildBean;
    View acreageMenuView;
    ListView lv_mj_1;
    DownMenuMjAdapter mjAdapter;
    View priceMenuView;
    TextView tv_yzj, tv_zrf;
    ListView lv_yzj, lv_zrf;
    DownMenuYzjAdapter yzjAdapter;
    DownMenuZrfAdapter zrfAdapter;
    /**
     * Loading dialog for the conditions request and for filter taps; closed by initDataViewBind,
     * the empty-page branch, endLoadingOnError and the end of initDownMenuData.
     */
    Dialog mDialog;
    /**
     * Loading dialog for full reloads started by fetchData and the clear button; the first-page
     * branch of response closes it.
     */
    Dialog mDialog2;
    /**
     * Loading dialog for an address-search event of type 1; closed by the first-page bind, the
     * empty-page branch or endLoadingOnError.
     */
    Dialog mDialog3;
    /**
     * Replaced together with the adapter on each bound first page; onScrolled reads this field, so
     * it follows the manager that was set last.
     */
    LinearLayoutManager layoutManager;

    /**
     * Last visible adapter position, updated on every scroll; scroll-to-end compares
     * lastVisibleItem + 1 with the adapter's item count.
     */
    int lastVisibleItem;
    /**
     * Gate for scroll-to-end loading: true while a further page is pending and also once a page
     * shorter than pageSize has arrived, so no request goes out until a full first page, a full
     * further page or an error rollback sets it false.
     */
    boolean isLoading;
    /**
     * Set by smoothMoveToPosition together with mToPosition when the target lies below the visible
     * rows.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    SearchConditonEntity searchConditonEntity;

    /**
     * Every reset path (fetchData, the clear button and both event types) sets all five ids back
     * to empty strings; a filter tap changes only its own id.
     */
    private String businessCircleId = "";   //商圈Id
    private String businessTypeId = "";     //业态Id
    private String areaId = "";             //面积Id
    private String monthlyId = "";           //月租金Id
    private String transfeeId = "";          //转让费Id
    private String search = "";             //搜索框输入内容

    /**
     * Rows asked for per page; a returned page with fewer rows than this marks the end of the
     * list.
     */
    private int pageSize = 10;
    /**
     * Page counter starting at 1; first-page paths set it to 1, scroll-to-end raises it before
     * loadShopList, and endLoadingOnError lowers it again when a further page fails.
     */
    private int pageNum = 1;
    /**
     * Rows shown so far: replaced by each first page, and extended with addAll by each further
     * page.
     */
    List<ShopListEntity.ListBean> listBeans = new ArrayList<>();

    /**
     * Shop ids (parsed to Integer) opened from this list, handed to the adapter through
     * norifyDataSelector; cleared by initEvent and pull-to-refresh but kept across filter, search
     * and city changes.
     */
    private Map<Integer, Boolean> mapIds = new HashMap<>();
    /**
     * Chooses which request an address-search event makes; it starts false and the first-page
     * handler sets it to false again.
     */
    private boolean isFirst = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_pu;
    }

    @Override
    protected void initEvent() {
        // The presenter has to exist before the request below; the EventBus registration is undone
        // in onDestroy.
        mIPuFPresenter = new PuFPresenterImpl(this);
        EventBus.getDefault().register(this);

        // Starts over from page 1 with whatever the filter fields hold, and forgets which shops
        // were opened.
        pageNum = 1;
        mapIds.clear();
        mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                areaId, monthlyId, transfeeId, search);
    }

    /**
     * Runs on the main thread for PuEveEntity posts. Type 1 applies a search text and drops all
     * other filters. Type 2 follows a city change: it clears filters and search, then reloads both
     * the first page and the filter conditions for the new city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PuEveEntity e){
        if(e.getType() == 1){   //全城找铺地址搜索
            mDialog3 = DialogUtil.createLoadingDialog(mContext, "加载中...");
            search = e.getSearch();
            tv_fragment_home_search_text.setText(search);
            rl_activity_search_shop_clear_et.setVisibility(View.VISIBLE);
            businessCircleId = "";   //商圈Id
            businessTypeId = "";     //业态Id
            areaId = "";             //面积Id
            monthlyId = "";          //月租金Id
            transfeeId = "";         //转让费Id
            pageNum =1;
            Log.e("pufragment", "------"
                    + "size:" + pageSize + "-"
                    + "num:" + pageNum + "-"
                    + "busid:" + businessCircleId + "-"
                    + "butid:" + businessTypeId + "-"
                    + "aresId" + areaId + "-"
                    + "mothId:" + monthlyId + "-"
                    + "trfId:" + transfeeId + "-"
                    + "sea:" + search);

            // While isFirst is false, getAllShopList is asked for 3 rows with an empty search
            // string, even though the box now shows the search text; when it is true, getShopList
            // is used with pageSize and the search text.
            if(!isFirst){
                mIPuFPresenter.getAllShopList(Tool.getUserAddress(mContext).getCityId(), 3, pageNum, businessCircleId, businessTypeId,
                        areaId, monthlyId, transfeeId, "");
            } else {
                mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                        areaId, monthlyId, transfeeId, search);
            }


        }

        if(e.getType() == 2){   //城市切换
            // The city name comes from the address saved by Tool.getUserAddress, so the new city
            // has to be stored there before this event is posted.
            tv_fragment_home_search_city.setText(Tool.getUserAddress(mContext).getCityName());
            tv_fragment_home_search_text.setText("区域/商圈/业态/商铺编号");
            businessCircleId = "";   //商圈Id
            businessTypeId = "";     //业态Id
            areaId = "";             //面积Id
            monthlyId = "";           //月租金Id
            transfeeId = "";          //转让费Id
            pageNum =1;
            search = "";
            Log.e("pufragment", "------"
                    + "size:" + pageSize + "-"
                    + "num:" + pageNum + "-"
                    + "busid:" + businessCircleId + "-"
                    + "butid:" + businessTypeId + "-"
                    + "aresId" + areaId + "-"
                    + "mothId:" + monthlyId + "-"
                    + "trfId:" + transfeeId + "-"
                    + "sea:" + search);
            mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                    areaId, monthlyId, transfeeId, search);
            // Conditions are requested per city id; their result (flag 333) rebuilds every panel
            // adapter and listener through initDownMenuData.
            mIPuFPresenter.getSearchConditon(Tool.getUserAddress(mContext).getCityId());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent, so a destroyed fragment receives no more
        // PuEveEntity posts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        tv_fragment_home_search_text.setOnClickListener(this);
        tv_fragment_home_search_city.setOnClickListener(this);
        rl_activity_search_shop_clear_et.setOnClickListener(this);
        rl_fragment_pu_return_top.setOnClickListener(this);

        // Panels must exist before condition data arrives, because initDownMenuData sets adapters
        // on the lists found here.
        initDownMenuView();
        initSwipeRefreshLayout();

    }

    /**
     * Wires load-more on scroll and pull-to-refresh; load-more fires when scrolling stops with the
     * last row in view and isLoading is false.
     */
    private void initSwipeRefreshLayout() {
        rcv_activity_qz_info_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: 10 items with position 9 visible gives 9 + 1 == 10, so the next page is
                // requested; isLoading is set first so that repeated idle events cannot ask twice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()
                        && !isLoading) {
                    isLoading = true;
                    // changeState takes 0, 1 or 2 in this class: 1 while a page is pending, 2 once
                    // the last page has arrived, and 0 when more may follow.
                    adapter.changeState(1);    //上拉加载
                    // pageNum is raised inside the 100 ms delay, just before loadShopList;
                    // response case 2 appends the returned rows, and a failure lowers pageNum
                    // again in endLoadingOnError.
                    new Handler().postDelayed(() -> {
                        pageNum++;
                        Log.e("pufragment", "------"
                                + "size:" + pageSize + "-"
                                + "num:" + pageNum + "-"
                                + "busid:" + businessCircleId + "-"
                                + "butid:" + businessTypeId + "-"
                                + "aresId" + areaId + "-"
                                + "mothId:" + monthlyId + "-"
                                + "trfId:" + transfeeId + "-"
                                + "sea:" + search);
                        mIPuFPresenter.loadShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                                areaId, monthlyId, transfeeId, search);
                    }, 100);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });

        srl_fragment_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {  //下拉刷新
                // A pull keeps the current filters and search text, starts from page 1 and clears
                // the opened-shop marks; the first-page handler or endLoadingOnError stops the
                // spinner.
                pageNum = 1;
                mapIds.clear();
                mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                        areaId, monthlyId, transfeeId, search);
            }
        });

    }

    /**
     * Inflates one panel per header and hands titles and panels to dropDownMenu; the lists are
     * only looked up here and get their adapters later, in initDownMenuData.
     */
    private void initDownMenuView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Inflated with a null root and attachToRoot false, so each panel stays detached until
        // dropDownMenu places it.
        areaMenuView = inflater.inflate(R.layout.pop_arease, null, false);
        lv_qy_1 = areaMenuView.findViewById(R.id.lv_item_double_list_1);
        lv_qy_2 = areaMenuView.findViewById(R.id.lv_item_double_list_2);

        // The business-type and acreage panels reuse the two-list area layout; acreage needs only
        // one list, so its second list is hidden.
        businessTypeMenuView = inflater.inflate(R.layout.pop_arease, null, false);
        lv_yt_1 = businessTypeMenuView.findViewById(R.id.lv_item_double_list_1);
        lv_yt_2 = businessTypeMenuView.findViewById(R.id.lv_item_double_list_2);

        acreageMenuView = inflater.inflate(R.layout.pop_arease, null, false);
        lv_mj_1 = acreageMenuView.findViewById(R.id.lv_item_double_list_1);
        ListView lv_mj_2 = acreageMenuView.findViewById(R.id.lv_item_double_list_2);
        lv_mj_2.setVisibility(View.GONE);

        // The price panel has its own layout: two tab labels over the monthly-rent list and the
        // transfer-fee list.
        priceMenuView = inflater.inflate(R.layout.pop_money, null, false);
        tv_yzj = priceMenuView.findViewById(R.id.tv_pop_money_yzj);
        lv_yzj = priceMenuView.findViewById(R.id.lv_item_double_list_1);
        tv_zrf = priceMenuView.findViewById(R.id.tv_pop_money_zrf);
        lv_zrf = priceMenuView.findViewById(R.id.lv_item_double_list_2);

        // Added in the order of the headers array: area, business type, acreage, price.
        popupViews.add(areaMenuView);
        popupViews.add(businessTypeMenuView);
        popupViews.add(acreageMenuView);
        popupViews.add(priceMenuView);

        //添加下拉菜单
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
    }

    /**
     * Full reload for the saved city: requests the filter conditions and page 1 with every filter
     * and the search cleared, each with its own loading dialog (mDialog for conditions, mDialog2
     * for the list). Opened-shop marks are kept. onActivityResult also calls this after a city is
     * picked.
     */
    @Override
    protected void fetchData() {
        mDialog = DialogUtil.createLoadingDialog(mContext, "加载中...");

        tv_fragment_home_search_city.setText(Tool.getUserAddress(mContext).getCityName());
        mIPuFPresenter.getSearchConditon(Tool.getUserAddress(mContext).getCityId());

        mDialog2 = DialogUtil.createLoadingDialog(mContext, "加载中...");
        businessCircleId = "";   //商圈Id
        businessTypeId = "";     //业态Id
        areaId = "";             //面积Id
        monthlyId = "";           //月租金Id
        transfeeId = "";          //转让费Id
        pageNum = 1;
        search = "";
        mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                areaId, monthlyId, transfeeId, search);
    }

    @Override
    public <T> void response(T t, int flag) {
        switch (flag) {
            case 1://商铺列表第一页
                DialogUtil.closeDialog(mDialog2);
                String firstPageJson = (String) t;
                // Any first-page result sets isFirst back to false.
                isFirst = false;
                ShopListEntity firstPage = new Gson().fromJson(firstPageJson, ShopListEntity.class);
                // The list reference is replaced; initDataViewBind receives this same list object,
                // and case 2 later appends to it with addAll.
                listBeans = firstPage.getList();
                Log.e("pufragment", "------list-size:" + listBeans.size());
                // Empty page: the no-data panel replaces the list, and all three dialogs and the
                // spinner are closed; adapter and isLoading keep their earlier values.
                if(listBeans.size()<=0){  //无数据

                    if (srl_fragment_order != null) {
                        srl_fragment_order.setRefreshing(false);
                    }

                    cl_app_no_data_all.setVisibility(View.VISIBLE);
                    rcv_activity_qz_info_list.setVisibility(View.GONE);
                    tv_app_no_data_line1.setText("暂无数据~");
                    if (mDialog != null) {
                        DialogUtil.closeDialog(mDialog);
                    }
                    if(mDialog2 != null) {
                        DialogUtil.closeDialog(mDialog2);
                    }
                    if(mDialog3 != null) {
                        DialogUtil.closeDialog(mDialog3);
                    }
                }else {
                    cl_app_no_data_all.setVisibility(View.GONE);
                    rcv_activity_qz_info_list.setVisibility(View.VISIBLE);
                    initDataViewBind(listBeans);
                }
                break;

            // The presenter's error text is shown as a toast, then dialogs, the spinner and any
            // pending further page are unwound.
            case 102://错误提示
                Toast.makeText(mContext,(String)t,Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
            case 2:    //加载更多
                String nextPageJson = (String) t;
                ShopListEntity nextPage = new Gson().fromJson(nextPageJson, ShopListEntity.class);
                List<ShopListEntity.ListBean> listBeans2 = nextPage.getList();
                // Appended to the list bound by initDataViewBind; only the footer state is changed
                // here.
                listBeans.addAll(listBeans2);
                Log.e("pufragment", "------list2-size:" + listBeans2.size()
                        + "---------listBeans.size:" + listBeans.size());
                // Same end-of-data rule as initDataViewBind. Example: 7 rows with pageSize 10 sets
                // footer state 2 and keeps isLoading true, so scrolling asks for no more; exactly
                // 10 rows set state 0 and re-enable load-more.
                if (listBeans2.size() < pageSize) {
                    adapter.changeState(2);    //无更多数据
                    isLoading = true;
                } else {
                    adapter.changeState(0);
                    isLoading = false;
                }
                break;

            // Shows the message and opens LoginActivity; no loading dialog or spinner is closed on
            // this path.
            case 202:
                Toast.makeText(mContext,""+t,Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext,LoginActivity.class));

                break;

            case 333://加载筛选条件
                // Conditions are parsed with fastjson while shop pages use Gson; the entity then
                // rebuilds every panel adapter and listener.
                searchConditonEntity = JSONObject.parseObject((String) t, SearchConditonEntity.class);
                initDownMenuData(searchConditonEntity);
                break;

            case 1022:
                Toast.makeText(mContext,(String)t,Toast.LENGTH_SHORT).show();
                endLoadingOnError();
                break;
            // Repeats getShopList with the fields as they stand, pageNum included, so it may ask
            // for a page other than 1.
            case 1111:
                mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                        areaId, monthlyId, transfeeId, search);
                break;
        }
    }

    /**
     * A failed request closes the loading dialogs and the spinner; a failed further page (the
     * only request with pageNum above 1) steps back so the next scroll asks for it again.
     */
    private void endLoadingOnError() {
        DialogUtil.closeDialog(mDialog);
        DialogUtil.closeDialog(mDialog2);
        DialogUtil.closeDialog(mDialog3);
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }
        // adapter is null until a first page has been bound, and a first-page request always runs
        // with pageNum 1. Example: page 3 fails, so pageNum goes back to 2 and the footer returns
        // to state 0; the next scroll to the end asks for page 3 again.
        if (adapter != null && isLoading && pageNum > 1) {
            pageNum--;
            adapter.changeState(0);
            isLoading = false;
        }
    }

    //绑定商铺列表数据
    private void initDataViewBind(List<ShopListEntity.ListBean> brandListBeanList) {
        adapter = new RvShopListAdapter(mContext, brandListBeanList);
        // A short first page already marks the end: 4 rows with pageSize 10 sets state 2 and
        // isLoading true, so load-more never fires for this list.
        if (brandListBeanList.size() < pageSize) {
            adapter.changeState(2);    //无更多数据
            isLoading = true;
        } else {
            adapter.changeState(0);
            isLoading = false;
        }
        adapter.notifyItemChanged(adapter.getItemCount());

        //设置管理器
        layoutManager = new LinearLayoutManager(mContext);
        // The null check lets a response that arrives while the bound list view is null build the
        // adapter without touching the view.
        if (rcv_activity_qz_info_list != null) {
            rcv_activity_qz_info_list.setLayoutManager(layoutManager);
            rcv_activity_qz_info_list.setAdapter(adapter);
        }

        if (mDialog != null) {
            DialogUtil.closeDialog(mDialog);
        }
        if(mDialog3 != null) {
            DialogUtil.closeDialog(mDialog3);
        }
        if (srl_fragment_order != null) {
            srl_fragment_order.setRefreshing(false);
        }

        //条目点击事件
        adapter.setOnItemClickListener(new RvShopListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When ChatState.pickShopForChat is "1", a tap sends the shop to ChatState.chatTargetId as message
                // type "2" instead of opening details. senderId falls back to "0" if it is not
                // stored.
                if(ChatState.pickShopForChat.equals("1")) {
                    sendshop(ChatState.chatTargetId, "2", brandListBeanList.get(position).getId(), SharePreUtil.getString(getActivity(), "senderId", "0").toString());
                }else {
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    intent.putExtra("url", WebUrl.url);
                    intent.putExtra("shopId", brandListBeanList.get(position).getId());
                    startActivity(intent);
                    // Integer.valueOf parses the String id, so an id that is not a decimal integer
                    // throws NumberFormatException before the map reaches the adapter.
                    mapIds.put(Integer.valueOf(brandListBeanList.get(position).getId()), true);
                    adapter.norifyDataSelector(mapIds);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    //绑定筛选条件数据
    private void initDownMenuData(SearchConditonEntity searchConditonEntity) {
        oneAdapter = new DownMenuAreasOneAdapter(mContext, searchConditonEntity.getAreas());
        lv_qy_1.setAdapter(oneAdapter);
        twoAdapter = new DownMenuAreasTwoAdapter(mContext, searchConditonEntity.getAreas().get(0).getChildList());
        lv_qy_2.setAdapter(twoAdapter);
        // Tapping a first-level area swaps the second list to that area's children and replaces
        // its listener with one that reads areasChildBean; the listener set further down applies
        // only until the first such tap.
        lv_qy_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                oneAdapter.setCheckItem(position);
                areasChildBean = searchConditonEntity.getAreas().get(position).getChildList();
                twoAdapter = new DownMenuAreasTwoAdapter(mContext, areasChildBean);
                lv_qy_2.setAdapter(twoAdapter);
                lv_qy_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reports the choice to MobclickAgent under the area-filter event key
                        // before applying it.
                        MobclickAgent.onEvent(mContext,"shops_list_tab_zone_click","商铺_区域筛选项_点击");
                        twoAdapter.setCheckItem(position);
                        dropDownMenu.closeMenu();    //下拉菜单进行关闭

                        // Only businessCircleId changes here; the other ids keep earlier choices,
                        // while any search text is dropped.
                        businessCircleId = areasChildBean.get(position).getChildId();   //商圈Id
                        search = "";             //搜索框输入内容
                        pageNum =1;

                        mDialog = DialogUtil.createLoadingDialog(mContext, "加载中...");
                        Log.e("pufragment", "------"
                                + "区域:"
                                + pageSize + "-"
                                + "num:" + pageNum + "-"
                                + "busid:" + businessCircleId + "-"
                                + "butid:" + businessTypeId + "-"
                                + "aresId" + areaId + "-"
                                + "mothId:" + monthlyId + "-"
                                + "trfId:" + transfeeId + "-"
                                + "sea:" + search);
                        mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                                areaId, monthlyId, transfeeId, search);
                    }
                });
            }
        });
        // Initial second-level listener: it indexes entry 0's children, which are the ones shown
        // before any first-level tap.
        lv_qy_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(mContext,"shops_list_tab_zone_click","商铺_区域筛选项_点击");
                twoAdapter.setCheckItem(position);
                dropDownMenu.closeMenu();    //下拉菜单进行关闭

                businessCircleId = searchConditonEntity.getAreas().get(0).getChildList().get(position).getChildId();   //商圈Id
                search = "";             //搜索框输入内容
                pageNum =1;

                mDialog = DialogUtil.createLoadingDialog(mContext, "加载中...");
                Log.e("pufragment", "------"
                        + "区域:"
                        + pageSize + "-"
                        + "num:" + pageNum + "-"
                        + "busid:" + businessCircleId + "-"
                        + "butid:" + businessTypeId + "-"
                        + "aresId" + areaId + "-"
                        + "mothId:" + monthlyId + "-"
                        + "trfId:" + transfeeId + "-"
                        + "sea:" + search);
                mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                        areaId, monthlyId, transfeeId, search);
            }
        });

        // The business-type panel works like the area panel, with ytChildBean and businessTypeId
        // in place of areasChildBean and businessCircleId.
        ytOneAdapter = new DownMenuYtOneAdapter(mContext, searchConditonEntity.getShopBusinessTypes());
        lv_yt_1.setAdapter(ytOneAdapter);
        ytTwoAdapter = new DownMenuYtTwoAdapter(mContext, searchConditonEntity.getShopBusinessTypes().get(0).getChildList());
        lv_yt_2.setAdapter(ytTwoAdapter);
        lv_yt_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ytOneAdapter.setCheckItem(position);
                ytChildBean = searchConditonEntity.getShopBusinessTypes().get(position).getChildList();
                ytTwoAdapter = new DownMenuYtTwoAdapter(mContext, ytChildBean);
                lv_yt_2.setAdapter(ytTwoAdapter);
                lv_yt_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MobclickAgent.onEvent(mContext,"shops_list_tab_career_click","商铺_业态筛选项_点击");
                        ytTwoAdapter.setCheckItem(position);
                        dropDownMenu.closeMenu();

                        businessTypeId = ytChildBean.get(position).getChildId();   //业态Id
                        search = "";             //搜索框输入内容
                        pageNum =1;

                        mDialog = DialogUtil.createLoadingDialog(mContext, "加载中...");
                        Log.e("pufragment", "------"
                                + "业态:"
                                + pageSize + "-"
                                + "num:" + pageNum + "-"
                                + "busid:" + businessCircleId + "-"
                                + "butid:" + businessTypeId + "-"
                                + "aresId" + areaId + "-"
                                + "mothId:" + monthlyId + "-"
                                + "trfId:" + transfeeId + "-"
                                + "sea:" + search);
                        mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                                areaId, monthlyId, transfeeId, search);
                    }
                });
            }
        });
        lv_yt_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(mContext,"shops_list_tab_career_click","商铺_业态筛选项_点击");
                ytTwoAdapter.setCheckItem(position);
                dropDownMenu.closeMenu();

                businessTypeId = searchConditonEntity.getShopBusinessTypes().get(0).getChildList().get(position).getChildId();   //业态Id
                search = "";             //搜索框输入内容
                pageNum =1;

                mDialog = DialogUtil.createLoadingDialog(mContext, "加载中...");
                Log.e("pufragment", "------"
                        + "业态:"
                        + pageSize + "-"
                        + "num:" + pageNum + "-"
                        + "busid:" + businessCircleId + "-"
                        + "butid:" + businessTypeId + "-"
                        + "aresId" + areaId + "-"
                        + "mothId:" + monthlyId + "-"
                        + "trfId:" + transfeeId + "-"
                        + "sea:" + search);
                mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                        areaId, monthlyId, transfeeId, search);
            }
        });


        // Acreage is a single list; a tapped position indexes getAcreageList() directly to get
        // areaId.
        mjAdapter = new DownMenuMjAdapter(mContext, searchConditonEntity.getAcreageList());
        lv_mj_1.setAdapter(mjAdapter);
        lv_mj_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(mContext,"shops_list_tab_area_click","商铺_面积筛选项_点击");
                mjAdapter.setCheckItem(position);
                dropDownMenu.closeMenu();

                areaId = searchConditonEntity.getAcreageList().get(position).getId();             //面积Id
                search = "";             //搜索框输入内容
                pageNum =1;

                mDialog = DialogUtil.createLoadingDialog(mContext, "加载中...");
                Log.e("pufragment", "------"
                        + "面积:"
                        + pageSize + "-"
                        + "num:" + pageNum + "-"
                        + "busid:" + businessCircleId + "-"
                        + "butid:" + businessTypeId + "-"
                        + "aresId" + areaId + "-"
                        + "mothId:" + monthlyId + "-"
                        + "trfId:" + transfeeId + "-"
                        + "sea:" + search);
                mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                        areaId, monthlyId, transfeeId, search);
            }
        });

        // The monthly-rent list is visible first. Each price list sets only its own id (monthlyId
        // or transfeeId), so both price filters can be active together.
        yzjAdapter = new DownMenuYzjAdapter(mContext, searchConditonEntity.getMonthlyList());
        lv_yzj.setAdapter(yzjAdapter);
        zrfAdapter = new DownMenuZrfAdapter(mContext, searchConditonEntity.getTransferList());
        lv_zrf.setAdapter(zrfAdapter);
        tv_yzj.setTextColor(getResources().getColor(R.color.color_64abff));
        lv_yzj.setVisibility(View.VISIBLE);
        tv_zrf.setTextColor(getResources().getColor(R.color.color_111111));
        lv_zrf.setVisibility(View.GONE);
        // The tab labels only switch which list is visible and recolour the labels; no request is
        // made.
        tv_yzj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lv_yzj.setVisibility(View.VISIBLE);
                tv_yzj.setTextColor(getResources().getColor(R.color.color_64abff));
                lv_zrf.setVisibility(View.GONE);
                tv_zrf.setTextColor(getResources().getColor(R.color.color_111111));
            }
        });
        lv_yzj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(mContext,"shops_list_tab_price_click","商铺_价格筛选项_点击");
                yzjAdapter.setCheckItem(position);
                dropDownMenu.closeMenu();

                monthlyId = searchConditonEntity.getMonthlyList().get(position).getId();           //月租金Id
                search = "";             //搜索框输入内容
                pageNum =1;

                mDialog = DialogUtil.createLoadingDialog(mContext, "加载中...");
                Log.e("pufragment", "------"
                        + "月租金:"
                        + pageSize + "-"
                        + "num:" + pageNum + "-"
                        + "busid:" + businessCircleId + "-"
                        + "butid:" + businessTypeId + "-"
                        + "aresId" + areaId + "-"
                        + "mothId:" + monthlyId + "-"
                        + "trfId:" + transfeeId + "-"
                        + "sea:" + search);
                mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                        areaId, monthlyId, transfeeId, search);
            }
        });
        tv_zrf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lv_zrf.setVisibility(View.VISIBLE);
                tv_zrf.setTextColor(getResources().getColor(R.color.color_64abff));
                lv_yzj.setVisibility(View.GONE);
                tv_yzj.setTextColor(getResources().getColor(R.color.color_898989));
            }
        });
        lv_zrf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(mContext,"shops_list_tab_price_click","商铺_价格筛选项_点击");
                zrfAdapter.setCheckItem(position);
                dropDownMenu.closeMenu();

                transfeeId = searchConditonEntity.getTransferList().get(position).getId();          //转让费Id
                search = "";             //搜索框输入内容
                pageNum =1;

                mDialog = DialogUtil.createLoadingDialog(mContext, "加载中...");
                Log.e("pufragment", "------"
                        + "转让费:"
                        + pageSize + "-"
                        + "num:" + pageNum + "-"
                        + "busid:" + businessCircleId + "-"
                        + "butid:" + businessTypeId + "-"
                        + "aresId" + areaId + "-"
                        + "mothId:" + monthlyId + "-"
                        + "trfId:" + transfeeId + "-"
                        + "sea:" + search);
                mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                        areaId, monthlyId, transfeeId, search);
            }
        });

        // Closes the loading dialog that fetchData opened for the conditions request.
        DialogUtil.closeDialog(mDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_fragment_home_search_text:   //点击搜索框
                startActivity(new Intent(mContext,SearchShopActivity.class));
                break;

            case R.id.tv_fragment_home_search_city:    //点击切换城市
                // Request code 2 is matched in onActivityResult, which reloads only when the
                // result code is 1.
                startActivityForResult(new Intent(mContext,SelectCityListActivity.class),2);
                break;

            case R.id.rl_activity_search_shop_clear_et:    //点击清空搜索框
                // Clearing the search box also drops every filter and reloads page 1; opened-shop
                // marks are kept.
                tv_fragment_home_search_text.setText("区域/商圈/业态/商铺编号");
                rl_activity_search_shop_clear_et.setVisibility(View.GONE);

                mDialog2 = DialogUtil.createLoadingDialog(mContext, "加载中...");
                businessCircleId = "";   //商圈Id
                businessTypeId = "";     //业态Id
                areaId = "";             //面积Id
                monthlyId = "";           //月租金Id
                transfeeId = "";          //转让费Id
                pageNum =1;
                search = "";
                mIPuFPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, businessCircleId, businessTypeId,
                        areaId, monthlyId, transfeeId, search);
                break;

            case R.id.rl_fragment_pu_return_top:    //点击置顶
                if (rcv_activity_qz_info_list != null && listBeans != null) {
                    smoothMoveToPosition(rcv_activity_qz_info_list, 0);
                }
                break;

        }
    }

    /**
     * 使RecyclerView滚动到指定position
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, final int position) {
        //第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        //最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // The visible range comes from the first and last attached children. Example: rows 5 to 12
        // visible with target 0 takes the first branch. Rows 0 to 7 visible with target 0 takes
        // the second branch with movePosition 0, scrolling by that child's top offset so the row
        // lands flush at the top.
        if (position < firstItem) {
            //第一种可能:跳转位置在第一个可见位置之前,使用smoothScrollToPosition
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //第二种可能:跳转位置在第一个可见位置与最后一个可见位置之间,使用smoothScrollBy
            int movePosition = position - firstItem;
            // getChildAt covers only attached rows, counted from firstItem, so the offset has to
            // fall within the child count.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后,调用smoothScrollToPosition并记录目标位置
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the city picker counts as a change. The new city is read from
        // the saved user address, fetchData reloads conditions and page 1, then the string
        // "homeRe" is posted on EventBus and a MsgTypeEntity is saved.
        if(requestCode == 2 && resultCode == 1){
            tv_fragment_home_search_city.setText(Tool.getUserAddress(mContext).getCityName());
            tv_fragment_home_search_text.setText("区域/商圈/业态/商铺编号");
            fetchData();

            EventBus.getDefault().post("homeRe");
            Tool.saveMsg(mContext, new MsgTypeEntity("true"));
        }
    }
    @Override
    public <T> T request(int flag) {
        // This view gives the presenter no values on request: every flag gets null.
        return null;
    }


    /**
     * Sends one shop to a chat target through the Retrofit service, running the call on the io
     * scheduler and handling the result on the main thread. The service takes senderId first, then
     * targetId, infoId and the message type, an order different from this method's own parameters.
     */
    public void sendshop(String targetId, String custommsgtype, String infoId, String senderId) {

        RetrofitHelper.getInstance().getRetrofitService().sendCustomTextForShop(senderId,targetId,infoId,custommsgtype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String responseBody) {
                        // A successful send finishes every activity tracked by AppManagers, this
                        // screen's host included. Errors show a short message.
                        AppManagers.getAppManager().finishAllActivity();
                        Log.e("fsdsadsad",responseBody+"1111");


                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("fsdsadsad","222");
                        Toast.makeText(mContext, "发送失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("fsdsadsad","333");
                    }
                });
    }



}
