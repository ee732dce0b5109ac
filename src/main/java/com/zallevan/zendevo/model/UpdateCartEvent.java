package com.zallevan.zendevo.model;

/**
 * 购物车内容变了，购物车页重新拉取。Has no fields.
 */
public class UpdateCartEvent {
}
