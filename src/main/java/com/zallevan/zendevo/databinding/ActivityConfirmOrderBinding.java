/*
 * Connects the confirm-order screen's views to a ConfirmOrderActivityV2 instance acting as view
 * model. A bit set of dirty flags records what changed, and executeBindings copies the view
 * model's item list, linkers, payable price and pay-layout switch into the RecyclerView, the price
 * text and two visibility settings. Four registration slots watch observable fields, and each
 * slot's change callback sets one dirty bit. setViewModel sets its own bit, and invalidateAll sets
 * the bit that also attaches click listeners. Clicks on the back icon, pay hint and buy text reach
 * _internalCallbackOnClick by source id, which calls back, next or pay on the current view model.
 */
package com.zallevan.zendevo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zallevan.zendevo.R;

/**
 * Implements the click callback interface so the three listeners built in the constructor route
 * their clicks back into this binding.
 */
public class ActivityConfirmOrderBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions are mapped to slots 7 through 10 of the
        // bindings array. Slots 0 to 6 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.rl_bottom, 8);
        sViewsWithIds.put(R.id.fragment_container, 9);
        sViewsWithIds.put(R.id.fragment_shoplist, 10);
    }
    /**
     * Adapter object kept across passes: executeBindings creates it once and afterwards only
     * repoints it at the current view model.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;


    /**
     * Dirty bits are 0x1 mData, 0x2 linkers, 0x4 mShouldPayPrice, 0x8 showPayLayout, 0x10 view
     * model replaced and 0x20 full refresh. The starting value -1 marks everything pending until
     * invalidateAll in the constructor replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

	public final android.widget.FrameLayout fragmentContainer;
	public final android.widget.FrameLayout fragmentShoplist;
    @NonNull
    private final android.widget.LinearLayout llRoot;
    @NonNull
    private final android.widget.ImageView ivBack;
    @NonNull
    private final android.widget.LinearLayout llPayLayout;
    @NonNull
    private final android.widget.TextView tvPayHint;
	@NonNull
	public final android.support.v7.widget.RecyclerView recyclerView;
	@NonNull
	public final android.widget.RelativeLayout rlBottom;
	@NonNull
	public final android.widget.TextView tvBuy;
	@NonNull
	public final android.widget.TextView tvTitle;
	@NonNull
	public final android.widget.TextView tvToPay;
    @Nullable
    private com.zallevan.zendevo.acitity.ConfirmOrderActivityV2 mViewModel;
    @Nullable
    private final android.view.View.OnClickListener mCallbackNext;
    @Nullable
    private final android.view.View.OnClickListener mCallbackBack;
    @Nullable
    private final android.view.View.OnClickListener mCallbackPay;

    public ActivityConfirmOrderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the number of observable slots, matching registration slots 0 to 3 used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 4);
        // Walks the view tree once and returns 11 entries, indexed as the casts below assume.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.fragmentContainer = (android.widget.FrameLayout) bindings[9];
        this.fragmentShoplist = (android.widget.FrameLayout) bindings[10];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.llPayLayout = (android.widget.LinearLayout) bindings[2];
        this.llPayLayout.setTag(null);
        this.tvPayHint = (android.widget.TextView) bindings[5];
        this.tvPayHint.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        this.rlBottom = (android.widget.RelativeLayout) bindings[8];
        this.tvBuy = (android.widget.TextView) bindings[4];
        this.tvBuy.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[7];
        this.tvToPay = (android.widget.TextView) bindings[3];
        this.tvToPay.setTag(null);
        // Stores this binding on the root view so later lookups on that view find this instance.
        setRootTag(root);
        // listeners
        mCallbackNext = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallbackBack = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallbackPay = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass. Listeners are attached only on passes with bit 0x20, so
        // this call is what wires the clicks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. Bit 0x20 alone passes every mask in
                // executeBindings, so all views are refreshed and listeners reattached.
                mDirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (4 == variableId) {
            setViewModel((com.zallevan.zendevo.acitity.ConfirmOrderActivityV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zallevan.zendevo.acitity.ConfirmOrderActivityV2 ViewModel) {
        // The field is assigned outside the lock; only the dirty bit is set under it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        // Reports the change under id 4, the same id setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.ConfirmOrderActivityV2 getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateRegistration, so each case maps one
        // observed view model member to its dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((android.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeViewModelLinkers((android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker>) object, fieldId);
            case 2 :
                return onChangeViewModelMShouldPayPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowPayLayout((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<java.lang.Object> ViewModelMData, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the list dirty. Returning true asks the
        // base class to rebind; false leaves it alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinkers(android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker> ViewModelLinkers, int fieldId) {
        // Same rule as for mData; bit 0x2 makes the next pass reapply the linkers and item binder.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMShouldPayPrice(android.databinding.ObservableField<java.lang.String> ViewModelMShouldPayPrice, int fieldId) {
        // Bit 0x4 makes the next pass re-read the price text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPayLayout(android.databinding.ObservableBoolean ViewModelShowPayLayout, int fieldId) {
        // Bit 0x8 drives both visibility settings.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change arriving during this pass then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowPayInt = 0;
        int viewModelShowPayInt1 = 0;
        java.lang.String viewModelMShouldPayPriceGet = null;
        android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker> viewModelLinkers = null;
        boolean viewModelShowPayLayoutGet = false;
        android.databinding.ObservableArrayList<java.lang.Object> viewModelMData = null;
        OnBindItemImpl viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;
        // Reads the view model once so every branch below works on the same instance.
        com.zallevan.zendevo.acitity.ConfirmOrderActivityV2 viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelMShouldPayPrice = null;
        android.databinding.ObservableBoolean viewModelShowPayLayout = null;

        // 0x3f covers all six dirty bits, so view model reads are skipped only when none is set.
        if ((dirtyFlags & 0x3fl) != 0) {


            // 0x31 means mData changed, view model replaced or full refresh. Re-registering slot 0
            // makes it follow the current list object.
            if ((dirtyFlags & 0x31l) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mData
                        viewModelMData = viewModel.mData;
                    }
                    updateRegistration(0, viewModelMData);
            }
            if ((dirtyFlags & 0x32l) != 0) {
                    // With no view model, both the linkers and the item binder stay null and are
                    // passed that way to setAdapter.
                    if (viewModel != null) {
                        // read viewModel.linkers
                        viewModelLinkers = viewModel.linkers;
                        // read viewModel::onBindItem
                        if (this.mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) {
                            mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl();
                        }
                        // Because viewModel is non-null here, setValue returns the cached object
                        // itself.
                        viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem.setValue(viewModel);
                    }
                    updateRegistration(1, viewModelLinkers);
            }
            if ((dirtyFlags & 0x34l) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mShouldPayPrice
                        viewModelMShouldPayPrice = viewModel.mShouldPayPrice;
                    }
                    updateRegistration(2, viewModelMShouldPayPrice);


                    // A missing price field leaves the text null.
                    if (viewModelMShouldPayPrice != null) {
                        // read viewModel.mShouldPayPrice.get()
                        viewModelMShouldPayPriceGet = viewModelMShouldPayPrice.get();
                    }
            }
            // The value is negated before both choices, so the two views are never visible
            // together. Example: showPayLayout true gives tvPayHint GONE and llPayLayout VISIBLE;
            // false gives the reverse.
            if ((dirtyFlags & 0x38l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPayLayout
                        viewModelShowPayLayout = viewModel.showPayLayout;
                    }
                    updateRegistration(3, viewModelShowPayLayout);


                    // A missing showPayLayout field counts as false.
                    if (viewModelShowPayLayout != null) {
                        // read viewModel.showPayLayout.get()
                        viewModelShowPayLayoutGet = viewModelShowPayLayout.get();
                    }
                if((dirtyFlags & 0x38l) != 0) {
                    if(viewModelShowPayLayoutGet) {
                            dirtyFlags |= 0x80l;
                    }
                    else {
                            dirtyFlags |= 0x40l;
                    }
                }


                    // read !viewModel.showPayLayout.get()
                    viewModelShowPayLayoutGet = !viewModelShowPayLayoutGet;
                    // read !viewModel.showPayLayout.get() ? View.VISIBLE : View.GONE
                    viewModelShowPayInt1 = ((viewModelShowPayLayoutGet) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0x38l) != 0) {
                    if(viewModelShowPayLayoutGet) {
                            dirtyFlags |= 0x200l;
                    }
                    else {
                            dirtyFlags |= 0x100l;
                    }
                }


                    // read viewModel.showPayLayout.get() ? View.VISIBLE : View.GONE
                    viewModelShowPayInt = ((viewModelShowPayLayoutGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Listeners are set only on full refreshes, not on every data change.
        if ((dirtyFlags & 0x20l) != 0) {

            this.ivBack.setOnClickListener(mCallbackBack);
            // The pay hint triggers next; pay is bound to the buy text.
            this.tvPayHint.setOnClickListener(mCallbackNext);
            this.tvBuy.setOnClickListener(mCallbackPay);
        }
        if ((dirtyFlags & 0x38l) != 0) {

            // llPayLayout follows showPayLayout directly, and tvPayHint follows its inverse.
            this.llPayLayout.setVisibility(viewModelShowPayInt);
            this.tvPayHint.setVisibility(viewModelShowPayInt1);
        }
        if ((dirtyFlags & 0x31l) != 0) {

            // setItems receives null when no view model is set.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0x32l) != 0) {

            // Runs when the linkers or the view model change, reapplying the adapter with the
            // current linkers and item binder.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, viewModelLinkers, viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
        }
        if ((dirtyFlags & 0x34l) != 0) {

            // The text is null when either the view model or its price field is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvToPay, viewModelMShouldPayPriceGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those given to the listeners in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.zallevan.zendevo.acitity.ConfirmOrderActivityV2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Clicks that arrive before a view model is set are ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zallevan.zendevo.acitity.ConfirmOrderActivityV2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pay();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zallevan.zendevo.acitity.ConfirmOrderActivityV2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.next();
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout, attaches it as requested and returns
        // this binding type.
        return (ActivityConfirmOrderBinding)android.databinding.DataBindingUtil.<ActivityConfirmOrderBinding>inflate(inflater, com.zallevan.zendevo.R.layout.activity_confirm_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.activity_confirm_order, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including an untagged one, is
        // rejected with a RuntimeException.
        if (!"layout/activity_confirm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmOrderBinding(bindingComponent, view);
    }

    // Forwards item binding to the view model.
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        /**
         * The view model that item binding is forwarded to, set through setValue before the
         * adapter uses it.
         */
        private com.zallevan.zendevo.acitity.ConfirmOrderActivityV2 value;
        @Override
        public void bind(android.databinding.ViewDataBinding binding, Object item, int position) {
            // Passes the binding, item and position through unchanged.
            value.onBindItem(binding, item, position);
        }
        public OnBindItemImpl setValue(com.zallevan.zendevo.acitity.ConfirmOrderActivityV2 value) {
            this.value = value;
            // Returns null for a null view model, so callers get no item binder when there is
            // nothing to forward to.
            return value == null ? null : this;
        }
    }
}
