/*
 * Carries a single login flag; getIsLogin reads it and setMessage overwrites it.
 */
package com.zallevan.zendevo.model;

public class LoginEvent {
    private boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setMessage(boolean loginState) {
        this.isLogin = loginState;
    }
}
