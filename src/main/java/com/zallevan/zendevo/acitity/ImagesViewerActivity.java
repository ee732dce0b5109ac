/*
 * Full-screen pager of zoomable images: startActivity packs a list of image URLs and a start index
 * into the intent, and onCreate copies them into urls and hands them to an inner PagerAdapter.
 * Each page is a PhotoView filled by Picasso, and tapping any page closes the activity through the
 * PhotoViewClickListener callback.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;

import java.util.ArrayList;

public class ImagesViewerActivity extends BaseActivity {
    /**
     * photoview tap listener
     */
    public interface PhotoViewClickListener{
        void OnPhotoTapListener();
    }

    /**
     * Launch through here so onCreate finds both the "urls" list and the "position" index it
     * reads.
     */
    public static void startActivity(final Activity activity, final ArrayList<String> urls, int position){
        Intent intent=new Intent(activity,ImagesViewerActivity.class);
        intent.putStringArrayListExtra("urls",urls);
        intent.putExtra("position",position);
        activity.startActivity(intent);
    }

    ViewPager viewPager;
    int position;
    ArrayList<String> urls=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_viewer);
        viewPager=(ViewPager) findViewById(R.id.viewPager);
        // A missing index defaults to 0, the first image.
        position=getIntent().getIntExtra("position",0);
        // The urls extra is required; without it the list passed to addAll is null.
        urls.addAll(getIntent().getStringArrayListExtra("urls"));
        // The tap callback ends the viewer, so any tap on an image closes it.
        viewPager.setAdapter(new ImagePageAdapter(this, urls, new PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener() {
               finish();
            }
        }));
        viewPager.setCurrentItem(position);
    }

    class ImagePageAdapter extends PagerAdapter{

        Activity mActivity;
        ArrayList<String> images;
        PhotoViewClickListener listener;

        public ImagePageAdapter(Activity mActivity, ArrayList<String> images, PhotoViewClickListener listener) {
            super();
            this.mActivity = mActivity;
            this.images = images;
            this.listener = listener;
        }

        @Override
        public Object instantiateItem(ViewGroup container,final int position) {
            // A fresh PhotoView is built for each page, and Picasso loads its image
            // asynchronously.
            PhotoView photoView=new PhotoView(mActivity);
            //photoview点击事件
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null) {
                        listener.OnPhotoTapListener();
                    }
                }
            });
            Picasso.with(mActivity).load(images.get(position)).into(photoView);
            container.addView(photoView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return photoView;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild its pages whenever the data set
            // changes instead of reusing them.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so a page's key and its view are the same
            // object.
            return view==object;
        }
    }

}
