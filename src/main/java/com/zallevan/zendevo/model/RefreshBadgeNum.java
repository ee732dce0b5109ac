/*
 * Carries a badge count, which stays 0 until a caller sets it.
 */
package com.zallevan.zendevo.model;

public class RefreshBadgeNum {

    public int count;

    public RefreshBadgeNum(){

    }

}
