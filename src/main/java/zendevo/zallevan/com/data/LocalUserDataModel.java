/*
 * Holds the signed-in user's profile: signature, avatar, name, numeric uid and login flag. Each
 * field is written only through its setter, and the class has no getters or other logic.
 */
package zendevo.zallevan.com.data;

/**
 * 本地用户数据，以 JSON 保存在应用的 files 目录（见 ToolUtils.saveLocalUser）
 */
public class LocalUserDataModel {

    private String signName;
    private String userImg;
    private String userName;
    private int uid;
    private boolean login;

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
