/*
 * Keeps one referral row in step with a ReferralViewModel whose avatar, name, grade and time are
 * each an ObservableField of String. setData stores the model and queues a rebind. executeBindings
 * then reads the fields its dirty bits name, re-registers a listener on each one, and pushes the
 * strings to the image and three text views. A later set on one field reaches onFieldChange
 * through its listener slot, sets only that field's bit, and so redraws only that view.
 * mDirtyFlags is the shared state and is guarded by the object's monitor; with no model, every
 * view is handed null.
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

import com.zallevan.zendevo.R;

/**
 * Binds one ReferralViewModel to the item_distribution_referral row of the referral (downline)
 * list: avatar, name, grade and time. The four fields are observable (slots 0 to 3), so each view
 * follows its own field.
 */
public class ItemDistributionReferralBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private com.zallevan.zendevo.acitity.distribution.ReferralViewModel mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemDistributionReferralBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots this binding may listen to, one for each
        // ObservableField passed to updateRegistration as slots 0 to 3.
        super(bindingComponent, root, 4);
        // mapBindings walks the inflated tree and fills an array of 5 entries, the root plus each
        // view whose tag carries a bound index. The casts below rely on a LinearLayout at 0, an
        // ImageView at 1 and TextViews at 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each view's tag after capture removes the binding marker that mapBindings
        // matched on.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links the root view back to this binding so that a later lookup from the view finds it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 stands for everything, and each of the four masks in executeBindings
                // includes it, so all four views are recomputed on the next pass. Assigning rather
                // than OR-ing drops finer bits, which this bit already covers.
                mDirtyFlags = 0x20L;
        }
        // requestRebind only schedules executeBindings, so the views change later and not during
        // this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit still set means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is BR.data
        if (3 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed for id 3.
            setData((com.zallevan.zendevo.acitity.distribution.ReferralViewModel) variable);
        }
        else {
            // Unknown ids are reported with false and leave mData unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.acitity.distribution.ReferralViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x10 marks the model itself as replaced. It is part of all four masks, so a new
            // model refreshes avatar, name, grade and time together and moves every listener to
            // the new fields.
            mDirtyFlags |= 0x10L;
        }
        // Informs observers of this binding that its data property, id 3, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.distribution.ReferralViewModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the field was registered under in executeBindings: 0 is avatar,
        // 1 name, 2 grade and 3 time. Any other slot is declined with false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataAvatar((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataGrade((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataAvatar(android.databinding.ObservableField<java.lang.String> DataAvatar, int fieldId) {
        // fieldId 0 is the whole-object notice an ObservableField sends when set is called. Only
        // that notice marks the avatar bit, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataName(android.databinding.ObservableField<java.lang.String> DataName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataGrade(android.databinding.ObservableField<java.lang.String> DataGrade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTime(android.databinding.ObservableField<java.lang.String> DataTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a change arriving during
            // this pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> dataAvatar = null;
        java.lang.String dataAvatarGet = null;
        android.databinding.ObservableField<java.lang.String> dataName = null;
        java.lang.String dataNameGet = null;
        android.databinding.ObservableField<java.lang.String> dataGrade = null;
        java.lang.String dataGradeGet = null;
        android.databinding.ObservableField<java.lang.String> dataTime = null;
        java.lang.String dataTimeGet = null;
        com.zallevan.zendevo.acitity.distribution.ReferralViewModel data = mData;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: after only name.set(...), dirtyFlags is 0x2. Since 0x2 & 0x31 is 0, avatar
            // is skipped, while 0x2 & 0x32 is nonzero, so only the name read and the name TextView
            // run.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (data != null) {
                        // read data.avatar
                        dataAvatar = data.avatar;
                    }
                    // Runs even when dataAvatar is null, so slot 0 always follows the current
                    // model's avatar field, or holds nothing when there is none.
                    updateRegistration(0, dataAvatar);


                    // A missing model or field leaves the value null, and null is what the image
                    // setter then receives.
                    if (dataAvatar != null) {
                        // read data.avatar.get()
                        dataAvatarGet = dataAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (data != null) {
                        // read data.name
                        dataName = data.name;
                    }
                    updateRegistration(1, dataName);


                    if (dataName != null) {
                        // read data.name.get()
                        dataNameGet = dataName.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (data != null) {
                        // read data.grade
                        dataGrade = data.grade;
                    }
                    updateRegistration(2, dataGrade);


                    if (dataGrade != null) {
                        // read data.grade.get()
                        dataGradeGet = dataGrade.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (data != null) {
                        // read data.time
                        dataTime = data.time;
                    }
                    updateRegistration(3, dataTime);


                    if (dataTime != null) {
                        // read data.time.get()
                        dataTimeGet = dataTime.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView1, dataAvatarGet, true);
        }
        // Each view write uses the same mask as its read above, so a view is written only when the
        // value it shows was just read.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataGradeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataTimeGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemDistributionReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the application's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDistributionReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDistributionReferralBinding>inflate(inflater, R.layout.item_distribution_referral, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDistributionReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDistributionReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then runs the tag-checked bind on the result.
        return bind(inflater.inflate(R.layout.item_distribution_referral, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDistributionReferralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDistributionReferralBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag names this layout and its variant, so a view from any other layout is refused
        // before any cast could fail.
        if (!"layout/item_distribution_referral_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDistributionReferralBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.avatar
        flag 1 (0x2L): data.name
        flag 2 (0x4L): data.grade
        flag 3 (0x8L): data.time
        flag 4 (0x10L): data
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
