/*
 * Connects the story-list layout to a StoryListActivity. setViewModel, or a change in mData or
 * titleStr, sets bits in mDirtyFlags and requests a rebind. executeBindings then refreshes only
 * the parts those bits cover. The RecyclerView gets its items from mData and a single-layout
 * adapter built from storys_item with an OnBindItemImpl wrapper. The title text view shows
 * titleStr, and a click on ivBack passes through _internalCallbackOnClick to the activity's back.
 * The static inflate and bind methods build instances and check the root view's tag.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.StoryListActivity;

public class ActivityStroyslistBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // rlTitle has an id but no expression, so it gets slot 4 and keeps its own tag.
    sViewsWithIds.put(R.id.rl_title, 4);
  }

  public ActivityStroyslistBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of observable registration slots: slot 0 for mData and slot 1 for
    // titleStr.
    super(bindingComponent, root, 2);
    // There are five slots: 0 to 3 are views with expressions or listeners, and 4 is rlTitle.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ivBack = (android.widget.ImageView) bindings[1];
    this.ivBack.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
    this.recyclerView.setTag(null);
    this.rlTitle = (android.widget.RelativeLayout) bindings[4];
    setRootTag(root);
    // listeners
    mCallback105 = new android.databinding.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside every mask in executeBindings, so a full invalidation runs every branch
        // and attaches the ivBack listener.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero value, including the 0x8 left by the constructor, means executeBindings has not
      // yet consumed the changes.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other variable id returns false and changes nothing.
    if (4 == variableId) {
      setViewModel((StoryListActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable StoryListActivity ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 lies in masks 0xd, 0xc and 0xe, so items, adapter and title are all refreshed, but
      // the click listener is not attached again.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Nullable
  public StoryListActivity getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers match the updateRegistration calls: 0 for mData and 1 for titleStr.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMData((android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.StoryViewModel>) object, fieldId);
      case 1 :
        return onChangeViewModelTitleStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.StoryViewModel> ViewModelMData, int fieldId) {
    // Only fieldId 0 marks a change; other ids return false so no rebind is scheduled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitleStr(android.databinding.ObservableField<java.lang.String> ViewModelTitleStr, int fieldId) {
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
      // Flags are taken and cleared together under the lock, so a change during binding sets bits
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.StoryViewModel> viewModelMData = null;
    android.databinding.ObservableField<java.lang.String> viewModelTitleStr = null;
    com.zallevan.zendevo.acitity.StoryListActivity viewModel = mViewModel;
    java.lang.String viewModelTitleStrGet = null;
    OnBindItemImpl viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // Mask 0xd is 0x8, 0x4 and 0x1: an edit to mData sets only 0x1, so only this read and
        // setItems run.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // With a null view model this registers null, which releases the listener on any
                // earlier list.
                updateRegistration(0, viewModelMData);
        }
        // Mask 0xc has no observable bit, so the item callback changes only on invalidation or a
        // new view model.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read ViewModel::onBindItem
                    if (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) {
                        mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl();
                    }
                    // If viewModel is null the local stays null, and setAdapter is called with no
                    // item callback.
                    viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleStr
                    viewModelTitleStr = viewModel.titleStr;
                }
                // Registering titleStr before reading it means later set calls raise bit 0x2 and
                // update the title.
                updateRegistration(1, viewModelTitleStr);


                // The title text is null when the view model or its titleStr field is null.
                if (viewModelTitleStr != null) {
                    // read viewModel.titleStr.get()
                    viewModelTitleStrGet = viewModelTitleStr.get();
                }
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The listener is a fixed object that reads mViewModel when clicked, so it is attached
        // only on a full invalidation.
        this.ivBack.setOnClickListener(mCallback105);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleStrGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // Every item uses the storys_item layout, and the adapter is rebuilt only when bit 0x8 or
        // 0x4 is set, never for list edits alone.
        com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, R.layout.storys_item, viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.zallevan.zendevo.acitity.StoryListActivity viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;



    switch(sourceId) {
      case 1: {

        // The view model was copied to a local first, so the check and the back call see the same
        // object even if setViewModel runs in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.back();
        }
        break;
      }
    }
  }
    /**
     * Forwards each item bind to the activity's onBindItem; bind expects a non-null activity from
     * setValue.
     */
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private com.zallevan.zendevo.acitity.StoryListActivity value;
        public OnBindItemImpl setValue(com.zallevan.zendevo.acitity.StoryListActivity value) {
            this.value = value;
            // A null activity yields a null callback, which executeBindings passes on unchanged to
            // setAdapter.
            return value == null ? null : this;
        }
        @Override
        public void bind(android.databinding.ViewDataBinding param0,java.lang.Object param1,int param2){
            this.value.onBindItem(param0, param1, param2);
        }
    }
  public final android.widget.ImageView ivBack;
  private final android.widget.LinearLayout mboundView0;
  private final android.widget.TextView mboundView2;
  public final android.support.v7.widget.RecyclerView recyclerView;
  public final android.widget.RelativeLayout rlTitle;
  private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
  /**
   * Bits: 0x1 mData changed, 0x2 titleStr changed, 0x4 view model replaced, 0x8 full invalidation;
   * the -1 start value is overwritten by the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;
  private final android.view.View.OnClickListener mCallback105;
  @Nullable
  private com.zallevan.zendevo.acitity.StoryListActivity mViewModel;
  @NonNull
  public static ActivityStroyslistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStroyslistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent or attachment, then goes through bind so the tag check still
    // applies.
    return bind(inflater.inflate(com.zallevan.zendevo.R.layout.activity_stroyslist, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityStroyslistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStroyslistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout under the given parent and creates the binding for it.
    return android.databinding.DataBindingUtil.<ActivityStroyslistBinding>inflate(inflater, com.zallevan.zendevo.R.layout.activity_stroyslist, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityStroyslistBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStroyslistBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A root from any other layout raises a RuntimeException that names the tag it actually found.
    if (!"layout/activity_stroyslist_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityStroyslistBinding(bindingComponent, view);
  }
}
