package com.zallevan.zendevo.model;

/**
 * 用户信息（头像、昵称等）改了，显示用户信息的页面刷新。Has no fields.
 */
public class UpdateUserView {
}
