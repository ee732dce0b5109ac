/*
 * Shows one VipCard in an item_card_list_card row and keeps its tick in step with the card's two
 * ObservableBoolean fields. setData sets bit 0x4, changes to checked and hasChecked set 0x1 and
 * 0x2 through onFieldChange, and invalidateAll sets 0x8. executeBindings then updates only the
 * view groups whose mask meets those bits. Each pass also re-registers both observables from the
 * current model, so swapping the model moves the listeners to the new card's fields. Button taps
 * come back through _internalCallbackOnClick, which acts on whatever model is bound at the moment
 * of the tap.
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
 * Binds one VipCard to the item_card_list_card row: the tick (shown while hasChecked, chosen while
 * checked), card picture, name, type, number and amount, and the two buttons that call
 * data.remain() and data.record(). checked and hasChecked are observable (slots 0 and 1), so
 * tapping a card in picker mode flips its tick in place.
 */
public class ItemCardListCardBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all nine views are located through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    @Nullable
    private com.zallevan.zendevo.model.VipCard mData;
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    // Inverse Binding Event Handlers

    public ItemCardListCardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: slot 0 holds data.checked and slot 1 holds data.hasChecked, as
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Nine slots: 0 is the root, 1 the tick image, 2 the card picture, 3 to 6 the four texts,
        // and 7 and 8 the two clickable texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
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
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback62 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit. Every mask in executeBindings (0xc, 0xd, 0xe, 0x8)
                // includes it, so one invalidate redraws every group and is also the only way the
                // click listeners get attached.
                mDirtyFlags = 0x8L;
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
            setData((com.zallevan.zendevo.model.VipCard) variable);
        }
        else {
            // Any id other than 3 is refused, and the caller gets false back.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.model.VipCard Data) {
        // The model is stored before bit 0x4 is set. That bit is in masks 0xc, 0xd and 0xe, so the
        // texts, tick drawable and tick visibility all refresh, but the listeners (mask 0x8) are
        // not touched.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners on this binding that variable 3 changed, and then schedules
        // the pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.model.VipCard getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is whatever updateRegistration(0, ...) last registered, which is always
                // data.checked, so the cast holds.
                return onChangeDataChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDataHasChecked((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataChecked(android.databinding.ObservableBoolean DataChecked, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableBoolean reports
        // when it is set. Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHasChecked(android.databinding.ObservableBoolean DataHasChecked, int fieldId) {
        // Same rule for slot 1, but it sets bit 0x2, which only the visibility mask 0xe picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Snapshot-and-clear under the lock, so a change that arrives mid-pass sets a bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataImageUrl = null;
        java.lang.String dataTitle = null;
        java.lang.String dataDesc = null;
        java.lang.String dataCardNumber = null;
        java.lang.String javaLangStringDataCardNumber = null;
        java.lang.String dataCount = null;
        android.databinding.ObservableBoolean dataChecked = null;
        boolean dataCheckedGet = false;
        android.graphics.drawable.Drawable dataCheckedMboundView1AndroidDrawableCommonBtnChooseMboundView1AndroidDrawableCommonBtnChooseF = null;
        android.databinding.ObservableBoolean dataHasChecked = null;
        boolean dataHasCheckedGet = false;
        int dataHasCheckedViewVISIBLEViewGONE = 0;
        // mData is read once, so every group in this pass uses the same card.
        com.zallevan.zendevo.model.VipCard data = mData;

        // 0xf covers all four change bits; with none of them set, the pass computes and writes
        // nothing.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc = data | invalidate: the picture and texts depend only on which card is set, not
            // on either observable.
            if ((dirtyFlags & 0xcL) != 0) {

                    // With null data every local stays null, and the card-number text still
                    // becomes the prefix followed by "null", because Java string concatenation
                    // renders a null that way.
                    if (data != null) {
                        // read data.imageUrl
                        dataImageUrl = data.imageUrl;
                        // read data.title
                        dataTitle = data.title;
                        // read data.desc
                        dataDesc = data.desc;
                        // read data.card_number
                        dataCardNumber = data.card_number;
                        // read data.count
                        dataCount = data.getCount();
                    }


                    // read ("卡号：") + (data.card_number)
                    javaLangStringDataCardNumber = ("卡号：") + (dataCardNumber);
            }
            // 0xd = checked | data | invalidate. For example, a tap that sets data.checked makes
            // dirtyFlags 0x1. Then 0x1 & 0xd is non-zero while 0x1 & 0xc and 0x1 & 0xe are zero,
            // so only the tick drawable is recomputed and written.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (data != null) {
                        // read data.checked
                        dataChecked = data.checked;
                    }
                    // Points slot 0's listener at this card's checked field and drops any listener
                    // on a previous card's field; with null it just unregisters.
                    updateRegistration(0, dataChecked);


                    // A missing model or field leaves dataCheckedGet false, so the unchosen
                    // drawable is shown.
                    if (dataChecked != null) {
                        // read data.checked.get()
                        dataCheckedGet = dataChecked.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(dataCheckedGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read data.checked.get() ? @drawable/common_btn_choose : @drawable/common_btn_choose_f
                    dataCheckedMboundView1AndroidDrawableCommonBtnChooseMboundView1AndroidDrawableCommonBtnChooseF = ((dataCheckedGet) ? (getDrawableFromResource(mboundView1, R.drawable.common_btn_choose)) : (getDrawableFromResource(mboundView1, R.drawable.common_btn_choose_f)));
            }
            // 0xe = hasChecked | data | invalidate, which drives only the tick's visibility.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (data != null) {
                        // read data.hasChecked
                        dataHasChecked = data.hasChecked;
                    }
                    // Re-registers slot 1 on the current card's hasChecked field in the same way
                    // as slot 0.
                    updateRegistration(1, dataHasChecked);


                    // A missing model or field leaves dataHasCheckedGet false, so the tick is GONE
                    // and takes no space.
                    if (dataHasChecked != null) {
                        // read data.hasChecked.get()
                        dataHasCheckedGet = dataHasChecked.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(dataHasCheckedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read data.hasChecked.get() ? View.VISIBLE : View.GONE
                    dataHasCheckedViewVISIBLEViewGONE = ((dataHasCheckedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, dataCheckedMboundView1AndroidDrawableCommonBtnChooseMboundView1AndroidDrawableCommonBtnChooseF);
        }
        // Drawable and visibility go to the same view, but under separate masks, so a hasChecked
        // change leaves the drawable as it was.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.mboundView1.setVisibility(dataHasCheckedViewVISIBLEViewGONE);
        }
        // Picture and texts are written only for a new card or an invalidate, never for a tick
        // change alone.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView2, dataImageUrl, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, javaLangStringDataCardNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataCount);
        }
        // Listeners are attached only on the invalidate bit. They need no rebinding after setData
        // because they read mData at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView7.setOnClickListener(mCallback62);
            this.mboundView8.setOnClickListener(mCallback63);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor: 1 for mboundView7 and
        // 2 for mboundView8.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // data
                com.zallevan.zendevo.model.VipCard data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;



                // mData is read when the tap happens, so the tap reaches whichever card is bound
                // now; with no card the tap does nothing.
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    // Source 1 ends up calling remain() on the card.
                    data.remain();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // data
                com.zallevan.zendevo.model.VipCard data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;



                // Source 2 applies the same null guard before calling record().
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    data.record();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemCardListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and returns the binding for it.
        return DataBindingUtil.<ItemCardListCardBinding>inflate(inflater, R.layout.item_card_list_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCardListCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then binds, so the tag check in bind still
        // applies.
        return bind(inflater.inflate(R.layout.item_card_list_card, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCardListCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardListCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; any other view throws with the tag it actually
        // has.
        if (!"layout/item_card_list_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCardListCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.checked
        flag 1 (0x2L): data.hasChecked
        flag 2 (0x4L): data
        flag 3 (0x8L): null
        flag 4 (0x10L): data.checked.get() ? @drawable/common_btn_choose : @drawable/common_btn_choose_f
        flag 5 (0x20L): data.checked.get() ? @drawable/common_btn_choose : @drawable/common_btn_choose_f
        flag 6 (0x40L): data.hasChecked.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): data.hasChecked.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
}
