/*
 * Keeps the order-detail screen in step with an OrderDetailActivityV2 that serves as the view
 * model. Seven observed values are registered in slots 0 to 6: the row list, the row linkers, four
 * flags and the paid-price text. Each value sets its own dirty bit when it changes, while setting
 * the view model sets 0x80 and a full refresh sets 0x100. executeBindings takes the bits under the
 * lock, re-reads only the values whose mask matches, and then updates the recycler view, the price
 * text and the visibility of the four bottom buttons. Five click callbacks send back, cancel,
 * confirm, evaluate and pay to the view model that is current at click time.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder;
import com.dalnebex.multitype_binding.binding.Linker;
import com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.OrderDetailActivityV2;

/**
 * Binds activity_order_detail to an OrderDetailActivityV2: the order rows, and a bottom bar whose
 * price text and cancel, confirm, evaluate and pay buttons show by the activity's flags.
 */
public class ActivityOrderDetailBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings slots for views that are found by id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_title has no expression; it takes slot 8, after the tagged views 0 to 7.
        sViewsWithIds.put(R.id.layout_title, 8);
    }

    // views
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Price text, shown with the pay button by hasPay; it has no click listener.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Cancel button (source id 2); views 5, 6 and 7 are the confirm, evaluate and pay buttons,
     * with ids 3, 4 and 5.
     */
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private OrderDetailActivityV2 mViewModel;
    /**
     * One OnBindItemImpl, created on first need and reused; setValue points it at the current view
     * model.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback115;
    @Nullable
    private final View.OnClickListener mCallback116;
    @Nullable
    private final View.OnClickListener mCallback117;
    @Nullable
    private final View.OnClickListener mCallback118;
    @Nullable
    private final View.OnClickListener mCallback119;
    // dirty flag bits: 0x1 mData, 0x2 linkers, 0x4 hasPay, 0x8 hasCancel, 0x10 hasConfirm,
    // 0x20 hasEvaluate, 0x40 payedPrice, 0x80 viewModel, 0x100 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven observable slots, 0 to 6, in the order of the flag bits above.
        super(bindingComponent, root, 7);
        // Nine slots: the tagged views 0 to 7 plus layout_title in slot 8. The recycler view sits
        // in slot 2, so slot order follows the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked this view in the layout, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        // Attaches this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback115 = new OnClickListener(this, 1);
        mCallback116 = new OnClickListener(this, 2);
        mCallback117 = new OnClickListener(this, 3);
        mCallback118 = new OnClickListener(this, 4);
        mCallback119 = new OnClickListener(this, 5);
        // Marks the whole layout dirty so the first pass binds every value and attaches all five
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x100 alone selects every update in executeBindings.
            mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings for later, so several changes in a row are applied in one
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts; bits are cleared only when executeBindings takes them.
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
            setViewModel((OrderDetailActivityV2) variable);
        } else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderDetailActivityV2 ViewModel) {
        // A null view model is accepted: the next pass drops all seven registrations, hides the
        // price text and every button except back, and clears the price text.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the viewModel property changed; the rebind is
        // requested on the next line.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public OrderDetailActivityV2 getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each case sets the dirty bit 1 <<
        // slot, and an unknown slot returns false, which requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMData((ObservableArrayList<Object>) object, fieldId);
            case 1:
                return onChangeViewModelLinkers((ObservableArrayList<Linker>) object, fieldId);
            case 2:
                return onChangeViewModelHasPay((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelHasCancel((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelHasConfirm((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelHasEvaluate((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelPayedPrice((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMData(ObservableArrayList<Object> ViewModelMData, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the value dirty; any other property id
        // returns false. The six handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLinkers(ObservableArrayList<Linker> ViewModelLinkers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasPay(ObservableBoolean ViewModelHasPay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasCancel(ObservableBoolean ViewModelHasCancel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasConfirm(ObservableBoolean ViewModelHasConfirm, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasEvaluate(ObservableBoolean ViewModelHasEvaluate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPayedPrice(ObservableField<String> ViewModelPayedPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and causes another pass, so it is not lost.
            mDirtyFlags = 0;
        }
        ObservableArrayList<Object> viewModelMData = null;
        ObservableArrayList<Linker> viewModelLinkers = null;
        OnBindItemImpl viewModelOnBindItem = null;
        ObservableBoolean viewModelHasPay = null;
        boolean viewModelHasPayGet = false;
        int viewModelHasPayViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelHasCancel = null;
        boolean viewModelHasCancelGet = false;
        int viewModelHasCancelViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelHasConfirm = null;
        boolean viewModelHasConfirmGet = false;
        int viewModelHasConfirmViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelHasEvaluate = null;
        boolean viewModelHasEvaluateGet = false;
        int viewModelHasEvaluateViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelPayedPrice = null;
        java.lang.String viewModelPayedPriceGet = null;
        // Reads mViewModel once, so every value in this pass comes from the same view model.
        OrderDetailActivityV2 viewModel = mViewModel;

        // 0x1ff covers all nine bits, so a pass with any pending bit runs the reads.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each mask is its own bit plus 0x180 (viewModel or invalidate all).
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // Moves the slot-0 observer to the current row list, or to null when there is no
                // view model, so the old list stops marking this binding dirty.
                updateRegistration(0, viewModelMData);
            }
            // Linkers and the item binder share one block, so a change to the linkers list also
            // refreshes the binder, and a new view model refreshes both.
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.linkers
                    viewModelLinkers = viewModel.linkers;
                    // read viewModel::onBindItem
                    if (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) {
                        mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl();
                    }
                    // viewModel is non-null here, so setValue returns the cached instance. With no
                    // view model, the binder stays null while the linkers registration moves to
                    // null.
                    viewModelOnBindItem = mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem.setValue(viewModel);
                }
                updateRegistration(1, viewModelLinkers);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasPay
                    viewModelHasPay = viewModel.hasPay;
                }
                // The flag is re-registered before it is read, so the observer always follows the
                // field that was read.
                updateRegistration(2, viewModelHasPay);

                if (viewModelHasPay != null) {
                    // read viewModel.hasPay.get()
                    viewModelHasPayGet = viewModelHasPay.get();
                }
                // read viewModel.hasPay.get() ? View.VISIBLE : View.GONE
                viewModelHasPayViewVISIBLEViewGONE = ((viewModelHasPayGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasCancel
                    viewModelHasCancel = viewModel.hasCancel;
                }
                updateRegistration(3, viewModelHasCancel);

                if (viewModelHasCancel != null) {
                    // read viewModel.hasCancel.get()
                    viewModelHasCancelGet = viewModelHasCancel.get();
                }
                // read viewModel.hasCancel.get() ? View.VISIBLE : View.GONE
                viewModelHasCancelViewVISIBLEViewGONE = ((viewModelHasCancelGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasConfirm
                    viewModelHasConfirm = viewModel.hasConfirm;
                }
                updateRegistration(4, viewModelHasConfirm);

                if (viewModelHasConfirm != null) {
                    // read viewModel.hasConfirm.get()
                    viewModelHasConfirmGet = viewModelHasConfirm.get();
                }
                // read viewModel.hasConfirm.get() ? View.VISIBLE : View.GONE
                viewModelHasConfirmViewVISIBLEViewGONE = ((viewModelHasConfirmGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasEvaluate
                    viewModelHasEvaluate = viewModel.hasEvaluate;
                }
                updateRegistration(5, viewModelHasEvaluate);

                if (viewModelHasEvaluate != null) {
                    // read viewModel.hasEvaluate.get()
                    viewModelHasEvaluateGet = viewModelHasEvaluate.get();
                }
                // read viewModel.hasEvaluate.get() ? View.VISIBLE : View.GONE
                viewModelHasEvaluateViewVISIBLEViewGONE = ((viewModelHasEvaluateGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.payedPrice
                    viewModelPayedPrice = viewModel.payedPrice;
                }
                // The price registration moves with the view model; with no view model or no price
                // field, viewModelPayedPriceGet stays null.
                updateRegistration(6, viewModelPayedPrice);

                if (viewModelPayedPrice != null) {
                    // read viewModel.payedPrice.get()
                    viewModelPayedPriceGet = viewModelPayedPrice.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only when bit 0x100 is set; a new view model (0x80) does not re-attach
            // them, because the callbacks read mViewModel at click time.
            this.mboundView1.setOnClickListener(mCallback115);
            this.mboundView4.setOnClickListener(mCallback116);
            this.mboundView5.setOnClickListener(mCallback117);
            this.mboundView6.setOnClickListener(mCallback118);
            this.mboundView7.setOnClickListener(mCallback119);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Row items are replaced only when the list itself, the view model or everything
            // changed.
            RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The adapter is rebuilt from the current linkers and item binder under the same mask
            // that read them.
            RecyclerViewBindingAdapter.setAdapter(this.recyclerView, viewModelLinkers, viewModelOnBindItem);
        }
        // The price text and the pay button both follow hasPay.
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView3.setVisibility(viewModelHasPayViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelHasPayViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Cancel follows hasCancel alone; confirm and evaluate below each follow their own
            // flag.
            this.mboundView4.setVisibility(viewModelHasCancelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mboundView5.setVisibility(viewModelHasConfirmViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.mboundView6.setVisibility(viewModelHasEvaluateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Sets the price text even while it is hidden, so it is already correct when hasPay
            // turns true.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelPayedPriceGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        OrderDetailActivityV2 viewModel = mViewModel;
        // mViewModel is read once at click time; a click with no view model does nothing.
        boolean viewModelJavaLangObjectNull = false;

        // 1 back, 2 cancel, 3 confirm, 4 evaluate, 5 pay.
        switch(sourceId) {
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
                    viewModel.cancel();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.confirm();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.evaluate();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.pay();
                }
                break;
            }
        }
    }

    /**
     * Forwards each row bind to the view model's onBindItem, so the view model fills every order
     * row whatever its type.
     */
    public static class OnBindItemImpl implements DataBindingItemViewBinder.OnBindItem {

        private OrderDetailActivityV2 value;

        public OnBindItemImpl setValue(OrderDetailActivityV2 value) {
            this.value = value;
            // Returns null instead of itself when there is no view model, so the adapter never
            // gets a binder that would forward to null.
            return value == null ? null : this;
        }

        @Override
        public void bind(ViewDataBinding binding, Object item, int position) {
            // value is the view model from the last setValue; the instance is handed out only when
            // that value is non-null.
            value.onBindItem(binding, item, position);
        }
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument form does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_order_detail under root, attaching it only when attachToRoot is true,
        // and returns the binding attached to the new view.
        return (ActivityOrderDetailBinding)DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the view through bind.
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of activity_order_detail, variant 0; any other view throws with
        // the tag that was actually found.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mData
        flag 1 (0x2L): viewModel.linkers
        flag 2 (0x4L): viewModel.hasPay
        flag 3 (0x8L): viewModel.hasCancel
        flag 4 (0x10L): viewModel.hasConfirm
        flag 5 (0x20L): viewModel.hasEvaluate
        flag 6 (0x40L): viewModel.payedPrice
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
