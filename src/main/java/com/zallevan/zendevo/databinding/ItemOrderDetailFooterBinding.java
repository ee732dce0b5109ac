/*
 * Connects the footer layout to a Footer object: it looks up the layout's views once, copies ten
 * observable values from Footer into view text and visibility, and sends four view clicks back to
 * Footer. Changes are recorded as bits in a shared dirty mask. setData, invalidateAll and each
 * observed field set their bit under the object's lock and request a rebind. executeBindings later
 * takes and clears the mask and updates only the views whose bits are set. Instances come from the
 * static inflate and bind factories, which all end in the constructor.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zallevan.zendevo.R;

/**
 * Implementing Listener lets each of the four click-listener objects call back into
 * _internalCallbackOnClick with its own source id.
 */
public class ItemOrderDetailFooterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that show no bound value to their slots in the bindings array (15 to
     * 22), so mapBindings can place them by id; slots 0 to 14 hold the views that do get values or
     * listeners.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_price, 15);
        sViewsWithIds.put(R.id.rl_yunfei, 16);
        sViewsWithIds.put(R.id.tv_vip_title, 17);
        sViewsWithIds.put(R.id.layout_vip_card, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.tv_coupon_count, 20);
        sViewsWithIds.put(R.id.rl_remark, 21);
        sViewsWithIds.put(R.id.tv_tttt, 22);
    }
    // views
    @NonNull
    public final android.widget.TextView etRemark;
    @NonNull
    public final android.widget.LinearLayout layoutFooter;
    @NonNull
    public final android.widget.LinearLayout layoutVipCard;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    @NonNull
    public final android.widget.RelativeLayout rlCoupon;
    @NonNull
    public final android.widget.RelativeLayout rlPrice;
    @NonNull
    public final android.widget.RelativeLayout rlRemark;
    @NonNull
    public final android.widget.RelativeLayout rlVip;
    @NonNull
    public final android.widget.RelativeLayout rlYunfei;
    @NonNull
    public final android.widget.TextView tvCoupon;
    @NonNull
    public final android.widget.TextView tvCouponCount;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTttt;
    @NonNull
    public final android.widget.TextView tvVip;
    @NonNull
    public final android.widget.TextView tvVipTitle;
    @NonNull
    public final android.widget.TextView tvYunfei;
    // variables
    @Nullable
    private com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Footer mData;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each listener carries a source id: mCallback8 has 1, mCallback9 has 2, mCallback10 has 3 and
     * mCallback11 has 4; _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrderDetailFooterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of observable-field slots, matching localFieldId 0 to 9 in
        // onFieldChange and the slot numbers passed to updateRegistration.
        super(bindingComponent, root, 10);
        // 23 is the size of the bindings array, so every index read below must lie in 0 to 22.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.etRemark = (android.widget.TextView) bindings[13];
        // Views reached through bindings get their tag cleared here, while views placed through
        // sViewsWithIds, such as layoutVipCard at slot 18, are left as they are.
        this.etRemark.setTag(null);
        this.layoutFooter = (android.widget.LinearLayout) bindings[0];
        this.layoutFooter.setTag(null);
        this.layoutVipCard = (android.widget.LinearLayout) bindings[18];
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rlCoupon = (android.widget.RelativeLayout) bindings[11];
        this.rlCoupon.setTag(null);
        this.rlPrice = (android.widget.RelativeLayout) bindings[15];
        this.rlRemark = (android.widget.RelativeLayout) bindings[21];
        this.rlVip = (android.widget.RelativeLayout) bindings[3];
        this.rlVip.setTag(null);
        this.rlYunfei = (android.widget.RelativeLayout) bindings[16];
        this.tvCoupon = (android.widget.TextView) bindings[12];
        this.tvCoupon.setTag(null);
        this.tvCouponCount = (android.widget.TextView) bindings[20];
        this.tvPrice = (android.widget.TextView) bindings[1];
        this.tvPrice.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[19];
        this.tvTttt = (android.widget.TextView) bindings[22];
        this.tvVip = (android.widget.TextView) bindings[4];
        this.tvVip.setTag(null);
        this.tvVipTitle = (android.widget.TextView) bindings[17];
        this.tvYunfei = (android.widget.TextView) bindings[2];
        this.tvYunfei.setTag(null);
        // Stores this binding on the root view so the view can be mapped back to the binding.
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // These source ids must stay in step with the switch in _internalCallbackOnClick and with
        // the views they are attached to in executeBindings: id 1 on rlVip, 2 on mboundView5, 3 on
        // mboundView9 and 4 on rlCoupon.
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Runs last, after every view field and listener is assigned, because the pass it
        // schedules reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the invalidate-all bit. Assigning it instead of OR-ing it also drops
                // the all-ones starting value, and 0x800 alone matches every mask in
                // executeBindings, including the one that attaches the listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a change that arrived while a
            // pass was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning false tells the caller that the id is not a variable of this layout, so
        // nothing was stored.
        boolean variableSet = true;
        // 3 is the id of the "data" variable
        if (3 == variableId) {
            setData((com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Footer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Footer Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x400 is the data bit. It is part of every field mask in executeBindings (0xc01 up
            // to 0xe00), so the next pass reads all ten fields again from the new object and moves
            // each registration over to it.
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that variable 3 has changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Footer getData() {
        // Returns the reference as stored; it is null until setData is called or after
        // setData(null).
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in updateRegistration, and slot n always maps to
        // dirty bit 1 shifted left by n, from 0x1 for coupon up to 0x200 for vipPrice.
        switch (localFieldId) {
            case 0 :
                return onChangeDataCoupon((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataGift((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataShowCoupon((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeDataDeliverFei((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDataVip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeDataRealPayPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeDataTotalPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeDataVipCoupon((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeDataVipPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeDataCoupon(android.databinding.ObservableField<java.lang.String> Data, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField and ObservableBoolean report
        // when set is called; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is tested in executeBindings with mask 0xc01, which reads coupon
                    // again and updates tvCoupon.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class to schedule a rebind for the bit just set.
            return true;
        }
        return false;
    }
    private boolean onChangeDataRemark(android.databinding.ObservableField<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 pairs with mask 0xc02 and updates etRemark.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataGift(android.databinding.ObservableField<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 pairs with mask 0xc04 and updates mboundView10.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataShowCoupon(android.databinding.ObservableBoolean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 pairs with mask 0xc08 and changes the visibility of rlCoupon.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataDeliverFei(android.databinding.ObservableField<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 pairs with mask 0xc10 and updates tvYunfei.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataVip(android.databinding.ObservableField<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 pairs with mask 0xc20 and updates both mboundView6 and tvVip.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataRealPayPrice(android.databinding.ObservableField<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 pairs with mask 0xc40 and updates mboundView14.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTotalPrice(android.databinding.ObservableField<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 pairs with mask 0xc80 and updates tvPrice.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataVipCoupon(android.databinding.ObservableField<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x100 pairs with mask 0xd00 and updates mboundView7.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataVipPrice(android.databinding.ObservableField<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x200 pairs with mask 0xe00 and updates mboundView8.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the same lock that setters use. A change arriving
        // during this pass sets a fresh bit in mDirtyFlags and triggers its own pass, so it is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCoupon = null;
        java.lang.String dataRemark = null;
        java.lang.String dataVipPrice = null;
        int dataShowCouponViewVisibleViewGone = 0;
        // mData is read once, so the whole pass works on one object even if setData runs at the
        // same time.
        com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Footer data = mData;
        java.lang.String dataGift = null;
        java.lang.String dataRealPayPrice = null;
        java.lang.String dataVipCoupon = null;
        java.lang.String dataVip = null;
        java.lang.String dataTotalPrice = null;
        java.lang.String dataDeliverFei = null;
        boolean dataShowCouponGet = false;
        android.databinding.ObservableField<java.lang.String> dataCouponField = null;
        android.databinding.ObservableField<java.lang.String> dataRemarkField = null;
        android.databinding.ObservableField<java.lang.String> dataGiftField = null;
        android.databinding.ObservableBoolean dataShowCouponField = null;
        android.databinding.ObservableField<java.lang.String> dataDeliverFeiField = null;
        android.databinding.ObservableField<java.lang.String> dataVipField = null;
        android.databinding.ObservableField<java.lang.String> dataRealPayPriceField = null;
        android.databinding.ObservableField<java.lang.String> dataTotalPriceField = null;
        android.databinding.ObservableField<java.lang.String> dataVipCouponField = null;
        android.databinding.ObservableField<java.lang.String> dataVipPriceField = null;

        // 0xfff covers bits 0x1 to 0x800. Every later view update is masked the same way, so with
        // no bit set the pass changes nothing.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask combines 0x800 and 0x400 with one field bit. For example, a remark change
            // leaves 0x2: 0x2 & 0xc01 is 0, so this block is skipped, while 0x2 & 0xc02 is 0x2, so
            // only remark is read and only etRemark is set.
            if ((dirtyFlags & 0xc01L) != 0) {

                    // With null data the field stays null, so the registration for slot 0 is
                    // cleared and dataCoupon stays null.
                    if (data != null) {
                        // read data.coupon
                        dataCouponField = data.coupon;
                    }
                    // Attaches this binding's listener for slot 0 to the current coupon field and
                    // replaces any earlier one; without it, a later coupon.set would never reach
                    // onFieldChange case 0.
                    updateRegistration(0, dataCouponField);
                    if (dataCouponField != null) {
                        dataCoupon = dataCouponField.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (data != null) {
                        // read data.remark
                        dataRemarkField = data.remark;
                    }
                    updateRegistration(1, dataRemarkField);
                    if (dataRemarkField != null) {
                        dataRemark = dataRemarkField.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (data != null) {
                        // read data.gift
                        dataGiftField = data.gift;
                    }
                    updateRegistration(2, dataGiftField);
                    if (dataGiftField != null) {
                        dataGift = dataGiftField.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (data != null) {
                        // read data.showCoupon
                        dataShowCouponField = data.showCoupon;
                    }
                    updateRegistration(3, dataShowCouponField);
                    if (dataShowCouponField != null) {
                        // A null data object or null field leaves the value false, so rlCoupon
                        // ends up GONE.
                        dataShowCouponGet = dataShowCouponField.get();
                    }
                if((dirtyFlags & 0xc08L) != 0) {
                    if(dataShowCouponGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read data.showCoupon ? View.VISIBLE : View.GONE
                    dataShowCouponViewVisibleViewGone = dataShowCouponGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (data != null) {
                        // read data.deliverFei
                        dataDeliverFeiField = data.deliverFei;
                    }
                    updateRegistration(4, dataDeliverFeiField);
                    if (dataDeliverFeiField != null) {
                        dataDeliverFei = dataDeliverFeiField.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (data != null) {
                        // read data.vip
                        dataVipField = data.vip;
                    }
                    updateRegistration(5, dataVipField);
                    if (dataVipField != null) {
                        dataVip = dataVipField.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (data != null) {
                        // read data.realPayPrice
                        dataRealPayPriceField = data.realPayPrice;
                    }
                    updateRegistration(6, dataRealPayPriceField);
                    if (dataRealPayPriceField != null) {
                        dataRealPayPrice = dataRealPayPriceField.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (data != null) {
                        // read data.totalPrice
                        dataTotalPriceField = data.totalPrice;
                    }
                    updateRegistration(7, dataTotalPriceField);
                    if (dataTotalPriceField != null) {
                        dataTotalPrice = dataTotalPriceField.get();
                    }
            }
            // 0xd00 is 0x800, 0x400 and the vipCoupon bit 0x100 combined.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (data != null) {
                        // read data.vipCoupon
                        dataVipCouponField = data.vipCoupon;
                    }
                    updateRegistration(8, dataVipCouponField);
                    if (dataVipCouponField != null) {
                        dataVipCoupon = dataVipCouponField.get();
                    }
            }
            // 0xe00 is 0x800, 0x400 and the vipPrice bit 0x200 combined.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (data != null) {
                        // read data.vipPrice
                        dataVipPriceField = data.vipPrice;
                    }
                    updateRegistration(9, dataVipPriceField);
                    if (dataVipPriceField != null) {
                        dataVipPrice = dataVipPriceField.get();
                    }
            }
        }
        // View updates use the same masks as the reads above, so a view is only set in a pass
        // where its value was read; otherwise the local would still be null.
        if ((dirtyFlags & 0xc02L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, dataRemark);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataGift);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, dataRealPayPrice);
        }
        // Listeners are attached only on the invalidate-all bit, not on setData. They still follow
        // a new data object because the click handler reads mData at click time.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView5.setOnClickListener(mCallback9);
            this.mboundView9.setOnClickListener(mCallback10);
            this.rlCoupon.setOnClickListener(mCallback11);
            this.rlVip.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The vip text is shown in two views, so both change together on bit 0x20.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataVip);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVip, dataVip);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataVipCoupon);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataVipPrice);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // VISIBLE only when showCoupon is true; false, a null field or null data gives GONE.
            this.rlCoupon.setVisibility(dataShowCouponViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoupon, dataCoupon);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, dataTotalPrice);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvYunfei, dataDeliverFei);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Footer data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        // sourceId is the id given to the listener object in the constructor; any id outside 1 to
        // 4 does nothing.
        switch(sourceId) {
            case 2: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                // A click that comes before setData, or after setData(null), is ignored.
                if (dataJavaLangObjectNull) {



                    // Ids 2 and 1, from mboundView5 and rlVip, both lead to selectVipCard.
                    data.selectVipCard();
                }
                break;
            }
            case 1: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {



                    data.selectVipCard();
                }
                break;
            }
            case 3: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {



                    // Id 3, from mboundView9, leads to selectGift.
                    data.selectGift();
                }
                break;
            }
            case 4: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {



                    // Id 4, from rlCoupon, leads to selectCoupon.
                    data.selectCoupon();
                }
                break;
            }
        }
    }
    @NonNull
    public static ItemOrderDetailFooterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderDetailFooterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds its binding; the cast holds only because
        // this layout is tied to this binding class.
        return (ItemOrderDetailFooterBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_order_detail_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderDetailFooterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderDetailFooterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root tag.
        return bind(inflater.inflate(R.layout.item_order_detail_footer, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderDetailFooterBinding bind(@NonNull android.view.View view) {
        // Uses the process-wide default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderDetailFooterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or one with no tag,
        // makes this throw before the constructor runs any casts on child views.
        if (!"layout/item_order_detail_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views, attaches the listeners and schedules the first full
        // pass.
        return new ItemOrderDetailFooterBinding(bindingComponent, view);
    }
}
