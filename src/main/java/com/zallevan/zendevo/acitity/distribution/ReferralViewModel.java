package com.zallevan.zendevo.acitity.distribution;

import android.databinding.ObservableField;

/**
 * Row state for one referred member (我的下线): avatar, name, star grade and the time they joined.
 * Every field starts as "" rather than null.
 */
public class ReferralViewModel {

    public ObservableField<String> avatar = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> grade = new ObservableField<>("");
    public ObservableField<String> time = new ObservableField<>("");

}
