package com.zallevan.zendevo.model;

/**
 * 菜谱详情页的一条作品：作者昵称、作品图、作者头像、作品描述、作品 id 和作者 uid。
 */
public class CookInstance {
    private String nickName;
    private String pic;
    private String avatar;
    private String instanceDes;
    private String id;
    private String uid;

    public CookInstance(String nickName, String pic, String avatar, String instanceDes, String id, String uid) {
        this.nickName = nickName;
        this.pic = pic;
        this.avatar = avatar;
        this.instanceDes = instanceDes;
        this.id = id;
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPic() {
        return pic;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInstanceDes() {
        return instanceDes;
    }

    public String getId() {
        return id;
    }
}
