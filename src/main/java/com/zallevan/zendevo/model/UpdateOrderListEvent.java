package com.zallevan.zendevo.model;

/**
 * 订单状态变了，订单列表重新加载。Has no fields.
 */
public class UpdateOrderListEvent {
}
