/*
 * Declares only constants and has no behaviour: three string keys, coupon request and result codes
 * 666 and 667, and a pay flag of 1.
 */
package com.zallevan.zendevo.acitity;

public class ConfirmOrderActivity extends BaseActivity {
  public static final String ORDER_ID = "order_id";
  public static final String QIANGGOU = "qianggou";
  public static final String PRE_ORDER = "pre_order";
  public static final int COUPON_CODE = 666;
  public static final int COUPON_RESULT = 667;
  public static final int SDK_PAY_FLAG = 1;
}
