package com.zallevan.zendevo.model.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.ImagesModel;

/**
 * 商品详情轮播图的一页：一张铺满的网络图片，地址是 ImagesModel.resource_name。
 */
public class NetworkImageHolderView implements Holder<ImagesModel> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, ImagesModel data) {
        Picasso.with(context).load(data.resource_name).placeholder(R.drawable.common_img_default).into(imageView);
    }
}
