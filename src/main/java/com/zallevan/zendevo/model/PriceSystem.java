package com.zallevan.zendevo.model;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

public class PriceSystem implements Serializable {
    public String is_crossed;
    public String crossed_price;
    public String price;
    public String price_;

    /**
     * Prices come in hundredths, e.g. "1999" gives "19.99", while price_ keeps the raw string. A
     * crossed price that fails to parse is left null; any other parse failure is caught, and only
     * fields assigned before it are set.
     */
    public PriceSystem(JSONObject json) {
        if (json != null) {
            try {
                Log.v("zdx3333","  ooo->  "+json.toString());
                this.is_crossed = json.optString("is_crossed");
                try {
                    this.crossed_price = String.format("%.2f", Double.parseDouble(json.optString("crossed_price")) / 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                this.price = String.format("%.2f", Double.parseDouble(json.optString("price")) / 100);
                this.price_=json.optString("price");
                Log.v("zdx333","   crossed_price "+this.crossed_price+"   price-> "+ this.price);
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    public PriceSystem(){

    }

}
