/*
 * Binds the distribution-centre screen's views to a DistributionCenterActivity view model. Five
 * ObservableField<String> values (order number, name, referee, point, avatar) feed text views and
 * an avatar image, and seven clickable views call back into the view model. Changes travel as bits
 * in mDirtyFlags: setViewModel, invalidateAll and the field-change handlers set bits and request a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * masks match. Instances come from the static inflate/bind methods, which require the layout's
 * root tag, and clicks reach _internalCallbackOnClick through OnClickListener wrappers tagged with
 * a source id.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.ViewBindingAdapter;
import com.zallevan.zendevo.acitity.distribution.DistributionCenterActivity;

public class ActivityReplyDistrubitionCentreBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 15);
    }

    /**
     * Bit set of pending changes, read and written only under synchronized(this). Bits 0x1–0x10
     * are the five observable fields, 0x20 is the view model itself and 0x40 is a full rebind. It
     * starts at -1, but the constructor's invalidateAll replaces that with 64.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final RelativeLayout peopleButton;
    @NonNull
    private final TextView orderNumberText;
    @NonNull
    private final RelativeLayout goodButton;
    @NonNull
    private final RelativeLayout qrCodeButton;
    @NonNull
    private final RelativeLayout pointButton;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView refereeText;
    @NonNull
    private final TextView pointText;
    @NonNull
    private final TextView copyText;
    @NonNull
    private final TextView pointLabel;
    @NonNull
    private final RelativeLayout orderButton;
    @NonNull
    private final TextView pointValue;
    @NonNull
    public final TextView tvTitle;

    @Nullable
    private final View.OnClickListener orderListener;
    @Nullable
    private final View.OnClickListener pQcodeListener;
    @Nullable
    private final View.OnClickListener pointListener;
    @Nullable
    private final View.OnClickListener backListener;
    @Nullable
    private final View.OnClickListener peopleListener;
    @Nullable
    private final View.OnClickListener copyListener;
    @Nullable
    private final View.OnClickListener pGoodListener;
    /**
     * May be null; every read below checks for null, so with no view model the texts are set to
     * null and clicks do nothing.
     */
    @Nullable
    private DistributionCenterActivity mViewModel;

    public ActivityReplyDistrubitionCentreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots this binding can register, matching localFieldId 0–4
        // in updateRegistration and onFieldChange. The 16 below is the size of the bindings array,
        // indices 0–15.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag-located view's tag removes the marker the layout used to find it.
        // tvTitle, found by id, keeps its tag.
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.peopleButton = (RelativeLayout) bindings[10];
        this.peopleButton.setTag(null);
        this.orderNumberText = (TextView) bindings[9];
        this.orderNumberText.setTag(null);
        this.goodButton = (RelativeLayout) bindings[12];
        this.goodButton.setTag(null);
        this.qrCodeButton = (RelativeLayout) bindings[13];
        this.qrCodeButton.setTag(null);
        this.pointButton = (RelativeLayout) bindings[14];
        this.pointButton.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.refereeText = (TextView) bindings[4];
        this.refereeText.setTag(null);
        this.pointText = (TextView) bindings[5];
        this.pointText.setTag(null);
        this.copyText = (TextView) bindings[6];
        this.copyText.setTag(null);
        this.pointLabel = (TextView) bindings[7];
        this.pointLabel.setTag(null);
        this.orderButton = (RelativeLayout) bindings[8];
        this.orderButton.setTag(null);
        this.pointValue = (TextView) bindings[11];
        this.pointValue.setTag(null);
        this.tvTitle = (TextView) bindings[15];
        setRootTag(root);
        // listeners
        orderListener = new OnClickListener(this, 3);
        // Together with orderListener above, each wrapper carries the source id that
        // _internalCallbackOnClick switches on: 1 back, 2 copy, 3 order, 4 people, 5 pGood, 6
        // pQcode, 7 point.
        pQcodeListener = new OnClickListener(this, 6);
        pointListener = new OnClickListener(this, 7);
        backListener = new OnClickListener(this, 1);
        peopleListener = new OnClickListener(this, 4);
        copyListener = new OnClickListener(this, 2);
        pGoodListener = new OnClickListener(this, 5);
        // Runs last, so the first rebind happens only after every view field and listener is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x40 alone is enough. Every field mask below
            // includes 0x40, so the next pass re-reads all five values and attaches all seven
            // listeners.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits left from a pass that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 4 is accepted, the same id setViewModel announces through notifyPropertyChanged.
        // Any other id returns false and changes nothing. A value of the wrong type fails the cast
        // with a ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((DistributionCenterActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DistributionCenterActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of every field mask (0x61, 0x62, 0x64, 0x68, 0x70). The next pass
            // therefore re-reads all five fields from the new view model and moves each listener
            // registration onto its fields.
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public DistributionCenterActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 orderNumber,
        // 1 name, 2 referee, 3 point, 4 avatar. Unknown slots return false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderNumber((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelReferee((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPoint((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelAvatar((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderNumber(ObservableField<String> ViewModelOrderNumber, int fieldId) {
        // Only fieldId 0, the whole-object change an ObservableField reports when its value is
        // set, marks the bit. Returning true makes the base class request a rebind, and any other
        // fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // Same rule as the order-number handler, marking bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReferee(ObservableField<String> ViewModelReferee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoint(ObservableField<String> ViewModelPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(ObservableField<String> ViewModelAvatar, int fieldId) {
        // Same rule again for the avatar, marking bit 0x10; the referee and point handlers above
        // mark 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelOrderNumberGet = null;
        String viewModelNameGet = null;
        String viewModelRefereeGet = null;
        String viewModelPointGet = null;
        String viewModelAvatarGet = null;
        DistributionCenterActivity viewModel = mViewModel;
        ObservableField<String> viewModelOrderNumber = null;
        ObservableField<String> viewModelName = null;
        ObservableField<String> viewModelReferee = null;
        ObservableField<String> viewModelPoint = null;
        ObservableField<String> viewModelAvatar = null;

        // The bits are copied and zeroed in one locked step. A field that changes while the views
        // are being set therefore adds a fresh bit and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x7f covers all seven bits. If none is set, nothing is read, and since every block below
        // is gated by a mask inside 0x7f, no view is touched either.
        if ((dirtyFlags & 0x7f) != 0) {

                // Each mask is the field's own bit plus 0x20 and 0x40. For example, a point change
                // sets 0x8: 0x8 & 0x68 is nonzero, while 0x8 & 0x61, 0x62, 0x64 and 0x70 are all
                // zero, so only point is re-read.
                if ((dirtyFlags & 0x61) != 0) {

                        if (viewModel != null) {
                            // read viewModel.orderNumber
                            viewModelOrderNumber = viewModel.orderNumber;
                        }
                        // Points slot 0 at the current orderNumber field, replacing the earlier
                        // registration. When the view model is null this passes null, so no field
                        // is watched and the text below becomes null.
                        updateRegistration(0, viewModelOrderNumber);

                        if (viewModelOrderNumber != null) {
                            // read viewModel.orderNumber.get()
                            viewModelOrderNumberGet = viewModelOrderNumber.get();
                        }
                }
                if ((dirtyFlags & 0x62) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.name;
                        }
                        updateRegistration(1, viewModelName);

                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
                if ((dirtyFlags & 0x64) != 0) {

                        if (viewModel != null) {
                            // read viewModel.referee
                            viewModelReferee = viewModel.referee;
                        }
                        updateRegistration(2, viewModelReferee);

                        if (viewModelReferee != null) {
                            // read viewModel.referee.get()
                            viewModelRefereeGet = viewModelReferee.get();
                        }
                }
                if ((dirtyFlags & 0x68) != 0) {

                        if (viewModel != null) {
                            // read viewModel.point
                            viewModelPoint = viewModel.point;
                        }
                        updateRegistration(3, viewModelPoint);

                        if (viewModelPoint != null) {
                            // read viewModel.point.get()
                            viewModelPointGet = viewModelPoint.get();
                        }
                }
                if ((dirtyFlags & 0x70) != 0) {

                        if (viewModel != null) {
                            // read viewModel.avatar
                            viewModelAvatar = viewModel.avatar;
                        }
                        updateRegistration(4, viewModelAvatar);

                        if (viewModelAvatar != null) {
                            // read viewModel.avatar.get()
                            viewModelAvatarGet = viewModelAvatar.get();
                        }
                }
        }
        // The click listeners don't depend on the view model's values, so they are attached only
        // on a full rebind (0x40). The view model is checked for null at click time instead.
        if ((dirtyFlags & 0x40) != 0) {

            this.backButton.setOnClickListener(backListener);
            this.peopleButton.setOnClickListener(peopleListener);
            this.goodButton.setOnClickListener(pGoodListener);
            this.qrCodeButton.setOnClickListener(pQcodeListener);
            this.pointButton.setOnClickListener(pointListener);
            this.copyText.setOnClickListener(copyListener);
            this.orderButton.setOnClickListener(orderListener);
        }
        // Each setter block uses the same mask as its read block, so a view is written only with a
        // value read in this pass. The single point value fills three text views.
        if ((dirtyFlags & 0x68) != 0) {

            TextViewBindingAdapter.setText(this.pointValue, viewModelPointGet);
            TextViewBindingAdapter.setText(this.pointText, viewModelPointGet);
            TextViewBindingAdapter.setText(this.pointLabel, viewModelPointGet);
        }
        if ((dirtyFlags & 0x70) != 0) {

            // Receives the avatar string, null if the view model or its field is missing, along
            // with the flag true.
            ViewBindingAdapter.setImageUrl(this.avatarImage, viewModelAvatarGet, true);
        }
        if ((dirtyFlags & 0x62) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x64) != 0) {

            TextViewBindingAdapter.setText(this.refereeText, viewModelRefereeGet);
        }
        if ((dirtyFlags & 0x61) != 0) {

            TextViewBindingAdapter.setText(this.orderNumberText, viewModelOrderNumberGet);
        }
    }
    /**
     * Receives the wrapper's source id; the clicked view is not used. Each case skips silently
     * when no view model is set, and ids outside 1–7 match no case and do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DistributionCenterActivity viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 3: {
                // viewModel.order()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.order();
                }
                break;
            }
            case 6: {
                // viewModel.pQcode()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pQcode();
                }
                break;
            }
            case 7: {
                // viewModel.point()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.point();
                }
                break;
            }
            case 1: {
                // viewModel.back()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.back();
                }
                break;
            }
            case 4: {
                // viewModel.people()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.people();
                }
                break;
            }
            case 2: {
                // viewModel.copy()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.copy();
                }
                break;
            }
            case 5: {
                // viewModel.pGood()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pGood();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityReplyDistrubitionCentreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and lets DataBindingUtil inflate the layout into
        // the given parent and create this binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReplyDistrubitionCentreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityReplyDistrubitionCentreBinding>inflate(inflater, com.zallevan.zendevo.R.layout.activity_reply_distrubition_centre, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReplyDistrubitionCentreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReplyDistrubitionCentreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then validates the root view through bind.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.activity_reply_distrubition_centre, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityReplyDistrubitionCentreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReplyDistrubitionCentreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view, or one with a null tag, is
        // rejected with a RuntimeException before construction.
        if (!"layout/activity_reply_distrubition_centre_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReplyDistrubitionCentreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.orderNumber
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.referee
        flag 3 (0x8L): viewModel.point
        flag 4 (0x10L): viewModel.avatar
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
