// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, a hosted service not rebuilt
// here): only the members this app calls.
package com.qiyukf.unicorn.api;

/**
 * The user the service staff see.
 */
public class YSFUserInfo {

    public String userId;
    /**
     * JSON array of {"key", "value", "hidden"} entries, e.g. real_name, mobile_phone, avatar.
     */
    public String data;
}
