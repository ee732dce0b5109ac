package com.zallevan.zendevo.model;

/**
 * 更新活动专区，订单数量
 */
public class UpdateActOrderNum {
}
