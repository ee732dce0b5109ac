/*
 * Onboarding carousel of four full-screen images that the user can leave only by the on-page
 * buttons, because the back key is swallowed. Each page is inflated from one layout; its "go"
 * button closes the screen only on the last page, index 3, and its skip button only on the others.
 * ToolUtils.stopIntroduce runs in onDestroy, whichever way the screen ends.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.R;

/**
 * 引导界面
 */

public class IntroduceActivity extends BaseActivity {

    /**
     * Page order for the carousel; index 3 is the last page, which the hard-coded 3 in the click
     * handlers assumes, so a change to this count must update those checks.
     */
    private int[] images={
            R.drawable.introduce1,
            R.drawable.introduce2,
            R.drawable.introduce3,
            R.drawable.introduce4
    };
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,IntroduceActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs however the screen is closed, by either button or by the system.
        ToolUtils.stopIntroduce();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_introduce);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without attaching so that the view can be added below and returned as
                // the pager's page key.
                View pageView=inflater.inflate(R.layout.viewpager_introduce,container,false);
                ImageView ivContent=(ImageView)pageView.findViewById(R.id.image);
                View skipContent=pageView.findViewById(R.id.tv_skip);
                View goContent = pageView.findViewById(R.id.go);
                // Each page captures its own position, so "go" closes the guide only on the last
                // page.
                goContent.setOnClickListener(v -> {
                    if(position != 3){
                       return;
                    }
                    finish();

                });

                // Skip works on every page except the last, where "go" takes over.
                skipContent.setOnClickListener(v -> {
                    if(position == 3){
                        return;
                    }
                    finish();
                });
                ivContent.setBackgroundResource(images[position]);
                container.addView(pageView);
                return pageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }
            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes the pager rebuild pages on any data change.
                return POSITION_NONE;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //引导页屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back keeps the guide open until one of its buttons is used; all other keys
            // go to the base handler.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
