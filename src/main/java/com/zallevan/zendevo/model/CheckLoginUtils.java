/*
 * Answers login and membership questions from the user info JSON kept in ZendevoPreferences, and
 * writes that JSON back. Each reader parses the stored text into a UserInfo and treats a non-empty
 * token as logged in. When parsing fails, each reader falls back to a fixed answer: false for
 * hasLogin and isMember, true for is70After.
 */
package com.zallevan.zendevo.model;

import android.app.Activity;
import android.text.TextUtils;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;

import com.zallevan.zendevo.acitity.LoginActivityV2;
import com.zallevan.zendevo.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login state read from the user info stored in ZendevoPreferences.
 */
public class CheckLoginUtils
{
    public static boolean hasLogin()
    {
        UserInfo userInfo = null;
        boolean isSuccess = false;
        ZendevoPreferences zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());

        try {
            // Empty or non-JSON stored text makes new JSONObject throw, so hasLogin returns false;
            // any other Throwable is caught by the outer block with the same result.
            try {
                // the stored user info holds the token, so only its presence is logged
                LogUtil.e("Token","hasLogin UserInfo:" + (TextUtils.isEmpty(zendevoPreferences.getUserInfo()) ? "empty" : "present"));

                userInfo = new UserInfo(new JSONObject(zendevoPreferences.getUserInfo()));
                if(userInfo != null && !TextUtils.isEmpty(userInfo.token)){
                    isSuccess = true;
                }
                return  isSuccess;
            } catch (JSONException e) {
                e.printStackTrace();
                return  isSuccess;
            }

        }
        catch (Throwable e)
        {

        }
        return  isSuccess;
    }

    public static void login(Activity activity)
    {
        LoginActivityV2.start(activity);
    }

    public static boolean is70After()
    {
        UserInfo userInfo = null;
        ZendevoPreferences zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        try {
            // With nothing stored, or with stored data that lacks a token, the method returns
            // true; only a UserInfo that has a token supplies its own is70After value.
            if(TextUtils.isEmpty(zendevoPreferences.getUserInfo())){
                return true;
            }
            userInfo = new UserInfo(new JSONObject(zendevoPreferences.getUserInfo()));
            if(userInfo != null && !TextUtils.isEmpty(userInfo.token)){
                return userInfo.is70After;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  true;
    }

    public static boolean isMember()
    {
        UserInfo userInfo = null;
        ZendevoPreferences zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        try {
            // Unlike is70After, there is no emptiness check first: empty text throws JSONException
            // and the method returns false.
            userInfo = new UserInfo(new JSONObject(zendevoPreferences.getUserInfo()));
            if(userInfo != null && !TextUtils.isEmpty(userInfo.token)){
                return userInfo.isMember;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  false;
    }
    public static  void saveUserInfo(UserInfo userInfo){
        ZendevoPreferences zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        // The readers parse this text with new JSONObject, so userInfo.toString() must produce
        // JSON object text, or later checks report logged out.
        zendevoPreferences.setUserInfo(userInfo.toString());
    }

}
