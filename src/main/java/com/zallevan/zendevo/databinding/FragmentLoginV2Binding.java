/*
 * Connects the login fragment layout to a LoginFragmentV2 object in both directions. The
 * constructor takes 27 views out of the inflated tree and builds two-way text listeners and
 * numbered click callbacks. Each observed field on the view model owns one bit in mDirtyFlags.
 * onFieldChange sets that bit, setViewModel sets 0x8000 and invalidateAll sets 0x10000, and each
 * then leads to executeBindings, which re-reads only the fields whose masks match and writes
 * texts, visibilities, colors and drawables into the views. User edits flow back into the same
 * fields through InverseBindingListeners, and clicks come back through _internalCallbackOnClick to
 * view model methods.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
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
import com.zallevan.zendevo.acitity.LoginFragmentV2;

/**
 * Implements OnClickListener.Listener so that every numbered click callback built in the
 * constructor comes back to _internalCallbackOnClick along with its id.
 */
public class FragmentLoginV2Binding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Stays null because this layout includes no other layouts, so mapBindings has nothing to
     * expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a slot in the bindings array, for views found by id instead of by a
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText editLoginPwd;
    @NonNull
    public final EditText etLoginVerificationCode;
    @NonNull
    public final EditText etPhoneWithVerificationCode;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final EditText mboundView15;
    @NonNull
    private final EditText mboundView16;
    @NonNull
    private final EditText mboundView17;
    @NonNull
    private final LinearLayout mboundView18;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RelativeLayout mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final EditText mboundView9;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvLoginGetVerificationCode;
    @NonNull
    public final TextView txtProvisionRule;
    @NonNull
    public final TextView txtProvisionUser;
    @NonNull
    public final View vVerticalDivider;
    /**
     * Each of these inverse listeners copies its EditText text into one view model field. They are
     * attached as text watchers only on a full refresh.
     */
    private InverseBindingListener editLoginPwdandroidTextAttrChanged;
    private InverseBindingListener etLoginVerificationCodeandroidTextAttrChanged;
    private InverseBindingListener etPhoneWithVerificationCodeandroidTextAttrChanged;
    @Nullable
    private final View.OnClickListener mCallback55;
    @Nullable
    private final View.OnClickListener mCallback56;
    @Nullable
    private final View.OnClickListener mCallback52;
    @Nullable
    private final View.OnClickListener mCallback54;
    @Nullable
    private final View.OnClickListener mCallback53;
    @Nullable
    private final View.OnClickListener mCallback59;
    @Nullable
    private final View.OnClickListener mCallback50;
    @Nullable
    private final View.OnClickListener mCallback51;
    @Nullable
    private final View.OnClickListener mCallback57;
    @Nullable
    private final View.OnClickListener mCallback60;
    @Nullable
    private final View.OnClickListener mCallback58;
    /**
     * Bits 0x1 through 0x4000 mark the 15 observed fields by local id, bit = 1 << id. 0x8000 marks
     * a replaced view model and 0x10000 a full refresh. Every access to this field outside the
     * constructor is inside synchronized(this).
     */
    private long mDirtyFlags;
    private InverseBindingListener mboundView15androidTextAttrChanged;
    private InverseBindingListener mboundView16androidTextAttrChanged;
    private InverseBindingListener mboundView17androidTextAttrChanged;
    private InverseBindingListener mboundView9androidTextAttrChanged;
    /**
     * Stays null until setViewModel is called. Every listener, read path and click handler checks
     * it for null and does nothing when it is null.
     */
    @Nullable
    private LoginFragmentV2 mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider takes slot 26, the last of the 27 slots mapBindings fills, after every view
        // found by tag.
        sViewsWithIds.put(R.id.v_vertical_divider, 26);
    }

    /**
     * The root must come from fragment_login_v2, because each slot is cast to a fixed view type.
     * The invalidateAll at the end schedules the first executeBindings, which attaches the
     * listeners and fills the views.
     */
    public FragmentLoginV2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of observed local field ids, 0 to 14, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 15);
        // Runs on each text change of editLoginPwd. If the view model or its passWord field is
        // null, the typed text is not stored anywhere.
        this.editLoginPwdandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentLoginV2Binding.this.editLoginPwd);
                LoginFragmentV2 viewModel = FragmentLoginV2Binding.this.mViewModel;
                if ((viewModel != null)) {
                    ObservableField<String> viewModelPassWord = viewModel.passWord;
                    if ((viewModelPassWord != null)) {
                        viewModelPassWord.set(callbackArg_0);
                    }
                }
            }
        };
        // Same pattern, copying the verification code text into phoneCode.
        this.etLoginVerificationCodeandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentLoginV2Binding.this.etLoginVerificationCode);
                LoginFragmentV2 viewModel = FragmentLoginV2Binding.this.mViewModel;
                if ((viewModel != null)) {
                    ObservableField<String> viewModelPhoneCode = viewModel.phoneCode;
                    if ((viewModelPhoneCode != null)) {
                        viewModelPhoneCode.set(callbackArg_0);
                    }
                }
            }
        };
        // Writes phoneNumber. mboundView9's listener writes the same field, so the most recent
        // edit in either view wins, and the rebind copies it into the other view.
        this.etPhoneWithVerificationCodeandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentLoginV2Binding.this.etPhoneWithVerificationCode);
                LoginFragmentV2 viewModel = FragmentLoginV2Binding.this.mViewModel;
                if ((viewModel != null)) {
                    ObservableField<String> viewModelPhoneNumber = viewModel.phoneNumber;
                    if ((viewModelPhoneNumber != null)) {
                        viewModelPhoneNumber.set(callbackArg_0);
                    }
                }
            }
        };
        // Same pattern, copying mboundView15's text into memeberphoneNumber.
        this.mboundView15androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentLoginV2Binding.this.mboundView15);
                LoginFragmentV2 viewModel = FragmentLoginV2Binding.this.mViewModel;
                if ((viewModel != null)) {
                    ObservableField<String> viewModelMemeberphoneNumber = viewModel.memeberphoneNumber;
                    if ((viewModelMemeberphoneNumber != null)) {
                        viewModelMemeberphoneNumber.set(callbackArg_0);
                    }
                }
            }
        };
        // Copies mboundView16's text into memeberNo.
        this.mboundView16androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentLoginV2Binding.this.mboundView16);
                LoginFragmentV2 viewModel = FragmentLoginV2Binding.this.mViewModel;
                if ((viewModel != null)) {
                    ObservableField<String> viewModelMemeberNo = viewModel.memeberNo;
                    if ((viewModelMemeberNo != null)) {
                        viewModelMemeberNo.set(callbackArg_0);
                    }
                }
            }
        };
        // Copies mboundView17's text into memeberName.
        this.mboundView17androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentLoginV2Binding.this.mboundView17);
                LoginFragmentV2 viewModel = FragmentLoginV2Binding.this.mViewModel;
                if ((viewModel != null)) {
                    ObservableField<String> viewModelMemeberName = viewModel.memeberName;
                    if ((viewModelMemeberName != null)) {
                        viewModelMemeberName.set(callbackArg_0);
                    }
                }
            }
        };
        // The second writer of phoneNumber, paired with the listener for
        // etPhoneWithVerificationCode.
        this.mboundView9androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentLoginV2Binding.this.mboundView9);
                LoginFragmentV2 viewModel = FragmentLoginV2Binding.this.mViewModel;
                if ((viewModel != null)) {
                    ObservableField<String> viewModelPhoneNumber = viewModel.phoneNumber;
                    if ((viewModelPhoneNumber != null)) {
                        viewModelPhoneNumber.set(callbackArg_0);
                    }
                }
            }
        };
        // Sets every bit for now. The invalidateAll call at the end of the constructor replaces
        // this with the single full-refresh bit 0x10000.
        this.mDirtyFlags = -1;
        // Fills 27 slots. Views that carry binding tags go to the slot their tag names, and
        // sViewsWithIds puts the divider at 26. Every slot read below must hold a view of the type
        // it is cast to.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.editLoginPwd = (EditText) bindings[10];
        // Clears the binding marker that mapBindings used to locate this view. The same step
        // repeats for each tagged view below.
        this.editLoginPwd.setTag(null);
        this.etLoginVerificationCode = (EditText) bindings[7];
        this.etLoginVerificationCode.setTag(null);
        this.etPhoneWithVerificationCode = (EditText) bindings[5];
        this.etPhoneWithVerificationCode.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (EditText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (EditText) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (EditText) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLogin = (TextView) bindings[20];
        this.tvLogin.setTag(null);
        this.tvLoginGetVerificationCode = (TextView) bindings[6];
        this.tvLoginGetVerificationCode.setTag(null);
        this.txtProvisionRule = (TextView) bindings[24];
        this.txtProvisionRule.setTag(null);
        this.txtProvisionUser = (TextView) bindings[25];
        this.txtProvisionUser.setTag(null);
        // Left untouched, because it was located by id and not by a tag.
        this.vVerticalDivider = (View) bindings[26];
        // Ties the root view to this binding.
        setRootTag(root);
        // Each callback holds this binding and a fixed id, and its onClick calls
        // _internalCallbackOnClick(id, view). The ids run from 1 to 11 and must match the cases
        // there.
        this.mCallback55 = new OnClickListener(this, 6);
        this.mCallback56 = new OnClickListener(this, 7);
        this.mCallback52 = new OnClickListener(this, 3);
        this.mCallback54 = new OnClickListener(this, 5);
        this.mCallback53 = new OnClickListener(this, 4);
        this.mCallback59 = new OnClickListener(this, 10);
        this.mCallback50 = new OnClickListener(this, 1);
        this.mCallback51 = new OnClickListener(this, 2);
        this.mCallback57 = new OnClickListener(this, 8);
        this.mCallback60 = new OnClickListener(this, 11);
        this.mCallback58 = new OnClickListener(this, 9);
        // Replaces the -1 with 0x10000 and requests the first rebind.
        invalidateAll();
    }

    /**
     * Uses the default binding component. attachToRoot decides whether the inflated tree is added
     * to root.
     */
    @NonNull
    public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding through its
        // layout-to-binding mapping, which is why the cast holds for this layout id.
        return (FragmentLoginV2Binding) DataBindingUtil.<FragmentLoginV2Binding>inflate(inflater, R.layout.fragment_login_v2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through bind so that the root tag
        // is checked.
        return bind(inflater.inflate(R.layout.fragment_login_v2, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoginV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the layout's marker string. A null tag is also
        // rejected, because equals on a string literal returns false for null.
        if (!("layout/fragment_login_v2_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginV2Binding(bindingComponent, view);
    }

    /**
     * Replaces the flags instead of OR-ing them. Dropping pending field bits does no harm, because
     * 0x10000 is in every mask that writes to a view, so each view is refreshed and the listeners
     * are attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 65536;
        }
        requestRebind();
    }

    /**
     * True from a change report or setViewModel until the next executeBindings clears the bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 4, the id used here for the viewModel variable. Any other id
     * returns false and stores nothing. null is accepted and clears the model, while an object
     * that is not a LoginFragmentV2 fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((LoginFragmentV2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting 0x8000 so the rebind sees it. 0x8000 is in every field mask,
     * so all fields are re-read and registered again on the new model. 0x10000 is not set, so the
     * watchers and click listeners already attached stay in place.
     */
    public void setViewModel(@Nullable LoginFragmentV2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000;
        }
        // The binding is itself observable, and this tells its listeners that property 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public LoginFragmentV2 getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the first argument that updateRegistration received in executeBindings, so
     * this switch must stay in step with those calls. Returning true asks for a rebind. Ids
     * outside 0 to 14 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneCode((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMemeberphoneNumber((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsStep1((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelMemeberName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsOnlyBind((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTitleStr((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSelectYear((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsPW((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelButtonStr((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelYear((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelPhoneNumber((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelGoOtherStr((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelPassWord((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelMemeberNo((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeViewModelIsMemeber((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the all-properties id that ObservableField and ObservableBoolean send on set.
     * Any other id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelPhoneCode(ObservableField<String> ViewModelPhoneCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 maps to bit 1 << 1 = 0x2.
     */
    private boolean onChangeViewModelMemeberphoneNumber(ObservableField<String> ViewModelMemeberphoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2, bit 0x4. This bit drives several visibilities at once.
     */
    private boolean onChangeViewModelIsStep1(ObservableBoolean ViewModelIsStep1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3, bit 0x8.
     */
    private boolean onChangeViewModelMemeberName(ObservableField<String> ViewModelMemeberName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4, bit 0x10. It is part of the isStep1 and isMemeber masks too.
     */
    private boolean onChangeViewModelIsOnlyBind(ObservableBoolean ViewModelIsOnlyBind, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5, bit 0x20.
     */
    private boolean onChangeViewModelTitleStr(ObservableField<String> ViewModelTitleStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6, bit 0x40.
     */
    private boolean onChangeViewModelIsSelectYear(ObservableBoolean ViewModelIsSelectYear, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7, bit 0x80. It is also in the isStep1 mask.
     */
    private boolean onChangeViewModelIsPW(ObservableBoolean ViewModelIsPW, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8, bit 0x100.
     */
    private boolean onChangeViewModelButtonStr(ObservableField<String> ViewModelButtonStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9, bit 0x200.
     */
    private boolean onChangeViewModelYear(ObservableField<String> ViewModelYear, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10, bit 0x400. It covers both phone EditTexts.
     */
    private boolean onChangeViewModelPhoneNumber(ObservableField<String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11, bit 0x800.
     */
    private boolean onChangeViewModelGoOtherStr(ObservableField<String> ViewModelGoOtherStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12, bit 0x1000.
     */
    private boolean onChangeViewModelPassWord(ObservableField<String> ViewModelPassWord, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13, bit 0x2000.
     */
    private boolean onChangeViewModelMemeberNo(ObservableField<String> ViewModelMemeberNo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 14, bit 0x4000.
     */
    private boolean onChangeViewModelIsMemeber(ObservableBoolean ViewModelIsMemeber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and zeroes them under the lock, then works on the local copy. A change
     * reported during this run sets a fresh bit in mDirtyFlags and leads to another pass instead
     * of being lost. The local copy also gets bits above 0x10000 that record which way a condition
     * went, and a few later steps test those bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every step below works on the same model.
        LoginFragmentV2 viewModel = mViewModel;
        // Defaults for a null model or field: strings stay null, booleans false and visibility
        // ints 0, which is View.VISIBLE.
        String viewModelPhoneNumberJavaLangString = null;
        String viewModelPhoneCodeJavaLangString = null;
        String viewModelPassWordJavaLangString = null;
        String viewModelMemeberNoJavaLangString = null;
        String viewModelMemeberNameJavaLangString = null;
        String viewModelMemeberphoneNumberJavaLangString = null;
        String viewModelYearJavaLangString = null;
        String viewModelTitleStrJavaLangString = null;
        String viewModelGoOtherStrJavaLangString = null;
        String viewModelButtonStrJavaLangString = null;
        Drawable viewModelIsMemeberMboundView13Drawable = null;
        Drawable viewModelIsMemeberMboundView14Drawable = null;
        ObservableBoolean viewModelIsOnlyBind = null;
        boolean viewModelIsMemeberJavaLangObjectNull = false;
        boolean viewModelIsStep1JavaLangObjectNull = false;
        boolean viewModelIsOnlyBindJavaLangObjectNull = false;
        boolean viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean = false;
        int viewModelIsOnlyBindViewGONEViewVISIBLE = 0;
        int viewModelIsStep1ViewVISIBLEViewGONE = 0;
        int viewModelIsSelectYearViewMboundView19AndroidColorGrayNormalViewMboundView19AndroidColorTextColorBlack = 0;

        // Each field block's mask is 0x18000 plus that field's own bit, so it runs when the field
        // changed, the model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            if ((dirtyFlags & 0x18001L) != 0) {
                ObservableField<String> viewModelPhoneCode = null;
                if (viewModel != null) {
                    // read viewModel.phoneCode
                    viewModelPhoneCode = viewModel.phoneCode;
                }
                // Registers the current phoneCode field under local id 0 in place of any earlier
                // one. Its later changes come back through onFieldChange as case 0.
                updateRegistration(0, viewModelPhoneCode);
                if (viewModelPhoneCode != null) {
                    viewModelPhoneCodeJavaLangString = viewModelPhoneCode.get();
                }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                ObservableField<String> viewModelMemeberphoneNumber = null;
                if (viewModel != null) {
                    // read viewModel.memeberphoneNumber
                    viewModelMemeberphoneNumber = viewModel.memeberphoneNumber;
                }
                updateRegistration(1, viewModelMemeberphoneNumber);
                if (viewModelMemeberphoneNumber != null) {
                    viewModelMemeberphoneNumberJavaLangString = viewModelMemeberphoneNumber.get();
                }
            }
            // 0x18094 also contains isOnlyBind (0x10) and isPW (0x80), because visibilities that
            // combine with isStep1 depend on them. So isStep1 is re-read when either of those
            // changes.
            if ((dirtyFlags & 0x18094L) != 0) {
                ObservableBoolean viewModelIsStep1 = null;
                if (viewModel != null) {
                    // read viewModel.isStep1
                    viewModelIsStep1 = viewModel.isStep1;
                }
                updateRegistration(2, viewModelIsStep1);
                if (viewModelIsStep1 != null) {
                    viewModelIsStep1JavaLangObjectNull = viewModelIsStep1.get();
                }
                if ((dirtyFlags & 0x18004L) != 0) {
                    if (viewModelIsStep1JavaLangObjectNull) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // When isStep1 is true, both 0x400000 and 0x400000000000 are set, and the isPW
                // read further down runs only if one of them is set.
                if ((dirtyFlags & 0x18084L) != 0) {
                    if (viewModelIsStep1JavaLangObjectNull) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // 0x4000000 records that isStep1 is true. It is one of the two bits that trigger
                // the later re-read of isOnlyBind.
                if ((dirtyFlags & 0x18014L) != 0) {
                    if (viewModelIsStep1JavaLangObjectNull) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // mboundView21 stays at the default VISIBLE when isStep1 is true and becomes GONE
                // otherwise.
                if ((dirtyFlags & 0x18004L) != 0 && !viewModelIsStep1JavaLangObjectNull) {
                    viewModelIsStep1ViewVISIBLEViewGONE = View.GONE;
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                ObservableField<String> viewModelMemeberName = null;
                if (viewModel != null) {
                    // read viewModel.memeberName
                    viewModelMemeberName = viewModel.memeberName;
                }
                updateRegistration(3, viewModelMemeberName);
                if (viewModelMemeberName != null) {
                    viewModelMemeberNameJavaLangString = viewModelMemeberName.get();
                }
            }
            // Runs when isStep1 or isOnlyBind changes. A null isOnlyBind field counts as false, so
            // the negated value becomes true.
            if ((dirtyFlags & 0x18014L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isOnlyBind
                    viewModelIsOnlyBind = viewModel.isOnlyBind;
                }
                updateRegistration(4, viewModelIsOnlyBind);
                if (viewModelIsOnlyBind != null) {
                    viewModelIsOnlyBindJavaLangObjectNull = viewModelIsOnlyBind.get();
                }
                // read !viewModel.isOnlyBind
                viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean = !viewModelIsOnlyBindJavaLangObjectNull;
                if (viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
                if ((dirtyFlags & 0x18010L) != 0) {
                    if (viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                // mboundView12 becomes GONE only when isOnlyBind is true.
                if ((dirtyFlags & 0x18010L) != 0 && !viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean) {
                    viewModelIsOnlyBindViewGONEViewVISIBLE = View.GONE;
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                ObservableField<String> viewModelTitleStr = null;
                if (viewModel != null) {
                    // read viewModel.titleStr
                    viewModelTitleStr = viewModel.titleStr;
                }
                updateRegistration(5, viewModelTitleStr);
                if (viewModelTitleStr != null) {
                    viewModelTitleStrJavaLangString = viewModelTitleStr.get();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                ObservableBoolean viewModelIsSelectYear = null;
                if (viewModel != null) {
                    // read viewModel.isSelectYear
                    viewModelIsSelectYear = viewModel.isSelectYear;
                }
                updateRegistration(6, viewModelIsSelectYear);
                // read !viewModel.isSelectYear
                boolean viewModelIsSelectYearGetViewModelIsSelectYearBoolean = viewModelIsSelectYear == null || !viewModelIsSelectYear.get();
                if (viewModelIsSelectYearGetViewModelIsSelectYearBoolean) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
                // While isSelectYear is false the year text uses gray_normal, and once it is true
                // it uses textColor_black.
                if (viewModelIsSelectYearGetViewModelIsSelectYearBoolean) {
                    viewModelIsSelectYearViewMboundView19AndroidColorGrayNormalViewMboundView19AndroidColorTextColorBlack = getColorFromResource(mboundView19, R.color.gray_normal);
                } else {
                    viewModelIsSelectYearViewMboundView19AndroidColorGrayNormalViewMboundView19AndroidColorTextColorBlack = getColorFromResource(mboundView19, R.color.textColor_black);
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                ObservableField<String> viewModelButtonStr = null;
                if (viewModel != null) {
                    // read viewModel.buttonStr
                    viewModelButtonStr = viewModel.buttonStr;
                }
                updateRegistration(8, viewModelButtonStr);
                if (viewModelButtonStr != null) {
                    viewModelButtonStrJavaLangString = viewModelButtonStr.get();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                ObservableField<String> viewModelYear = null;
                if (viewModel != null) {
                    // read viewModel.year
                    viewModelYear = viewModel.year;
                }
                updateRegistration(9, viewModelYear);
                if (viewModelYear != null) {
                    viewModelYearJavaLangString = viewModelYear.get();
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                ObservableField<String> viewModelPhoneNumber = null;
                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.phoneNumber;
                }
                updateRegistration(10, viewModelPhoneNumber);
                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumberJavaLangString = viewModelPhoneNumber.get();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                ObservableField<String> viewModelGoOtherStr = null;
                if (viewModel != null) {
                    // read viewModel.goOtherStr
                    viewModelGoOtherStr = viewModel.goOtherStr;
                }
                updateRegistration(11, viewModelGoOtherStr);
                if (viewModelGoOtherStr != null) {
                    viewModelGoOtherStrJavaLangString = viewModelGoOtherStr.get();
                }
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                ObservableField<String> viewModelPassWord = null;
                if (viewModel != null) {
                    // read viewModel.passWord
                    viewModelPassWord = viewModel.passWord;
                }
                updateRegistration(12, viewModelPassWord);
                if (viewModelPassWord != null) {
                    viewModelPassWordJavaLangString = viewModelPassWord.get();
                }
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                ObservableField<String> viewModelMemeberNo = null;
                if (viewModel != null) {
                    // read viewModel.memeberNo
                    viewModelMemeberNo = viewModel.memeberNo;
                }
                updateRegistration(13, viewModelMemeberNo);
                if (viewModelMemeberNo != null) {
                    viewModelMemeberNoJavaLangString = viewModelMemeberNo.get();
                }
            }
            // Runs when isMemeber or isOnlyBind changes. The drawables further in depend only on
            // isMemeber and are rebuilt only under 0x1c000.
            if ((dirtyFlags & 0x1c010L) != 0) {
                ObservableBoolean viewModelIsMemeber = null;
                if (viewModel != null) {
                    // read viewModel.isMemeber
                    viewModelIsMemeber = viewModel.isMemeber;
                }
                updateRegistration(14, viewModelIsMemeber);
                if (viewModelIsMemeber != null) {
                    viewModelIsMemeberJavaLangObjectNull = viewModelIsMemeber.get();
                }
                if ((dirtyFlags & 0x1c000L) != 0) {
                    if (viewModelIsMemeberJavaLangObjectNull) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x1c010L) != 0) {
                    if (viewModelIsMemeberJavaLangObjectNull) {
                        // 0x4000000000 records that isMemeber is true, the other trigger for the
                        // isOnlyBind re-read.
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // The two option views always show opposite drawables. With isMemeber true,
                // mboundView13 gets common_btn_choose and mboundView14 gets common_btn_choose_f,
                // and false swaps them.
                if ((dirtyFlags & 0x1c000L) != 0) {
                    if (viewModelIsMemeberJavaLangObjectNull) {
                        viewModelIsMemeberMboundView13Drawable = getDrawableFromResource(mboundView13, R.drawable.common_btn_choose);
                    } else {
                        viewModelIsMemeberMboundView13Drawable = getDrawableFromResource(mboundView13, R.drawable.common_btn_choose_f);
                    }
                    // read !viewModel.isMemeber
                    boolean viewModelIsMemeberNot = !viewModelIsMemeberJavaLangObjectNull;
                    if (viewModelIsMemeberNot) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                    if (viewModelIsMemeberNot) {
                        viewModelIsMemeberMboundView14Drawable = getDrawableFromResource(mboundView14, R.drawable.common_btn_choose);
                    } else {
                        viewModelIsMemeberMboundView14Drawable = getDrawableFromResource(mboundView14, R.drawable.common_btn_choose_f);
                    }
                }
            }
        }
        // Fetches !isOnlyBind when isStep1 or isMemeber came out true, because the combined
        // conditions below need it. Example: only isMemeber changes (0x4000) and is true, so the
        // isOnlyBind block above was skipped, and this read supplies the value for the
        // mboundView15 and mboundView16 visibility.
        if ((dirtyFlags & 0x4004000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isOnlyBind
                viewModelIsOnlyBind = viewModel.isOnlyBind;
            }
            updateRegistration(4, viewModelIsOnlyBind);
            if (viewModelIsOnlyBind != null) {
                viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean = !viewModelIsOnlyBind.get();
            } else {
                // A null field gives true here, matching the way null was treated as false above.
                viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean = !viewModelIsOnlyBindJavaLangObjectNull;
            }
            if ((dirtyFlags & 0x18014L) != 0) {
                if (viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                if (viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
        }
        boolean viewModelIsPWJavaLangObjectNull = false;
        boolean viewModelIsPWNot = false;
        // Both trigger bits are set together, and only when isStep1 is true inside the 0x18084
        // block. So isPW is read and registered under id 7 only during step 1.
        if ((dirtyFlags & 0x400000400000L) != 0) {
            ObservableBoolean viewModelIsPW = null;
            if (viewModel != null) {
                // read viewModel.isPW
                viewModelIsPW = viewModel.isPW;
            }
            updateRegistration(7, viewModelIsPW);
            if (viewModelIsPW != null) {
                viewModelIsPWJavaLangObjectNull = viewModelIsPW.get();
            }
            // Every path into this block has 0x400000 set, so this reduces to !isPW.
            viewModelIsPWNot = (dirtyFlags & 0x400000L) != 0 && !viewModelIsPWJavaLangObjectNull;
        }
        // visibilities for step 1 with and without the password form
        int viewModelIsStep1AndNotPWViewVISIBLEViewGONE;
        // Example: isStep1 true and isPW true gives mboundView4 GONE, and mboundView22 and
        // mboundView8 VISIBLE. isPW false reverses those. With isStep1 false all three are GONE.
        int viewModelIsStep1AndPWViewVISIBLEViewGONE;
        if ((dirtyFlags & 0x18084L) != 0) {
            // Outside step 1 both isPW values are forced to false, so both visibilities come out
            // GONE whatever isPW holds.
            if (!viewModelIsStep1JavaLangObjectNull) {
                viewModelIsPWNot = false;
                viewModelIsPWJavaLangObjectNull = false;
            }
            if (viewModelIsPWNot) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
            if ((dirtyFlags & 0x18084L) != 0) {
                if (viewModelIsPWJavaLangObjectNull) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if (viewModelIsPWNot) {
                viewModelIsStep1AndNotPWViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                viewModelIsStep1AndNotPWViewVISIBLEViewGONE = View.GONE;
            }
            if (viewModelIsPWJavaLangObjectNull) {
                viewModelIsStep1AndPWViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                viewModelIsStep1AndPWViewVISIBLEViewGONE = View.GONE;
            }
        } else {
            viewModelIsStep1AndPWViewVISIBLEViewGONE = 0;
            viewModelIsStep1AndNotPWViewVISIBLEViewGONE = 0;
        }
        int viewModelIsStep1AndNotOnlyBindViewGONEViewVISIBLE;
        // mboundView11 is GONE exactly when isStep1 is true and isOnlyBind is false. For example,
        // isStep1 true with isOnlyBind true makes the negated value false, so it stays VISIBLE.
        if ((dirtyFlags & 0x18014L) != 0) {
            boolean viewModelIsStep1AndNotOnlyBind = viewModelIsStep1JavaLangObjectNull && viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean;
            if (viewModelIsStep1AndNotOnlyBind) {
                dirtyFlags |= 0x10000000L;
            } else {
                dirtyFlags |= 0x8000000L;
            }
            if (viewModelIsStep1AndNotOnlyBind) {
                viewModelIsStep1AndNotOnlyBindViewGONEViewVISIBLE = View.GONE;
            } else {
                viewModelIsStep1AndNotOnlyBindViewGONEViewVISIBLE = View.VISIBLE;
            }
        } else {
            viewModelIsStep1AndNotOnlyBindViewGONEViewVISIBLE = 0;
        }
        int viewModelIsMemeberAndNotOnlyBindViewVISIBLEViewGONE;
        // mboundView15 and mboundView16 are VISIBLE only when isMemeber is true and isOnlyBind is
        // false. Any other combination gives GONE.
        if ((dirtyFlags & 0x1c010L) != 0) {
            boolean viewModelIsMemeberAndNotOnlyBind = viewModelIsMemeberJavaLangObjectNull && viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean;
            if (viewModelIsMemeberAndNotOnlyBind) {
                dirtyFlags |= 0x100000000000L;
            } else {
                dirtyFlags |= 0x80000000000L;
            }
            if (viewModelIsMemeberAndNotOnlyBind) {
                viewModelIsMemeberAndNotOnlyBindViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                viewModelIsMemeberAndNotOnlyBindViewVISIBLEViewGONE = View.GONE;
            }
        } else {
            viewModelIsMemeberAndNotOnlyBindViewVISIBLEViewGONE = 0;
        }
        int viewModelIsOnlyBindMboundView18ViewGONEViewVISIBLE;
        // Clearing the local isStep1 flag when isOnlyBind is true makes mboundView18 GONE only for
        // isStep1 true with isOnlyBind false, the same rule as mboundView11. Nothing reads the
        // flag after this point, so overwriting it affects no earlier result.
        if ((dirtyFlags & 0x18014L) != 0) {
            if (!viewModelIsOnlyBindGetViewModelIsOnlyBindBoolean) {
                viewModelIsStep1JavaLangObjectNull = false;
            }
            if (viewModelIsStep1JavaLangObjectNull) {
                dirtyFlags |= 0x40000000L;
            } else {
                dirtyFlags |= 0x20000000L;
            }
            if (viewModelIsStep1JavaLangObjectNull) {
                viewModelIsOnlyBindMboundView18ViewGONEViewVISIBLE = View.GONE;
            } else {
                viewModelIsOnlyBindMboundView18ViewGONEViewVISIBLE = View.VISIBLE;
            }
        } else {
            viewModelIsOnlyBindMboundView18ViewGONEViewVISIBLE = 0;
        }
        // Writes the password text when passWord or the model changes. User edits travel the other
        // way through the inverse listener.
        if ((dirtyFlags & 0x19000L) != 0) {
            TextViewBindingAdapter.setText(this.editLoginPwd, viewModelPassWordJavaLangString);
        }
        // Watchers and click listeners are attached only on a full refresh, not on field changes
        // or setViewModel. Both the inverse listeners and the click dispatch read mViewModel at
        // the moment they fire, so a later model swap needs no new attachment.
        if ((dirtyFlags & 0x10000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editLoginPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editLoginPwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLoginVerificationCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLoginVerificationCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhoneWithVerificationCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneWithVerificationCodeandroidTextAttrChanged);
            // Callback id 1 leads to clickClose.
            this.mboundView1.setOnClickListener(mCallback50);
            // Ids 4 and 5 call changeIsMemeberTrue and changeIsMemeberFalse for the two option
            // views.
            this.mboundView13.setOnClickListener(mCallback53);
            this.mboundView14.setOnClickListener(mCallback54);
            TextViewBindingAdapter.setTextWatcher(this.mboundView15, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView15androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView16, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView16androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView17, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView17androidTextAttrChanged);
            // Ids 6, 8 and 9 call selectYear, forgetPW and goOther.
            this.mboundView19.setOnClickListener(mCallback55);
            this.mboundView22.setOnClickListener(mCallback57);
            this.mboundView23.setOnClickListener(mCallback58);
            // Id 2 calls register.
            this.mboundView3.setOnClickListener(mCallback51);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
            // Ids 7 and 3 call clickButton and sendCode.
            this.tvLogin.setOnClickListener(mCallback56);
            this.tvLoginGetVerificationCode.setOnClickListener(mCallback52);
            // Ids 10 and 11 call goProvisionRule and goProvisionUser.
            this.txtProvisionRule.setOnClickListener(mCallback59);
            this.txtProvisionUser.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            TextViewBindingAdapter.setText(this.etLoginVerificationCode, viewModelPhoneCodeJavaLangString);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            // Both phone EditTexts get the same phoneNumber string, which keeps them equal after
            // either one is edited.
            TextViewBindingAdapter.setText(this.etPhoneWithVerificationCode, viewModelPhoneNumberJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView9, viewModelPhoneNumberJavaLangString);
        }
        if ((dirtyFlags & 0x18014L) != 0) {
            // Both values come from the combined isStep1 and isOnlyBind results worked out above.
            this.mboundView11.setVisibility(viewModelIsStep1AndNotOnlyBindViewGONEViewVISIBLE);
            this.mboundView18.setVisibility(viewModelIsOnlyBindMboundView18ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.mboundView12.setVisibility(viewModelIsOnlyBindViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            // Sets the drawables as left compound drawables. Both views change together, so they
            // never show the same drawable.
            TextViewBindingAdapter.setDrawableLeft(this.mboundView13, viewModelIsMemeberMboundView13Drawable);
            TextViewBindingAdapter.setDrawableLeft(this.mboundView14, viewModelIsMemeberMboundView14Drawable);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, viewModelMemeberphoneNumberJavaLangString);
        }
        if ((dirtyFlags & 0x1c010L) != 0) {
            // Only the two member EditTexts take this visibility. mboundView17 is unaffected.
            this.mboundView15.setVisibility(viewModelIsMemeberAndNotOnlyBindViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(viewModelIsMemeberAndNotOnlyBindViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, viewModelMemeberNoJavaLangString);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView17, viewModelMemeberNameJavaLangString);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView19, viewModelYearJavaLangString);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            // The color was chosen from isSelectYear above, while the text itself follows the
            // separate year bit.
            this.mboundView19.setTextColor(viewModelIsSelectYearViewMboundView19AndroidColorGrayNormalViewMboundView19AndroidColorTextColorBlack);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleStrJavaLangString);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // Written when isStep1, the model or everything changed.
            this.mboundView21.setVisibility(viewModelIsStep1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18084L) != 0) {
            // mboundView22 and mboundView8 share one value, and during step 1 mboundView4 always
            // gets the opposite one.
            this.mboundView22.setVisibility(viewModelIsStep1AndPWViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelIsStep1AndNotPWViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelIsStep1AndPWViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView23, viewModelGoOtherStrJavaLangString);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            // The button text comes from buttonStr. A null field or model writes null text.
            TextViewBindingAdapter.setText(this.tvLogin, viewModelButtonStrJavaLangString);
        }
    }

    /**
     * Dispatches on the id stored in the callback, not on the view passed in. Each case calls one
     * view model method and does nothing when no model is set, and an id with no case is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 6: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 6, from mboundView19.
                    viewModel.selectYear();
                }
                break;
            }
            case 7: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 7, from tvLogin.
                    viewModel.clickButton();
                }
                break;
            }
            case 3: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 3, from tvLoginGetVerificationCode.
                    viewModel.sendCode();
                }
                break;
            }
            case 5: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 5, from mboundView14.
                    viewModel.changeIsMemeberFalse();
                }
                break;
            }
            case 4: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 4, from mboundView13.
                    viewModel.changeIsMemeberTrue();
                }
                break;
            }
            case 10: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 10, from txtProvisionRule.
                    viewModel.goProvisionRule();
                }
                break;
            }
            case 1: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 1, from mboundView1.
                    viewModel.clickClose();
                }
                break;
            }
            case 11: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 11, from txtProvisionUser.
                    viewModel.goProvisionUser();
                }
                break;
            }
            case 2: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 2, from mboundView3.
                    viewModel.register();
                }
                break;
            }
            case 9: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 9, from mboundView23.
                    viewModel.goOther();
                }
                break;
            }
            case 8: {
                LoginFragmentV2 viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 8, from mboundView22, which is visible only in step 1 with isPW true.
                    viewModel.forgetPW();
                }
                break;
            }
        }
    }
}
