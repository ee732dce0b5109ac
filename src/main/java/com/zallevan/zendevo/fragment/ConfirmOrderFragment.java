/*
 * Shows a data-bound order footer inside a container layout. The footer data is the Footer given
 * to newInstance, or, when none was given, the mShopFooter of the host ConfirmOrderActivityV2.
 */
package com.zallevan.zendevo.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.ConfirmOrderActivityV2;
import com.zallevan.zendevo.databinding.ItemConfirmOrderFooterBinding;

public class ConfirmOrderFragment extends Fragment {

    ConfirmOrderActivityV2.Footer footer;

    /**
     * footer is stored on the field, not in the arguments, so a fragment re-created by the system
     * takes the footer of the activity it is re-created in.
     */
    public static ConfirmOrderFragment newInstance(ConfirmOrderActivityV2.Footer footer) {

        ConfirmOrderFragment fragment =new ConfirmOrderFragment();
        fragment.footer = footer;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout  linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_confirm_order_next, container, false);
        // Inflated without attaching to the container so it can be added to the inflated
        // LinearLayout below instead.
        ItemConfirmOrderFooterBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.item_confirm_order_footer, container, false);
        // The fallback casts the host activity, so this fragment must be hosted by
        // ConfirmOrderActivityV2 when no footer was passed in.
        if (footer == null) {
            footer = ((ConfirmOrderActivityV2) getActivity()).mShopFooter;
        }
        binding.setData(footer);
        linearLayout.addView(binding.getRoot());
        return linearLayout;
    }
}
