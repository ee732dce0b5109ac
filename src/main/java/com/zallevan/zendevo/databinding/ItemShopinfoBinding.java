/*
 * Shows one ShopModel in the nine tagged views of a shop row, recalculating every view on each
 * pass. setData stores the model, sets bit 0x1 in mDirtyFlags and requests a rebind;
 * invalidateAll, run by the constructor, sets 0x2 instead. executeBindings swaps the bits out
 * under the object's lock and reads four strings through getters plus five booleans, three of them
 * as plain fields. It turns each boolean into View.VISIBLE or View.GONE and writes text and
 * visibility in one batch. The inflate and bind helpers all reach either DataBindingUtil.inflate
 * or the tag-checking bind(View, DataBindingComponent).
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
 * Binds one ShopModel to the item_shopinfo row: name, opening time, address and distance, with the
 * green marker line, the "切换门店" hint, the out-of-range note and the divider shown by the
 * model's flags. ShopModel is a plain object, so changed flags show once data is set again.
 */
public class ItemShopinfoBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view is found through its layout tag and none by id, so no view is
     * exposed as a public field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Green marker line; only its visibility is bound, from showGreenLine.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Hint view; only its visibility is bound, from showSelectText, so its text comes from the
     * layout.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Receives both the distance text and, from showDistance, its visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Out-of-range note, shown only when getIsOut() returns true.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Divider, shown only when showLine is true.
     */
    @NonNull
    private final android.view.View mboundView8;
    // variables
    @Nullable
    private com.zallevan.zendevo.model.ShopModel mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemShopinfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields: ShopModel changes are not watched, matching the empty
        // onFieldChange.
        super(bindingComponent, root, 0);
        // 9 tagged views, from index 0 (the root LinearLayout) through index 8 (the divider). The
        // indexes must match the layout's tags for the casts below to hold.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with just 0x2. That bit passes the 0x3
                // tests, so the first pass sets every view even if no model is ever given.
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
        // Any id but 3 returns false and leaves the model unchanged.
        boolean variableSet = true;
        // 3 is BR.data
        if (3 == variableId) {
            setData((com.zallevan.zendevo.model.ShopModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.model.ShopModel Data) {
        // Stored outside the lock; only the dirty bit is set under it. Repeated calls before the
        // rebind end in a single pass that uses the last model.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.model.ShopModel getData() {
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
        // Bits are read and cleared together, so a setData racing with this pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The int defaults are 0, which equals View.VISIBLE. They only reach views inside the same
        // 0x3 test where all five are recomputed, so a default never reaches a view.
        boolean dataShowLine = false;
        java.lang.String dataAddress = null;
        int dataShowSelectTextViewVISIBLEViewGONE = 0;
        java.lang.String dataName = null;
        boolean dataIsOut = false;
        int dataIsOutViewVISIBLEViewGONE = 0;
        boolean dataShowDistance = false;
        int dataShowDistanceViewVISIBLEViewGONE = 0;
        boolean dataShowSelectText = false;
        java.lang.String dataTime = null;
        int dataShowLineViewVISIBLEViewGONE = 0;
        boolean dataShowGreenLine = false;
        int dataShowGreenLineViewVISIBLEViewGONE = 0;
        com.zallevan.zendevo.model.ShopModel data = mData;
        java.lang.String dataDistance = null;

        // After setData, dirtyFlags holds 0x1; after invalidateAll, it holds 0x2. Either passes,
        // so each pass refreshes all nine views together.
        if ((dirtyFlags & 0x3L) != 0) {



                // For null data every string stays null and every boolean false, so all four texts
                // clear and all five flagged views become GONE.
                if (data != null) {
                    // read data.showLine
                    dataShowLine = data.showLine;
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.name
                    dataName = data.getName();
                    // read data.isOut
                    dataIsOut = data.getIsOut();
                    // read data.showDistance
                    dataShowDistance = data.isShowDistance();
                    // read data.showSelectText
                    dataShowSelectText = data.showSelectText;
                    // read data.time
                    dataTime = data.getTime();
                    // read data.showGreenLine
                    dataShowGreenLine = data.showGreenLine;
                    // read data.distance
                    dataDistance = data.getDistance();
                }
            // Each boolean also sets one of a pair of bits in the local copy, listed as flags 2 to
            // 11 in the mapping at the end. For example, showLine true sets 0x400 and false sets
            // 0x800. The writes below are decided by 0x3 and the booleans alone.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataShowLine) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsOut) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataShowDistance) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataShowSelectText) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataShowGreenLine) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read data.showLine ? View.VISIBLE : View.GONE
                dataShowLineViewVISIBLEViewGONE = ((dataShowLine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isOut ? View.VISIBLE : View.GONE
                dataIsOutViewVISIBLEViewGONE = ((dataIsOut) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.showDistance ? View.VISIBLE : View.GONE
                dataShowDistanceViewVISIBLEViewGONE = ((dataShowDistance) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.showSelectText ? View.VISIBLE : View.GONE
                dataShowSelectTextViewVISIBLEViewGONE = ((dataShowSelectText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.showGreenLine ? View.VISIBLE : View.GONE
                dataShowGreenLineViewVISIBLEViewGONE = ((dataShowGreenLine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(dataShowGreenLineViewVISIBLEViewGONE);
            // Texts go through TextViewBindingAdapter.setText, while visibilities go straight to
            // View.setVisibility.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
            this.mboundView3.setVisibility(dataShowSelectTextViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataDistance);
            // The distance text is written whether or not the view is shown; only visibility hides
            // it.
            this.mboundView6.setVisibility(dataShowDistanceViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(dataIsOutViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(dataShowLineViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemShopinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShopinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemShopinfoBinding>inflate(inflater, R.layout.item_shopinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemShopinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShopinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root gets no layout params from a container; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.item_shopinfo, null, false), bindingComponent);
    }
    @NonNull
    public static ItemShopinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShopinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still carrying the item_shopinfo root tag passes. The constructor clears
        // that tag, so binding the same view twice throws.
        if (!"layout/item_shopinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopinfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.showGreenLine ? View.VISIBLE : View.GONE
        flag 3 (0x8L): data.showGreenLine ? View.VISIBLE : View.GONE
        flag 4 (0x10L): data.showSelectText ? View.VISIBLE : View.GONE
        flag 5 (0x20L): data.showSelectText ? View.VISIBLE : View.GONE
        flag 6 (0x40L): data.showDistance ? View.VISIBLE : View.GONE
        flag 7 (0x80L): data.showDistance ? View.VISIBLE : View.GONE
        flag 8 (0x100L): data.isOut ? View.VISIBLE : View.GONE
        flag 9 (0x200L): data.isOut ? View.VISIBLE : View.GONE
        flag 10 (0x400L): data.showLine ? View.VISIBLE : View.GONE
        flag 11 (0x800L): data.showLine ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
}
