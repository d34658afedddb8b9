/*
 * Connects a HomeFragment to the views in its inflated layout and later releases those references.
 * The constructor looks up each resource id beneath the given root view and writes the result
 * straight into a field of the fragment, so those fields must be reachable from this package.
 * unbind reverses every one of those assignments. Calls must pair up: one construction, then at
 * most one unbind, because the stored target is cleared on the first unbind and a second call
 * throws.
 */
package com.example.dc.zupubao.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.RoundImageView;
import com.example.dc.zupubao.view.diy.dctextviewrun.DcTextViewRunNumber;
import com.example.dc.zupubao.view.diy.home.MarqueeView;
import com.example.dc.zupubao.view.diy.home.VpSwipeRefreshLayout;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView2;
import com.example.dc.zupubao.view.diy.listview.MYListView;
import com.example.dc.zupubao.view.diy.scrollview.MyScrollView;
import com.stx.xhb.xbanner.XBanner2;

/**
 * 首页 HomeFragment
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is non-null from construction until unbind runs and
     * null afterwards, which is how unbind detects a repeated call.
     */
    private HomeFragment target;

    /**
     * Expects source to be the root of the fragment's layout, and every lookup below searches
     * beneath it. In ButterKnife each findRequired call throws IllegalStateException when the id
     * is absent or the view has another type, and the message uses the quoted field text. One
     * missing view therefore aborts the constructor, while fields assigned before it stay set on
     * the target.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Lookups run top to bottom in a fixed order. The order only decides which fields are
        // already written if a later lookup fails.
        target.xbanner_banner = Utils.findRequiredViewAsType(source, R.id.xbanner_banner, "field 'xbanner_banner'", XBanner2.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
        target.msv_fragment_home = Utils.findRequiredViewAsType(source, R.id.msv_fragment_home, "field 'msv_fragment_home'", MyScrollView.class);
        // The eight LinearLayout entries that follow share one pattern and differ only by id.
        // Adding another means adding a matching field on the fragment plus a matching null
        // assignment in unbind.
        target.ll_fragment_home_cksp = Utils.findRequiredViewAsType(source, R.id.ll_fragment_home_cksp, "field 'll_fragment_home_cksp'", LinearLayout.class);
        target.ll_fragment_home_fbcz = Utils.findRequiredViewAsType(source, R.id.ll_fragment_home_fbcz, "field 'll_fragment_home_fbcz'", LinearLayout.class);
        target.ll_fragment_home_wtzp = Utils.findRequiredViewAsType(source, R.id.ll_fragment_home_wtzp, "field 'll_fragment_home_wtzp'", LinearLayout.class);
        target.ll_fragment_home_qzxx = Utils.findRequiredViewAsType(source, R.id.ll_fragment_home_qzxx, "field 'll_fragment_home_qzxx'", LinearLayout.class);
        target.ll_fragment_home_fbqz = Utils.findRequiredViewAsType(source, R.id.ll_fragment_home_fbqz, "field 'll_fragment_home_fbqz'", LinearLayout.class);
        target.ll_fragment_home_wtzhrp = Utils.findRequiredViewAsType(source, R.id.ll_fragment_home_wtzhrp, "field 'll_fragment_home_wtzhrp'", LinearLayout.class);
        target.ll_fragment_home_pdzq = Utils.findRequiredViewAsType(source, R.id.ll_fragment_home_pdzq, "field 'll_fragment_home_pdzq'", LinearLayout.class);
        target.ll_fragment_home_cjal = Utils.findRequiredViewAsType(source, R.id.ll_fragment_home_cjal, "field 'll_fragment_home_cjal'", LinearLayout.class);
        target.tv_djsk_ckxq = Utils.findRequiredViewAsType(source, R.id.tv_djsk_ckxq, "field 'tv_djsk_ckxq'", TextView.class);
        target.tv_hzpp_ckxq = Utils.findRequiredViewAsType(source, R.id.tv_hzpp_ckxq, "field 'tv_hzpp_ckxq'", TextView.class);
        target.mqv_fragment_home_zx = Utils.findRequiredViewAsType(source, R.id.mqv_fragment_home_zx, "field 'mqv_fragment_home_zx'", MarqueeView.class);
        // The two horizontal lists use different view classes, HorizontalListView2 here and
        // HorizontalListView on the next line. The view declared in the layout for each id must be
        // an instance of the class named, or the typed lookup fails.
        target.hlv_hzpp = Utils.findRequiredViewAsType(source, R.id.hlv_hzpp, "field 'hlv_hzpp'", HorizontalListView2.class);
        target.hlv_dktj = Utils.findRequiredViewAsType(source, R.id.hlv_dktj, "field 'hlv_dktj'", HorizontalListView.class);
        target.mlv_shop_list = Utils.findRequiredViewAsType(source, R.id.mlv_shop_list, "field 'mlv_shop_list'", MYListView.class);
        target.rl_fragment_home_jb = Utils.findRequiredViewAsType(source, R.id.rl_fragment_home_jb, "field 'rl_fragment_home_jb'", RelativeLayout.class);
        // The ids from here through the fdj image share the fragment_home_search prefix. They are
        // bound one by one with plain TextView, ImageView and RelativeLayout types.
        target.tv_fragment_home_search_text = Utils.findRequiredViewAsType(source, R.id.tv_fragment_home_search_text, "field 'tv_fragment_home_search_text'", TextView.class);
        target.tv_fragment_home_search_city = Utils.findRequiredViewAsType(source, R.id.tv_fragment_home_search_city, "field 'tv_fragment_home_search_city'", TextView.class);
        target.tv_fragment_home_search_line = Utils.findRequiredViewAsType(source, R.id.tv_fragment_home_search_line, "field 'tv_fragment_home_search_line'", TextView.class);
        target.iv_fragment_home_search_sj = Utils.findRequiredViewAsType(source, R.id.iv_fragment_home_search_sj, "field 'iv_fragment_home_search_sj'", ImageView.class);
        target.rl_fragment_home_search_phone = Utils.findRequiredViewAsType(source, R.id.rl_fragment_home_search_phone, "field 'rl_fragment_home_search_phone'", RelativeLayout.class);
        target.iv_fragment_home_search_phone = Utils.findRequiredViewAsType(source, R.id.iv_fragment_home_search_phone, "field 'iv_fragment_home_search_phone'", ImageView.class);
        target.iv_fragment_home_search_fdj = Utils.findRequiredViewAsType(source, R.id.iv_fragment_home_search_fdj, "field 'iv_fragment_home_search_fdj'", ImageView.class);
        target.tv_byzjjj_text = Utils.findRequiredViewAsType(source, R.id.tv_byzjjj_text, "field 'tv_byzjjj_text'", TextView.class);
        target.tv_byzjjj_text_hb = Utils.findRequiredViewAsType(source, R.id.tv_byzjjj_text_hb, "field 'tv_byzjjj_text_hb'", TextView.class);
        // These three counters are bound as DcTextViewRunNumber rather than TextView, so the
        // layout must declare that custom class for each of the three ids.
        target.tv_home_line_new_num = Utils.findRequiredViewAsType(source, R.id.tv_home_line_new_num, "field 'tv_home_line_new_num'", DcTextViewRunNumber.class);
        target.tv_home_line_pu_num = Utils.findRequiredViewAsType(source, R.id.tv_home_line_pu_num, "field 'tv_home_line_pu_num'", DcTextViewRunNumber.class);
        target.tv_home_line_people_num = Utils.findRequiredViewAsType(source, R.id.tv_home_line_people_num, "field 'tv_home_line_people_num'", DcTextViewRunNumber.class);
        target.tv_byzjjj_ckxq = Utils.findRequiredViewAsType(source, R.id.tv_byzjjj_ckxq, "field 'tv_byzjjj_ckxq'", TextView.class);
        // hlv_tab reuses HorizontalListView, the same class as hlv_dktj above and as the wyzhp and
        // wyzp lists further down.
        target.hlv_tab = Utils.findRequiredViewAsType(source, R.id.hlv_tab, "field 'hlv_tab'", HorizontalListView.class);
        // The wyzhp and wyzp groups mirror each other. Each has a container, its text, a line view
        // and an included layout here, and later a list, a layout whose id ends in _null, a round
        // photo, a name and a layout whose id ends in _click.
        target.rl_home_wyzhp_all = Utils.findRequiredViewAsType(source, R.id.rl_home_wyzhp_all, "field 'rl_home_wyzhp_all'", RelativeLayout.class);
        target.tv_home_wyzhp_all_text = Utils.findRequiredViewAsType(source, R.id.tv_home_wyzhp_all_text, "field 'tv_home_wyzhp_all_text'", TextView.class);
        // Uses the untyped lookup, so the view is assigned as a plain View with no cast. The same
        // holds for v_home_wyzp_line below.
        target.v_home_wyzhp_line = Utils.findRequiredView(source, R.id.v_home_wyzhp_line, "field 'v_home_wyzhp_line'");
        target.include_home_wyzhp_all = Utils.findRequiredViewAsType(source, R.id.include_home_wyzhp_all, "field 'include_home_wyzhp_all'", LinearLayout.class);
        target.rl_home_wyzp_all = Utils.findRequiredViewAsType(source, R.id.rl_home_wyzp_all, "field 'rl_home_wyzp_all'", RelativeLayout.class);
        target.tv_home_wyzp_all_text = Utils.findRequiredViewAsType(source, R.id.tv_home_wyzp_all_text, "field 'tv_home_wyzp_all_text'", TextView.class);
        target.v_home_wyzp_line = Utils.findRequiredView(source, R.id.v_home_wyzp_line, "field 'v_home_wyzp_line'");
        target.include_home_wyzp_all = Utils.findRequiredViewAsType(source, R.id.include_home_wyzp_all, "field 'include_home_wyzp_all'", LinearLayout.class);
        target.msfzx = Utils.findRequiredViewAsType(source, R.id.msfzx, "field 'msfzx'", TextView.class);
        target.msfzxd = Utils.findRequiredViewAsType(source, R.id.msfzxd, "field 'msfzxd'", TextView.class);
        target.hlv_wyzhp = Utils.findRequiredViewAsType(source, R.id.hlv_wyzhp, "field 'hlv_wyzhp'", HorizontalListView.class);
        target.rl_home_wyzhp_all_null = Utils.findRequiredViewAsType(source, R.id.rl_home_wyzhp_all_null, "field 'rl_home_wyzhp_all_null'", RelativeLayout.class);
        // RoundImageView comes from the adapter package, not a widget package, yet it is looked up
        // in the same way. The layout view for this id must be an instance of it.
        target.riv_home_wyzhp_user_photo = Utils.findRequiredViewAsType(source, R.id.riv_home_wyzhp_user_photo, "field 'riv_home_wyzhp_user_photo'", RoundImageView.class);
        target.tv_home_wyzhp_user_name = Utils.findRequiredViewAsType(source, R.id.tv_home_wyzhp_user_name, "field 'tv_home_wyzhp_user_name'", TextView.class);
        target.ll_home_wyzhp_all_click = Utils.findRequiredViewAsType(source, R.id.ll_home_wyzhp_all_click, "field 'll_home_wyzhp_all_click'", LinearLayout.class);
        target.hlv_wyzp = Utils.findRequiredViewAsType(source, R.id.hlv_wyzp, "field 'hlv_wyzp'", HorizontalListView.class);
        target.rl_home_wyzp_all_null = Utils.findRequiredViewAsType(source, R.id.rl_home_wyzp_all_null, "field 'rl_home_wyzp_all_null'", RelativeLayout.class);
        target.fblag = Utils.findRequiredViewAsType(source, R.id.fblag, "field 'fblag'", TextView.class);
        target.fbsplag = Utils.findRequiredViewAsType(source, R.id.fbsplag, "field 'fbsplag'", TextView.class);
        target.riv_home_wyzp_user_photo = Utils.findRequiredViewAsType(source, R.id.riv_home_wyzp_user_photo, "field 'riv_home_wyzp_user_photo'", RoundImageView.class);
        target.tv_home_wyzp_user_name = Utils.findRequiredViewAsType(source, R.id.tv_home_wyzp_user_name, "field 'tv_home_wyzp_user_name'", TextView.class);
        // Last binding. Once the constructor returns, the fragment can use every listed field
        // until unbind clears them.
        target.ll_home_wyzp_all_click = Utils.findRequiredViewAsType(source, R.id.ll_home_wyzp_all_click, "field 'll_home_wyzp_all_click'", LinearLayout.class);
    }

    /**
     * Releases every view reference set by the constructor, so the fragment no longer points at
     * the old view tree once this returns.
     */
    @Override
    public void unbind() {
        // Copies the target into a local first, so the field can be cleared before the nulling of
        // each view field.
        HomeFragment target = this.target;
        // A second call finds the field already null and fails here. For example, calling unbind
        // twice throws on the second call before any view field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing here, before the field assignments, makes the binding single-use even if a
        // later line were to throw.
        this.target = null;

        // Each field set in the constructor is set back to null in the same order. A field bound
        // there but left out here would keep its view reachable from the fragment after unbind.
        target.xbanner_banner = null;
        target.mSwipeRefreshLayout = null;
        target.msv_fragment_home = null;
        target.ll_fragment_home_cksp = null;
        target.ll_fragment_home_fbcz = null;
        target.ll_fragment_home_wtzp = null;
        target.ll_fragment_home_qzxx = null;
        target.ll_fragment_home_fbqz = null;
        target.ll_fragment_home_wtzhrp = null;
        target.ll_fragment_home_pdzq = null;
        target.ll_fragment_home_cjal = null;
        target.tv_djsk_ckxq = null;
        target.tv_hzpp_ckxq = null;
        target.mqv_fragment_home_zx = null;
        target.hlv_hzpp = null;
        target.hlv_dktj = null;
        target.mlv_shop_list = null;
        target.rl_fragment_home_jb = null;
        target.tv_fragment_home_search_text = null;
        target.tv_fragment_home_search_city = null;
        target.tv_fragment_home_search_line = null;
        target.iv_fragment_home_search_sj = null;
        target.rl_fragment_home_search_phone = null;
        target.iv_fragment_home_search_phone = null;
        target.iv_fragment_home_search_fdj = null;
        target.tv_byzjjj_text = null;
        target.tv_byzjjj_text_hb = null;
        target.tv_home_line_new_num = null;
        target.tv_home_line_pu_num = null;
        target.tv_home_line_people_num = null;
        target.tv_byzjjj_ckxq = null;
        target.hlv_tab = null;
        target.rl_home_wyzhp_all = null;
        target.tv_home_wyzhp_all_text = null;
        target.v_home_wyzhp_line = null;
        target.include_home_wyzhp_all = null;
        target.rl_home_wyzp_all = null;
        target.tv_home_wyzp_all_text = null;
        target.v_home_wyzp_line = null;
        target.include_home_wyzp_all = null;
        target.msfzx = null;
        target.msfzxd = null;
        target.hlv_wyzhp = null;
        target.rl_home_wyzhp_all_null = null;
        target.riv_home_wyzhp_user_photo = null;
        target.tv_home_wyzhp_user_name = null;
        target.ll_home_wyzhp_all_click = null;
        target.hlv_wyzp = null;
        target.rl_home_wyzp_all_null = null;
        target.fblag = null;
        target.fbsplag = null;
        target.riv_home_wyzp_user_photo = null;
        target.tv_home_wyzp_user_name = null;
        // After this line the fragment holds none of the listed views, and any later use of them
        // in the fragment sees null.
        target.ll_home_wyzp_all_click = null;
    }
}
