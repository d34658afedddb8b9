/*
 * Shows a swipeable gallery of zoomable, rotatable images whose URLs arrive in the launching
 * intent. initEvent reads the "url" list, may drop its first entry, and keeps the 1-based "tag"
 * position. initDataBind then gives the ViewPager an adapter that builds one PhotoView per page
 * and loads it with Glide. A page listener keeps the "n/total" counter in step, and the pager
 * finally jumps to the page that tag names.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseActivity2;
import com.example.dc.zupubao.view.diy.bigimg.PhotoView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BigPhotoActivity extends BaseActivity2 implements View.OnClickListener{
    @BindView(R.id.vp_activity_big_photo)
    ViewPager vp_activity_big_photo;
    @BindView(R.id.tv_activity_big_photo_num)
    TextView tv_activity_big_photo_num;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    /**
     * Image addresses, one per page; filled once in initEvent before the adapter reads it.
     */
    private List<String> url=new ArrayList<>();
    PhotoView imageView;
    /**
     * 1-based index of the first image to show, kept as the raw string from the intent.
     */
    private String tag;



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_app_title_return:
                finish();
                break;
        }
    }

    @Override
    protected void initEvent() {
        rl_app_title_return.setOnClickListener(this);
        if(getIntent().getSerializableExtra("url")!=null){
            url.addAll((Collection<String>)getIntent().getSerializableExtra("url"));
            // When isDel is "true" and the first URL is non-empty, that URL is dropped, so
            // positions and the counter count only the remaining images.
            if(getIntent().getStringExtra("isDel")!=null && getIntent().getStringExtra("isDel").equals("true") && !TextUtils.isEmpty(url.get(0)))url.remove(0);
        }

        if(getIntent().getStringExtra("tag")!=null) tag=getIntent().getStringExtra("tag");
        initDataBind();
    }

   private void initDataBind() {
        // Sets the starting counter straight from tag before any scroll event fires: tag "2" with
        // three URLs gives "2/3".
        tv_activity_big_photo_num.setText(tag+"/"+url.size());
        vp_activity_big_photo.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return url.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page gets a fresh PhotoView. The view itself is returned as the page key,
                // which isViewFromObject compares by identity and destroyItem removes.
                PhotoView photoView = new PhotoView(getApplicationContext());
                photoView.enable();
                photoView.enableRotate();
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.img_list_nor)
                        .error(R.mipmap.img_list_nor)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                Glide.with((Context) mContext).load(url.get(position).toString()).apply(options).into(photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return  view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

        });

        vp_activity_big_photo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Turns the 0-based page into a 1-based label. Because i is below url.size(), the
                // remainder is zero only on the last page: with three images, i=2 gives 3%3=0 and
                // the first branch prints "3/3", while i=0 prints "1/3".
                int posi=i+1;
                if(posi%url.size()==0){
                    tv_activity_big_photo_num.setText(url.size()+"/"+url.size());
                }else{
                    tv_activity_big_photo_num.setText(posi%url.size()+"/"+url.size());
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the page named by tag, so tag must parse as a number here: tag "2" selects
        // index 1.
        vp_activity_big_photo.setCurrentItem(Integer.parseInt(tag)-1);
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_big_photo;
    }
}
