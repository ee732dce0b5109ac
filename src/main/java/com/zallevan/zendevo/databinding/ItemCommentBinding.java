/*
 * Binds one CookHouseComment to a comment row and forwards taps on the like text to the comment's
 * like(). The row shows the like count beside a green or grey star, the avatar, nickname, post
 * time, reply count and content. setData and the three ObservableBoolean fields (showReplyCount,
 * like, canLike) only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object lock and rewrites only the views whose bits are set.
 * Registration slots 0, 1 and 2 link each observable to the bit onFieldChange raises, so a change
 * in one flag refreshes only the views that depend on it.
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
import com.zallevan.zendevo.model.CookHouseComment;

/**
 * Implementing the Listener lets the single OnClickListener built with id 1 route clicks back into
 * _internalCallbackOnClick, which then reads the current comment.
 */
public class ItemCommentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts and no extra id lookups, mapBindings finds every view only by its
     * binding index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Holds the like count, draws the star beside it, is the click target for liking, and is
     * hidden when canLike is false or missing.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * These three text views show the nickname, post time and reply count; the reply count view is
     * also hidden unless showReplyCount is true.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shows the comment content; mapBindings places it at index 4, between mboundView3 and
     * mboundView5.
     */
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private CookHouseComment mData;

    // runtime
    @Nullable
    private final android.view.View.OnClickListener mCallback98;
    // dirty flag
    private  long mDirtyFlags = -0x1L;

    /**
     * The 3 passed up is the number of observable slots that updateRegistration uses (0 to 2), and
     * the 7 is the number of bound views (indices 0 to 6).
     */
    public ItemCommentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been mapped, and setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback98 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This replaces the initial -1 with the single bit 0x10, so the first pass runs every view
        // update and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x10 is part of every mask tested in executeBindings (0x18, 0x19, 0x1a, 0x1c and
        // 0x10 on its own), so this forces a full refresh.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one set by a field change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                setData((CookHouseComment) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 falls inside masks 0x18, 0x19, 0x1a and 0x1c. A new comment therefore rereads all
     * six strings and re-registers all three observables on the next pass, and null leaves every
     * view at its default.
     */
    public void setData(@Nullable CookHouseComment Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public CookHouseComment getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataShowReplyCount((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDataLike((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDataCanLike((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an observable reports for a whole-value change, marks the bit. A true
     * result lets the base class schedule a rebind.
     */
    private boolean onChangeDataShowReplyCount(android.databinding.ObservableBoolean DataShowReplyCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLike(android.databinding.ObservableBoolean DataLike, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeDataCanLike(android.databinding.ObservableBoolean DataCanLike, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being written sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the comment is null: empty texts, a hidden reply count, a grey
        // star and a hidden like view.
        int dataLikeIcon = 0;
        java.lang.String dataLikeCount = null;
        java.lang.String dataCommentCount = null;
        java.lang.String dataAvatar = null;
        java.lang.String dataAddTime = null;
        java.lang.String dataContent = null;
        com.zallevan.zendevo.model.CookHouseComment data = mData;
        java.lang.String dataNickname = null;
        android.databinding.ObservableBoolean dataShowReplyCount = null;
        android.databinding.ObservableBoolean dataLike = null;
        int dataShowReplyCountViewGONEViewVISIBLE = 0;
        int dataCanLikeViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable dataLikeCountMboundView1AndroidDrawableIconStarGreenMboundView1AndroidDrawableIconStarGrey = null;
        android.databinding.ObservableBoolean dataCanLike = null;

        // 0x1f joins the five input bits; if none of them is set, nothing is recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is the data bit 0x8 plus the invalidate bit 0x10. These plain getters are not
            // observed, so they are reread only for a new comment or a full invalidation.
            if (((dirtyFlags & 0x18L) != 0)) {

                    if (data != null) {
                        // read data.likeCount
                        dataLikeCount = data.getComment_like_count();
                        // read data.content
                        dataContent = data.getContent();
                        // read data.avatar
                        dataAvatar = data.getAvatar();
                        // read data.addTime
                        dataAddTime = data.getAdd_time();
                        // read data.commentCount
                        dataCommentCount = data.getChild_comment_count();
                        // read data.nickname
                        dataNickname = data.getNickname();
                    }
            }
            // 0x19 adds bit 0x1 from slot 0. For example, setting showReplyCount alone gives
            // dirtyFlags 0x1, which passes this test but fails 0x18, 0x1a and 0x1c, so only the
            // reply count visibility is rewritten.
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (data != null) {
                        // read data.showReplyCount
                        dataShowReplyCount = data.showReplyCount;
                    }
                    // Re-registering moves the slot 0 listener to the current comment's
                    // observable, and a null value drops it, so a previous comment's flag stops
                    // triggering rebinds.
                    updateRegistration(0, dataShowReplyCount);


                    if (dirtyFlags != 0) {
                        if(dataShowReplyCount == null || !dataShowReplyCount.get()) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                // read !data.showReplyCount ? View.GONE : View.VISIBLE
                    dataShowReplyCountViewGONEViewVISIBLE = ((dataShowReplyCount == null || !dataShowReplyCount.get()) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1a picks up the like bit 0x2. safeUnbox turns a null value into false, so a
            // missing comment or like flag gives the grey star.
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (data != null) {
                        // read data.like
                        dataLike = data.like;
                    }
                    updateRegistration(1, dataLike);


                    if (dirtyFlags != 0) {
                        if(android.databinding.ViewDataBinding.safeUnbox(dataLike != null ? dataLike.get() : null)) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                // read data.like ? @drawable/icon_star_green : @drawable/icon_star_grey
                    dataLikeCountMboundView1AndroidDrawableIconStarGreenMboundView1AndroidDrawableIconStarGrey = ((android.databinding.ViewDataBinding.safeUnbox(dataLike != null ? dataLike.get() : null)) ? (getDrawableFromResource(mboundView1, R.drawable.icon_star_green)) : (getDrawableFromResource(mboundView1, R.drawable.icon_star_grey)));
            }
            // 0x1c picks up the canLike bit 0x4. A null or false value hides the like text, which
            // also removes its click target.
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (data != null) {
                        // read data.canLike
                        dataCanLike = data.canLike;
                    }
                    updateRegistration(2, dataCanLike);


                    if (dirtyFlags != 0) {
                        if(android.databinding.ViewDataBinding.safeUnbox(dataCanLike != null ? dataCanLike.get() : null)) {
                            dirtyFlags |= 0x40L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                        }
                    }
                // read data.canLike ? View.VISIBLE : View.GONE
                    dataCanLikeViewGONEViewVISIBLE = ((android.databinding.ViewDataBinding.safeUnbox(dataCanLike != null ? dataCanLike.get() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished


            if (((dirtyFlags & 0x1aL) != 0)) {

                    // The star is set as the left compound drawable of the like count text.
                    android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView1, dataLikeCountMboundView1AndroidDrawableIconStarGreenMboundView1AndroidDrawableIconStarGrey);
            }
            // The listener is attached only on a full invalidation, because the callback is fixed
            // and reads mData at click time; setData therefore never needs to reattach it.
            if (((dirtyFlags & 0x10L)) != 0) {
                this.mboundView1.setOnClickListener(mCallback98);
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataLikeCount);
                    // The avatar string is handed to the app's setImageUrl adapter along with a
                    // true flag.
                    com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView2, dataAvatar, true);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataNickname);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataAddTime);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataCommentCount);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataContent);
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    // Visibility follows canLike, computed in the 0x1c block above.
                    this.mboundView1.setVisibility(dataCanLikeViewGONEViewVISIBLE);
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    this.mboundView6.setVisibility(dataShowReplyCountViewGONEViewVISIBLE);
            }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zallevan.zendevo.model.CookHouseComment data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        // mData is read once into a local, so the null check and the call use the same object even
        // if setData runs in between.
        dataJavaLangObjectNull = (data) != (null);
        // With no comment bound, the tap is ignored.
        if (dataJavaLangObjectNull) {




            // If like() changes the comment's like observable, slot 1 raises bit 0x2 and only the
            // star is redrawn.
            data.like();
        }
    }

    /**
     * Uses the default component; with attachToRoot true the row is added to root.
     */
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding registered for R.layout.item_comment, and the cast
        // assumes that binding is this class.
        return (ItemCommentBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no layout params come from a container, then passes the view
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose root tag matches this layout is accepted; any other view, including
        // one whose tag was overwritten, throws with the tag it found.
        if (!"layout/item_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommentBinding(bindingComponent, view);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): data.showReplyCount
        flag 1 (0x2L): data.like
        flag 2 (0x4L): data.canLike
        flag 3 (0x8L): data
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): data.canLike is false
        flag 6 (0x40L): data.canLike is true
        flag 7 (0x80L): data.showReplyCount is true
        flag 8 (0x100L): data.showReplyCount is false
        flag 9 (0x200L): data.like is false
        flag 10 (0x400L): data.like is true
    flag mapping end*/
}
