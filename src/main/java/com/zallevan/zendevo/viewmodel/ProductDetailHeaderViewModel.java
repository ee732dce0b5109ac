/*
 * Binds a dish post's author, text, time and up to three images for data binding, and opens the
 * image viewer when an image is tapped. Each click handler rebuilds the list of non-empty images
 * and passes the position of its own image in that list, so the viewer opens on the tapped
 * picture.
 */
package com.zallevan.zendevo.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;
import android.text.TextUtils;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.acitity.ImagesViewerActivity;
import com.zallevan.zendevo.model.MenuProductDish;

import java.util.ArrayList;

public class ProductDetailHeaderViewModel {

    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> image1 = new ObservableField<>();
    public ObservableField<String> image2 = new ObservableField<>();
    public ObservableField<String> image3 = new ObservableField<>();

    Activity activity;

    /**
     * model.user must be non-null, since its avatar and nickname are read directly.
     */
    public ProductDetailHeaderViewModel(Activity activity, MenuProductDish model) {
        this.activity = activity;

        title.set(model.content);
        avatar.set(model.user.avatar);
        name.set(model.user.nickname);
        time.set(ToolUtils.convertTime2(model.add_time));
        image1.set(model.getImage1());
        image2.set(model.getImage2());
        image3.set(model.getImage3());
    }

    /**
     * Empty slots are skipped, so the list is compacted. click1 to click3 pass the position of
     * their image within this compacted list. If only image2 and image3 are set, the list is [image2,
     * image3].
     */
    private ArrayList<String> getImages() {
        ArrayList<String> imageUrls = new ArrayList<>();

        if (!TextUtils.isEmpty(image1.get())) {
            imageUrls.add(image1.get());
        }

        if (!TextUtils.isEmpty(image2.get())) {
            imageUrls.add(image2.get());
        }

        if (!TextUtils.isEmpty(image3.get())) {
            imageUrls.add(image3.get());
        }

        return imageUrls;
    }

    public void click1() {
        // Index 0 is always passed; when image1 is empty this opens on the first image that is
        // set.
        ImagesViewerActivity.startActivity(activity, getImages(), 0);
    }


    public void click2() {
        // The index counts how many earlier slots are non-empty, so with image1 empty image2 sits
        // at 0.
        ImagesViewerActivity.startActivity(activity, getImages(), TextUtils.isEmpty(image1.get()) ? 0 : 1);
    }


    public void click3() {
        // With image1 empty and image2 set this passes 1, which matches image3's place in [image2,
        // image3].
        ImagesViewerActivity.startActivity(activity, getImages(),
                (TextUtils.isEmpty(image1.get()) ? 0 : 1) + (TextUtils.isEmpty(image2.get()) ? 0 : 1));
    }
}
