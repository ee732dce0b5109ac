/*
 * Holds one distribution order row's display values as twelve observable strings, each starting as
 * an empty string rather than null, so a bound view shows blank text until set.
 * CreditRecordActivity and DistributionOrderFragment check list items against this type in their
 * row click handlers.
 */
package com.zallevan.zendevo.acitity.distribution;

import android.databinding.ObservableField;

public class OrderViewModel {

    public ObservableField<String> avatar = new ObservableField<>("");
    public ObservableField<String> status = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> goodImage = new ObservableField<>("");
    public ObservableField<String> goodName = new ObservableField<>("");
    public ObservableField<String> goodAttr = new ObservableField<>("");
    public ObservableField<String> creditsStr = new ObservableField<>("");
    public ObservableField<String> creditsCount = new ObservableField<>("");
    public ObservableField<String> distributionName = new ObservableField<>("");
    public ObservableField<String> distributionGrade = new ObservableField<>("");
    public ObservableField<String> distributionNumber = new ObservableField<>("");
    public ObservableField<String> distributionTime = new ObservableField<>("");

}
