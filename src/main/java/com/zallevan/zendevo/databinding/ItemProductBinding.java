/*
 * Fills the ten views of the item_product layout from a MenuProductDish and keeps the like counter
 * live. Plain fields such as user, content, add_time, the three image getters and comment_num are
 * read only when data is set or everything is invalidated (bits 0x4, 0x8). The isLiked and likeNum
 * observables are registered in slots 0 and 1, so their changes set bits 0x1 or 0x2 through
 * onFieldChange and rerun only the star drawable or the counter text. A click on the counter goes
 * through mCallback64 to _internalCallbackOnClick, which calls like() on the current data.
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
 * Binds one MenuProductDish to the item_product row: the poster (avatar, nickname), time, text, up
 * to three pictures, the like counter and the comment count. isLiked and likeNum are observable
 * (slots 0 and 1), so data.like(), called from the counter, turns the star green and raises the
 * number in place.
 */
public class ItemProductBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views exist here, so mapBindings finds all ten views from
     * their tags.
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private com.zallevan.zendevo.model.MenuProductDish mData;
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    // Inverse Binding Event Handlers

    public ItemProductBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots: slot 0 for data.isLiked and slot 1 for
        // data.likeNum, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The ten slots are the root, the avatar image, the nickname, time and content texts, the
        // three pictures, the like counter at slot 8 and the comment count at slot 9, as used in
        // executeBindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback64 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings (0xc, 0xd, 0xe, 0x8), so
                // this one bit redoes every view and reattaches the click listener.
                mDirtyFlags = 0x8L;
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
        // Only id 3 sets the variable, and any other id returns false without touching state.
        boolean variableSet = true;
        // 3 is BR.data
        if (3 == variableId) {
            setData((com.zallevan.zendevo.model.MenuProductDish) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.model.MenuProductDish Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x4 is part of the 0xc, 0xd and 0xe masks, so new data rereads every plain field and
            // re-registers both observables on the new object's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.model.MenuProductDish getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts hold because updateRegistration puts isLiked only in slot 0 and likeNum only
        // in slot 1.
        switch (localFieldId) {
            case 0 :
                return onChangeDataIsLiked((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDataLikeNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataIsLiked(android.databinding.ObservableBoolean DataIsLiked, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableBoolean.set
        // reports; returning true asks for a rebind with bit 0x1, so only the 0xd branch reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLikeNum(android.databinding.ObservableField<java.lang.String> DataLikeNum, int fieldId) {
        // Bit 0x2 reruns only the 0xe branch, so a new likeNum value rewrites the counter text
        // without reloading any images.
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
            // The snapshot is cleared under the lock, so an observable change that arrives during
            // the pass marks a new bit and schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zallevan.zendevo.model.MenuProductDish.User dataUser = null;
        java.lang.String dataUserAvatar = null;
        java.lang.String dataUserNickname = null;
        java.lang.String dataAddTime = null;
        java.lang.String dataContent = null;
        java.lang.String dataImage1 = null;
        java.lang.String dataImage2 = null;
        java.lang.String dataImage3 = null;
        java.lang.String dataCommentNum = null;
        android.databinding.ObservableBoolean dataIsLiked = null;
        boolean dataIsLikedGet = false;
        android.graphics.drawable.Drawable dataIsLikedMboundView8AndroidDrawableIconStarGreenMboundView8AndroidDrawableIconStarGrey = null;
        android.databinding.ObservableField<java.lang.String> dataLikeNum = null;
        java.lang.String dataLikeNumGet = null;
        com.zallevan.zendevo.model.MenuProductDish data = mData;

        // 0xf is the union of all four input bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // Plain fields are read only here, so changing data.content or comment_num after
            // binding does not show until setData or invalidateAll; for example, a like alone (bit
            // 0x1) skips this block.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (data != null) {
                        // read data.user
                        dataUser = data.user;
                        // read data.add_time
                        dataAddTime = data.add_time;
                        // read data.content
                        dataContent = data.content;
                        // read data.image1
                        dataImage1 = data.getImage1();
                        // read data.image2
                        dataImage2 = data.getImage2();
                        // read data.image3
                        dataImage3 = data.getImage3();
                        // read data.comment_num
                        dataCommentNum = data.comment_num;
                    }


                    // user can be null even when data is not, and then avatar and nickname stay
                    // null and are handed to their views as null.
                    if (dataUser != null) {
                        // read data.user.avatar
                        dataUserAvatar = dataUser.avatar;
                        // read data.user.nickname
                        dataUserNickname = dataUser.nickname;
                    }
            }
            // For example, after isLiked.set(true) only bit 0x1 is set, 0x1 & 0xd is nonzero, and
            // this branch recomputes the star drawable.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (data != null) {
                        // read data.isLiked
                        dataIsLiked = data.isLiked;
                    }
                    // updateRegistration moves the slot 0 listener from the previous isLiked to
                    // the current one, or drops it when null, so an old item's isLiked stops
                    // triggering rebinds of this row.
                    updateRegistration(0, dataIsLiked);


                    // A null data or a null isLiked leaves dataIsLikedGet false, so the grey star
                    // is chosen.
                    if (dataIsLiked != null) {
                        // read data.isLiked.get()
                        dataIsLikedGet = dataIsLiked.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(dataIsLikedGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read data.isLiked.get() ? @drawable/icon_star_green : @drawable/icon_star_grey
                    dataIsLikedMboundView8AndroidDrawableIconStarGreenMboundView8AndroidDrawableIconStarGrey = ((dataIsLikedGet) ? (getDrawableFromResource(mboundView8, R.drawable.icon_star_green)) : (getDrawableFromResource(mboundView8, R.drawable.icon_star_grey)));
            }
            // Runs on 0x2, 0x4 or 0x8; a change to likeNum alone skips both the plain-field and
            // star branches.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (data != null) {
                        // read data.likeNum
                        dataLikeNum = data.getLikeNum();
                    }
                    // Re-registering here keeps slot 1 pointing at the current item's likeNum when
                    // rows are reused with different data.
                    updateRegistration(1, dataLikeNum);


                    // With no likeNum the counter text is set to null and shows empty.
                    if (dataLikeNum != null) {
                        // read data.likeNum.get()
                        dataLikeNumGet = dataLikeNum.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView1, dataUserAvatar, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataUserNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataAddTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataContent);
            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView5, dataImage1, false);
            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView6, dataImage2, false);
            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView7, dataImage3, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataCommentNum);
        }
        // The star goes on the left of the counter text view itself rather than on a separate
        // image.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView8, dataIsLikedMboundView8AndroidDrawableIconStarGreenMboundView8AndroidDrawableIconStarGrey);
        }
        // The listener is attached only on a full refresh, because it reads mData at click time
        // and so needs no update when setData replaces the item.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView8.setOnClickListener(mCallback64);
        }
        // The same view gets its drawable, click listener and text, each under its own mask, so a
        // like change updates only the parts that depend on it.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataLikeNumGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        com.zallevan.zendevo.model.MenuProductDish data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        // mData is read once into a local so the null check and the like() call act on the same
        // object even if setData runs in between; sourceId is not checked because this binding has
        // only one callback.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {




            // This method writes nothing to the views; any change like() makes to isLiked or
            // likeNum reaches the screen through the slot 0 and slot 1 listeners.
            data.like();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing root with attachToRoot lets the row take layout params from its parent.
        return DataBindingUtil.<ItemProductBinding>inflate(inflater, R.layout.item_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.item_product, null, false), bindingComponent);
    }
    @NonNull
    public static ItemProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout is rejected here, before the constructor casts its children
        // to this layout's view types.
        if (!"layout/item_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.isLiked
        flag 1 (0x2L): data.likeNum
        flag 2 (0x4L): data
        flag 3 (0x8L): null
        flag 4 (0x10L): data.isLiked.get() ? @drawable/icon_star_green : @drawable/icon_star_grey
        flag 5 (0x20L): data.isLiked.get() ? @drawable/icon_star_green : @drawable/icon_star_grey
    flag mapping end*/
    //end
}
