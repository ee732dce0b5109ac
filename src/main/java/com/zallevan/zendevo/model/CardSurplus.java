/*
 * Plain holder of one card balance entry, all fields as strings.
 */
package com.zallevan.zendevo.model;

public class CardSurplus {
    public String hyid;
    public String protypeid;
    public String fusable_amount;
    public String proname;
    public String hykno;
}
