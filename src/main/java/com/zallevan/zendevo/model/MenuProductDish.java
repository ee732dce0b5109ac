/*
 * Represents one dish post whose fields are filled by Gson field mapping, with the user_info key
 * mapped onto the nested User. Alongside the raw strings, it holds observable like state for data
 * binding. like() raises the count locally, refreshes both observables and then sends the like
 * request.
 */
package com.zallevan.zendevo.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.google.gson.annotations.SerializedName;
import com.zallevan.zendevo.NetWorkManager;

import java.util.ArrayList;

public class MenuProductDish {
    public String id;
    @SerializedName("user_info")
    public User user;
    public String content;
    public String like_num;
    public String has_like;
    public String comment_num;
    public String add_time;
    public String dishes_id;
    public String image1;
    public String image2;
    public String image3;
    public ArrayList<String> img_list;

    public ArrayList<CookHouseComment> comment_list;
    public ObservableBoolean isLiked = new ObservableBoolean();
    public ObservableField<String> likeNum = new ObservableField<>();

    /**
     * Copies like_num into the observable on every call, so the bound value matches the raw field
     * when it is returned.
     */
    public ObservableField<String> getLikeNum() {
        likeNum.set(like_num);
        return likeNum;
    }

    public void setLikeNum(ObservableField<String> likeNum) {
        this.likeNum = likeNum;
    }

    public boolean getIsLiked() {
        // Any value other than "0" counts as liked, such as "1" or "2".
        return !has_like.equals("0");
    }

    public String getImage1() {
        // Returns "" when the list is missing or too short. getImage2 and getImage3 follow the
        // same rule for indexes 1 and 2, so a two-item list gives "" from getImage3.
        if (img_list != null && img_list.size() > 0) {
            return img_list.get(0);
        } else {
            return "";
        }
    }

    public String getImage2() {
        if (img_list != null && img_list.size() > 1) {
            return img_list.get(1);
        } else {
            return "";
        }
    }

    public String getImage3() {
        if (img_list != null && img_list.size() > 2) {
            return img_list.get(2);
        } else {
            return "";
        }
    }

    public void like() {
        // The count is kept as text: "12" is parsed, becomes 13 and is stored back as "13".
        like_num = (Integer.valueOf(like_num) + 1) + "";
        has_like = "1";
        isLiked.set(true);
        isLiked.notifyPropertyChanged(3);
        likeNum.set(like_num);
        likeNum.notifyPropertyChanged(3);

        // Both callbacks are empty, so the local count and flag stay changed whatever the server
        // returns.
        NetWorkManager.getInstance().likeProduct(id)
                .subscribe(
                        resultModel -> {
                        },
                        throwable -> {
                        }
                );
    }

    public class User {
        public String id;
        public String nickname;
        public String avatar;
        public String username;
    }
}
