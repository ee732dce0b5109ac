/*
 * Holds one product row's display values as observable strings that start empty rather than null,
 * so a bound view shows blank text until they are set.
 */
package com.zallevan.zendevo.acitity.distribution;

import android.databinding.ObservableField;

public class DistributionGoodViewModel {

    public ObservableField<String> goodImage = new ObservableField<>("");
    public ObservableField<String> goodName = new ObservableField<>("");
    public ObservableField<String> goodAttr = new ObservableField<>("");
    public ObservableField<String> goodPrice = new ObservableField<>("");
    public ObservableField<String> goodCredit = new ObservableField<>("");

}
