/*
 * Runs a three-page introduction pager and then hands off to MainActivity. initData inflates the
 * activity's own layout three times with different backgrounds and keeps those pages in tabViews.
 * The pager's adapter attaches and detaches those same stored views rather than creating new ones.
 * Tapping anywhere on the last page, or its start button, opens MainActivity with the firstDialog
 * extra set to "yes" and closes this screen.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

public class BootPageActivity extends BaseActivity2 implements View.OnClickListener {
   @BindView(R.id.vp_activity_boot_page)
    ViewPager vp_activity_boot_page;
    /**
     * Holds the pages in order; the adapter indexes it by position, so this order is the swipe
     * order.
     */
    private List<View> tabViews = new ArrayList<>();


    @Override
    public void onClick(View view) {
    }


    @Override
    protected void initEvent() {
        initData();
    }

    private void initData() {
        LayoutInflater from = LayoutInflater.from(this);
        // Inflated without a parent, so the XML root's layout parameters are not applied; the
        // pager attaches the view later.
        View view1 = from.inflate(R.layout.activity_boot_page, null);
        view1.setBackgroundResource(R.mipmap.bg_boot_page_one);
        View view2 = from.inflate(R.layout.activity_boot_page, null);
        view2.setBackgroundResource(R.mipmap.bg_boot_page_two);
        View view3 = from.inflate(R.layout.activity_boot_page, null);
        view3.setBackgroundResource(R.mipmap.bg_boot_page_three);
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BootPageActivity.this,MainActivity.class);
                //标记第一次启动
                intent.putExtra("firstDialog","yes");
                startActivity(intent);
                finish();
            }
        });

        tabViews.add(view1);
        tabViews.add(view2);
        tabViews.add(view3);

        vp_activity_boot_page.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabViews.size();
            }

            @Override
            public Object instantiateItem(final ViewGroup container, int position) {
                container.addView(tabViews.get(position));
                // Only the last page shows the start button, and its listener is set again each
                // time that page is instantiated.
                if (position == tabViews.size() - 1) {
                    Button startBtn = (Button) tabViews.get(position).findViewById(R.id.btn_activity_boot_page);
                    startBtn.setVisibility(View.VISIBLE);
                    startBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //goto MainActivity

                            Intent intent = new Intent(BootPageActivity.this, MainActivity.class);
                            //标记第一次启动
                            intent.putExtra("firstDialog", "yes");
                            startActivity(intent);
                            finish();

                        }
                    });
                }
                return tabViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches the stored view rather than the object argument; both are the same
                // instance because instantiateItem returns tabViews.get(position).
                container.removeView(tabViews.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_boot_page;
    }
}
