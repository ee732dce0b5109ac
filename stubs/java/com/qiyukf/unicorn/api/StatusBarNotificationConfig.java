// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, a hosted service not rebuilt
// here): only the members this app calls.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {

    /**
     * The activity a tap on a message notification opens.
     */
    public Class notificationEntrance;
}
