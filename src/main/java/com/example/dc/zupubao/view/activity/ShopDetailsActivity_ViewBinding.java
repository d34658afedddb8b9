/*
 * Binds the views of the shop-details screen into fields of a ShopDetailsActivity and later clears
 * those fields again, using ButterKnife's Unbinder contract. One constructor resolves views from
 * the activity's window, and the other takes any root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails on a missing or wrongly typed view. unbind() is the
 * matching teardown: it may run once, and it sets the same fields back to null in the same order
 * they were bound. The activity's own fields are the shared state; this class only writes to them
 * and holds a reference to the activity between binding and unbinding.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.view.diy.gridview.MyGridView;
import com.example.dc.zupubao.view.diy.listview.MYListView;
import com.example.dc.zupubao.view.diy.scrollview.MyScrollView;
import com.stx.xhb.xbanner.XBannerVideo2;

/**
 * Holds the activity between construction and unbind(), so a call to unbind() can reach the same
 * instance whose fields were filled. No view references are kept here; every bound view lives only
 * in the activity's fields.
 */
public class ShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs, then null. unbind() uses that null to detect
     * a second call.
     */
    private ShopDetailsActivity target;

    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // Delegates to the two-argument constructor, so both entry points share one binding path
        // and one failure behavior.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is searched for each id in turn. Passing a smaller root restricts the search
     * to that subtree, and any id outside it makes construction fail.
     */
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
        // Stored before any lookup runs. If a later lookup throws, the reference is already set,
        // but construction does not complete, so no caller receives this binder to unbind.
        this.target = target;

        // Each findRequiredViewAsType call finds the view by id and casts it to the given class.
        // It throws if the id is absent or the view has another type. The quoted string names the
        // field in that error message. Lookups run top to bottom, so a failure stops at the first
        // bad id: if msv_shop_details is missing, tv_app_title_title is already assigned, and the
        // 94 fields after it keep whatever values they held.
        target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
        target.msv_shop_details = Utils.findRequiredViewAsType(source, R.id.msv_shop_details, "field 'msv_shop_details'", MyScrollView.class);
        target.rl_app_title_return_white = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return_white, "field 'rl_app_title_return_white'", RelativeLayout.class);
        target.ll_shop_details_sc = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_sc, "field 'll_shop_details_sc'", LinearLayout.class);
        target.iv_shop_details_sc = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_sc, "field 'iv_shop_details_sc'", ImageView.class);
        target.tv_shop_details_sc = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_sc, "field 'tv_shop_details_sc'", TextView.class);
        target.tv_shop_details_1_mj_v = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_1_mj_v, "field 'tv_shop_details_1_mj_v'", TextView.class);
        target.tv_shop_details_1_dz_v = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_1_dz_v, "field 'tv_shop_details_1_dz_v'", TextView.class);
        target.btn_shop_details_ckxxdz = Utils.findRequiredViewAsType(source, R.id.btn_shop_details_ckxxdz, "field 'btn_shop_details_ckxxdz'", Button.class);
        target.iv_shop_details_map = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_map, "field 'iv_shop_details_map'", ImageView.class);
        // The field prefix suggests an image, but the view is requested as a LinearLayout. The
        // layout's element with this id must be a LinearLayout, or a subclass, for the cast to
        // pass. Changing either the layout element or the field type alone breaks binding at this
        // line.
        target.iv_shop_details_jc = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_jc, "field 'iv_shop_details_jc'", LinearLayout.class);
        target.btn_shop_details_dhzx = Utils.findRequiredViewAsType(source, R.id.btn_shop_details_dhzx, "field 'btn_shop_details_dhzx'", Button.class);
        target.ll_shop_details_phone = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_phone, "field 'll_shop_details_phone'", LinearLayout.class);
        target.btn_shop_details_wtzp = Utils.findRequiredViewAsType(source, R.id.btn_shop_details_wtzp, "field 'btn_shop_details_wtzp'", Button.class);
        target.mlv_shop_details_list = Utils.findRequiredViewAsType(source, R.id.mlv_shop_details_list, "field 'mlv_shop_details_list'", MYListView.class);
        // The resource id, xbanner2_banner, differs from the field name. The error text uses the
        // field name, so a failure here reports 'xbanner_banner' while the id to look for in the
        // layout is xbanner2_banner.
        target.xbanner_banner = Utils.findRequiredViewAsType(source, R.id.xbanner2_banner, "field 'xbanner_banner'", XBannerVideo2.class);
        target.ll_shop_details_fx = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_fx, "field 'll_shop_details_fx'", LinearLayout.class);
        target.tv_shop_details_shop_number = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_shop_number, "field 'tv_shop_details_shop_number'", TextView.class);
        target.tv_shop_details_img_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_img_count, "field 'tv_shop_details_img_count'", TextView.class);
        target.tv_shop_details_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_shop_name, "field 'tv_shop_details_shop_name'", TextView.class);
        target.rl_shop_details_yzj = Utils.findRequiredViewAsType(source, R.id.rl_shop_details_yzj, "field 'rl_shop_details_yzj'", RelativeLayout.class);
        target.rl_shop_details_rzj = Utils.findRequiredViewAsType(source, R.id.rl_shop_details_rzj, "field 'rl_shop_details_rzj'", RelativeLayout.class);
        target.rl_shop_details_zrf = Utils.findRequiredViewAsType(source, R.id.rl_shop_details_zrf, "field 'rl_shop_details_zrf'", RelativeLayout.class);
        target.tv_shop_details_1_yzj_v = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_1_yzj_v, "field 'tv_shop_details_1_yzj_v'", TextView.class);
        target.tv_shop_details_1_yzj_unit = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_1_yzj_unit, "field 'tv_shop_details_1_yzj_unit'", TextView.class);
        target.tv_shop_details_1_rzj_v = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_1_rzj_v, "field 'tv_shop_details_1_rzj_v'", TextView.class);
        target.tv_shop_details_1_rzj_unit = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_1_rzj_unit, "field 'tv_shop_details_1_rzj_unit'", TextView.class);
        target.tv_shop_details_1_zrf_v = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_1_zrf_v, "field 'tv_shop_details_1_zrf_v'", TextView.class);
        target.tv_shop_details_1_zrf_unit = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_1_zrf_unit, "field 'tv_shop_details_1_zrf_unit'", TextView.class);
        target.ll_shop_details_pt_one = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_pt_one, "field 'll_shop_details_pt_one'", LinearLayout.class);
        target.iv_shop_details_pt_1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_pt_1, "field 'iv_shop_details_pt_1'", ImageView.class);
        target.iv_shop_details_pt_2 = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_pt_2, "field 'iv_shop_details_pt_2'", ImageView.class);
        target.iv_shop_details_pt_3 = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_pt_3, "field 'iv_shop_details_pt_3'", ImageView.class);
        target.iv_shop_details_pt_4 = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_pt_4, "field 'iv_shop_details_pt_4'", ImageView.class);
        target.iv_shop_details_pt_5 = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_pt_5, "field 'iv_shop_details_pt_5'", ImageView.class);
        target.ll_shop_details_pt_two = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_pt_two, "field 'll_shop_details_pt_two'", LinearLayout.class);
        target.iv_shop_details_pt_6 = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_pt_6, "field 'iv_shop_details_pt_6'", ImageView.class);
        target.iv_shop_details_pt_7 = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_pt_7, "field 'iv_shop_details_pt_7'", ImageView.class);
        target.iv_shop_details_pt_8 = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_pt_8, "field 'iv_shop_details_pt_8'", ImageView.class);
        target.iv_shop_details_pt_9 = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_pt_9, "field 'iv_shop_details_pt_9'", ImageView.class);
        target.iv_shop_details_pt_10 = Utils.findRequiredViewAsType(source, R.id.iv_shop_details_pt_10, "field 'iv_shop_details_pt_10'", ImageView.class);
        target.ll_shop_details_dqjy = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_dqjy, "field 'll_shop_details_dqjy'", LinearLayout.class);
        target.tv_shop_details_dqjy = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_dqjy, "field 'tv_shop_details_dqjy'", TextView.class);
        target.ll_shop_details_zz = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_zz, "field 'll_shop_details_zz'", LinearLayout.class);
        target.tv_shop_details_zz = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_zz, "field 'tv_shop_details_zz'", TextView.class);
        target.ll_shop_details_yyzj = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_yyzj, "field 'll_shop_details_yyzj'", LinearLayout.class);
        target.tv_shop_details_yyzj = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_yyzj, "field 'tv_shop_details_yyzj'", TextView.class);
        target.ll_shop_details_jyzt = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_jyzt, "field 'll_shop_details_jyzt'", LinearLayout.class);
        target.tv_shop_details_jyzt = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_jyzt, "field 'tv_shop_details_jyzt'", TextView.class);
        target.ll_shop_details_bdys = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_bdys, "field 'll_shop_details_bdys'", LinearLayout.class);
        target.tv_shop_details_bdys = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_bdys, "field 'tv_shop_details_bdys'", TextView.class);
        target.ll_shop_details_ppqk = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_ppqk, "field 'll_shop_details_ppqk'", LinearLayout.class);
        target.tv_shop_details_ppqk = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_ppqk, "field 'tv_shop_details_ppqk'", TextView.class);
        // The container id uses the suffix byjyyt while the TextView on the next line uses bkjyyt.
        // The two are separate ids, each looked up exactly as spelled, so renaming one in the
        // layout does not affect the other.
        target.ll_shop_details_byjyyt = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_byjyyt, "field 'll_shop_details_byjyyt'", LinearLayout.class);
        target.tv_shop_details_bkjyyt = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_bkjyyt, "field 'tv_shop_details_bkjyyt'", TextView.class);
        target.ll_shop_details_gwjyzdwt = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_gwjyzdwt, "field 'll_shop_details_gwjyzdwt'", LinearLayout.class);
        target.tv_shop_details_gwjyzdwt = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_gwjyzdwt, "field 'tv_shop_details_gwjyzdwt'", TextView.class);
        target.ll_shop_details_splx = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_splx, "field 'll_shop_details_splx'", LinearLayout.class);
        target.tv_shop_details_splx = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_splx, "field 'tv_shop_details_splx'", TextView.class);
        target.ll_shop_details_jzmj = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_jzmj, "field 'll_shop_details_jzmj'", LinearLayout.class);
        target.tv_shop_details_jzmj = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_jzmj, "field 'tv_shop_details_jzmj'", TextView.class);
        target.ll_shop_details_lc = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_lc, "field 'll_shop_details_lc'", LinearLayout.class);
        target.tv_shop_details_lc = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_lc, "field 'tv_shop_details_lc'", TextView.class);
        target.ll_shop_details_sffg = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_sffg, "field 'll_shop_details_sffg'", LinearLayout.class);
        target.tv_shop_details_sffg = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_sffg, "field 'tv_shop_details_sffg'", TextView.class);
        target.ll_shop_details_lzgd = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_lzgd, "field 'll_shop_details_lzgd'", LinearLayout.class);
        target.tv_shop_details_lzgd = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_lzgd, "field 'tv_shop_details_lzgd'", TextView.class);
        // This block of six pairs uses the prefix shopdetails without the middle underscore,
        // unlike the neighbouring shop_details ids. Searches or renames based on one spelling will
        // miss the other block.
        target.ll_shopdetails_yzj = Utils.findRequiredViewAsType(source, R.id.ll_shopdetails_yzj, "field 'll_shopdetails_yzj'", LinearLayout.class);
        target.tv_shopdetails_yzj = Utils.findRequiredViewAsType(source, R.id.tv_shopdetails_yzj, "field 'tv_shopdetails_yzj'", TextView.class);
        target.ll_shopdetails_yj = Utils.findRequiredViewAsType(source, R.id.ll_shopdetails_yj, "field 'll_shopdetails_yj'", LinearLayout.class);
        target.tv_shopdetails_yj = Utils.findRequiredViewAsType(source, R.id.tv_shopdetails_yj, "field 'tv_shopdetails_yj'", TextView.class);
        target.ll_shopdetails_zffs = Utils.findRequiredViewAsType(source, R.id.ll_shopdetails_zffs, "field 'll_shopdetails_zffs'", LinearLayout.class);
        target.tv_shopdetails_zffs = Utils.findRequiredViewAsType(source, R.id.tv_shopdetails_zffs, "field 'tv_shopdetails_zffs'", TextView.class);
        target.ll_shopdetails_fscz = Utils.findRequiredViewAsType(source, R.id.ll_shopdetails_fscz, "field 'll_shopdetails_fscz'", LinearLayout.class);
        target.tv_shopdetails_fscz = Utils.findRequiredViewAsType(source, R.id.tv_shopdetails_fscz, "field 'tv_shopdetails_fscz'", TextView.class);
        target.ll_shopdetails_zczy = Utils.findRequiredViewAsType(source, R.id.ll_shopdetails_zczy, "field 'll_shopdetails_zczy'", LinearLayout.class);
        target.tv_shopdetails_zczy = Utils.findRequiredViewAsType(source, R.id.tv_shopdetails_zczy, "field 'tv_shopdetails_zczy'", TextView.class);
        target.ll_shopdetails_dqzy = Utils.findRequiredViewAsType(source, R.id.ll_shopdetails_dqzy, "field 'll_shopdetails_dqzy'", LinearLayout.class);
        target.tv_shopdetails_dqzy = Utils.findRequiredViewAsType(source, R.id.tv_shopdetails_dqzy, "field 'tv_shopdetails_dqzy'", TextView.class);
        target.ll_shop_details_qy = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_qy, "field 'll_shop_details_qy'", LinearLayout.class);
        target.tv_shop_details_qy = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_qy, "field 'tv_shop_details_qy'", TextView.class);
        target.ll_shop_details_hx = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_hx, "field 'll_shop_details_hx'", LinearLayout.class);
        target.tv_shop_details_hx = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_hx, "field 'tv_shop_details_hx'", TextView.class);
        target.ll_shop_details_ljdl = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_ljdl, "field 'll_shop_details_ljdl'", LinearLayout.class);
        target.tv_shop_details_ljdl = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_ljdl, "field 'tv_shop_details_ljdl'", TextView.class);
        target.ll_shop_details_zrf = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_zrf, "field 'll_shop_details_zrf'", LinearLayout.class);
        target.tv_shop_details_zrf = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_zrf, "field 'tv_shop_details_zrf'", TextView.class);
        target.tv_shop_details_wntj = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_wntj, "field 'tv_shop_details_wntj'", TextView.class);
        target.tv_shop_details_dpjs_user_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_dpjs_user_name, "field 'tv_shop_details_dpjs_user_name'", TextView.class);
        target.rl_activity_shop_details_lll = Utils.findRequiredViewAsType(source, R.id.rl_activity_shop_details_lll, "field 'rl_activity_shop_details_lll'", RelativeLayout.class);
        target.tv_activity_shop_details_lll = Utils.findRequiredViewAsType(source, R.id.tv_activity_shop_details_lll, "field 'tv_activity_shop_details_lll'", TextView.class);
        // Although the field starts with ll_, the view is requested as a RelativeLayout. The
        // element with this id in the layout therefore has to be a RelativeLayout or subclass for
        // binding to succeed.
        target.ll_app_shop_details_user_count_all = Utils.findRequiredViewAsType(source, R.id.ll_app_shop_details_user_count_all, "field 'll_app_shop_details_user_count_all'", RelativeLayout.class);
        target.tv_app_shop_details_user_count_all = Utils.findRequiredViewAsType(source, R.id.tv_app_shop_details_user_count_all, "field 'tv_app_shop_details_user_count_all'", TextView.class);
        target.ll_shop_details_ptss = Utils.findRequiredViewAsType(source, R.id.ll_shop_details_ptss, "field 'll_shop_details_ptss'", LinearLayout.class);
        // Bound by the id exactly as spelled, as a LinearLayout. The field and the id share the
        // same name, so a rename must change both, along with the string in the error message.
        target.retuenddd = Utils.findRequiredViewAsType(source, R.id.retuenddd, "field 'retuenddd'", LinearLayout.class);
        // The last lookup. Construction has succeeded only if this line returns, and only then
        // have all 96 fields been assigned.
        target.gv_shop_details_tag = Utils.findRequiredViewAsType(source, R.id.gv_shop_details_tag, "field 'gv_shop_details_tag'", MyGridView.class);
    }

    /**
     * Releases the bound views from the activity. Calling it twice is an error, not a no-op.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the per-view nulling below, while
        // the activity is still reachable through the local.
        ShopDetailsActivity target = this.target;
        // A null target means unbind() already ran. The second call fails loudly instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so that even though the nulling below completes, any later call sees null
        // and throws on the previous line.
        this.target = null;

        // From here to the end, each field assigned in the constructor is set to null in the same
        // order, 96 in all. This drops the activity's references to its views, so they are no
        // longer reachable through it after teardown. Any code in the activity that touches these
        // fields after unbind() will see null.
        target.tv_app_title_title = null;
        target.msv_shop_details = null;
        target.rl_app_title_return_white = null;
        target.ll_shop_details_sc = null;
        target.iv_shop_details_sc = null;
        target.tv_shop_details_sc = null;
        target.tv_shop_details_1_mj_v = null;
        target.tv_shop_details_1_dz_v = null;
        target.btn_shop_details_ckxxdz = null;
        target.iv_shop_details_map = null;
        target.iv_shop_details_jc = null;
        target.btn_shop_details_dhzx = null;
        target.ll_shop_details_phone = null;
        target.btn_shop_details_wtzp = null;
        target.mlv_shop_details_list = null;
        target.xbanner_banner = null;
        target.ll_shop_details_fx = null;
        target.tv_shop_details_shop_number = null;
        target.tv_shop_details_img_count = null;
        target.tv_shop_details_shop_name = null;
        target.rl_shop_details_yzj = null;
        target.rl_shop_details_rzj = null;
        target.rl_shop_details_zrf = null;
        target.tv_shop_details_1_yzj_v = null;
        target.tv_shop_details_1_yzj_unit = null;
        target.tv_shop_details_1_rzj_v = null;
        target.tv_shop_details_1_rzj_unit = null;
        target.tv_shop_details_1_zrf_v = null;
        target.tv_shop_details_1_zrf_unit = null;
        target.ll_shop_details_pt_one = null;
        target.iv_shop_details_pt_1 = null;
        target.iv_shop_details_pt_2 = null;
        target.iv_shop_details_pt_3 = null;
        target.iv_shop_details_pt_4 = null;
        target.iv_shop_details_pt_5 = null;
        target.ll_shop_details_pt_two = null;
        target.iv_shop_details_pt_6 = null;
        target.iv_shop_details_pt_7 = null;
        target.iv_shop_details_pt_8 = null;
        target.iv_shop_details_pt_9 = null;
        target.iv_shop_details_pt_10 = null;
        target.ll_shop_details_dqjy = null;
        target.tv_shop_details_dqjy = null;
        target.ll_shop_details_zz = null;
        target.tv_shop_details_zz = null;
        target.ll_shop_details_yyzj = null;
        target.tv_shop_details_yyzj = null;
        target.ll_shop_details_jyzt = null;
        target.tv_shop_details_jyzt = null;
        target.ll_shop_details_bdys = null;
        target.tv_shop_details_bdys = null;
        target.ll_shop_details_ppqk = null;
        target.tv_shop_details_ppqk = null;
        target.ll_shop_details_byjyyt = null;
        target.tv_shop_details_bkjyyt = null;
        target.ll_shop_details_gwjyzdwt = null;
        target.tv_shop_details_gwjyzdwt = null;
        target.ll_shop_details_splx = null;
        target.tv_shop_details_splx = null;
        target.ll_shop_details_jzmj = null;
        target.tv_shop_details_jzmj = null;
        target.ll_shop_details_lc = null;
        target.tv_shop_details_lc = null;
        target.ll_shop_details_sffg = null;
        target.tv_shop_details_sffg = null;
        target.ll_shop_details_lzgd = null;
        target.tv_shop_details_lzgd = null;
        target.ll_shopdetails_yzj = null;
        target.tv_shopdetails_yzj = null;
        target.ll_shopdetails_yj = null;
        target.tv_shopdetails_yj = null;
        target.ll_shopdetails_zffs = null;
        target.tv_shopdetails_zffs = null;
        target.ll_shopdetails_fscz = null;
        target.tv_shopdetails_fscz = null;
        target.ll_shopdetails_zczy = null;
        target.tv_shopdetails_zczy = null;
        target.ll_shopdetails_dqzy = null;
        target.tv_shopdetails_dqzy = null;
        target.ll_shop_details_qy = null;
        target.tv_shop_details_qy = null;
        target.ll_shop_details_hx = null;
        target.tv_shop_details_hx = null;
        target.ll_shop_details_ljdl = null;
        target.tv_shop_details_ljdl = null;
        target.ll_shop_details_zrf = null;
        target.tv_shop_details_zrf = null;
        target.tv_shop_details_wntj = null;
        target.tv_shop_details_dpjs_user_name = null;
        target.rl_activity_shop_details_lll = null;
        target.tv_activity_shop_details_lll = null;
        target.ll_app_shop_details_user_count_all = null;
        target.tv_app_shop_details_user_count_all = null;
        target.ll_shop_details_ptss = null;
        target.retuenddd = null;
        // The final clear mirrors the final lookup. After this line every field this binder wrote
        // is null again, and the binder itself holds nothing.
        target.gv_shop_details_tag = null;
    }
}
