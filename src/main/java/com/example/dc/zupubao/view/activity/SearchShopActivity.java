/*
 * Lets the user search shops by keyword while keeping a local search history. A keyword comes
 * either from the edit box when Enter is pressed or from tapping a history row. Each keyword is
 * written to RecordsDao, and the history is reloaded into tempList and copied in reverse into
 * searchRecordsList for display. The keyword is then sent to the presenter, which answers through
 * response(). That method closes the loading dialog and then shows the no-results view, posts the
 * result on EventBus and closes the screen, or shows a message. initEvent must create recordsDao,
 * both lists and the adapter before any listener it registers can fire, since every handler uses
 * them.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.SearchRecordsAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.model.entity.PuEveEntity;
import com.example.dc.zupubao.presenter.impl.SearchShopAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.ISearchShopAPresenter;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.util.sqllite.RecordsDao;
import com.example.dc.zupubao.view.inter.ISearchShopAView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击搜索栏的商家搜索
 */
public class SearchShopActivity extends BaseActivity implements View.OnClickListener, ISearchShopAView {

    @BindView(R.id.et_activity_head_serch)
    EditText et_activity_head_serch;

    @BindView(R.id.rl_activity_search_shop_clear_et)
    RelativeLayout rl_activity_search_shop_clear_et;

    @BindView(R.id.rl_fragment_home_search_phone)
    RelativeLayout rl_fragment_home_search_phone;

    @BindView(R.id.rl_activity_search_shop_history_text)
    RelativeLayout rl_activity_search_shop_history_text;

    @BindView(R.id.rl_activity_search_shop_clear_all)
    RelativeLayout rl_activity_search_shop_clear_all;

    @BindView(R.id.lv_activity_search_shop_history)
    ListView lv_activity_search_shop_history;

    @BindView(R.id.cl_app_no_data_all)
    ConstraintLayout cl_app_no_data_all;

    /**
     * Loading dialog created by each getShopList call; response() closes it whenever it is not
     * null, for every handled result type.
     */
    Dialog mDialog;

    /**
     * Fixed request values passed to the presenter as strings; nothing here changes them, so every
     * search asks for page 1 with 3 items.
     */
    private String pageSize = "3";//三条列表

    private String pageNum = "1";//第1页

    @BindView(R.id.tv_app_no_data_line1)
    TextView tv_app_no_data_line1;

    private RecordsDao recordsDao;
    /**
     * History in the order RecordsDao returns it; searchRecordsList holds the same entries
     * reversed and is what the adapter shows, so index p in one is index size-1-p in the other.
     */
    private List<String> tempList;

