/*
 * Connects the select-shop layout to a SelectShopActivity and keeps its views in step with that
 * activity. setViewModel, or a change in one of the watched observables, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later reads those bits and refreshes only the views they
 * cover. Registration slots 0 to 2 watch mData (the RecyclerView items), linkers (its adapter,
 * together with an OnBindItemImpl wrapper) and theLocation (the title text). Clicks on three views
 * pass through _internalCallbackOnClick to the activity. The static inflate and bind methods build
 * instances and refuse views whose tag does not match this layout.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.SelectShopActivity;

public class ActivitySelectShopBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views 5 and 6 have ids but no bound expressions, so they get slots in the bindings array while
   * keeping their own tags.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_title, 5);
    sViewsWithIds.put(R.id.fragment_container, 6);
  }

  public ActivitySelectShopBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the number of observable registration slots, matching the ids 0, 1 and 2 passed to
    // updateRegistration and switched on in onFieldChange.
    super(bindingComponent, root, 3);
    // The array has 7 slots: indices 0 to 4 are views that carry expressions or listeners, and 5
    // and 6 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.fragmentContainer = (android.widget.FrameLayout) bindings[6];
    this.layoutTitle = (android.widget.RelativeLayout) bindings[5];
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Each expression view's locating tag is cleared once it has been mapped; layoutTitle and
    // fragmentContainer keep theirs.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvTitle = (android.widget.TextView) bindings[2];
    this.tvTitle.setTag(null);
    // Tagging the root lets the data binding library find this object again from the root view.
    setRootTag(root);
    // listeners
    mCallback47 = new android.databinding.generated.callback.OnClickListener(this, 3);
    // The second argument is the source id that _internalCallbackOnClick switches on: 1 calls
    // back, 2 calls selectLocation and 3 calls startShopping.
    mCallback45 = new android.databinding.generated.callback.OnClickListener(this, 1);
    mCallback46 = new android.databinding.generated.callback.OnClickListener(this, 2);
    // This sets flag 0x10, so the first executeBindings attaches the click listeners and reads
    // every observable.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // The flags are replaced with 0x10 rather than OR-ed in, because 0x10 alone lies inside
        // every mask in executeBindings, so every branch runs.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still owed, including the 0x10 left by the constructor until
      // the first executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only this one variable id is accepted; any other id leaves the binding unchanged and returns
    // false.
    if (4 == variableId) {
      setViewModel((SelectShopActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SelectShopActivity ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 lies in masks 0x19, 0x1a and 0x1c, so all three observables are read again and
      // re-registered, but the listeners are not attached again because 0x10 stays clear.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Nullable
  public SelectShopActivity getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that updateRegistration gave the observable; returning true makes
    // the library schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMData((android.databinding.ObservableArrayList) object, fieldId);
      case 1 :
        return onChangeViewModelLinkers((android.databinding.ObservableArrayList) object, fieldId);
      case 2 :
        return onChangeViewModelTheLocation((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<Object> ViewModelMData, int fieldId) {
    // Only fieldId 0 marks the list dirty; any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLinkers(android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker> ViewModelLinkers, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTheLocation(android.databinding.ObservableField<java.lang.String> ViewModelTheLocation, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking the flags and clearing them under the lock means a change arriving during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnBindItemImpl viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;
    android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker> viewModelLinkers = null;
    android.databinding.ObservableArrayList<java.lang.Object> viewModelMData = null;
    com.zallevan.zendevo.acitity.SelectShopActivity viewModel = mViewModel;
    java.lang.String viewModelTheLocation = null;
    android.databinding.ObservableField<java.lang.String> viewModelTheLocationAndroidDatabindingObservableFieldJavaLangString = null;

    if ((dirtyFlags & 0x1fL) != 0) {


        // Mask 0x19 is 0x10, 0x8 and 0x1. For example, an item added to mData sets only 0x1, so
        // this read and setItems run, while the adapter and the title are left alone.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // When viewModel is null this passes null, which drops the listener on any list
                // that was registered before.
                updateRegistration(0, viewModelMData);
        }
        // Mask 0x1a covers invalidation, a new view model or a change in linkers.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.linkers
                    viewModelLinkers = viewModel.linkers;
                    // read ViewModel::onBindItem
                    if (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) {
                        mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl();
                    }
                    // The cached wrapper is reused across passes; if viewModel is null this block
                    // is skipped, the local stays null, and setAdapter receives no item callback.
                    viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem.setValue(viewModel);
                }
                updateRegistration(1, viewModelLinkers);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.theLocation
                    viewModelTheLocationAndroidDatabindingObservableFieldJavaLangString = viewModel.theLocation;
                }
                // The field is registered before it is read, so later set calls on theLocation
                // raise bit 0x4 through onChangeViewModelTheLocation.
                updateRegistration(2, viewModelTheLocationAndroidDatabindingObservableFieldJavaLangString);


                // The title text stays null when either the view model or its theLocation field is
                // null.
                if (viewModelTheLocationAndroidDatabindingObservableFieldJavaLangString != null) {
                    // read viewModel.theLocation.get()
                    viewModelTheLocation = viewModelTheLocationAndroidDatabindingObservableFieldJavaLangString.get();
                }
        }
    }
    // The listeners are fixed objects that read mViewModel at click time, so they only need
    // attaching on a full invalidation and not on each change of view model.
    if ((dirtyFlags & 0x10L) != 0) {

        this.mboundView1.setOnClickListener(mCallback45);
        this.mboundView4.setOnClickListener(mCallback47);
        this.tvTitle.setOnClickListener(mCallback46);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.mboundView3, viewModelMData);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // The adapter is rebuilt only for bits 0x10, 0x8 or 0x2, so changes in mData never replace
        // it.
        com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView3, viewModelLinkers, viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTheLocation);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.zallevan.zendevo.acitity.SelectShopActivity viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;



    switch(sourceId) {
      case 3: {

        // The field was copied to a local first, so this null check and the call below see the
        // same object even if setViewModel runs meanwhile.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.startShopping();
        }
        break;
      }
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




            viewModel.selectLocation();
        }
        break;
      }
    }
  }
    /**
     * Adapts the activity's onBindItem to the item binder callback; bind expects setValue to have
     * been given a non-null activity.
     */
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private com.zallevan.zendevo.acitity.SelectShopActivity value;
        public OnBindItemImpl setValue(com.zallevan.zendevo.acitity.SelectShopActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass "no callback" straight
            // through to setAdapter.
            return value == null ? null : this;
        }
        @Override
        public void bind(android.databinding.ViewDataBinding param0,java.lang.Object param1,int param2){
            this.value.onBindItem(param0, param1, param2);
        }
    }
  public final android.widget.FrameLayout fragmentContainer;
  public final android.widget.RelativeLayout layoutTitle;
  private final android.widget.RelativeLayout mboundView0;
  private final android.widget.ImageView mboundView1;
  private final android.support.v7.widget.RecyclerView mboundView3;
  private final android.widget.TextView mboundView4;
  public final android.widget.TextView tvTitle;
  /**
   * Kept between passes so that rebinding reuses one wrapper instead of creating a new one each
   * time.
   */
  private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
  /**
   * Bits: 0x1 mData changed, 0x2 linkers changed, 0x4 theLocation changed, 0x8 view model
   * replaced, 0x10 full invalidation; the constructor's invalidateAll overwrites the initial -1.
   */
  private long mDirtyFlags = -1;
  private final android.view.View.OnClickListener mCallback47;
  private final android.view.View.OnClickListener mCallback45;
  private final android.view.View.OnClickListener mCallback46;
  @Nullable
  private com.zallevan.zendevo.acitity.SelectShopActivity mViewModel;
  @NonNull
  public static ActivitySelectShopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySelectShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then checks the root tag through bind.
    return bind(inflater.inflate(com.zallevan.zendevo.R.layout.activity_select_shop, null, false), bindingComponent);
  }
  @NonNull
  public static ActivitySelectShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySelectShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Hands inflation to DataBindingUtil, which creates the binding for this layout with the given
    // parent and attach choice.
    return android.databinding.DataBindingUtil.<ActivitySelectShopBinding>inflate(inflater, com.zallevan.zendevo.R.layout.activity_select_shop, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivitySelectShopBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySelectShopBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A view inflated from any other layout fails here with a RuntimeException that shows the tag
    // it actually found.
    if (!"layout/activity_select_shop_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySelectShopBinding(bindingComponent, view);
  }
}
