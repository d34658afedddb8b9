/*
 * Shows a summary card for one shop and lets the user report an error about it. initEvent wires
 * the click listeners and creates the presenter, and when the intent carries a shopId it asks the
 * presenter to load that shop for the user's city. The presenter answers through response, which
 * binds the shop to the card views. Tapping one of five reason buttons highlights it and records a
 * reason code. The submit button sends shop id, city id, reason code and free text through the
 * presenter, and a later response with code 2 shows a dialog that closes the screen.
 */
package com.example.dc.zupubao.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.ShopTagAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.model.entity.ShopListEntity;
import com.example.dc.zupubao.presenter.impl.ErrorCorrectionAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IErrorCorrectionAPresenter;
import com.example.dc.zupubao.util.TextColorHelper;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView;
import com.example.dc.zupubao.view.inter.IErrorCorrectionAView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ErrorCorrectionActivity extends BaseActivity implements View.OnClickListener, IErrorCorrectionAView {

    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;

    /**
     * Views of the shop summary card, filled by initDataViewBind once the shop arrives; initEvent
     * hides the two corner tag images at the start.
     */
    @BindView(R.id.iv_item_shop_list_img)
    ImageView iv_item_shop_list_img;
    @BindView(R.id.iv_item_shop_list_img_tag_t_l)
    ImageView iv_item_shop_list_img_tag_t_l;
    @BindView(R.id.iv_item_shop_list_img_tag_b_r)
    ImageView iv_item_shop_list_img_tag_b_r;
    @BindView(R.id.tv_item_shop_list_title)
    TextView tv_item_shop_list_title;
    @BindView(R.id.tv_item_shop_list_msg)
    TextView tv_item_shop_list_msg;
    @BindView(R.id.tv_item_shop_list_money)
    TextView tv_item_shop_list_money;
    @BindView(R.id.tv_item_shop_list_unit)
    TextView tv_item_shop_list_unit;
    @BindView(R.id.hlv_item_shop_list_tag)
    HorizontalListView hlv_item_shop_list_tag;

    /**
     * The five reason buttons act as a single-choice group; onClick maps them in order to the
     * reason codes "0" to "4".
     */
    @BindView(R.id.btn_error_1)
    Button btn_error_1;
    @BindView(R.id.btn_error_2)
    Button btn_error_2;
    @BindView(R.id.btn_error_3)
    Button btn_error_3;
    @BindView(R.id.btn_error_4)
    Button btn_error_4;
    @BindView(R.id.btn_error_5)
    Button btn_error_5;
    @BindView(R.id.btn_activity_error_correction)
    Button btn_activity_error_correction;
    @BindView(R.id.et_activity_error_content)
    EditText et_activity_error_content;


    /**
     * Created in initEvent with this activity as its view, so it must exist before
     * getCorrectionInfo or any submission is called.
     */
    private IErrorCorrectionAPresenter mIErrorCorrectionAPresenter;

    /**
     * The last shop parsed from a code 1 response; the shown code uses it only as the source for
     * the card views.
     */
    ShopListEntity.ListBean shopListBean;
    /**
     * Reason code sent on submit; it stays "no" until a reason button is tapped, and
     * commitErrorCorrectionInfo refuses to submit while it is "no".
     */
    private String clickType = "no";//纠错理由
    /**
     * Set only from a non-empty "shopId" intent extra; otherwise it stays null and is passed as
     * null to the submit call.
     */
    private String shopId;

    /**
     * Ties the Umeng analytics session to the activity lifecycle; onPause makes the matching call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_error_correction;
    }

    /**
     * One listener serves the back area, the submit button and the five reason buttons. A reason
     * tap first resets every button to gray and then highlights the tapped one, so only one looks
     * selected. For example, tapping btn_error_3 turns it blue and sets clickType to "2". Ids not
     * listed here have no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_app_title_return:
                finish();
                break;
            case R.id.btn_activity_error_correction:
                commitErrorCorrectionInfo();
                break;
            case R.id.btn_error_1:
                defaultStyle();
                updateStyle(btn_error_1);
                clickType = "0";
                break;
            case R.id.btn_error_2:
                defaultStyle();
                updateStyle(btn_error_2);
                clickType = "1";
                break;
            case R.id.btn_error_3:
                defaultStyle();
                updateStyle(btn_error_3);
                clickType = "2";
                break;
            case R.id.btn_error_4:
                defaultStyle();
                updateStyle(btn_error_4);
                clickType = "3";
                break;
            case R.id.btn_error_5:
                defaultStyle();
                updateStyle(btn_error_5);
                clickType = "4";
                break;
        }

    }

    /**
     * Blocks submission with a toast until a reason is chosen. Otherwise it reads the city id from
     * the stored user address and the typed text, which may be empty. It hands shop id, city id,
     * reason code and text to the presenter, and the result comes back through response.
     */
    private void commitErrorCorrectionInfo() {
        if (clickType.equals("no")) {
            Toast.makeText(mContext, "请选择纠错理由~", Toast.LENGTH_SHORT).show();
        } else {
            String userInfo = Tool.getUserAddress(mContext).getCityId();
            String content = et_activity_error_content.getText().toString();
            mIErrorCorrectionAPresenter.submitCorrectionInfo(shopId, userInfo, clickType, content);
        }
    }

    /**
     * Puts all five reason buttons into the unselected gray text and background; updateStyle must
     * run after this, not before, or the highlight would be wiped.
     */
    private void defaultStyle() {
        btn_error_1.setTextColor(getResources().getColor(R.color.color_898989));
        btn_error_2.setTextColor(getResources().getColor(R.color.color_898989));
        btn_error_3.setTextColor(getResources().getColor(R.color.color_898989));
        btn_error_4.setTextColor(getResources().getColor(R.color.color_898989));
        btn_error_5.setTextColor(getResources().getColor(R.color.color_898989));
        btn_error_1.setBackgroundResource(R.drawable.shape_activity_error_correction_btn_gray);
        btn_error_2.setBackgroundResource(R.drawable.shape_activity_error_correction_btn_gray);
        btn_error_3.setBackgroundResource(R.drawable.shape_activity_error_correction_btn_gray);
        btn_error_4.setBackgroundResource(R.drawable.shape_activity_error_correction_btn_gray);
        btn_error_5.setBackgroundResource(R.drawable.shape_activity_error_correction_btn_gray);
    }

    /**
     * Marks one button as selected with white text on the blue shape.
     */
    private void updateStyle(Button btn) {
        btn.setTextColor(getResources().getColor(R.color.color_white));
        btn.setBackgroundResource(R.drawable.shape_activity_error_correction_btn_blue);
    }

    /**
     * Shown after a successful submission (response code 2). The dialog cannot be cancelled, so
     * its commit text is the only way to close it, and that path also finishes the activity. The
     * text helper receives the blue color and the key phrase to mark inside the reward sentence.
     */
    private void showDialogYes() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        final View dialogNo = View.inflate(mContext, R.layout.dialog_activity_error_correction, null);
        builder.setView(dialogNo);
        final AlertDialog dialog = builder.create();

        TextView tv_dialog_shop_details_msg2 = (TextView) dialogNo.findViewById(R.id.tv_dialog_shop_details_msg2);
        TextView tv_dialog_shop_details_commit = (TextView) dialogNo.findViewById(R.id.tv_dialog_shop_details_commit);

        String[] colorKey = new String[]{"看铺次数"};
        tv_dialog_shop_details_msg2.setText(TextColorHelper.getTextSpan(mContext, getResources().
                getColor(R.color.color_64abff), " 您将获得看铺次数奖励", colorKey));
        tv_dialog_shop_details_commit.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Runs setup once the views are bound: listeners, presenter, title and hidden tags. Loading
     * the shop is skipped when the intent has no shopId, which leaves the card empty.
     */
    @Override
    protected void initEvent() {
        rl_app_title_return.setOnClickListener(this);
        mIErrorCorrectionAPresenter = new ErrorCorrectionAPresenterImpl(this);
        tv_app_title_title.setText("我要纠错");
        iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
        iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);

        btn_error_1.setOnClickListener(this);
        btn_error_2.setOnClickListener(this);
        btn_error_3.setOnClickListener(this);
        btn_error_4.setOnClickListener(this);
        btn_error_5.setOnClickListener(this);
        btn_activity_error_correction.setOnClickListener(this);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("shopId"))) {
            shopId = getIntent().getStringExtra("shopId");
            mIErrorCorrectionAPresenter.getCorrectionInfo(Tool.getUserAddress(mContext).getCityId(), shopId);
        }
    }

    /**
     * This view gives the presenter no data on request; it always returns null.
     */
    @Override
    public <T> T request(int requestCode) {
        return null;
    }

    /**
     * Dispatches presenter results by request code. Code 1 expects a JSON string for one shop and
     * binds it. Codes 1022, 102 and 202 show the result as a toast, and 202 also opens
     * LoginActivity. Code 2 shows the success dialog, and other codes are ignored.
     */
    @Override
    public <T> void response(T result, int requestCode) {
        switch (requestCode) {
            case 1:
                shopListBean = JSONObject.parseObject((String) result, ShopListEntity.ListBean.class);
                //数据显示
                initDataViewBind(shopListBean);
                break;
            case 1022:
                Toast.makeText(mContext, (String) result, Toast.LENGTH_SHORT).show();
                break;
            case 102:
                Toast.makeText(mContext, result + "", Toast.LENGTH_SHORT).show();
                break;
            case 202:
                Toast.makeText(mContext, result + "", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(ErrorCorrectionActivity.this, LoginActivity.class));
                break;
            case 2:
                showDialogYes();
                break;
        }
    }

    /**
     * Fills the card from one shop. The type decides the corner tags: "1", "2" and "4" each show
     * the top-left tag with a different image, "3" shows only the bottom-right tag, and any other
     * value hides both. Tags are capped at three, so five tags show the first three, and a null
     * tag list leaves the strip untouched.
     */
    private void initDataViewBind(ShopListEntity.ListBean listBean) {
        //显示标签
        if (listBean.getType().equals("1")) {
            iv_item_shop_list_img_tag_t_l.setVisibility(View.VISIBLE);
            iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
            iv_item_shop_list_img_tag_t_l.setImageResource(R.mipmap.iv_details_xs);
        } else if (listBean.getType().equals("2")) {
            iv_item_shop_list_img_tag_t_l.setVisibility(View.VISIBLE);
            iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
            iv_item_shop_list_img_tag_t_l.setImageResource(R.mipmap.iv_details_rm);
        } else if (listBean.getType().equals("3")) {
            iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
            iv_item_shop_list_img_tag_b_r.setVisibility(View.VISIBLE);
        } else if (listBean.getType().equals("4")) {
            iv_item_shop_list_img_tag_t_l.setVisibility(View.VISIBLE);
            iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
            iv_item_shop_list_img_tag_t_l.setImageResource(R.mipmap.iv_details_jx);
        } else {
            iv_item_shop_list_img_tag_t_l.setVisibility(View.GONE);
            iv_item_shop_list_img_tag_b_r.setVisibility(View.GONE);
        }

        // The list placeholder doubles as the error image, and only decoded resources are cached
        // on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_list_nor)
                .error(R.mipmap.img_list_nor)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).applyDefaultRequestOptions(options).load(listBean.getImgs()).into(iv_item_shop_list_img);
        tv_item_shop_list_title.setText(listBean.getTitle());
        tv_item_shop_list_msg.setText(listBean.getShopName());
        tv_item_shop_list_money.setText(listBean.getMonthlyRent());
        tv_item_shop_list_unit.setText(listBean.getUnit());

        if (listBean.getShopTags() != null) {
            if (listBean.getShopTags().size() >= 3) {
                List<String> sub = listBean.getShopTags().subList(0, 3);
                ShopTagAdapter adapter = new ShopTagAdapter(mContext, sub);
                hlv_item_shop_list_tag.setAdapter(adapter);
            } else {
                ShopTagAdapter adapter = new ShopTagAdapter(mContext, listBean.getShopTags());
                hlv_item_shop_list_tag.setAdapter(adapter);
            }
        }
    }
}
