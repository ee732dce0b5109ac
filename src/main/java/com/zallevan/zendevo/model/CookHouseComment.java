package com.zallevan.zendevo.model;

import android.databinding.ObservableBoolean;

import com.zallevan.zendevo.NetWorkManager;

/**
 * 菜谱、作品、视频和文章的一条评论，Gson 解析，item_comment 绑定。
 * type 是评论所属：1 菜谱 2 作品 3 视频 4 文章（NetWorkManager.Cook_House_*），点赞时用。
 * The observable flags are transient, so Gson leaves them as initialised here.
 */
public class CookHouseComment {
    private String id;
    private String nickname;
    private String avatar;
    private String content;
    private String add_time;
    private String comment_like_count;
    private String child_comment_count;
    private int type;

    public transient ObservableBoolean showReplyCount = new ObservableBoolean(true);
    public transient ObservableBoolean canLike = new ObservableBoolean(true);
    public transient ObservableBoolean like = new ObservableBoolean();

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getComment_like_count() {
        return comment_like_count;
    }

    public String getChild_comment_count() {
        return child_comment_count;
    }

    /**
     * 点赞。A comment liked here once is not sent again. The star turns green and the count goes
     * up by one only after the server accepts; comment_like_count must then parse as an integer.
     */
    public void like() {
        if (like.get()) {
            return;
        }
        NetWorkManager.getInstance().likeComment(id, type)
                .subscribe(
                        success -> {
                            comment_like_count = (Integer.valueOf(comment_like_count) + 1) + "";
                            like.set(true);
                        },
                        throwable -> {
                        }
                );
    }
}
