/*
 * Connects the register screen's layout to a RegisterActivity view model in both directions. The
 * static inflate and bind methods create an instance. Its constructor takes sixteen views out of
 * the layout, wraps five click sources and requests a full rebind. Changes in the view model's
 * observables arrive through onFieldChange, which records each one as a bit in mDirtyFlags.
 * executeBindings later snapshots and clears those bits, reads only the affected values and writes
 * them into text and visibility. Edits in the four text inputs flow back through inverse listeners
 * into the matching ObservableField, and clicks reach view-model methods by source id.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zallevan.zendevo.R;

/**
 * Implementing OnClickListener.Listener lets the five wrapped click listeners created in the
 * constructor call back into _internalCallbackOnClick with their own source id, so one switch
 * dispatches every click.
 */
public class ActivityRegisterBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null tells mapBindings that this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array for views that carry no binding tag;
     * only the vertical divider is registered here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once at class load and shared by every instance; the constructor passes it to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is found by its resource id and stored at index 15, the last of the sixteen
        // slots the constructor asks mapBindings for.
        sViewsWithIds.put(R.id.v_vertical_divider, 15);
    }
    // views
    @NonNull
    public final android.widget.EditText etLoginVerificationCode;
    /**
     * Like etLoginVerificationCode, this input is two-way: executeBindings writes the view-model
     * text into it and an inverse listener copies user edits back.
     */
    @NonNull
    public final android.widget.EditText etPhoneWithVerificationCode;
    /**
     * Root of the layout, taken from bindings index 0; nothing is bound to it beyond clearing its
     * tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Close icon at index 1; a click on it runs source id 1, which calls clickClose.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Container shown only when viewModel.isSuccess is true; mboundView3 gets the opposite
     * visibility.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shown only while viewModel.isSuccess is false, so it and mboundView10 are never visible at
     * the same time after a bind.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Visible while viewModel.isReset is false. Because isReset is read as a plain field, this
     * view is refreshed only when the view model is replaced or everything is invalidated.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Two-way bound to viewModel.passWord, while mboundView9 is two-way bound to
     * viewModel.passWord2.
     */
    @NonNull
    private final android.widget.EditText mboundView8;
    @NonNull
    private final android.widget.EditText mboundView9;
    @NonNull
    public final android.widget.TextView tvLogin;
    @NonNull
    public final android.widget.TextView tvLoginGetVerificationCode;
    @NonNull
    public final android.widget.TextView txtProvisionRule;
    @NonNull
    public final android.widget.TextView txtProvisionUser;
    /**
     * The only view without setTag(null) in the constructor, because it is located by id rather
     * than by a binding tag.
     */
    @NonNull
    public final android.view.View vVerticalDivider;
    // variables
    @Nullable
    private com.zallevan.zendevo.acitity.RegisterActivity mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    /**
     * Each callback carries the source id passed in the constructor: 88 is id 1 (close icon), 89
     * is id 2 (get-code text), 90 is id 3 (tvLogin), 91 is id 4 (txtProvisionRule), and 92 is id 5
     * (txtProvisionUser). They are attached only on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etLoginVerificationCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the user changes etLoginVerificationCode: it reads the current text and stores
        // it in viewModel.phoneCode. The set notifies slot 0, which marks flag 0x1 dirty and leads
        // to a later setText on the same view.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneCode.get()
            //         is viewModel.phoneCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginVerificationCode);
            // localize variables for thread safety
            // viewModel.phoneCode != null
            boolean viewModelPhoneCodeJavaLangObjectNull = false;
            // viewModel.phoneCode
            android.databinding.ObservableField<java.lang.String> viewModelPhoneCode = null;
            // viewModel
            com.zallevan.zendevo.acitity.RegisterActivity viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // If the view model is absent the typed text is dropped; nothing buffers it until a
            // view model arrives.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneCode = viewModel.phoneCode;

                // A view model whose phoneCode field is null also drops the edit, mirroring how
                // executeBindings treats a null field as null text.
                viewModelPhoneCodeJavaLangObjectNull = (viewModelPhoneCode) != (null);
                if (viewModelPhoneCodeJavaLangObjectNull) {




                    // The cast is a no-op on an existing String; the value can be null only if
                    // getTextString returned null.
                    viewModelPhoneCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in etPhoneWithVerificationCode into viewModel.phoneNumber, which then marks
     * flag 0x8 through observable slot 3.
     */
    private android.databinding.InverseBindingListener etPhoneWithVerificationCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneWithVerificationCode);
            // localize variables for thread safety
            // viewModel.phoneNumber
            android.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel
            com.zallevan.zendevo.acitity.RegisterActivity viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Both the view model and its phoneNumber field must be non-null, or the edit is
            // ignored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.phoneNumber;

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    viewModelPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in mboundView8 into viewModel.passWord, which then marks flag 0x20 through
     * observable slot 5.
     */
    private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passWord.get()
            //         is viewModel.passWord.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel
            com.zallevan.zendevo.acitity.RegisterActivity viewModel = mViewModel;
            // viewModel.passWord != null
            boolean viewModelPassWordJavaLangObjectNull = false;
            // viewModel.passWord
            android.databinding.ObservableField<java.lang.String> viewModelPassWord = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Same two null guards as the other inverse listeners: no view model or no passWord
            // field means the text is not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassWord = viewModel.passWord;

                viewModelPassWordJavaLangObjectNull = (viewModelPassWord) != (null);
                if (viewModelPassWordJavaLangObjectNull) {




                    viewModelPassWord.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in mboundView9 into viewModel.passWord2, which then marks flag 0x40 through
     * observable slot 6.
     */
    private android.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passWord2.get()
            //         is viewModel.passWord2.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // viewModel
            com.zallevan.zendevo.acitity.RegisterActivity viewModel = mViewModel;
            // viewModel.passWord2 != null
            boolean viewModelPassWord2JavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passWord2
            android.databinding.ObservableField<java.lang.String> viewModelPassWord2 = null;



            // Guards the view model and then its passWord2 field; either one being null discards
            // the edit.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassWord2 = viewModel.passWord2;

                viewModelPassWord2JavaLangObjectNull = (viewModelPassWord2) != (null);
                if (viewModelPassWord2JavaLangObjectNull) {




                    viewModelPassWord2.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General Methods
    public ActivityRegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 8 reserves one observable slot for each updateRegistration id used in
        // executeBindings, 0 through 7, which onFieldChange switches on.
        super(bindingComponent, root, 8);
        // The 16 sizes the returned array for view indices 0 to 15. Tagged views land at the index
        // their tag names, and the divider lands at 15 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.etLoginVerificationCode = (android.widget.EditText) bindings[7];
        // Clearing each binding tag after lookup leaves tags free for other code. The root instead
        // gets setRootTag below, so the binding can be found again from the root view.
        this.etLoginVerificationCode.setTag(null);
        this.etPhoneWithVerificationCode = (android.widget.EditText) bindings[5];
        this.etPhoneWithVerificationCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLogin = (android.widget.TextView) bindings[12];
        this.tvLogin.setTag(null);
        this.tvLoginGetVerificationCode = (android.widget.TextView) bindings[6];
        this.tvLoginGetVerificationCode.setTag(null);
        this.txtProvisionRule = (android.widget.TextView) bindings[13];
        this.txtProvisionRule.setTag(null);
        this.txtProvisionUser = (android.widget.TextView) bindings[14];
        this.txtProvisionUser.setTag(null);
        // Stored without clearing a tag, since this view was matched by id rather than tag.
        this.vVerticalDivider = (android.view.View) bindings[15];
        // Links this binding to the root view so the root can later be resolved back to this
        // instance.
        setRootTag(root);
        // listeners
        mCallback89 = new OnClickListener(this, 2);
        // The ids are the source ids that _internalCallbackOnClick switches on, so each id must
        // stay matched to the case that calls the right view-model method.
        mCallback92 = new OnClickListener(this, 5);
        mCallback90 = new OnClickListener(this, 3);
        mCallback88 = new OnClickListener(this, 1);
        mCallback91 = new OnClickListener(this, 4);
        // Sets flag 0x200 and requests a rebind, so the first executeBindings attaches every
        // listener and text watcher and reads every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: it replaces the all-ones starting value and any pending
                // bits. Those bits are covered anyway, because every mask in executeBindings
                // includes 0x200 (for example 0x301 & 0x200 is nonzero).
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; for example, after a phoneCode change
        // alone mDirtyFlags is 0x1 and this returns true.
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
        // Id 4 is the only variable this binding accepts; any other id leaves state untouched and
        // returns false so the caller knows it was not consumed.
        if (4 == variableId) {
            setViewModel((com.zallevan.zendevo.acitity.RegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zallevan.zendevo.acitity.RegisterActivity ViewModel) {
        // Stored before the flag is raised, so a rebind that runs after the flag is seen already
        // reads the new object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x100 is in every value mask (0x301 through 0x380 and 0x300), so all values are
            // reread and observable registrations move to the new view model's fields. It does not
            // match the 0x200 listener block, so listeners are not re-attached.
            mDirtyFlags |= 0x100L;
        }
        // Uses the same id 4 that setVariable accepts, so observers of this binding learn that its
        // view model changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.RegisterActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 phoneCode, 1
        // titleStr, 2 buttonStr, 3 phoneNumber, 4 isSuccess, 5 passWord, 6 passWord2, 7
        // successStr. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhoneNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSuccess((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelPassWord((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPassWord2((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSuccessStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneCode(android.databinding.ObservableField<java.lang.String> ViewModelPhoneCode, int fieldId) {
        // An ObservableField or ObservableBoolean set reports property id 0 for the whole value,
        // so only that id marks the slot dirty. Other ids return false and cause no rebind.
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
    private boolean onChangeViewModelButtonStr(android.databinding.ObservableField<java.lang.String> ViewModelButtonStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(android.databinding.ObservableField<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSuccess(android.databinding.ObservableBoolean ViewModelIsSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassWord(android.databinding.ObservableField<java.lang.String> ViewModelPassWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassWord2(android.databinding.ObservableField<java.lang.String> ViewModelPassWord2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuccessStr(android.databinding.ObservableField<java.lang.String> ViewModelSuccessStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside one lock, so a change that arrives during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneCodeGet = null;
        java.lang.String viewModelTitleStrGet = null;
        java.lang.String viewModelSuccessStrGet = null;
        boolean viewModelIsReset = false;
        java.lang.String viewModelPhoneNumberGet = null;
        int viewModelIsSuccessViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPassWord2Get = null;
        // Read once into a local so every block below sees the same view model, even if
        // setViewModel runs concurrently.
        com.zallevan.zendevo.acitity.RegisterActivity viewModel = mViewModel;
        int viewModelIsSuccessViewVISIBLEViewGONE1 = 0;
        java.lang.String viewModelPassWordGet = null;
        int viewModelIsResetViewVISIBLEViewGONE = 0;
        java.lang.String viewModelButtonStrGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhoneCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleStr = null;
        android.databinding.ObservableBoolean viewModelIsSuccess = null;
        boolean viewModelIsSuccess1 = false;
        android.databinding.ObservableField<java.lang.String> viewModelSuccessStr = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassWord = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassWord2 = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        android.databinding.ObservableField<java.lang.String> viewModelButtonStr = null;

        // 0x3ff covers flags 0 to 9, the value flags plus the view-model and full-invalidation
        // flags; with none of them set, no values are read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x301 means phoneCode changed (0x1), the view model was replaced (0x100), or
            // everything was invalidated (0x200). Any of these rereads phoneCode.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneCode
                        viewModelPhoneCode = viewModel.phoneCode;
                    }
                    // Rebinds slot 0 to the current field, or to nothing when it is null, so later
                    // set calls on the old field no longer mark this binding dirty.
                    updateRegistration(0, viewModelPhoneCode);


                    if (viewModelPhoneCode != null) {
                        // read viewModel.phoneCode.get()
                        viewModelPhoneCodeGet = viewModelPhoneCode.get();
                    }
            }
            // 0x302: titleStr changed, the view model changed, or a full rebind.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleStr
                        viewModelTitleStr = viewModel.titleStr;
                    }
                    updateRegistration(1, viewModelTitleStr);


                    if (viewModelTitleStr != null) {
                        // read viewModel.titleStr.get()
                        viewModelTitleStrGet = viewModelTitleStr.get();
                    }
            }
            // 0x310: isSuccess changed, the view model changed, or a full rebind; one boolean
            // drives two opposite visibilities.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSuccess
                        viewModelIsSuccess = viewModel.isSuccess;
                    }
                    updateRegistration(4, viewModelIsSuccess);


                    if (viewModelIsSuccess != null) {
                        // read viewModel.isSuccess.get()
                        viewModelIsSuccess1 = viewModelIsSuccess.get();
                    }
                if((dirtyFlags & 0x310L) != 0) {
                    if(viewModelIsSuccess1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.isSuccess.get() ? View.VISIBLE : View.GONE
                    viewModelIsSuccessViewVISIBLEViewGONE = viewModelIsSuccess1 ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read !viewModel.isSuccess.get() ? View.VISIBLE : View.GONE
                    viewModelIsSuccessViewVISIBLEViewGONE1 = !viewModelIsSuccess1 ? android.view.View.VISIBLE : android.view.View.GONE;
                if((dirtyFlags & 0x310L) != 0) {
                    if(!viewModelIsSuccess1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // 0x380: successStr changed, the view model changed, or a full rebind.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.successStr
                        viewModelSuccessStr = viewModel.successStr;
                    }
                    updateRegistration(7, viewModelSuccessStr);


                    if (viewModelSuccessStr != null) {
                        // read viewModel.successStr.get()
                        viewModelSuccessStrGet = viewModelSuccessStr.get();
                    }
            }
            // Mask 0x300 has no value bit of its own because isReset is a plain field with no
            // updateRegistration. A change to it is seen only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isReset
                        viewModelIsReset = viewModel.isReset;
                    }
                if((dirtyFlags & 0x300L) != 0) {
                    if(!viewModelIsReset) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read !viewModel.isReset ? View.VISIBLE : View.GONE
                    viewModelIsResetViewVISIBLEViewGONE = !viewModelIsReset ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x320: passWord changed, the view model changed, or a full rebind.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passWord
                        viewModelPassWord = viewModel.passWord;
                    }
                    updateRegistration(5, viewModelPassWord);


                    if (viewModelPassWord != null) {
                        // read viewModel.passWord.get()
                        viewModelPassWordGet = viewModelPassWord.get();
                    }
            }
            // 0x340: passWord2 changed, the view model changed, or a full rebind.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passWord2
                        viewModelPassWord2 = viewModel.passWord2;
                    }
                    updateRegistration(6, viewModelPassWord2);


                    if (viewModelPassWord2 != null) {
                        // read viewModel.passWord2.get()
                        viewModelPassWord2Get = viewModelPassWord2.get();
                    }
            }
            // 0x308: phoneNumber changed, the view model changed, or a full rebind.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.phoneNumber;
                    }
                    updateRegistration(3, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.get()
                        viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }
            }
            // 0x304: buttonStr changed, the view model changed, or a full rebind; the value
            // becomes tvLogin's text.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonStr
                        viewModelButtonStr = viewModel.buttonStr;
                    }
                    updateRegistration(2, viewModelButtonStr);


                    if (viewModelButtonStr != null) {
                        // read viewModel.buttonStr.get()
                        viewModelButtonStrGet = viewModelButtonStr.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {

            // A null phoneCode, or a missing view model, passes null as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginVerificationCode, viewModelPhoneCodeGet);
        }
        // Runs only on a full invalidation, as in the constructor. Text watchers and click
        // listeners are installed once here and stay in place across later partial rebinds.
        if ((dirtyFlags & 0x200L) != 0) {

            // Only the after-change inverse listener is supplied; the null before/on/after
            // callbacks mean no other text hooks are attached.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginVerificationCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginVerificationCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneWithVerificationCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneWithVerificationCodeandroidTextAttrChanged);
            // Each view gets the callback whose source id routes to its action, for example the
            // close icon gets id 1 and tvLogin gets id 3.
            this.mboundView1.setOnClickListener(mCallback88);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
            this.tvLogin.setOnClickListener(mCallback90);
            this.tvLoginGetVerificationCode.setOnClickListener(mCallback89);
            this.txtProvisionRule.setOnClickListener(mCallback91);
            this.txtProvisionUser.setOnClickListener(mCallback92);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneWithVerificationCode, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The two containers take complementary values computed from the same isSuccess read.
            this.mboundView10.setVisibility(viewModelIsSuccessViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelIsSuccessViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelSuccessStrGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleStrGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Updated only under mask 0x300, since isReset has no observable slot.
            this.mboundView4.setVisibility(viewModelIsResetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPassWordGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelPassWord2Get);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // tvLogin shows buttonStr, and a click on it runs source id 3, which calls
            // clickButton.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelButtonStrGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zallevan.zendevo.acitity.RegisterActivity viewModel = mViewModel;



        // The source id comes from the wrapper listener created in the constructor. Each case
        // guards against a null view model, and an id outside 1 to 5 does nothing.
        switch(sourceId) {
            // Id 2, attached to tvLoginGetVerificationCode, calls sendCode.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.sendCode()
                    viewModel.sendCode();
                }
                break;
            }
            // Id 5, attached to txtProvisionUser, calls goProvisionUser.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.goProvisionUser()
                    viewModel.goProvisionUser();
                }
                break;
            }
            // Id 3, attached to tvLogin, calls clickButton.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickButton()
                    viewModel.clickButton();
                }
                break;
            }
            // Id 1, attached to the close icon mboundView1, calls clickClose.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickClose()
                    viewModel.clickClose();
                }
                break;
            }
            // Id 4, attached to txtProvisionRule, calls goProvisionRule.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.goProvisionRule()
                    viewModel.goProvisionRule();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_register into the optional parent and returns
        // the binding created for it.
        return android.databinding.DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, using the default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag and builds the
        // binding through bind.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull android.view.View view) {
        // Uses the default binding component; the tag check in the overload below still applies.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout; any other view, or one with no tag,
        // fails here before the constructor casts its children.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneCode
        flag 1 (0x2L): viewModel.titleStr
        flag 2 (0x4L): viewModel.buttonStr
        flag 3 (0x8L): viewModel.phoneNumber
        flag 4 (0x10L): viewModel.isSuccess
        flag 5 (0x20L): viewModel.passWord
        flag 6 (0x40L): viewModel.passWord2
        flag 7 (0x80L): viewModel.successStr
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): !viewModel.isSuccess.get() ? View.VISIBLE : View.GONE, false branch
        flag 11 (0x800L): !viewModel.isSuccess.get() ? View.VISIBLE : View.GONE, true branch
        flag 12 (0x1000L): !viewModel.isReset ? View.VISIBLE : View.GONE, false branch
        flag 13 (0x2000L): !viewModel.isReset ? View.VISIBLE : View.GONE, true branch
        flag 14 (0x4000L): viewModel.isSuccess.get() ? View.VISIBLE : View.GONE, false branch
        flag 15 (0x8000L): viewModel.isSuccess.get() ? View.VISIBLE : View.GONE, true branch
    flag mapping end*/
}
