/*
 * Binds the fragment_delivery_or_self layout to a SelectDeliveryOrSelfFragment view model and
 * writes its location, greeting and avatar strings into the title, the greeting text and the
 * avatar image. Changes reach the views through mDirtyFlags. Observable changes and setViewModel
 * set bits, and requestRebind schedules executeBindings. executeBindings then clears the bits and
 * updates only the views whose bits were set. Clicks on the back button, the title and the two
 * cards come back through _internalCallbackOnClick, which calls the view model's back, selectCity,
 * delivery or selfGet method according to the callback id.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zallevan.zendevo.acitity.SelectDeliveryOrSelfFragment;

public class FragmentDeliveryOrSelfBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views that are
     * found by id alone, so mapBindings finds every bound view by its binding tag.
     */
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
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final android.widget.ImageView avatarView;
    @NonNull
    private final android.widget.TextView greetingsView;
    @NonNull
    private final android.support.v7.widget.CardView deliveryCard;
    @NonNull
    private final android.support.v7.widget.CardView selfGetCard;
    /**
     * Unlike the other views, this one is public, and it serves two roles: it shows the location
     * text and it is the click target for selecting a city.
     */
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private SelectDeliveryOrSelfFragment mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mBackClickListener;
    /**
     * Each listener carries a fixed callback id (back 1, select city 2, delivery 3, self get 4),
     * and _internalCallbackOnClick switches on that id, so the ids here must match the cases in
     * that switch.
     */
    @Nullable
    private final android.view.View.OnClickListener mSelfGetClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSelectCityClickListener;
    @Nullable
    private final android.view.View.OnClickListener mDeliveryClickListener;

    /**
     * The 3 passed to super is the number of observable slots, which matches cases 0 to 2 in
     * onFieldChange. The 7 passed to mapBindings is the number of tagged views: index 0 is the
     * root, 1 back, 2 title, 3 avatar, 4 greeting, 5 delivery card and 6 self-get card.
     */
    public FragmentDeliveryOrSelfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared after lookup so the binding markers are not matched again, and
        // setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[3];
        this.avatarView.setTag(null);
        this.greetingsView = (android.widget.TextView) bindings[4];
        this.greetingsView.setTag(null);
        this.deliveryCard = (android.support.v7.widget.CardView) bindings[5];
        this.deliveryCard.setTag(null);
        this.selfGetCard = (android.support.v7.widget.CardView) bindings[6];
        this.selfGetCard.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mBackClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        mSelfGetClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        mSelectCityClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mDeliveryClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // At this point the field initializer has left mDirtyFlags all ones, and invalidateAll
        // replaces that with 0x10, so the first executeBindings attaches the listeners and reads
        // every observable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 belongs to no variable, but it is part of every read mask (0x19, 0x1a,
                // 0x1c), so a full invalidation rereads all three strings and also reattaches the
                // click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been written to the views.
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
            setViewModel((SelectDeliveryOrSelfFragment) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SelectDeliveryOrSelfFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three read masks, so a new view model rereads every string.
            // The listener bit 0x10 is left clear because the click callbacks read mViewModel at
            // click time.
            mDirtyFlags |= 0x8L;
        }
        // Notifies callbacks registered on this binding for property id 4, the viewModel id.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public SelectDeliveryOrSelfFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings: 0 is
        // location, 1 greeting and 2 avatar. An unknown slot returns false and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTheLocation((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGreetingsAndNickName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatar((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelTheLocation(android.databinding.ObservableField<java.lang.String> ViewModelTheLocation, int fieldId) {
        // Only fieldId 0 marks the location dirty; any other id returns false and leaves the title
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGreetingsAndNickName(android.databinding.ObservableField<java.lang.String> ViewModelGreetingsAndNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * This follows the same pattern with bit 0x4, so an avatar change rebinds only the image.
     */
    private boolean onChangeViewModelAvatar(android.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTheLocationGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTheLocation = null;
        java.lang.String viewModelGreetingsAndNickNameGet = null;
        java.lang.String viewModelAvatarGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelGreetingsAndNickName = null;
        com.zallevan.zendevo.acitity.SelectDeliveryOrSelfFragment viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelAvatar = null;

        // 0x1f is the union of all five bits, and each nested mask combines one string's bit with
        // 0x8 and 0x10. For example, after only the avatar changes, dirtyFlags is 0x4: 0x4 & 0x19
        // and 0x4 & 0x1a are both 0, so only the avatar block runs.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.theLocation
                        viewModelTheLocation = viewModel.theLocation;
                    }
                    // The listener in slot 0 is moved to the current observable, or dropped when
                    // it is null, so after a view model swap the old location field no longer
                    // marks this binding dirty.
                    updateRegistration(0, viewModelTheLocation);

                    // When there is no view model or no observable, the string stays null and null
                    // is what the title receives.
                    if (viewModelTheLocation != null) {
                        // read viewModel.theLocation.get()
                        viewModelTheLocationGet = viewModelTheLocation.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.greetingsAndNickName
                        viewModelGreetingsAndNickName = viewModel.greetingsAndNickName;
                    }
                    updateRegistration(1, viewModelGreetingsAndNickName);

                    if (viewModelGreetingsAndNickName != null) {
                        // read viewModel.greetingsAndNickName.get()
                        viewModelGreetingsAndNickNameGet = viewModelGreetingsAndNickName.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.avatar;
                    }
                    updateRegistration(2, viewModelAvatar);

                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.get()
                        viewModelAvatarGet = viewModelAvatar.get();
                    }
                }
        }
        // Listeners are attached only on a full invalidation. They need no refresh when the view
        // model changes, because each click looks up mViewModel itself.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backButton.setOnClickListener(mBackClickListener);
            this.deliveryCard.setOnClickListener(mDeliveryClickListener);
            this.selfGetCard.setOnClickListener(mSelfGetClickListener);
            this.tvTitle.setOnClickListener(mSelectCityClickListener);
        }
        // This uses the same 0x1c mask that read the avatar, so the image is set only in a pass
        // that reread its URL.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.avatarView, viewModelAvatarGet, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.greetingsView, viewModelGreetingsAndNickNameGet);
        }
        // This shares the 0x19 mask with the location read, so the title text and its source
        // always update in the same pass.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTheLocationGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zallevan.zendevo.acitity.SelectDeliveryOrSelfFragment viewModel = mViewModel;
        // mViewModel is read once into a local, so the null check and the method call use the same
        // reference even if setViewModel runs between them.
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);


        // sourceId is the id given to each listener in the constructor. When there is no view
        // model, every click falls through and does nothing.
        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.back();
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.selfGet();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectCity();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.delivery();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.theLocation
        flag 1 (0x2L): viewModel.greetingsAndNickName
        flag 2 (0x4L): viewModel.avatar
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @NonNull
    public static FragmentDeliveryOrSelfBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeliveryOrSelfBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its binding, and the cast relies on that
        // layout mapping to this class.
        return (FragmentDeliveryOrSelfBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zallevan.zendevo.R.layout.fragment_delivery_or_self, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentDeliveryOrSelfBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeliveryOrSelfBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.fragment_delivery_or_self, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDeliveryOrSelfBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeliveryOrSelfBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other tag, including null, makes
        // equals return false, so a RuntimeException is thrown.
        if (!"layout/fragment_delivery_or_self_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeliveryOrSelfBinding(bindingComponent, view);
    }
}
