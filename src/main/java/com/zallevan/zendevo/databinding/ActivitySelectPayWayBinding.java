/*
 * Keeps a payment-choice screen in step with a SelectPayWayActivity. Changes to the model's five
 * observables each set one dirty bit via onFieldChange. setViewModel or invalidateAll set a bit
 * that every read mask includes. executeBindings takes and clears the bits under the lock, rereads
 * only the matching fields, moves the registrations and updates texts, row visibility and the tick
 * images picked by select. Five click listeners route through _internalCallbackOnClick to back,
 * the three select methods and pay.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.SelectPayWayActivity;

/**
 * Binds activity_select_pay_way to a SelectPayWayActivity: the countdown and amount, three pay
 * way rows (Alipay, WeChat, vip card) shown by their flags and ticked by select, and the pay
 * button.
 */
public class ActivitySelectPayWayBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_title has no expression; it takes slot 11, after the tagged views 0 to 10.
        sViewsWithIds.put(R.id.layout_title, 11);
    }

    // views
    @NonNull
    public final RelativeLayout layoutTitle;
    /**
     * Each mboundViewN is the view that mapBindings put in slot N. From executeBindings, 1 is the
     * back click target, 2 the countdown text, 3 the amount text, 4, 6 and 8 the three rows, 5, 7
     * and 9 their tick images, and 10 the pay button.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final RelativeLayout mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final RelativeLayout mboundView8;
    @NonNull
    private final ImageView mboundView9;
    @NonNull
    private final TextView mboundView10;
    // variables
    @Nullable
    private SelectPayWayActivity mViewModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback129;
    @Nullable
    private final View.OnClickListener mCallback130;
    @Nullable
    private final View.OnClickListener mCallback131;
    @Nullable
    private final View.OnClickListener mCallback132;
    @Nullable
    private final View.OnClickListener mCallback133;
    // dirty flag bits: 0x1 select, 0x2 hasZhifubao, 0x4 hasWeChat, 0x8 hasVip, 0x10 countDownStr,
    // 0x20 viewModel, 0x40 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * root must be the layout root carrying the binding tags, which bind checks before calling
     * this.
     */
    public ActivitySelectPayWayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots, 0 to 4, in the order of the flag bits above.
        super(bindingComponent, root, 5);
        // Twelve slots: the tagged views 0 to 10 plus layout_title, so indexes 0 to 11 below are
        // in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // The order of these assignments doesn't matter; each takes its own slot index.
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback129 = new OnClickListener(this, 1);
        // Ids 1 to 5 are the source ids that _internalCallbackOnClick switches on.
        mCallback130 = new OnClickListener(this, 2);
        mCallback131 = new OnClickListener(this, 3);
        mCallback132 = new OnClickListener(this, 4);
        mCallback133 = new OnClickListener(this, 5);
        // Replaces the initial -1 flags with the full-pass bit, so the first pass reads everything
        // and attaches the five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x40 is part of every mask tested in executeBindings, so
            // it alone triggers a full pass.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until a pass clears the flags, and again after any field or model change.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((SelectPayWayActivity) variable);
        } else {
            // Any other variable id is ignored, and returning false reports that the binding has
            // no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x20, so the next pass rereads all five observables and amount from the new model.
     * With null, row 0's image gets the chosen drawable (select read as 0), all three rows are
     * hidden, and both texts are cleared.
     */
    public void setViewModel(@Nullable SelectPayWayActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public SelectPayWayActivity getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot used in updateRegistration, 0 to 4; each cast relies on that slot
     * holding the type registered there, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelect((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelHasZhifubao((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelHasWeChat((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelHasVip((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelCountDownStr((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * A change of the whole observable arrives as fieldId 0 and sets its bit; returning true lets
     * the base class request a rebind.
     */
    private boolean onChangeViewModelSelect(ObservableInt ViewModelSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Shows or hides the first row on the next pass.
     */
    private boolean onChangeViewModelHasZhifubao(ObservableBoolean ViewModelHasZhifubao, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasWeChat(ObservableBoolean ViewModelHasWeChat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasVip(ObservableBoolean ViewModelHasVip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only the countdown text depends on this bit.
     */
    private boolean onChangeViewModelCountDownStr(ObservableField<String> ViewModelCountDownStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so changes during the pass schedule another
     * pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewModelSelect = null;
        int viewModelSelectGet = 0;
        Drawable viewModelSelectInt0MboundView5AndroidDrawableCommonBtnChooseMboundView5AndroidDrawableCommonBtnChooseF = null;
        Drawable viewModelSelectInt1MboundView7AndroidDrawableCommonBtnChooseMboundView7AndroidDrawableCommonBtnChooseF = null;
        Drawable viewModelSelectInt2MboundView9AndroidDrawableCommonBtnChooseMboundView9AndroidDrawableCommonBtnChooseF = null;
        ObservableBoolean viewModelHasZhifubao = null;
        boolean viewModelHasZhifubaoGet = false;
        int viewModelHasZhifubaoViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelHasWeChat = null;
        boolean viewModelHasWeChatGet = false;
        int viewModelHasWeChatViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelHasVip = null;
        boolean viewModelHasVipGet = false;
        int viewModelHasVipViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelCountDownStr = null;
        java.lang.String viewModelCountDownStrGet = null;
        java.lang.String viewModelAmount = null;
        // The model is read once, so one pass can't mix two models.
        SelectPayWayActivity viewModel = mViewModel;

        // Example: flags 0x1 after select changes: only the 0x61 blocks run and only the three
        // tick images are set.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each mask is its own bit plus 0x60 (viewModel or invalidate all).
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.select
                    viewModelSelect = viewModel.select;
                }
                // Moves slot 0's listener to the current select observable, or drops it for null.
                updateRegistration(0, viewModelSelect);

                // A null model or select leaves the value 0, so row 0 shows as chosen. Example:
                // select 1 gives mboundView7 common_btn_choose, while 5 and 9 get
                // common_btn_choose_f; a value outside 0 to 2 gives all three the _f drawable.
                if (viewModelSelect != null) {
                    // read viewModel.select.get()
                    viewModelSelectGet = viewModelSelect.get();
                }
                // The chosen row shows common_btn_choose, the others common_btn_choose_f.
                // read viewModel.select.get() == 0 ? @drawable/common_btn_choose : @drawable/common_btn_choose_f
                viewModelSelectInt0MboundView5AndroidDrawableCommonBtnChooseMboundView5AndroidDrawableCommonBtnChooseF = (((viewModelSelectGet) == (0)) ? (getDrawableFromResource(mboundView5, R.drawable.common_btn_choose)) : (getDrawableFromResource(mboundView5, R.drawable.common_btn_choose_f)));
                // read viewModel.select.get() == 1 ? @drawable/common_btn_choose : @drawable/common_btn_choose_f
                viewModelSelectInt1MboundView7AndroidDrawableCommonBtnChooseMboundView7AndroidDrawableCommonBtnChooseF = (((viewModelSelectGet) == (1)) ? (getDrawableFromResource(mboundView7, R.drawable.common_btn_choose)) : (getDrawableFromResource(mboundView7, R.drawable.common_btn_choose_f)));
                // read viewModel.select.get() == 2 ? @drawable/common_btn_choose : @drawable/common_btn_choose_f
                viewModelSelectInt2MboundView9AndroidDrawableCommonBtnChooseMboundView9AndroidDrawableCommonBtnChooseF = (((viewModelSelectGet) == (2)) ? (getDrawableFromResource(mboundView9, R.drawable.common_btn_choose)) : (getDrawableFromResource(mboundView9, R.drawable.common_btn_choose_f)));
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasZhifubao
                    viewModelHasZhifubao = viewModel.hasZhifubao;
                }
                updateRegistration(1, viewModelHasZhifubao);

                // A null flag leaves false, so the row is GONE.
                if (viewModelHasZhifubao != null) {
                    // read viewModel.hasZhifubao.get()
                    viewModelHasZhifubaoGet = viewModelHasZhifubao.get();
                }
                // read viewModel.hasZhifubao.get() ? View.VISIBLE : View.GONE
                viewModelHasZhifubaoViewVISIBLEViewGONE = ((viewModelHasZhifubaoGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasWeChat
                    viewModelHasWeChat = viewModel.hasWeChat;
                }
                updateRegistration(2, viewModelHasWeChat);

                // A null flag leaves false, so the second row is GONE.
                if (viewModelHasWeChat != null) {
                    // read viewModel.hasWeChat.get()
                    viewModelHasWeChatGet = viewModelHasWeChat.get();
                }
                // read viewModel.hasWeChat.get() ? View.VISIBLE : View.GONE
                viewModelHasWeChatViewVISIBLEViewGONE = ((viewModelHasWeChatGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasVip
                    viewModelHasVip = viewModel.hasVip;
                }
                updateRegistration(3, viewModelHasVip);

                // A null flag leaves false, so the third row is GONE.
                if (viewModelHasVip != null) {
                    // read viewModel.hasVip.get()
                    viewModelHasVipGet = viewModelHasVip.get();
                }
                // read viewModel.hasVip.get() ? View.VISIBLE : View.GONE
                viewModelHasVipViewVISIBLEViewGONE = ((viewModelHasVipGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.countDownStr
                    viewModelCountDownStr = viewModel.countDownStr;
                }
                // Slot 4 follows countDownStr; its text is null if the observable is missing.
                updateRegistration(4, viewModelCountDownStr);

                if (viewModelCountDownStr != null) {
                    // read viewModel.countDownStr.get()
                    viewModelCountDownStrGet = viewModelCountDownStr.get();
                }
            }
            // amount is a plain field, read again only with a new view model or a full pass.
            if ((dirtyFlags & 0x60L) != 0) {
                // With no model, amount stays null and the amount text is cleared.
                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.amount;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only in a full pass, since the click targets don't depend on any field.
            this.mboundView1.setOnClickListener(mCallback129);
            this.mboundView4.setOnClickListener(mCallback130);
            this.mboundView6.setOnClickListener(mCallback131);
            this.mboundView8.setOnClickListener(mCallback132);
            this.mboundView10.setOnClickListener(mCallback133);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelCountDownStrGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // amount isn't observed, so it shows the value it had when last read.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelAmount);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Each row's visibility follows its own flag alone; the rows are not tied to one
            // another.
            this.mboundView4.setVisibility(viewModelHasZhifubaoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // All three images update together, because any change of select can move the tick
            // between rows.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, viewModelSelectInt0MboundView5AndroidDrawableCommonBtnChooseMboundView5AndroidDrawableCommonBtnChooseF);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelSelectInt1MboundView7AndroidDrawableCommonBtnChooseMboundView7AndroidDrawableCommonBtnChooseF);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, viewModelSelectInt2MboundView9AndroidDrawableCommonBtnChooseMboundView9AndroidDrawableCommonBtnChooseF);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.mboundView6.setVisibility(viewModelHasWeChatViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.mboundView8.setVisibility(viewModelHasVipViewVISIBLEViewGONE);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        SelectPayWayActivity viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // 1 back, 2 Alipay row, 3 WeChat row, 4 vip card row, 5 pay.
        switch(sourceId) {
            // With no model set, a click on any of the five views does nothing.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.back();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The first row calls select0; the model is expected to change select, which
                    // the binding sees through slot 0.
                    viewModel.select0();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.select1();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.select2();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Pay button, source id 5.
                    viewModel.pay();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivitySelectPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the parent and attach flag pass straight through to
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySelectPayWayBinding)DataBindingUtil.<ActivitySelectPayWayBinding>inflate(inflater, R.layout.activity_select_pay_way, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_select_pay_way, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectPayWayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectPayWayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, fails here and throws before any
        // binding is built.
        if (!"layout/activity_select_pay_way_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectPayWayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.select
        flag 1 (0x2L): viewModel.hasZhifubao
        flag 2 (0x4L): viewModel.hasWeChat
        flag 3 (0x8L): viewModel.hasVip
        flag 4 (0x10L): viewModel.countDownStr
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
