/*
 * Holds one credit entry's display values as observable strings that start empty, plus an isAdd
 * flag that starts true, for a layout to bind.
 */
package com.zallevan.zendevo.acitity.distribution;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public class CreditsViewModel {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> count = new ObservableField<>("");
    public ObservableField<String> number = new ObservableField<>("");
    public ObservableField<String> time = new ObservableField<>("");
    public ObservableBoolean isAdd = new ObservableBoolean(true);

}
