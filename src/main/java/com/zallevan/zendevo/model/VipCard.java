/*
 * Holds one membership card read by Gson, accepting either card_number or hykno for the card
 * number, with two ObservableBoolean flags for data binding. remain() and record() post events
 * carrying the card number on the default EventBus for whichever subscriber handles reminders and
 * records.
 */
package com.zallevan.zendevo.model;

import android.databinding.ObservableBoolean;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员卡模型
 */
public class VipCard {

    public String id;
    public String is_checked;
    @SerializedName(value = "card_number", alternate = "hykno")
    public String card_number;
    public String date;
    public String protypeid;
    public int cardtypeid;

    @SerializedName("fname")
    public String title;
    @SerializedName("protype_name")
    public String desc;
    @SerializedName("offsetamount")
    public String count;
    public String surplus;

    /**
     * When protypeid is "0" the amount is passed through ToolUtils._formatPriceWithStartAndEnd.
     * For any other type it is returned as read.
     */
    public String getCount() {
        if (protypeid.equals("0")) {
            return ToolUtils._formatPriceWithStartAndEnd(count);
        }
        return count;
    }

    @SerializedName("cardimage")
    public String imageUrl;

    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableBoolean hasChecked = new ObservableBoolean(true);

    public void remain(){
        EventBus.getDefault().post(new ClickRemindEvent(card_number));
    }

    public void record(){
        EventBus.getDefault().post(new ClickRecordEvent(card_number));
    }

    /**
     * Both events are inner classes, created inside VipCard methods. Their id holds card_number,
     * not the card's id field.
     */
    public class ClickRecordEvent{
        public String id;
        public ClickRecordEvent(String id) {
            this.id = id;
        }
    }

    public class ClickRemindEvent{

        public String id;
        public ClickRemindEvent(String id) {
            this.id = id;
        }
    }
}