    private List<String> searchRecordsList;//展示列表
    private SearchRecordsAdapter recordsAdapter;
    private ISearchShopAPresenter mISearchShopAPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_shop;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fragment_home_search_phone:
                finish();
                break;
            case R.id.rl_activity_search_shop_clear_et:
                et_activity_head_serch.setText("");
                break;
            case R.id.rl_activity_search_shop_clear_all://清除全部记录的点击监听
                // Clearing tempList and then calling reversedList empties searchRecordsList in
                // place, the same list object given to the adapter, so notifyDataSetChanged shows
                // an empty list.
                tempList.clear();
                reversedList();
                recordsDao.deleteAllRecords();
                recordsAdapter.notifyDataSetChanged();
                // Hidden directly because the list is now empty, which is what checkRecordsSize
                // would decide.
                rl_activity_search_shop_history_text.setVisibility(View.GONE);
                break;
            default:break;
        }
    }

    @Override
    protected void initEvent() {
        mISearchShopAPresenter = new SearchShopAPresenterImpl(this);
        rl_activity_search_shop_clear_all.setOnClickListener(this);
        rl_activity_search_shop_clear_et.setOnClickListener(this);

        recordsDao = new RecordsDao(this);//初始化数据库操作工具类

        searchRecordsList = new ArrayList<>();//记录的集合
        tempList = new ArrayList<>();//记录的临时集合

        // Order matters: reversedList reads tempList, checkRecordsSize reads searchRecordsList,
        // and bindAdapter hands searchRecordsList to the adapter that later handlers refresh.
        tempList.addAll(recordsDao.getRecordsList());//存入最新的数据列表
        reversedList();//反转展示的数据列表
        checkRecordsSize();//判断记录长度，>0显示清空布局，=0隐藏清空布局
        bindAdapter();

        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initListener() {

        rl_fragment_home_search_phone.setOnClickListener(this);

        et_activity_head_serch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter is handled, so one press starts one search;
                // returning false below still leaves the event to the default handling.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchShopActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Any non-empty text is recorded and searched; empty input only shows a toast
                    // and records nothing.
                    if (et_activity_head_serch.getText().toString().length() > 0) {//表示存在搜索内容才能记录

                        String keyword = et_activity_head_serch.getText().toString();
                        recordsDao.addRecords(keyword);//插入该记录到数据库
                        // The history is reloaded from RecordsDao after the insert instead of
                        // being patched in memory, so the list follows whatever order and
                        // duplicate handling the DAO applies.
                        tempList.clear();
                        tempList.addAll(recordsDao.getRecordsList());
                        reversedList();//刷新数据

                        checkRecordsSize();//判断记录长度是否为0
                        recordsAdapter.notifyDataSetChanged();//刷新

                        getShopList(keyword);
                    } else {
                        Toast.makeText(mContext, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    }

                }
                return false;
            }
        });

        et_activity_head_serch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs only when the box is empty or blank, for example after the clear button. It
                // reloads history through querySimlarRecord with the raw text and undoes the
                // no-results state left by response type 1.
                if (editable.toString().trim().length() == 0) {
                    String keyword = et_activity_head_serch.getText().toString();

                    tempList.clear();
                    tempList.addAll(recordsDao.querySimlarRecord(keyword));
                    reversedList();//刷新数据

                    checkRecordsSize();//判断记录长度是否为0
                    recordsAdapter.notifyDataSetChanged();//刷新

                    lv_activity_search_shop_history.setVisibility(View.VISIBLE);
                    rl_activity_search_shop_history_text.setVisibility(View.VISIBLE);//显示清空布局
                    cl_app_no_data_all.setVisibility(View.GONE);//隐藏无搜索结果的界面
                }
            }
        });
    }

    /**
     * Shows the loading dialog, then asks the presenter for shops in the city of the saved user
     * address, the one SelectCityListActivity stores through Tool.saveAddress.
     */
    private void getShopList(String keyword) {
        mDialog = DialogUtil.createLoadingDialog(mContext, "加载中...");
        mISearchShopAPresenter.getShopList(Tool.getUserAddress(mContext).getCityId(), pageSize, pageNum, keyword);
    }

    /**
     * Rebuilds searchRecordsList from tempList back to front, so tempList [a, b, c] gives [c, b,
     * a]; it refills the same list object instead of assigning a new one.
     */
    private void reversedList() {

        searchRecordsList.clear();//先清空，再填充

        for (int i = tempList.size() - 1; i >= 0; i--) {
            searchRecordsList.add(tempList.get(i));
        }
    }

    private void checkRecordsSize() {
        if (searchRecordsList.size() == 0) {
            rl_activity_search_shop_history_text.setVisibility(View.GONE);//隐藏清空布局
        } else {
            rl_activity_search_shop_history_text.setVisibility(View.VISIBLE);//显示清空布局
        }
    }

    private void bindAdapter() {
        recordsAdapter = new SearchRecordsAdapter(this, searchRecordsList);
        lv_activity_search_shop_history.setAdapter(recordsAdapter);

        recordsAdapter.setOnItemMainListner(new SearchRecordsAdapter.OnItemMainListner() {
            @Override
            public void onCall(View view, int position) {//记录点击监听

                //将点击的内容设置到输入框中，完成选择{方便对记录进行修改}
                et_activity_head_serch.setText(searchRecordsList.get(position));
                //将光标移到文本末尾
                et_activity_head_serch.setSelection(et_activity_head_serch.length());

                // Tapping a row searches it again; the text set above is not blank, so
                // afterTextChanged does not reload the history here.
                String record = searchRecordsList.get(position);
                recordsDao.addRecords(record);//重新添加记录到记录数据库
                tempList.clear();
                tempList.addAll(recordsDao.getRecordsList());
                reversedList();

                checkRecordsSize();//判断记录长度是否为0
                recordsAdapter.notifyDataSetChanged();
                getShopList(record);
            }
        });

        recordsAdapter.setOnItemDelListner(new SearchRecordsAdapter.OnItemDelListner() {
            @Override
            public void onCall(View view, int position) {//删除记录

                // The record must be read from searchRecordsList before it is removed two lines
                // below.
                recordsDao.delete(searchRecordsList.get(position));//从数据库中删除记录
                // Maps the shown position back to tempList: with tempList [a, b, c] shown as [c,
                // b, a], position 0 (c) removes tempList index 3 - 1 - 0 = 2.
                tempList.remove(tempList.size() - 1 - position);
                searchRecordsList.remove(position);//将当前记录从集合当中删除

                //重新刷新listview
                recordsAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Returns null for every type.
     */
    @Override
    public <T> T request(int type) {
        return null;
    }

    @Override
    public <T> void response(T data, int type) {
        // Every branch first closes mDialog when one exists. Type 1 switches to the no-results
        // view; type 2 posts the plain value 1 and then a PuEveEntity carrying data as a String on
        // EventBus before finishing. Types 102 and 1022 show data as a toast, and 202 shows it and
        // opens LoginActivity.
        switch (type) {
            case 1://查询未搜索到相关店铺
                if (null != mDialog) {
                    DialogUtil.closeDialog(mDialog);
                }
                lv_activity_search_shop_history.setVisibility(View.GONE);//隐藏搜索列表

                cl_app_no_data_all.setVisibility(View.VISIBLE);//显示无搜索结果的界面
                rl_activity_search_shop_history_text.setVisibility(View.GONE);//隐藏清空布局

                tv_app_no_data_line1.setText("您搜索的内容不存在~");
                break;
            case 2://查询成功
                if (null != mDialog) {
                    DialogUtil.closeDialog(mDialog);
                }
                cl_app_no_data_all.setVisibility(View.GONE);//隐藏无搜索结果的界面
                EventBus.getDefault().post(1);
                EventBus.getDefault().post(new PuEveEntity(1, (String) data));

                finish();
                break;
            case 102:
                if (null != mDialog) {
                    DialogUtil.closeDialog(mDialog);
                }
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
            case 202:
                if (null != mDialog) {
                    DialogUtil.closeDialog(mDialog);
                }
                Toast.makeText(mContext, data + "", Toast.LENGTH_SHORT).show();
                //跳转登录界面
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case 1022:
                if (null != mDialog) {
                    DialogUtil.closeDialog(mDialog);
                }
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
