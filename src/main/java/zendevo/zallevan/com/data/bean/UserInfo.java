/*
 * Holds a signed-in user's profile parsed from a JSON object and writes it back out as JSON text.
 * The constructor reads each key with optString, so absent keys become empty strings; it derives
 * the membership and age-range flags and skips non-object entries in oauths. toString writes the
 * stored keys back, with isMember as "1" or "0", so its output parses into the same field values.
 * is70After is not written; it is derived again from age_group.
 */
package zendevo.zallevan.com.data.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户信息：登录接口返回的 data，也是 ZendevoPreferences 里保存的 JSON。
 * toString() 写出的 JSON 可以再交给构造方法读回。
 */
public class UserInfo {

    public String uid;
    public String token;
    public String nickname;
    public String avatar;
    /**
     * "0" 女，"1" 男
     */
    public String gender;
    public String telphone;
    /**
     * 年龄段，如 "80后"
     */
    public String age_group;
    /**
     * is_member 为 "1"
     */
    public boolean isMember;
    /**
     * 70后、80后、90后为 true，由 age_group 得出
     */
    public boolean is70After;
    /**
     * 绑定的第三方账号
     */
    public List<Oauth> oauths = new ArrayList<>();

    public UserInfo(JSONObject json) {
        uid = json.optString("uid");
        token = json.optString("token");
        nickname = json.optString("nickname");
        avatar = json.optString("avatar");
        gender = json.optString("gender");
        telphone = json.optString("telphone");
        age_group = json.optString("age_group");
        // Any value other than the string "1", a missing key included, makes isMember false.
        isMember = "1".equals(json.optString("is_member"));
        // Only exact matches count: "00后" or an empty age_group gives false.
        is70After = "70后".equals(age_group) || "80后".equals(age_group) || "90后".equals(age_group);
        JSONArray array = json.optJSONArray("oauths");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for entries that are not objects, so those entries
                // are dropped.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    oauths.add(new Oauth(item));
                }
            }
        }
    }

    public static class Oauth {
        /**
         * "1" 微信
         */
        public String source;
        public String nickname;

        public Oauth(JSONObject json) {
            source = json.optString("source");
            nickname = json.optString("nickname");
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("token", token);
            json.put("nickname", nickname);
            json.put("avatar", avatar);
            json.put("gender", gender);
            json.put("telphone", telphone);
            json.put("age_group", age_group);
            // Written back as the same "1"/"0" string the constructor tests, so a saved member
            // reads back as a member.
            json.put("is_member", isMember ? "1" : "0");
            JSONArray array = new JSONArray();
            for (Oauth oauth : oauths) {
                JSONObject item = new JSONObject();
                item.put("source", oauth.source);
                item.put("nickname", oauth.nickname);
                array.put(item);
            }
            json.put("oauths", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
