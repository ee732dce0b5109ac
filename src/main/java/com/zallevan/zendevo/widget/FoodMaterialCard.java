/*
 * A RelativeLayout that inflates the discount_dialog layout directly into itself as children and
 * does no further setup.
 */
package com.zallevan.zendevo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zallevan.zendevo.R;

public class FoodMaterialCard extends RelativeLayout {

    public FoodMaterialCard(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(
                R.layout.discount_dialog, this);
    }


}
