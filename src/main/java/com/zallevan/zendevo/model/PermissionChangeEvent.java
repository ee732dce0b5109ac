package com.zallevan.zendevo.model;

/**
 * 权限状态变化了。Has no fields; the type alone is the message.
 */
public class PermissionChangeEvent {
}
