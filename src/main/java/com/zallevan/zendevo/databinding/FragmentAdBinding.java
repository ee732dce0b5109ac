/*
 * Binds the fragment_ad layout to an ADFragment object that serves as the view model. Its
 * observable counter string is shown in a TextView, and its plain imageUrl string is loaded into
 * an ImageView. Clicks on the image and on the text go through two listeners into
 * _internalCallbackOnClick, which calls clickImage() or finish() by source id. State changes only
 * set bits in mDirtyFlags, and executeBindings applies them later, re-reading imageUrl only when
 * the model is replaced or everything is invalidated.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.ADFragment;

public class FragmentAdBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    @Nullable
    private ADFragment mViewModel;
    /**
     * Bit 0x1 is the counter field, 0x2 the view model variable and 0x4 rebind everything. The
     * constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * The two listeners carry source ids 1 and 2. _internalCallbackOnClick uses these ids to tell
     * the image click from the text click.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;

    public FragmentAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (counter, local id 0) and three bound views.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 4 is the only variable accepted; any other id returns false.
        if (4 == variableId) {
            setViewModel((ADFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ADFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads both counter and imageUrl from the new object in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public ADFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCounter((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCounter(ObservableField<String> ViewModelCounter, int fieldId) {
        // fieldId 0 means the counter's whole value changed; other ids cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes made during the pass set new
            // bits and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCounterGet = null;
        java.lang.String viewModelImageUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelCounter = null;
        // Reads mViewModel once, so the rest of the pass uses one object.
        com.zallevan.zendevo.acitity.ADFragment viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.counter
                    viewModelCounter = viewModel.counter;
                }
                // Runs even for a null counter, so the listener moves off the previous object's
                // field.
                updateRegistration(0, viewModelCounter);

            // imageUrl is a plain field with no registration, so only 0x2 or 0x4 re-read it. A
            // counter-only change (0x1 & 0x6 = 0) leaves the image alone, and a later change to
            // imageUrl alone does not show until setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0x6L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.imageUrl
                        viewModelImageUrl = viewModel.imageUrl;
                    }
            }


                if (viewModelCounter != null) {
                    // read ViewModel.counter.get()
                    viewModelCounterGet = viewModelCounter.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback13);
            this.mboundView2.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView1, viewModelImageUrl, false);
        }
        // Every dirty bit re-sends the counter text, which is null when there is no model or
        // field.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCounterGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zallevan.zendevo.acitity.ADFragment viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no view model is set does nothing.
        if (viewModelJavaLangObjectNull) {



            // Source id 1 is the image listener and 2 the text listener, matching the ids the
            // constructor gave them.
            switch(sourceId) {
                case 1: {

                    viewModel.clickImage();
                    break;
                }
                case 2: {

                    viewModel.finish();
                    break;
                }
            }
        }
    }
    @NonNull
    public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAdBinding)DataBindingUtil.<FragmentAdBinding>inflate(inflater, R.layout.fragment_ad, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_ad, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged layout/fragment_ad_0, otherwise a RuntimeException is thrown.
        if (!"layout/fragment_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAdBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): viewModel.counter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
