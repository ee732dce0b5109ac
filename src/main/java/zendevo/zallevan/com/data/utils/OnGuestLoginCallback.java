package zendevo.zallevan.com.data.utils;

/**
 * 游客登录成功回调
 */
public interface OnGuestLoginCallback {

    /**
     * Runs on the main thread once the guest token is saved.
     */
    void onLogin();
}
