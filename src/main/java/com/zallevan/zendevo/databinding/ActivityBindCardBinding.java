/*
 * Connects the bind-card layout to a BindCartActivity view model. It looks the views up once and
 * keeps the two EditText fields in two-way sync with the model's number and phone
 * ObservableFields. Two clicks are routed to back() and clickButton(). setViewModel, invalidateAll
 * and the field-change callbacks record pending work as bits in mDirtyFlags. executeBindings then
 * takes and clears those bits under the object lock and updates only the views whose bits are set,
 * while typed text flows back through the two inverse listeners into the same fields.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BindCartActivity;

public class ActivityBindCardBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the title layout's id to slot 5 of the bindings array, which the constructor reads
        // back as layoutTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 5);
    }

    @NonNull
    public final EditText etNumber;

    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final EditText mboundView3;

    @NonNull
    public final TextView tvLogin;

    /**
     * Two-way half for etNumber: on each text change it copies the current text into
     * viewModel.number. If the view model or that field is null, the text is dropped. Setting the
     * field can mark bit 0x2 through onChangeViewModelNumber.
     */
    private InverseBindingListener etNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String etNumberandroidTextString = TextViewBindingAdapter.getTextString(etNumber);
            BindCartActivity viewModel = mViewModel;
            if ((viewModel != null)) {
                ObservableField<String> numberObservableString = viewModel.number;
                if ((numberObservableString != null)) {
                    numberObservableString.set(etNumberandroidTextString);
                }
            }
        }
    };
    /**
     * Same as above for the second EditText, writing into viewModel.phone.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String mboundView3androidTextString = TextViewBindingAdapter.getTextString(mboundView3);
            BindCartActivity viewModel = mViewModel;
            if ((viewModel != null)) {
                ObservableField<String> phoneObservableString = viewModel.phone;
                if ((phoneObservableString != null)) {
                    phoneObservableString.set(mboundView3androidTextString);
                }
            }
        }
    };
    /**
     * Pending-work bits: 0x1 phone field changed, 0x2 number field changed, 0x4 view model
     * replaced, 0x8 full rebind. Read and written only under synchronized(this); the -1 start
     * value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private BindCartActivity mViewModel;

    /**
     * Click listeners with source ids 1 and 2; both dispatch into _internalCallbackOnClick and are
     * attached only during a full rebind (bit 0x8).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback65;

    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public ActivityBindCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots this binding registers, matching ids 0 (phone)
        // and 1 (number) passed to updateRegistration.
        super(bindingComponent, root, 2);
        // Collects 6 views into slots 0 to 5; each cast below depends on the slot holding that
        // view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etNumber = (EditText) bindings[2];
        this.etNumber.setTag(null);
        this.layoutTitle = (RelativeLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.tvLogin = (TextView) bindings[4];
        this.tvLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new OnClickListener(this, 1);
        mCallback66 = new OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings attaches the listeners and fills
        // both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x8 is inside every mask executeBindings tests
                // (0xd, 0xe, 0x8), so other bits add nothing.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((BindCartActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BindCartActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is inside both 0xd and 0xe, so a new view model re-registers and refreshes
            // both texts but does not reattach listeners, which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public BindCartActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for viewModel.phone, 1 for
        // viewModel.number. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        // Only field id 0 marks the binding dirty; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumber(ObservableField<String> ViewModelNumber, int fieldId) {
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
        // Copying and zeroing under the lock means changes flagged while views are being updated
        // land in a fresh set and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGet = null;
        BindCartActivity viewModel = mViewModel;
        java.lang.String viewModelNumberGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Worked case: a phone-only change leaves dirtyFlags at 0x1. Since 0x1 & 0xd is
            // nonzero this block runs, while 0x1 & 0xe is 0, so the number block and etNumber are
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableField<String> viewModelPhone = null;

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    // Registers slot 0 on the current phone field, or on null when the model or
                    // field is missing, so notifications follow whichever field is current.
                    updateRegistration(0, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableField<String> viewModelNumber = null;

                    if (viewModel != null) {
                        // read viewModel.number
                        viewModelNumber = viewModel.number;
                    }
                    updateRegistration(1, viewModelNumber);


                    if (viewModelNumber != null) {
                        // read viewModel.number.get()
                        viewModelNumberGet = viewModelNumber.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Reached for bits 0x2, 0x4 or 0x8; a null value is passed to the adapter when the
            // view model or field is missing.
            TextViewBindingAdapter.setText(this.etNumber, viewModelNumberGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only for bit 0x8, so setViewModel (0x4) or a field change keeps the existing
            // watchers and click handlers.
            TextViewBindingAdapter.setTextWatcher(this.etNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNumberandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback65);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            this.tvLogin.setOnClickListener(mCallback66);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelPhoneGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the image view's listener and calls back(); source 2 is tvLogin's and calls
        // clickButton(). mViewModel is read once into a local so the null check and the call see
        // the same reference. Clicks without a view model do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BindCartActivity viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                BindCartActivity viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clickButton();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBindCardBinding)DataBindingUtil.<ActivityBindCardBinding>inflate(inflater, com.zallevan.zendevo.R.layout.activity_bind_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then checks and binds the
        // view.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.activity_bind_card, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBindCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged with this layout's marker, so a view from another layout
        // never reaches the slot casts.
        if (!"layout/activity_bind_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindCardBinding(bindingComponent, view);
    }
}
