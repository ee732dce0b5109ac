/*
 * Holds the six views of one gift-card row and copies a GiftCard into them. A caller gets an
 * instance from inflate or bind and then calls setData. setData and invalidateAll only raise bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads the model once and writes every view. Bit 0x1 marks a new model and bit 0x2
 * a full refresh; either one rewrites all five child views, because they all depend on the same
 * model.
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
 * Binds one GiftCard to the item_card_list_gift row: card picture, type, face value, balance and
 * validity. priceStr and surplusStr go through GiftCard's getters, which format the raw amounts.
 */
public class ItemCardListGiftBinding extends ViewDataBinding  {

    /**
     * The layout has no included layouts and no views with ids, so mapBindings gets null for both
     * tables.
     */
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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private com.zallevan.zendevo.model.GiftCard mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemCardListGiftBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is zero observable slots, so no field of GiftCard is watched and the
        // row changes only through setData or invalidateAll.
        super(bindingComponent, root, 0);
        // mapBindings returns the row's 6 bound views, with index 0 as the root LinearLayout; the
        // casts below rely on the layout keeping that order and those view classes.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served to find the views while mapping, so each is cleared once the
        // reference is held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x2 alone passes the 0x3 test in
                // executeBindings and rewrites every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views may still show old values; this includes the all-ones
            // start value, which lasts until the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 3 is accepted; any other id returns false, so the caller can tell the
        // variable does not belong to this layout. A value of the wrong class fails the cast with
        // a ClassCastException.
        boolean variableSet = true;
        // 3 is BR.data
        if (3 == variableId) {
            setData((com.zallevan.zendevo.model.GiftCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.model.GiftCard Data) {
        // The model is stored before the dirty bit is raised, so the rebind that the bit causes
        // sees the new reference. Null is allowed and empties the row.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding are told that property 3 changed, and the views are only
        // scheduled for a rebind, not written here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.model.GiftCard getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no observable slots, so every call reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setData that arrives
            // during binding raises a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImageUrl = null;
        java.lang.String javaLangStringDataSurplusStr = null;
        java.lang.String dataTitle = null;
        java.lang.String dataDate = null;
        java.lang.String dataPriceStr = null;
        java.lang.String javaLangStringDataPriceStr = null;
        java.lang.String javaLangStringDataDate = null;
        com.zallevan.zendevo.model.GiftCard data = mData;
        java.lang.String dataSurplusStr = null;

        // The mask 0x3 covers both the data bit and the full-refresh bit; with neither set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local stays null. The title view is cleared and the
                // image adapter gets a null url. The three labelled views show their fixed prefix
                // followed by the word null, because Java string concatenation turns a null
                // reference into that text; for example, a null date puts the validity prefix plus
                // null in mboundView5.
                if (data != null) {
                    // read data.imageUrl
                    dataImageUrl = data.imageUrl;
                    // read data.title
                    dataTitle = data.title;
                    // read data.date
                    dataDate = data.date;
                    // read data.priceStr
                    dataPriceStr = data.getPriceStr();
                    // read data.surplusStr
                    dataSurplusStr = data.getSurplusStr();
                }


                // read ("有效期：") + (data.date)
                javaLangStringDataDate = ("有效期：") + (dataDate);
                // read ("面值：") + (data.priceStr)
                javaLangStringDataPriceStr = ("面值：") + (dataPriceStr);
                // read ("余额：") + (data.surplusStr)
                javaLangStringDataSurplusStr = ("余额：") + (dataSurplusStr);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView1, dataImageUrl, false);
            // Views 2 to 5 get the title, face value, balance and validity in that order, so
            // reordering the layout's children would put text in the wrong places.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringDataPriceStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringDataSurplusStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, javaLangStringDataDate);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemCardListGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload passes DataBindingUtil's default component and otherwise behaves like the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardListGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent ViewGroup, the inflated row takes the parent's layout params but is
        // attached only when attachToRoot is true.
        return DataBindingUtil.<ItemCardListGiftBinding>inflate(inflater, R.layout.item_card_list_gift, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCardListGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardListGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row is inflated without a parent and then passed through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.item_card_list_gift, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCardListGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardListGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be the marker string for this layout, otherwise a RuntimeException
        // names the tag found. The constructor clears that tag on the root, so binding the same
        // view a second time through this method also fails.
        if (!"layout/item_card_list_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCardListGiftBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
