/*
 * Binds the online address-selection screen to a SelectOnlineActivity. The activity's title fills
 * a text view, its observable linkers and mData lists drive a RecyclerView's adapter and items,
 * and two clickable views call back into the activity. setActivity, invalidateAll and the
 * list-change handlers set bits in mDirtyFlags, and executeBindings takes and clears those bits
 * and updates only what the matching masks select. Row binding is handed back to the activity
 * through one reused OnBindItemImpl, and instances come from the static inflate/bind methods,
 * which check the root tag.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder;
import com.dalnebex.multitype_binding.binding.Linker;
import com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.SelectOnlineActivity;

public class ActivitySelectAddressOnlineBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.layout_title is found by id into slot 5 and keeps its tag; the other five views are
        // located through their tags.
        sViewsWithIds.put(R.id.layout_title, 5);
    }

    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 linkers, 0x2 mData, 0x4 the activity
     * and 0x8 a full rebind. The constructor's invalidateAll overwrites the initial -1 with 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final TextView startShoppingText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTitle;



    @Nullable
    private final View.OnClickListener backListener;
    @Nullable
    private final View.OnClickListener startShoppingListener;
    @Nullable
    private SelectOnlineActivity mActivity;
    /**
     * Created on the first pass that sees a non-null activity, then reused for every later
     * activity and only repointed through setValue.
     */
    private ActivitySelectAddressOnlineBinding.OnBindItemImpl activityOnBindItem;

    public ActivitySelectAddressOnlineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, 0 for linkers and 1 for mData; the bindings array below holds 6
        // views.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.startShoppingText = (TextView) bindings[4];
        this.startShoppingText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        backListener = new OnClickListener(this, 1);
        // Source ids 1 and 2 route to back and startShopping in _internalCallbackOnClick.
        startShoppingListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only id 1, the id setActivity announces, is accepted; other ids return false and change
        // nothing.
        if (1 == variableId) {
            setActivity((SelectOnlineActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable SelectOnlineActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // 0x4 is part of the 0xd, 0xc and 0xe masks, so a new activity refreshes the adapter,
            // the title and the items.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SelectOnlineActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is linkers and slot 1 is mData, as registered in executeBindings; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityLinkers((ObservableArrayList<Linker>) object, fieldId);
            case 1 :
                return onChangeActivityMData((ObservableArrayList<Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityLinkers(ObservableArrayList<Linker> ActivityLinkers, int fieldId) {
        // Only fieldId 0 sets the bit and makes the base class request a rebind. The mData handler
        // below follows the same rule with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityMData(ObservableArrayList<Object> ActivityMData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        CharSequence activityTitle = null;
        SelectOnlineActivity activity = mActivity;
        ObservableArrayList<Linker> activityLinkers = null;
        ObservableArrayList<Object> activityMData = null;
        OnBindItemImpl activityOnBindItemValue = null;

        // The bits are copied and zeroed under the lock, so a list change during this pass adds a
        // new bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0xf) != 0) {

                // 0xd is linkers (0x1), the activity (0x4) and a full rebind (0x8). The adapter
                // and its row callback are rebuilt when the linker list changes, but an mData
                // change (0x2) alone never reaches this block.
                if ((dirtyFlags & 0xd) != 0) {

                        if (activity != null) {
                            // read Activity.linkers
                            activityLinkers = activity.linkers;
                            // read ActivityOnBindItem.setValue(Activity)
                            activityOnBindItemValue = (((activityOnBindItem == null) ? (activityOnBindItem = new ActivitySelectAddressOnlineBinding.OnBindItemImpl() ) : activityOnBindItem).setValue(activity));
                        }
                        updateRegistration(0, activityLinkers);
                }
                // The title has no change bit of its own. getTitle() is read only for a new
                // activity or a full rebind, so a later title change shows only after one of
                // those.
                if ((dirtyFlags & 0xc) != 0) {

                        if (activity != null) {
                            // read Activity.title
                            activityTitle = activity.getTitle();
                        }
                }
                // For example, an mData change sets 0x2: 0x2 & 0xe is nonzero, but 0x2 & 0xd and
                // 0x2 & 0xc are zero, so only the items are re-read and passed to setItems.
                if ((dirtyFlags & 0xe) != 0) {
                        if (activity != null) {
                            // read Activity.mData
                            activityMData = activity.mData;
                        }
                        updateRegistration(1, activityMData);
                }
        }
        // The listeners check the activity only when clicked, so they are attached once, on a full
        // rebind.
        if ((dirtyFlags & 0x8) != 0) {

            this.backButton.setOnClickListener(backListener);
            this.startShoppingText.setOnClickListener(startShoppingListener);
        }
        if ((dirtyFlags & 0xe) != 0) {

            // Receives null when no activity is set.
            RecyclerViewBindingAdapter.setItems(this.recyclerView, activityMData);
        }
        if ((dirtyFlags & 0xd) != 0) {

            // With a null activity, both the linker list and the row callback are null because
            // setValue is never reached.
            RecyclerViewBindingAdapter.setAdapter(this.recyclerView, activityLinkers, activityOnBindItemValue);
        }
        if ((dirtyFlags & 0xc) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, activityTitle);
        }
    }
    public static class OnBindItemImpl implements DataBindingItemViewBinder.OnBindItem {
        private SelectOnlineActivity value;
        public com.zallevan.zendevo.databinding.ActivitySelectAddressOnlineBinding.OnBindItemImpl setValue(SelectOnlineActivity value) {
            this.value = value;
            // A null activity yields a null callback, which the adapter receives in place of this
            // object.
            return value == null ? null : this;
        }
        @Override
        public void bind(ViewDataBinding dataBinding, java.lang.Object object, int position) {
			// Forwards each row's binding, item and position to the activity given in the most
			// recent setValue.
			value.onBindItem(dataBinding, object, position);
        }
    }
    /**
     * Receives the wrapper's source id; the clicked view is not used. Both actions are skipped
     * when no activity is set, and any other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // Activity
        SelectOnlineActivity activity = mActivity;
        // Activity != null
        boolean activityJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // Activity.back()
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.back();
                }
                break;
            }
            case 2: {
                // Activity.startShopping()
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.startShopping();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivitySelectAddressOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectAddressOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the given component and lets DataBindingUtil inflate the layout into the given
        // parent and create this binding.
        return DataBindingUtil.<ActivitySelectAddressOnlineBinding>inflate(inflater, com.zallevan.zendevo.R.layout.activity_select_address_online, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectAddressOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectAddressOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then validates the root view through bind.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.activity_select_address_online, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectAddressOnlineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectAddressOnlineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view, or one with a null tag, is
        // rejected with a RuntimeException before construction.
        if (!"layout/activity_select_address_online_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectAddressOnlineBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Activity.linkers
        flag 1 (0x2L): Activity.mData
        flag 2 (0x4L): Activity
        flag 3 (0x8L): null
    flag mapping end*/
}
