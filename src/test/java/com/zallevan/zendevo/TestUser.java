package com.zallevan.zendevo;

import com.google.gson.JsonObject;
import com.zallevan.zendevo.model.CheckLoginUtils;

import org.json.JSONObject;

import shopserver.ShopServer;
import zendevo.zallevan.com.data.bean.UserInfo;

/** Signs a user in as the login screen does: an account on the stand-in, its answer kept as the app's user. */
public final class TestUser {

    private TestUser() {
    }

    public static JsonObject login(String phone) throws Exception {
        ShopServer server = TestShop.server();
        JsonObject user = server.session(server.newUser(phone));
        CheckLoginUtils.saveUserInfo(new UserInfo(new JSONObject(user.toString())));
        return user;
    }
}
