/*
 * Shows one shop's position on a Baidu map and lets the user hand off to an external navigation
 * app. initEvent reads the lat, lng, shopName and shopAddress string extras, renders the name and
 * address into an info window above a marker at that point, and centres and zooms the map there.
 * Tapping the info window opens a bottom popup whose buttons reach onClick, which calls baiduMap
 * or gaodeMap; each either launches the installed app with the stored coordinates or opens its
 * app-store page, then dismisses the popup. The MapView is told about onResume, onPause and
 * onDestroy so the map follows the activity lifecycle.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.util.GPSUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailsMapActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Navigation popup, set only by dhPopupView, so it stays null until the info window has been
     * tapped; onClick checks it before dismissing.
     */
    PopupWindow window;
    /**
     * Used only on the not-installed branches to hold the market intent; the installed branches
     * declare their own local Intent.
     */
    private Intent intent;
    /**
     * Bitmap rendered from the name/address view; the info window is built from this descriptor,
     * not from a live view.
     */
    private BitmapDescriptor bitmapDescriptor;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;

    @BindView(R.id.mapv_activity_shop_details_map)
    MapView mapv_activity_shop_details_map;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;

    /**
     * Assigned only after the coordinate check passes, so it stays null when either coordinate
     * extra is missing or empty.
     */
    private BaiduMap mBaiduMap = null;
    /**
     * Boxed so null can mean the extra was absent or empty; baiduMap and gaodeMap read these
     * values as set in initEvent.
     */
    private Double lat;
    private Double lng;
    /**
     * Stays null when the extra is absent, and the popup text view is then given null.
     */
    private String shopName;
    private String shopAddress;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_details_map;
    }

    @Override
    protected void initEvent() {
        tv_app_title_title.setText("商铺位置");
        //返回键
        rl_app_title_return.setOnClickListener(this);
        Log.e("shopDetailsmap",  "-------------" + getIntent().getStringExtra("lat"));
        Log.e("shopDetailsmap",  "-------------" + getIntent().getStringExtra("lng"));
        Log.e("shopDetailsmap",  "-------------" + getIntent().getStringExtra("shopName"));
        Log.e("shopDetailsmap",  "-------------" + getIntent().getStringExtra("shopAddress"));
        // Extras arrive as strings and an empty or missing value leaves the field null; "30.5"
        // parses to 30.5, while a non-numeric value makes Double.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("lat"))) {
            lat =Double.valueOf(getIntent().getStringExtra("lat"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("lng"))) {
            lng =Double.valueOf(getIntent().getStringExtra("lng"));
        }
        // Only null is checked here, so an empty name is kept as an empty string.
        if (getIntent().getStringExtra("shopName") != null) {
            shopName =getIntent().getStringExtra("shopName");
        }
        if (getIntent().getStringExtra("shopAddress") != null) {
            shopAddress =getIntent().getStringExtra("shopAddress");
        }
        // Inflated without a parent only to be turned into a bitmap, so both texts must be set
        // before fromView captures the view.
        View view = View.inflate(mContext, R.layout.pop_activity_shop_detailis_map,null);
        TextView tv_shop_details_map_text1 = view.findViewById(R.id.tv_shop_details_map_text1);
        TextView tv_shop_details_map_text2 = view.findViewById(R.id.tv_shop_details_map_text2);
        tv_shop_details_map_text1.setText(shopName);
        tv_shop_details_map_text2.setText(shopAddress);
        bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        Log.e("shopDetailsmap",  "-------------" + lng);
        Log.e("shopDetailsmap",  "-------------" + lat);
        // LatLng takes the latitude first. Both fields must be non-null here or unboxing throws.
        if (lat == null || lng == null) {
            // Returning here leaves the map with no marker and no info window, so the navigation
            // popup cannot be opened either.
            return;
        }
        LatLng latLng = new LatLng(lat,lng);
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(bitmapDescriptor, latLng, -47, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                //提示框
                dhPopupView();
            }
        });
        mBaiduMap =mapv_activity_shop_details_map.getMap();
        mBaiduMap.showInfoWindow(mInfoWindow);
        // The map is first moved to the point without animation, then the zoom is animated around
        // it; zoomBy is relative, so a starting level of 12 ends at 15.
        MapStatusUpdate mapupdate = MapStatusUpdateFactory.zoomBy(3f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        mBaiduMap.animateMapStatus(mapupdate);
        //自定义覆盖物
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.mapdian);
        // Built here but added to the map only at the end of the method.
        MarkerOptions option1 = new MarkerOptions().position(latLng).icon(bitmap);

        //去掉缩放控件
        View child1 = mapv_activity_shop_details_map.getChildAt(1);
        if (child1 != null && (child1 instanceof ImageView || child1 instanceof ZoomControls)) {
            child1.setVisibility(View.INVISIBLE);
        }
        //添加覆盖物
        mBaiduMap.addOverlay(option1);
    }
    //提示框
    private void dhPopupView() {
        // A new popup is built on every info-window tap and stored in window, replacing any
        // earlier one; all four buttons share this activity's onClick, which matches them by ID.
        View view1 = getLayoutInflater().inflate(R.layout.bottom_map_navagation_sheet,null);
        //初始化导航
        TextView baidu_btn = (TextView) view1.findViewById(R.id.baidu_btn);
        TextView gaode_btn = (TextView) view1.findViewById(R.id.gaode_btn);
        TextView tencent_btn = (TextView) view1.findViewById(R.id.tencent_btn);
        TextView cancel_btn2 = (TextView) view1.findViewById(R.id.cancel_btn2);
        baidu_btn.setOnClickListener(this);
        gaode_btn.setOnClickListener(this);
        tencent_btn.setOnClickListener(this);
        cancel_btn2.setOnClickListener(this);
        window = new PopupWindow();
        //设置弹出View
        window.setContentView(view1);
        //设置弹出宽高
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88323232")));
        //设置外部可点击
        window.setFocusable(true);
        // With a background drawable set, focusable plus outside-touchable lets a touch outside
        // the popup dismiss it.
        window.setOutsideTouchable(true);
        window.update();
        // Clipping is turned off so the popup may be placed partly outside the window bounds when
        // lifted by the offset below.
        window.setClippingEnabled(false);
        //popupwindow出现
        Rect rect = new Rect();
        // rect.bottom is where the visible frame ends; the decor height minus it is the strip
        // hidden at the bottom, e.g. decor 1920 and visible bottom 1794 give 126, and the popup is
        // lifted by that many pixels.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int stateHeight = rect.bottom;
        int height = getWindow().getDecorView().getHeight();
        int realHeight=height-stateHeight;
        window.showAtLocation(view1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,realHeight);
    }
    @Override
    public void onClick(View v) {


        // Serves both the title return button and the popup buttons, since all were given this
        // listener; an ID without a case does nothing.
        switch (v.getId()){
            case R.id.rl_app_title_return:
                //返回
                finish();
                break;
                case R.id.baidu_btn://导航
                baiduMap();
                break;
            case R.id.gaode_btn: //高德
                gaodeMap();
                break;
            case R.id.cancel_btn2:
                if (window != null) {
                    window.dismiss();
                }
                break;
        }
    }
    /**
     * 百度地图
     */
    public void baiduMap(){
        // Installation is detected by exact package name through isAvilible. The stored
        // coordinates go into the URI unconverted as latitude,longitude, e.g. lat 39.9 and lng
        // 116.4 give destination=39.9,116.4.
        if (isAvilible(this,"com.baidu.BaiduMap")){
            //传入了百度经纬度坐标
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?destination="+this.lat+","+this.lng+"&mode=driving"));
                startActivity(intent);

        }else{
            Toast.makeText(this,"您尚未安装百度地图",Toast.LENGTH_LONG).show();
            //打开商店
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        }
        // Runs on both branches; window is set here because this method is reached only from a
        // button inside that popup.
        window.dismiss();
    }
    /**
     * 高德地图
     */
    private void gaodeMap(){
        // Unlike baiduMap, the coordinates are converted before they are put into the URI.
        if (isAvilible(this,"com.autonavi.minimap")){
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage("com.autonavi.minimap");
            // 将功能Scheme以URI的方式传入data
            try {
                //将百度坐标转化为高德坐标
                double[] doubles = GPSUtil.bd09_To_Gcj02(lng, lat);
                // Intent.getIntent builds a new Intent from the URI string, and that is the one
                // started; it throws the checked URISyntaxException, hence the try.
                intent = Intent.getIntent("amapuri://route/plan/?dlat="+doubles[0]+"&dlon="+doubles[1]+"&d&dev=0&t=0");// 路线规划
                startActivity(intent);
            } catch (URISyntaxException e) {
                // A malformed URI is only logged; the popup is still dismissed below.
                e.printStackTrace();
            }
        } else{
            Toast.makeText(this,"您尚未安装高德地图",Toast.LENGTH_LONG).show();
            //打开商店
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        }
        window.dismiss();
    }

    /**
     * 检测应用安装
     */
    private boolean isAvilible(Context context,String packageName){
        // Collects every installed package name and tests membership, so the match is exact and
        // case-sensitive; a null list counts as nothing installed.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++){
                String packageName1 = packageInfos.get(i).packageName;
                packageNames.add(packageName1);
            }
        }
        return packageNames.contains(packageName);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the activity's own teardown so it can release its
        // resources.
        if (mapv_activity_shop_details_map !=null){
            mapv_activity_shop_details_map.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes together with the activity.
        mapv_activity_shop_details_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the map pauses together with the activity.
        mapv_activity_shop_details_map.onPause();
    }

}
