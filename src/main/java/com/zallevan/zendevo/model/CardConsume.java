/*
 * Plain holder of one card consumption record, all fields as strings, with no parsing.
 */
package com.zallevan.zendevo.model;

public class CardConsume {
    public String fdate;
    public String consumed_count;
    public String fcard_number;
    public String fbillno;
    public String protypename;
    public String protypeid;
    public String left_count;
}
