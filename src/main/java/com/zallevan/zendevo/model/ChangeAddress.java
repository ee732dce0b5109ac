package com.zallevan.zendevo.model;

/**
 * 确认订单页换收货地址：id 为选中的地址 id。
 */
public class ChangeAddress {
    public String id;
}
