/*
 * Binds the item_confirm_order_footer layout to a ConfirmOrderActivityV2.Footer. Ten observable
 * fields of the footer drive the text and visibility of the price, delivery, VIP, gift, coupon and
 * remark views, and three rows forward clicks to the footer's select methods. setData, or a change
 * in any registered field, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, re-reads and re-registers only the fields whose masks match, and
 * updates the matching views. Edits in the remark box flow back into data.remark through an
 * inverse-binding listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;

/**
 * Implements the generated click Listener so that each OnClickListener created in the constructor
 * calls back into _internalCallbackOnClick with its own source id.
 */
public class ItemConfirmOrderFooterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression go to slots 12 to 20 of the bindings array,
     * after the tagged views in slots 0 to 11. They are exposed as fields but executeBindings
     * never writes to them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_price, 12);
        sViewsWithIds.put(R.id.rl_yunfei, 13);
        sViewsWithIds.put(R.id.iv_go_, 14);
        sViewsWithIds.put(R.id.tv_vip_title, 15);
        sViewsWithIds.put(R.id.layout_vip_card, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.tv_coupon_count, 18);
        sViewsWithIds.put(R.id.rl_remark, 19);
        sViewsWithIds.put(R.id.tv_tttt, 20);
    }
    // views
    @NonNull
    public final android.widget.EditText etRemark;
    @NonNull
    public final android.widget.ImageView ivGo;
    @NonNull
    public final android.widget.LinearLayout layoutFooter;
    @NonNull
    public final android.widget.LinearLayout layoutVipCard;
    /**
     * These views are bound but have no id. mboundView5 shows vipCoupon, mboundView6 shows
     * vipPrice and mboundView8 shows gift, while the RelativeLayout mboundView7 is the clickable
     * row that calls selectGift.
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final RelativeLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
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
    private final View.OnClickListener mCallback21;
    /**
     * Each click listener carries a source id that is passed back to _internalCallbackOnClick:
     * mCallback20 has id 1 (rlVip), mCallback21 has id 2 (mboundView7) and mCallback22 has id 3
     * (rlCoupon).
     */
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback22;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etRemarkandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs whenever the remark text changes, through the text watcher attached to etRemark in
        // executeBindings. It copies the current text into data.remark, the reverse of the setText
        // binding.
        @Override
        public void onChange() {
            // writes the edited text back into data.remark
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etRemark);
            // localize variables for thread safety
            // data.remark.get() != null
            boolean dataRemarkJavaLangObjectNull = false;
            // data.remark
            android.databinding.ObservableField<java.lang.String> dataRemark1 = null;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Footer data = mData;



            // mData is read once into a local. If it or its remark field is null, the typed text
            // stays in the view and is stored nowhere.
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataRemark1 = data.remark;

                dataRemarkJavaLangObjectNull = (dataRemark1) != (null);
                if (dataRemarkJavaLangObjectNull) {




                    // Setting the field fires onChangeDataRemark, which sets bit 0x2 and schedules
                    // a rebind that writes the same string back to etRemark. The adapter's setText
                    // skips text equal to what is already shown, so the loop ends there.
                    dataRemark1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemConfirmOrderFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of local field ids, 0 to 9, that updateRegistration and onFieldChange
        // use for the footer's observable fields.
        super(bindingComponent, root, 10);
        // 21 slots in total: tagged views 0 to 11 plus id-only views 12 to 20 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.etRemark = (android.widget.EditText) bindings[11];
        // setTag(null) removes the binding tag from each tagged view once it is found. Id-only
        // views were never tagged and are left alone.
        this.etRemark.setTag(null);
        this.ivGo = (android.widget.ImageView) bindings[14];
        this.layoutFooter = (android.widget.LinearLayout) bindings[0];
        this.layoutFooter.setTag(null);
        this.layoutVipCard = (android.widget.LinearLayout) bindings[16];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rlCoupon = (android.widget.RelativeLayout) bindings[9];
        this.rlCoupon.setTag(null);
        this.rlPrice = (android.widget.RelativeLayout) bindings[12];
        this.rlRemark = (android.widget.RelativeLayout) bindings[19];
        this.rlVip = (android.widget.RelativeLayout) bindings[3];
        this.rlVip.setTag(null);
        this.rlYunfei = (android.widget.RelativeLayout) bindings[13];
        this.tvCoupon = (android.widget.TextView) bindings[10];
        this.tvCoupon.setTag(null);
        this.tvCouponCount = (android.widget.TextView) bindings[18];
        this.tvPrice = (android.widget.TextView) bindings[1];
        this.tvPrice.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[17];
        this.tvTttt = (android.widget.TextView) bindings[20];
        this.tvVip = (android.widget.TextView) bindings[4];
        this.tvVip.setTag(null);
        this.tvVipTitle = (android.widget.TextView) bindings[15];
        this.tvYunfei = (android.widget.TextView) bindings[2];
        this.tvYunfei.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit, so the first executeBindings reads every field and attaches
        // the text watcher and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bits 0x1 to 0x200 follow local field ids 0 to 9 (coupon, remark, gift,
                // showSelectVip, showCoupon, deliverFei, vip, totalPrice, vipCoupon, vipPrice).
                // 0x400 marks a new data object and 0x800 a full rebind. Assigning 0x800 drops any
                // other pending bits, but nothing is lost because every mask in executeBindings
                // contains 0x800.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for unknown ids so a caller can tell the variable is not part of this
        // layout.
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
            // Bit 0x400 is included in every read mask in executeBindings, so all ten fields are
            // re-read and re-registered against the new footer, or cleared if it is null.
            mDirtyFlags |= 0x400L;
        }
        // 3 is the data variable id, so observers of this binding's own data property are told it
        // changed. requestRebind then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Footer getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration for that
        // observable, so case n sets dirty bit 1 << n. For example, a change to data.vip (id 6)
        // sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeDataCoupon((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataGift((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataShowSelectVip((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeDataShowCoupon((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeDataDeliverFei((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeDataVip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeDataTotalPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeDataVipCoupon((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeDataVipPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataCoupon(android.databinding.ObservableField<java.lang.String> DataCoupon, int fieldId) {
        // ObservableField.set and ObservableBoolean.set report field id 0 for a whole-value
        // change, and returning true lets the base class schedule a rebind. Any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataRemark(android.databinding.ObservableField<java.lang.String> DataRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataGift(android.databinding.ObservableField<java.lang.String> DataGift, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataShowSelectVip(android.databinding.ObservableBoolean DataShowSelectVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataShowCoupon(android.databinding.ObservableBoolean DataShowCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataDeliverFei(android.databinding.ObservableField<java.lang.String> DataDeliverFei, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataVip(android.databinding.ObservableField<java.lang.String> DataVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTotalPrice(android.databinding.ObservableField<java.lang.String> DataTotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataVipCoupon(android.databinding.ObservableField<java.lang.String> DataVipCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataVipPrice(android.databinding.ObservableField<java.lang.String> DataVipPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A field that changes while views are being
        // written sets its bit again and is handled in a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCouponGet = null;
        android.databinding.ObservableField<java.lang.String> dataCoupon = null;
        java.lang.String dataTotalPriceGet = null;
        android.databinding.ObservableField<java.lang.String> dataTotalPrice = null;
        java.lang.String dataRemarkGet = null;
        android.databinding.ObservableField<java.lang.String> dataVipCoupon = null;
        java.lang.String dataGiftGet = null;
        android.databinding.ObservableField<java.lang.String> dataRemark = null;
        android.databinding.ObservableField<java.lang.String> dataVip = null;
        java.lang.String dataDeliverFeiGet = null;
        java.lang.String dataVipPriceGet = null;
        android.databinding.ObservableField<java.lang.String> dataVipPrice = null;
        boolean dataShowSelectVipGet = false;
        android.databinding.ObservableBoolean dataShowCoupon = null;
        // The mask guarding each read below equals the mask guarding its view write, so a view is
        // written only in a pass where its value was actually read.
        com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Footer data = mData;
        android.databinding.ObservableBoolean dataShowSelectVip = null;
        java.lang.String dataVipGet = null;
        android.databinding.ObservableField<java.lang.String> dataGift = null;
        java.lang.String dataVipCouponGet = null;
        int dataShowSelectVipViewGONEViewVISIBLE = 0;
        boolean dataShowCouponGet1 = false;
        android.databinding.ObservableField<java.lang.String> dataDeliverFei = null;
        int dataShowCouponViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask combines a field's own bit with 0x400 and 0x800. If only data.coupon
            // changed, dirtyFlags is 0x1, so this block and the tvCoupon write run, while 0x1 &
            // 0xc80 is 0, so totalPrice is neither read nor rewritten.
            if ((dirtyFlags & 0xc01L) != 0) {

                    // read data.coupon
                    dataCoupon = (data != null) ? data.coupon : null;

                    // Registers dataCoupon under local id 0 and replaces whatever was registered
                    // there before, so after setData the old footer's field no longer triggers
                    // rebinds. A null value simply drops the registration.
                    updateRegistration(0, dataCoupon);


                    // read data.coupon.get()
                    dataCouponGet = (dataCoupon != null) ? dataCoupon.get() : null;
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    // read data.totalPrice
                    dataTotalPrice = (data != null) ? data.totalPrice : null;

                    updateRegistration(7, dataTotalPrice);


                    // read data.totalPrice.get()
                    dataTotalPriceGet = (dataTotalPrice != null) ? dataTotalPrice.get() : null;
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    // read data.remark
                    dataRemark = (data != null) ? data.remark : null;

                    updateRegistration(1, dataRemark);


                    // read data.remark.get()
                    dataRemarkGet = (dataRemark != null) ? dataRemark.get() : null;
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    // read data.vipCoupon
                    dataVipCoupon = (data != null) ? data.vipCoupon : null;

                    updateRegistration(8, dataVipCoupon);


                    // read data.vipCoupon.get()
                    dataVipCouponGet = (dataVipCoupon != null) ? dataVipCoupon.get() : null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    // read data.gift
                    dataGift = (data != null) ? data.gift : null;

                    updateRegistration(2, dataGift);


                    // read data.gift.get()
                    dataGiftGet = (dataGift != null) ? dataGift.get() : null;
            }
            // showCoupon maps true to VISIBLE and false to GONE. When data or the field is null
            // the value falls back to false, so rlCoupon is hidden, for example before setData is
            // called.
            if ((dirtyFlags & 0xc10L) != 0) {

                    // read data.showCoupon
                    dataShowCoupon = (data != null) ? data.showCoupon : null;

                    updateRegistration(4, dataShowCoupon);


                    // read data.showCoupon.get()
                    dataShowCouponGet1 = (dataShowCoupon != null) ? dataShowCoupon.get() : false;
                if((dirtyFlags & 0xc10L) != 0) {
                    if(dataShowCouponGet1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read data.showCoupon.get() ? View.VISIBLE : View.GONE
                    dataShowCouponViewGONEViewVISIBLE = ((dataShowCouponGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    // read data.deliverFei
                    dataDeliverFei = (data != null) ? data.deliverFei : null;

                    updateRegistration(5, dataDeliverFei);


                    // read data.deliverFei.get()
                    dataDeliverFeiGet = (dataDeliverFei != null) ? dataDeliverFei.get() : null;
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    // read data.vip
                    dataVip = (data != null) ? data.vip : null;

                    updateRegistration(6, dataVip);


                    // read data.vip.get()
                    dataVipGet = (dataVip != null) ? dataVip.get() : null;
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    // read data.vipPrice
                    dataVipPrice = (data != null) ? data.vipPrice : null;

                    updateRegistration(9, dataVipPrice);


                    // read data.vipPrice.get()
                    dataVipPriceGet = (dataVipPrice != null) ? dataVipPrice.get() : null;
            }
            // Same rule for rlVip: a missing data object or showSelectVip field counts as false
            // and hides the row.
            if ((dirtyFlags & 0xc08L) != 0) {

                    // read data.showSelectVip
                    dataShowSelectVip = (data != null) ? data.showSelectVip : null;

                    updateRegistration(3, dataShowSelectVip);


                    // read data.showSelectVip.get()
                    dataShowSelectVipGet = (dataShowSelectVip != null) ? dataShowSelectVip.get() : false;
                if((dirtyFlags & 0xc08L) != 0) {
                    if(dataShowSelectVipGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read data.showSelectVip.get() ? View.VISIBLE : View.GONE
                    dataShowSelectVipViewGONEViewVISIBLE = ((dataShowSelectVipGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // When data or the field is null, the text views receive null and show empty text.
        if ((dirtyFlags & 0xc02L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, dataRemarkGet);
        }
        // Runs only on a full rebind, so the remark text watcher carrying the inverse listener and
        // the three click listeners are attached once, not on every data change.
        if ((dirtyFlags & 0x800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRemark, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRemarkandroidTextAttrChanged);
            this.mboundView7.setOnClickListener(mCallback21);
            this.rlCoupon.setOnClickListener(mCallback22);
            this.rlVip.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataVipCouponGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataVipPriceGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataGiftGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.rlCoupon.setVisibility(dataShowCouponViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.rlVip.setVisibility(dataShowSelectVipViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoupon, dataCouponGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, dataTotalPriceGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVip, dataVipGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvYunfei, dataDeliverFeiGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.Footer data = mData;



        // sourceId is the id given to each OnClickListener in the constructor: 1 from rlVip calls
        // selectVipCard, 2 from mboundView7 calls selectGift, and 3 from rlCoupon calls
        // selectCoupon. mData is read at click time, so a click before setData, or after data is
        // set to null, does nothing.
        switch(sourceId) {
            case 2: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.selectGift();
                }
                break;
            }
            case 1: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.selectVipCard();
                }
                break;
            }
            case 3: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.selectCoupon();
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemConfirmOrderFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and builds this binding for its root,
        // attaching the root to root only when attachToRoot is true.
        return (ItemConfirmOrderFooterBinding) DataBindingUtil.inflate(inflater, R.layout.item_confirm_order_footer,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemConfirmOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, which checks its layout tag before
        // wrapping it.
        return bind(inflater.inflate(R.layout.item_confirm_order_footer, null, false), bindingComponent);
    }

    @NonNull
    public static ItemConfirmOrderFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag only until a binding is made from it. A view
        // from another layout, or one already bound, fails with a RuntimeException.
        if (!"layout/item_confirm_order_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmOrderFooterBinding(bindingComponent, view);
    }
}
