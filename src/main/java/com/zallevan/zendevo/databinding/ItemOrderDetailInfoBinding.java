/*
 * Fills the order detail info block from an OrderDetailActivityV2.Info whose strings and booleans
 * are plain fields, read afresh on each pass. setData or invalidateAll sets a dirty bit and queues
 * executeBindings. That pass copies every field, turns each boolean into VISIBLE or GONE, and
 * joins the number and time to fixed labels. It then writes all twelve child views in one batch.
 * Nothing is observed, so edits to the model show only after setData is called again. A null model
 * hides the title and all three toggled rows.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.R;

/**
 * Binds an OrderDetailActivityV2.Info to the item_order_detail_info block: order number, creation
 * time, then the way, time and address rows under their titles. hasTitle shows the block title,
 * has1 the way row and has2 the time and address rows.
 */
public class ItemOrderDetailInfoBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private com.zallevan.zendevo.acitity.OrderDetailActivityV2.Info mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemOrderDetailInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, since Info is read only as plain values.
        super(bindingComponent, root, 0);
        // Thirteen entries: the root at 0 and bound views 1 to 12. Each cast below assumes the
        // layout puts a LinearLayout or TextView at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full refresh and falls inside the 0x3 mask used throughout
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is BR.data
        if (3 == variableId) {
            // Only id 3 is handled; other ids return false and leave mData as it is.
            setData((com.zallevan.zendevo.acitity.OrderDetailActivityV2.Info) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.acitity.OrderDetailActivityV2.Info Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced, which is enough to recompute every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.OrderDetailActivityV2.Info getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the shared flags while holding the lock lets a setData that arrives mid-pass
            // queue its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataAddress = null;
        java.lang.String javaLangStringDataNumber = null;
        java.lang.String dataTimeTitle = null;
        // Booleans start false and strings null, and those defaults are what the views get when
        // mData is null.
        boolean dataHas2 = false;
        java.lang.String dataWayTitle = null;
        boolean dataHas1 = false;
        java.lang.String dataNumber = null;
        java.lang.String dataTime = null;
        java.lang.String dataAddressTitle = null;
        int dataHas1ViewVISIBLEViewGONE = 0;
        java.lang.String javaLangStringDataTime = null;
        boolean dataHasTitle = false;
        java.lang.String dataTime2 = null;
        int dataHas2ViewVISIBLEViewGONE = 0;
        com.zallevan.zendevo.acitity.OrderDetailActivityV2.Info data = mData;
        int dataHasTitleViewVISIBLEViewGONE = 0;
        java.lang.String dataWay = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All eleven fields are read together because one mask covers every view; a null
                // model skips the reads entirely.
                if (data != null) {
                    // read data.address
                    dataAddress = data.address;
                    // read data.timeTitle
                    dataTimeTitle = data.timeTitle;
                    // read data.has2
                    dataHas2 = data.has2;
                    // read data.wayTitle
                    dataWayTitle = data.wayTitle;
                    // read data.has1
                    dataHas1 = data.has1;
                    // read data.number
                    dataNumber = data.number;
                    // read data.time
                    dataTime = data.time;
                    // read data.addressTitle
                    dataAddressTitle = data.addressTitle;
                    // read data.hasTitle
                    dataHasTitle = data.hasTitle;
                    // read data.time2
                    dataTime2 = data.time2;
                    // read data.way
                    dataWay = data.way;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataHas2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataHas1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataHasTitle) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read data.has2 ? View.VISIBLE : View.GONE
                dataHas2ViewVISIBLEViewGONE = ((dataHas2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.has1 ? View.VISIBLE : View.GONE
                dataHas1ViewVISIBLEViewGONE = ((dataHas1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ("订单编号：") + (data.number)
                javaLangStringDataNumber = ("订单编号：") + (dataNumber);
                // read ("下单时间：") + (data.time)
                javaLangStringDataTime = ("下单时间：") + (dataTime);
                // read data.hasTitle ? View.VISIBLE : View.GONE
                dataHasTitleViewVISIBLEViewGONE = ((dataHasTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(dataHasTitleViewVISIBLEViewGONE);
            // The number text is a fixed label joined to data.number by string concatenation. With
            // a null model or null number, the result is the label followed by the four letters
            // null, not the bare label.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringDataNumber);
            // The creation time is built the same way from data.time and behaves the same on null;
            // data.time2 further down is shown without a label.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringDataTime);
            // Example: with has1 true and has2 false, this way row is VISIBLE, while the time and
            // address rows become GONE and take no space. The number and time texts are written
            // either way.
            this.mboundView4.setVisibility(dataHas1ViewVISIBLEViewGONE);
            // Each row's title comes from the model rather than the layout, so the title text
            // follows whatever Info supplies.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataWayTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataWay);
            // has2 drives two rows, this one and mboundView10, so the time and address rows always
            // appear or vanish together.
            this.mboundView7.setVisibility(dataHas2ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataTimeTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataTime2);
            // Uses the same value as mboundView7, computed once from has2.
            this.mboundView10.setVisibility(dataHas2ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataAddressTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, dataAddress);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the optional parent through DataBindingUtil, which returns this binding
        // for the inflated root.
        return DataBindingUtil.<ItemOrderDetailInfoBinding>inflate(inflater, R.layout.item_order_detail_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then has bind check the root tag.
        return bind(inflater.inflate(R.layout.item_order_detail_info, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderDetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderDetailInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check refuses views from other layouts before the constructor casts them.
        if (!"layout/item_order_detail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderDetailInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.hasTitle ? View.VISIBLE : View.GONE
        flag 3 (0x8L): data.hasTitle ? View.VISIBLE : View.GONE
        flag 4 (0x10L): data.has1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): data.has1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): data.has2 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): data.has2 ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
}
