/*
 * Connects the pay-success layout to a PaySuccessActivity. The constructor finds the views and
 * marks everything dirty. Each rebind copies the dirty bits under the lock, reads payWay and
 * amount from the current view model and pushes them into two text views. Click listeners are
 * attached only on a full invalidate, and every click goes through _internalCallbackOnClick. That
 * method looks up the view model at click time, so a later setViewModel takes effect without
 * reattaching listeners. While no view model is set, both texts are bound to null.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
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
import com.zallevan.zendevo.acitity.PaySuccessActivity;

/**
 * Binds activity_pay_success to a PaySuccessActivity: the pay way and amount texts and the back,
 * home and order detail buttons. payWay and amount are plain fields, so they are read when the
 * bindings run and have no observable slot.
 */
public class ActivityPaySuccessBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_title has no expression; it takes slot 6, after the tagged views 0 to 5.
        sViewsWithIds.put(R.id.layout_title, 6);
    }

    // views
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private PaySuccessActivity mViewModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback120;
    @Nullable
    private final View.OnClickListener mCallback121;
    @Nullable
    private final View.OnClickListener mCallback122;
    // dirty flag bits: 0x1 viewModel, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Expects root to carry the layout tag that bind checks. The 0 passed to super means no
     * observable fields are watched, because payWay and amount are read as plain fields.
     */
    public ActivityPaySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 7 slots: the tagged views at 0 to 5 and
        // layout_title at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Binding tags are only needed to find the views, so each one is cleared once its view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later
        // from that view.
        setRootTag(root);
        // listeners
        mCallback120 = new OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on:
        // mCallback120 is 1, this one is 2 and the next is 3.
        mCallback121 = new OnClickListener(this, 2);
        mCallback122 = new OnClickListener(this, 3);
        // Sets the full-invalidate bit, so the first executeBindings both attaches the listeners
        // and fills the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already hits every mask in
            // executeBindings (0x2 and 0x3).
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including a lone 0x1 left by setViewModel, since either means a
            // rebind is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and leaves the binding untouched, so callers can offer
        // variables this layout does not declare.
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            // The cast throws ClassCastException if id 4 is given an object that is not a
            // PaySuccessActivity.
            setViewModel((PaySuccessActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference before flagging, so the pass that requestRebind schedules reads the new
     * object.
     */
    public void setViewModel(@Nullable PaySuccessActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the variable with id 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public PaySuccessActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots, no local field id can arrive, so this always reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change flagged during this pass lands in
            // a fresh mask and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPayWay = null;
        java.lang.String viewModelAmount = null;
        PaySuccessActivity viewModel = mViewModel;

        // 0x3 covers viewModel and invalidate all. For example, after setViewModel the flags are
        // 0x1: the fields are read again but the listeners are not reattached.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.payWay
                viewModelPayWay = viewModel.payWay;
                // read viewModel.amount
                viewModelAmount = viewModel.amount;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners never need replacing after this, because each click reads mViewModel when
            // it happens.
            this.mboundView1.setOnClickListener(mCallback120);
            this.mboundView4.setOnClickListener(mCallback121);
            this.mboundView5.setOnClickListener(mCallback122);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // If the view model is null, both values are still null here and the two texts are
            // cleared.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPayWay);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelAmount);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        PaySuccessActivity viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // 1 back, 2 home page, 3 order detail.
        switch(sourceId) {
            // Each case checks the view model again, so a click before setViewModel, or after it
            // is set to null, does nothing.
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
                    viewModel.goMain();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.goDetail();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its id and builds this binding from the tagged
        // root.
        return (ActivityPaySuccessBinding)DataBindingUtil.<ActivityPaySuccessBinding>inflate(inflater, R.layout.activity_pay_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_pay_success, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPaySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_pay_success carries this tag. Any other view, including one
        // with a null tag, fails with its actual tag in the message.
        if (!"layout/activity_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPaySuccessBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
