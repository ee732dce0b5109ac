/*
 * Builds up to four optional icon slots from a JSON object, keeping each slot only when its
 * IconModel is active at the supplied time. checkShow then reports whether any slot survived. Each
 * slot is judged on its own, so any mix of the four may be null.
 */
package com.zallevan.zendevo.model.mainpage;

import java.io.Serializable;

import org.json.JSONObject;

public class SigeModel implements Serializable {

    public IconModel s1, s2, s3, s4;

    /**
     * currentTime must use the same unit as start_time and end_time. A slot with both times 0 is
     * always kept; otherwise the range is inclusive, so with start 100 and end 200 a time of 150
     * or 200 keeps it and 250 leaves it null. A null object leaves all four slots null.
     */
    public SigeModel(JSONObject object, long currentTime) {
        if (object != null) {
            if (object.has("s1")) {
                IconModel iconModel = new IconModel(object.optJSONObject("s1"));
                // && binds tighter than ||, so this reads (both times 0) or (time inside the
                // window).
                if (iconModel.start_time == 0 && iconModel.end_time == 0 || (currentTime >= iconModel.start_time && currentTime <= iconModel.end_time)) {
                    s1 = iconModel;
                }
            }

            if (object.has("s2")) {
                IconModel iconModel = new IconModel(object.optJSONObject("s2"));
                if (iconModel.start_time == 0 && iconModel.end_time == 0 || (currentTime >= iconModel.start_time && currentTime <= iconModel.end_time)) {
                    s2 = iconModel;
                }
            }

            if (object.has("s3")) {
                IconModel iconModel = new IconModel(object.optJSONObject("s3"));
                if (iconModel.start_time == 0 && iconModel.end_time == 0 || (currentTime >= iconModel.start_time && currentTime <= iconModel.end_time)) {
                    s3 = iconModel;
                }
            }

            if (object.has("s4")) {
                IconModel iconModel = new IconModel(object.optJSONObject("s4"));
                if (iconModel.start_time == 0 && iconModel.end_time == 0 || (currentTime >= iconModel.start_time && currentTime <= iconModel.end_time)) {
                    s4 = iconModel;
                }
            }
        }
    }

    /**
     * True when at least one slot passed its time check in the constructor.
     */
    public boolean checkShow() {
        return s1 != null || s2 != null || s3 != null || s4 != null;
    }
}
