/*
 * Lets the user pick one product category and send it as a custom message to the current chat
 * target. initEvent finds the option views and calls loadProductCategories, which fetches the
 * categories for the user's city, parses the JSON into ShopListBean, writes the find and transfer
 * product names into labels and attaches click handlers. Each handler calls sendProductMessage
 * with the stored sender ID, ChatState.chatTargetId, the chosen category and the city ID, and the
 * screen closes when the server replies. Network calls run on the io scheduler and their results
 * are handled on the main thread.
 */
package com.example.dc.zupubao.view.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseActivity2;
import com.example.dc.zupubao.model.entity.ShopListBean;
import com.example.dc.zupubao.rmui.ChatState;
import com.example.dc.zupubao.util.Tool;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ShopListActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * zhao1 and zhao2 send categories from the find list, zhuan1 and zhuan2 from the transfer
     * list; the zhaopu and zhuanpu views only show the product names.
     */
    TextView zhao1;
    TextView zhao2;
    TextView zhuan1;
    TextView zhuan2;
    TextView zhaopu1;
    TextView zhaopu2;
    TextView zhuanpu1;
    TextView zhuanpu2;
    /**
     * Second-row containers, hidden when the find list has exactly one entry.
     */
    LinearLayout pags2;
    LinearLayout lag2;
    /**
     * Kept so onDestroy can cancel the category request if the activity closes before the reply.
     */
    private Disposable shopListDisposable;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initEvent() {
        rl_app_title_return.setOnClickListener(this);
        tv_app_title_title.setText("发商品");
        rl_app_title_return.setVisibility(View.VISIBLE);
        zhao1 = (TextView) findViewById(R.id.zhao1);
        zhao2 = (TextView) findViewById(R.id.zhao2);
        zhuan1 = (TextView) findViewById(R.id.zhuan1);
        zhuan2 = (TextView) findViewById(R.id.zhuan2);
        zhaopu1 = (TextView) findViewById(R.id.zhaopu1);
        zhaopu2 = (TextView) findViewById(R.id.zhaopu2);
        zhuanpu1 = (TextView) findViewById(R.id.zhuanpu1);
        zhuanpu2 = (TextView) findViewById(R.id.zhuanpu2);
        pags2 = (LinearLayout) findViewById(R.id.pags2);
        lag2 = (LinearLayout) findViewById(R.id.lag2);
// The option click handlers exist only after this request succeeds; before that, or after an
// error, tapping an option does nothing.
loadProductCategories();

    }
    /**
     * The city ID is read from the stored user address at request time, and the reply is a raw
     * JSON string that onNext parses itself with Gson.
     */
    public void loadProductCategories(){
        shopListDisposable = RetrofitHelper.getInstance().getRetrofitService().getProductCatgory(Tool.getUserAddress(ShopListActivity.this).getCityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(final String s) {
                        Gson gson = new Gson();
                        final ShopListBean shopList = gson.fromJson(s, ShopListBean.class);
                        shopList.getProductsFind();
                        shopList.getProductsTransfer();
                        // The layout is chosen from the find list's size alone: exactly one entry
                        // fills only the first row and hides the second, any other size fills both
                        // rows from indexes 0 and 1 of both lists; a find list of 1 and a transfer
                        // list of 2 therefore shows one transfer name.
                        if(shopList.getProductsFind().size()==1){
                            zhaopu1.setText(shopList.getProductsFind().get(0).getProductName());
                            zhuanpu1.setText(shopList.getProductsTransfer().get(0).getProductName());
                            lag2.setVisibility(View.GONE);
                            pags2.setVisibility(View.GONE);
                        }else{
                            zhaopu1.setText(shopList.getProductsFind().get(0).getProductName());
                            zhaopu2.setText(shopList.getProductsFind().get(1).getProductName());
                            zhuanpu1.setText(shopList.getProductsTransfer().get(0).getProductName());
                            zhuanpu2.setText(shopList.getProductsTransfer().get(1).getProductName());
                        }
                        // Each handler captures shopList and indexes it when clicked, and reads
                        // the sender ID (default "0" when none is stored) and the city ID fresh at
                        // each click.
                        zhao1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sendProductMessage(SharePreUtil.getString(ShopListActivity.this, "senderId", "0"), ChatState.chatTargetId, shopList.getProductsFind().get(0).getCatgory(), Tool.getUserAddress(ShopListActivity.this).getCityId());
                            }
                        });
                        zhao2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sendProductMessage(SharePreUtil.getString(ShopListActivity.this, "senderId", "0"), ChatState.chatTargetId, shopList.getProductsFind().get(1).getCatgory(), Tool.getUserAddress(ShopListActivity.this).getCityId());
                            }
                        });
                        zhuan1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sendProductMessage(SharePreUtil.getString(ShopListActivity.this, "senderId", "0"), ChatState.chatTargetId, shopList.getProductsTransfer().get(0).getCatgory(), Tool.getUserAddress(ShopListActivity.this).getCityId());
                            }
                        });
                        zhuan2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sendProductMessage(SharePreUtil.getString(ShopListActivity.this, "senderId", "0"), ChatState.chatTargetId, shopList.getProductsTransfer().get(1).getCatgory(), Tool.getUserAddress(ShopListActivity.this).getCityId());
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load only shows a toast; the option handlers stay unset.
                        Toast.makeText(ShopListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_app_title_return:
                //返回键
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so onNext cannot run against the views of a destroyed
        // activity.
        if (shopListDisposable != null) {
            shopListDisposable.dispose();
        }
        super.onDestroy();
    }
/**
 * Any reply in onNext closes the screen, whatever its content; on error the screen stays open.
 */
public void sendProductMessage(final String senderId , final String target, final String category, final String cityId){
        RetrofitHelper.getInstance().getRetrofitService().sendCustomTextForProduct(senderId,target,category,cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open and the user is told.
                        Log.e("fsdsadsad","222");
                        Toast.makeText(ShopListActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // Completion only logs; finish was already called in onNext.
                        Log.e("fsdsadsad","333");
                    }
                });
    }

}
