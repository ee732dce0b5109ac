/*
 * Binds a ConfirmOrderActivityV2.Way to a two-choice delivery row. Each choice is a clickable row
 * with a title and a choose image, and the row also shows a time. The ObservableInt way decides
 * which image gets the selected drawable, and taps call select0 or select1 on the current Way. The
 * four observables (time, way, title0 and title1) sit in registration slots 0 to 3, and
 * onFieldChange turns each change into bits 0x1 to 0x8 of mDirtyFlags; setData adds 0x10 and
 * invalidateAll sets 0x20. executeBindings takes and clears the bits under the lock, recomputes
 * only the groups whose mask matches, and writes the matching views.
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
import com.zallevan.zendevo.acitity.ConfirmOrderActivityV2;

/**
 * Both click listeners, built with ids 1 and 2, route back into _internalCallbackOnClick, which
 * switches on that id.
 */
public class ItemConfirmOrderDiliveryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts and no extra id lookups, every view comes from its binding index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The first choice row: tapping it calls select0. Its title is in mboundView2 and its image in
     * mboundView3.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the selected drawable only when way is 0.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * The second choice row: tapping it calls select1. Its title is in mboundView5 and its image
     * in mboundView6.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows the selected drawable only when way is 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Shows the time text.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    @Nullable
    private ConfirmOrderActivityV2.Way mData;

    // runtime
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    /**
     * Carries id 1 and is attached to mboundView1; mCallback104 carries id 2 and is attached to
     * mboundView4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback103;
    // dirty flag
    private  long mDirtyFlags = -0x1L;

    /**
     * The 4 is the number of observable slots (0 to 3) and the 8 is the number of bound views
     * (indices 0 to 7).
     */
    public ItemConfirmOrderDiliveryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been mapped, and setRootTag stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback104 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 given here are the sourceId cases in _internalCallbackOnClick.
        mCallback103 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This replaces the initial -1 with bit 0x20, so the first pass computes every value and
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask in executeBindings (0x31, 0x32, 0x34, 0x38 and
                // 0x20 on its own).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a field change that has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                setData((ConfirmOrderActivityV2.Way) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 lies inside all four group masks, so a new Way rereads time, way and both titles
     * and moves all four registrations to its observables.
     */
    public void setData(@Nullable ConfirmOrderActivityV2.Way Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ConfirmOrderActivityV2.Way getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataWay((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeDataTitle0((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataTitle1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an observable reports on set, marks the bit. A true
     * result lets the base class schedule a rebind.
     */
    private boolean onChangeDataTime(android.databinding.ObservableField<java.lang.String> DataTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    /**
     * Raising 0x2 makes the next pass redo only the 0x32 block, which redraws both choose images.
     */
    private boolean onChangeDataWay(android.databinding.ObservableInt DataWay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTitle0(android.databinding.ObservableField<java.lang.String> DataTitle0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTitle1(android.databinding.ObservableField<java.lang.String> DataTitle1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when data or a field is missing: null texts, way 0 and no drawables.
        java.lang.String dataTimeGet = null;
        boolean dataWayIntGetMboundView6AndroidBooleanFalseMboundView3AndroidBooleanTrue = false;
        java.lang.String dataTitle0Get = null;
        java.lang.String dataTitle1Get = null;
        boolean dataWayIntGetMboundView6AndroidBooleanTrueMboundView3AndroidBooleanFalse = false;
        com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Way data = mData;
        android.graphics.drawable.Drawable dataWayIntGetMboundView6AndroidBooleanFalseMboundView3AndroidDrawableCommonBtnChooseMboundView3AndroidDrawableCommonBtnChooseF = null;
        android.graphics.drawable.Drawable dataWayIntGetMboundView6AndroidBooleanTrueMboundView3AndroidDrawableCommonBtnChooseMboundView6AndroidDrawableCommonBtnChooseF = null;
        int dataWayInt = 0;
        android.databinding.ObservableField<java.lang.String> dataTime = null;
        android.databinding.ObservableField<java.lang.String> dataTitle0 = null;
        android.databinding.ObservableInt dataWay = null;
        android.databinding.ObservableField<java.lang.String> dataTitle1 = null;

        // 0x3f joins all six input bits; if none is set, nothing is recomputed.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the time bit 0x1 plus the data and invalidate bits.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (data != null) {
                        // read data.time
                        dataTime = data.time;
                    }
                    // Re-registering moves slot 0 to the current Way's time field, and a null
                    // value drops the listener.
                    updateRegistration(0, dataTime);


                    // A Way whose time field is null still leaves the text null, so the time view
                    // is cleared.
                    if (dataTime != null) {
                        // read data.time.get()
                        dataTimeGet = dataTime.get();
                    }
            }
            // 0x32 is the way bit 0x2 plus the data and invalidate bits.
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (data != null) {
                        // read data.way
                        dataWay = data.way;
                    }
                    updateRegistration(1, dataWay);


                    // With no Way or no way field, dataWayInt stays 0, so the first choice is
                    // drawn as selected.
                    if (dataWay != null) {
                        // read data.way.get()
                        dataWayInt = dataWay.get();
                    }


                // Worked cases: way 0 gives mboundView3 common_btn_choose and mboundView6
                // common_btn_choose_f; way 1 gives the reverse; any other value, such as 2, gives
                // both images common_btn_choose_f.
                if((dataWayInt) == (0)) {
                        if (dirtyFlags != 0) {
                            dirtyFlags |= 0x80L;
                        }
                    // read data.way.get() == 0
                        dataWayIntGetMboundView6AndroidBooleanFalseMboundView3AndroidBooleanTrue = true;
                }
                else {
                        if (dirtyFlags != 0) {
                            dirtyFlags |= 0x40L;
                        }
                    // read data.way.get() == 0
                        dataWayIntGetMboundView6AndroidBooleanFalseMboundView3AndroidBooleanTrue = false;
                }


                if((dataWayInt) == (1)) {
                        if (dirtyFlags != 0) {
                            dirtyFlags |= 0x200L;
                        }
                    // read data.way.get() == 1
                        dataWayIntGetMboundView6AndroidBooleanTrueMboundView3AndroidBooleanFalse = true;
                }
                else {
                        if (dirtyFlags != 0) {
                            dirtyFlags |= 0x100L;
                        }
                    // read data.way.get() == 1
                        dataWayIntGetMboundView6AndroidBooleanTrueMboundView3AndroidBooleanFalse = false;
                }
                // read data.way.get() == 0 ? @drawable/common_btn_choose : @drawable/common_btn_choose_f
                    dataWayIntGetMboundView6AndroidBooleanFalseMboundView3AndroidDrawableCommonBtnChooseMboundView3AndroidDrawableCommonBtnChooseF = ((dataWayIntGetMboundView6AndroidBooleanFalseMboundView3AndroidBooleanTrue) ? (getDrawableFromResource(mboundView3, R.drawable.common_btn_choose)) : (getDrawableFromResource(mboundView3, R.drawable.common_btn_choose_f)));
                // read data.way.get() == 1 ? @drawable/common_btn_choose : @drawable/common_btn_choose_f
                    dataWayIntGetMboundView6AndroidBooleanTrueMboundView3AndroidDrawableCommonBtnChooseMboundView6AndroidDrawableCommonBtnChooseF = ((dataWayIntGetMboundView6AndroidBooleanTrueMboundView3AndroidBooleanFalse) ? (getDrawableFromResource(mboundView6, R.drawable.common_btn_choose)) : (getDrawableFromResource(mboundView6, R.drawable.common_btn_choose_f)));
            }
            // 0x34 is the title0 bit 0x4 plus the data and invalidate bits; a null title clears
            // mboundView2.
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (data != null) {
                        // read data.title0
                        dataTitle0 = data.title0;
                    }
                    updateRegistration(2, dataTitle0);


                    if (dataTitle0 != null) {
                        // read data.title0.get()
                        dataTitle0Get = dataTitle0.get();
                    }
            }
            // 0x38 is the title1 bit 0x8 plus the data and invalidate bits; a null title clears
            // mboundView5.
            if (((dirtyFlags & 0x38L) != 0)) {

                    if (data != null) {
                        // read data.title1
                        dataTitle1 = data.title1;
                    }
                    updateRegistration(3, dataTitle1);


                    if (dataTitle1 != null) {
                        // read data.title1.get()
                        dataTitle1Get = dataTitle1.get();
                    }
            }
        }
        // batch finished


            if (((dirtyFlags & 0x32L) != 0)) {

                    // Both images depend only on way, so they are always written together.
                    android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, dataWayIntGetMboundView6AndroidBooleanFalseMboundView3AndroidDrawableCommonBtnChooseMboundView3AndroidDrawableCommonBtnChooseF);
                    android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, dataWayIntGetMboundView6AndroidBooleanTrueMboundView3AndroidDrawableCommonBtnChooseMboundView6AndroidDrawableCommonBtnChooseF);
            }
            // The listeners are set only on a full invalidation, because each click reads mData
            // when it happens.
            if (((dirtyFlags & 0x20L) != 0)) {
                // mboundView1
                this.mboundView1.setOnClickListener(mCallback103);
                // mboundView4
                this.mboundView4.setOnClickListener(mCallback104);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle0Get);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataTitle1Get);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // The time text is written only when bits 0x1, 0x10 or 0x20 were set.
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataTimeGet);
            }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; an unknown id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Way data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;



                // mData is read once into a local, so the check and the call see the same Way even
                // if setData runs in between; a null Way ignores the tap.
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    // If select0 sets way, slot 1 raises bit 0x2 and both images are redrawn.
                    data.select0();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Way data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;



                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    // Like select0, a change to way here redraws both images through slot 1.
                    data.select1();
                }
                break;
            }
        }
    }

    /**
     * Uses the default component; with attachToRoot true the row is added to root.
     */
    @NonNull
    public static ItemConfirmOrderDiliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderDiliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding registered for this layout, and the cast assumes
        // that binding is this class.
        return (ItemConfirmOrderDiliveryBinding) DataBindingUtil.inflate(inflater, R.layout.item_confirm_order_dilivery, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemConfirmOrderDiliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderDiliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_confirm_order_dilivery, null, false), bindingComponent);
    }

    @NonNull
    public static ItemConfirmOrderDiliveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderDiliveryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose root tag matches this layout is accepted; any other view throws with
        // the tag it found.
        if (!"layout/item_confirm_order_dilivery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmOrderDiliveryBinding(bindingComponent, view);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): data.time
        flag 1 (0x2L): data.way
        flag 2 (0x4L): data.title0
        flag 3 (0x8L): data.title1
        flag 4 (0x10L): data
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): data.way.get() != 0
        flag 7 (0x80L): data.way.get() == 0
        flag 8 (0x100L): data.way.get() != 1
        flag 9 (0x200L): data.way.get() == 1
    flag mapping end*/
}
