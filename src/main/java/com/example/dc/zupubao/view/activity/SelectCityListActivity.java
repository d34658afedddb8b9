/*
 * Shows the list of opened cities in a grid and lets the user pick one. initEvent asks the
 * presenter for the list, and the presenter answers through response(), where type 1 builds the
 * adapter and the click handler. A pick is stored as the user address via Tool.saveAddress and
 * returned to the caller with result code 1 and a cityId extra, and then the screen closes.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.SelectCityAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.model.entity.SelectCityListEntity;
import com.example.dc.zupubao.model.entity.UserAddress;
import com.example.dc.zupubao.presenter.impl.SelectCityListAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.ISelectCityListAPresenter;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.inter.ISelectCityListAView;

/**
 * 选择城市的类
 */
public class SelectCityListActivity extends BaseActivity implements View.OnClickListener, ISelectCityListAView {

    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;

    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;

    @BindView(R.id.gv_open_city)
    GridView gv_open_city;

    SelectCityAdapter selectCityAdapter;

    private ISelectCityListAPresenter mISelectCityListAPresenter;
    SelectCityListEntity selectCityListEntity;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_app_title_return://返回按钮的监听
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {
        tv_app_title_title.setText("选择城市");
        mISelectCityListAPresenter = new SelectCityListAPresenterImpl(this);
        initListener();
        // Requested after the return listener is set; the grid has no adapter until response type
        // 1 arrives.
        mISelectCityListAPresenter.getOpenedCityList();
    }

    private void initCityData(SelectCityListEntity bean) {
        Log.e("selectCity", "适配前的城市名称：" + Tool.getUserAddress(SelectCityListActivity.this).getCityName());
        // The adapter also gets the city name of the saved user address, read before the user
        // picks anything.
        selectCityAdapter = new SelectCityAdapter(SelectCityListActivity.this, bean.getData(), Tool.getUserAddress(SelectCityListActivity.this).getCityName());
        gv_open_city.setAdapter(selectCityAdapter);

        gv_open_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //1.列表需要实现点击后返回即选择后返回
                //2.需要对这个选择的城市进行固化设置
                selectCityAdapter.setCheckItem(i);
                // Builds the stored address from the province id, city id and city name of the
                // tapped entry, so later reads of Tool.getUserAddress, such as the shop search,
                // use this city.
                UserAddress userAddress=new UserAddress(bean.getData().get(i).getProvince_id(),bean.getData().get(i).getCity_id(),bean.getData().get(i).getCity_name());
                Tool.saveAddress(SelectCityListActivity.this,userAddress);
                Intent intent = new Intent();
                intent.putExtra("cityId", bean.getData().get(i).getCity_id());
                // Result code 1 with the chosen cityId lets a caller that started this screen for
                // a result pick up the new city.
                setResult(1, intent);
                finish();
            }
        });
    }

    private void initListener() {
        rl_app_title_return.setOnClickListener(this);
    }

    @Override
    public <T> T request(int type) {
        return null;
    }

    @Override
    public <T> void response(T data, int type) {
        // Type 1 casts data to SelectCityListEntity; types 102 and 1022 only show data as a toast;
        // 202 shows it and also opens LoginActivity; other types are ignored.
        switch (type) {
            case 1:
                selectCityListEntity = (SelectCityListEntity) data;

                //转换城市初始化
                initCityData(selectCityListEntity);
                break;
            case 102:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
            case 1022:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
            case 202:
                Toast.makeText(mContext, data + "", Toast.LENGTH_SHORT).show();
                //跳转登录界面
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
}
