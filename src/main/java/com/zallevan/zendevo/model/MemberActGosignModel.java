package com.zallevan.zendevo.model;

/**
 * 活动报名页信息（MemberAct/gosign 的 data），Gson 解析。price 是每人的价格。
 */
public class MemberActGosignModel {

    private String price;

    public String getPrice() {
        return price;
    }
}
