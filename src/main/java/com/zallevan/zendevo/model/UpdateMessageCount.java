package com.zallevan.zendevo.model;

/**
 * 未读消息数，首页消息角标用。
 */
public class UpdateMessageCount {

    /**
     * Defaults to 0, since the no-argument constructor sets nothing.
     */
    public int count;

    public UpdateMessageCount() {

    }
}
