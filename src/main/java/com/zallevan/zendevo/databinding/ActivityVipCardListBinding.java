/*
 * Connects the card-list screen's views to a VipCardListActivity. Its dirty bits are: 0x1 for
 * changes to the mData list, 0x2 for changes to the linkers list, 0x4 for a new activity and 0x8
 * for a full invalidate. Both lists are watched through observable slots 0 and 1, whose change
 * callbacks set their bits. executeBindings clears the flags under the lock and re-reads only what
 * the bits require. It feeds mData, linkers and onBindItem into the RecyclerView through
 * RecyclerViewBindingAdapter and sets visibility from isGift. Two click listeners route through
 * one callback method to the activity's back() and goBind(). The static factories check the root
 * view's tag before constructing.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;

public class ActivityVipCardListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private OnBindItemImpl mOnBindItemImpl;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id into slots 5 to 8. Slots 0 to 4 are found by their view
        // tags.
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_sure, 6);
        sViewsWithIds.put(R.id.tv_search, 7);
        sViewsWithIds.put(R.id.et_search, 8);
    }
    // views
    @NonNull
    public final EditText etSearch;
    @NonNull
    private final LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RecyclerView mboundView3;
    @NonNull
    public final TextView tvBind;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvSure;
    @NonNull
    public final TextView tvTitle;
    // variables
    private com.zallevan.zendevo.acitity.VipCardListActivity mViewModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivityVipCardListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 observable slots: 0 holds mData and 1 holds linkers.
        super(bindingComponent, root, 2);
        // 9 view slots, indexes 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etSearch = (android.widget.EditText) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // tvBind gets a click listener and a visibility, so its lookup tag is cleared like the
        // other driven views. tvSearch, tvSure and tvTitle are only exposed.
        this.tvBind = (android.widget.TextView) bindings[4];
        this.tvBind.setTag(null);
        this.tvSearch = (android.widget.TextView) bindings[7];
        this.tvSure = (android.widget.TextView) bindings[6];
        this.tvTitle = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8. Every mask in executeBindings (0xf, 0xd, 0xe, 0xc, 0x8) contains
                // it, so all branches run.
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
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.zallevan.zendevo.acitity.VipCardListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zallevan.zendevo.acitity.VipCardListActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is contained in 0xd, 0xe and 0xc, so mData, linkers, onBindItem and isGift
            // are all re-read. The listeners, which need 0x8, are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.VipCardListActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 was registered with mData and slot 1 with linkers. Any other slot is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((android.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeViewModelLinkers((android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<java.lang.Object> observable, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */: {
                synchronized(this) {
                        // A whole-list change to mData marks only 0x1, so the next pass just
                        // resets the items.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLinkers(android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker> observable, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */: {
                synchronized(this) {
                        // A whole-list change to linkers marks 0x2, so the next pass rebuilds the
                        // adapter without touching the items.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears in one locked step, so changes arriving during the pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        com.zallevan.zendevo.acitity.VipCardListActivity viewModel = mViewModel;
        int viewModelIsGiftViewVISIBLEViewGONE = 0;
        int viewModelIsGiftViewGONEViewVISIBLE = 0;
        boolean viewModelIsGift = false;
        OnBindItemImpl viewModelOnBindItem = null;
        android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker> viewModelLinkers = null;
        android.databinding.ObservableArrayList<java.lang.Object> viewModelMData = null;

        // 0xf covers all four bits. Each inner mask then picks which values to re-read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined. For example, flags of 0x2 give 0x2 & 0xd = 0, so a
            // linkers-only change skips mData.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // Registering null when there is no activity drops the listener on the old mData
                // list.
                updateRegistration(0, viewModelMData);
            }
            // 0xe is 0x2, 0x4 and 0x8 combined. onBindItem is read together with linkers because
            // setAdapter takes both.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.linkers
                    viewModelLinkers = viewModel.linkers;
                    // read viewModel::onBindItem
                    viewModelOnBindItem = (((mOnBindItemImpl == null) ? (mOnBindItemImpl = new OnBindItemImpl()) : mOnBindItemImpl).setValue(viewModel));
                }
                updateRegistration(1, viewModelLinkers);
            }
            // 0xc is 0x4 and 0x8 combined. isGift is a plain field with no registration, so it
            // refreshes only when the activity is set or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isGift
                    viewModelIsGift = viewModel.isGift;
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelIsGift) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // When isGift is true, mboundView2 is VISIBLE and tvBind is GONE; when false, the
                // reverse. A null activity leaves isGift false, which shows tvBind.
                viewModelIsGiftViewVISIBLEViewGONE = viewModelIsGift ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelIsGiftViewGONEViewVISIBLE = viewModelIsGift ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // Both listeners read mViewModel at click time, so they are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.tvBind.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setVisibility(viewModelIsGiftViewVISIBLEViewGONE);
            this.tvBind.setVisibility(viewModelIsGiftViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Passes the current mData, or null if there is no activity, as the RecyclerView's
            // items.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.mboundView3, viewModelMData);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Builds the adapter from the linkers list and the shared OnBindItemImpl, either of
            // which may be null when there is no activity.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView3, viewModelLinkers, viewModelOnBindItem);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is the back image and id 2 is tvBind. Other ids fall through and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.zallevan.zendevo.acitity.VipCardListActivity viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.zallevan.zendevo.acitity.VipCardListActivity viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goBind();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private com.zallevan.zendevo.acitity.VipCardListActivity value;
        /**
         * Returns null for a null activity, so the adapter receives no listener instead of an
         * instance with no target.
         */
        public OnBindItemImpl setValue(com.zallevan.zendevo.acitity.VipCardListActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            } else {
                return this;
            }
        }

        @Override
        public void bind(ViewDataBinding binding, Object item, int position) {
            // Passes each row's binding, item and position to the activity's onBindItem.
            this.value.onBindItem(binding, item, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityVipCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses root only for layout parameters unless attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityVipCardListBinding>inflate(inflater, com.zallevan.zendevo.R.layout.activity_vip_card_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVipCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.activity_vip_card_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVipCardListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipCardListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag, or none, throws a
        // RuntimeException.
        if (!"layout/activity_vip_card_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVipCardListBinding(bindingComponent, view);
    }
}
