/*
 * Binds one comment row's views to a CookHouseComment. The static inflate and bind methods build
 * the binding from the specific_art_comment_item layout. setData stores the comment and marks it
 * dirty, and executeBindings later copies its text, avatar and observable flags into the views.
 * The three ObservableBoolean fields showReplyCount, like and canLike are watched through listener
 * slots 0, 1 and 2, so a change in one of them sets only its own dirty bit (1, 2 or 4), while 8
 * means the comment was replaced and 16 means a full invalidation. A tap on the like-count view
 * calls like() on the current comment.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.ViewBindingAdapter;
import com.zallevan.zendevo.model.CookHouseComment;

public class SpecificArtCommentItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private CookHouseComment mData;
    /**
     * Bit set of pending updates, shared by setData, the change handlers and executeBindings;
     * every read and write of it happens under the lock on this. The constructor's call to
     * invalidateAll replaces the starting value with 16.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final TextView tvTitle;
    /**
     * Created once in the constructor with source id 1. It forwards taps to
     * _internalCallbackOnClick and is attached to mboundView1 only on a pass that carries the
     * full-invalidation bit 16.
     */
    @Nullable
    private final View.OnClickListener mCallback4;

    public static SpecificArtCommentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SpecificArtCommentItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root's
        // layout tag.
        return bind(inflater.inflate(R.layout.specific_art_comment_item, null, false), bindingComponent);
    }

    public static SpecificArtCommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SpecificArtCommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SpecificArtCommentItemBinding) DataBindingUtil.inflate(inflater, R.layout.specific_art_comment_item, root, attachToRoot, bindingComponent);
    }

    public static SpecificArtCommentItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SpecificArtCommentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other view throws, and the
        // message includes the tag that was found.
        if ("layout/specific_art_comment_item_0".equals(view.getTag())) {
            return new SpecificArtCommentItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SpecificArtCommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable listener slots, matching local field ids 0 to 2 used
        // by onFieldChange and updateRegistration.
        super(bindingComponent, root, 3);
        // Collects the layout's 7 tagged views into an array by index. Index 4 is the comment body
        // exposed as tvTitle, and the other indexes are kept private.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvTitle = (TextView) bindings[4];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Source id 1 is the value later passed back to _internalCallbackOnClick.
        this.mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Bit 16 alone meets every mask in executeBindings (24,
            // 25, 26 and 28), so the next pass refreshes all views and also attaches the click
            // listener.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false with no change, which tells
        // the caller that this layout has no such variable.
        if (3 == variableId) {
            setData((CookHouseComment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable CookHouseComment Data) {
        // The new comment is stored before its dirty bit 8 is set, so the pass that requestRebind
        // schedules sees the new object and re-registers listeners on its observables.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public CookHouseComment getData() {
        return this.mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataShowReplyCount((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeDataLike((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDataCanLike((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDataShowReplyCount(ObservableBoolean observable, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true. Any other id is ignored and
        // triggers no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDataLike(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDataCanLike(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, then works on the local copy, so a change
        // that arrives while views are being updated sets fresh bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable dataLikeMboundView1AndroidDrawableIconStarGreen = null;
        int dataShowReplyCountViewGONEViewVISIBLE = 0;
        int dataCanLikeViewVISIBLEViewGONE = 0;
        String dataChildCommentCount = null;
        String dataContent = null;
        String dataCommentLikeCount = null;
        String dataAvatar = null;
        String dataNickname = null;
        String dataAddTime = null;
        CookHouseComment data = this.mData;
        boolean dataShowReplyCount;
        if ((dirtyFlags & 31) != 0) {
            // Text fields are read only when the comment was replaced or everything was
            // invalidated. With a null comment they all stay null and are pushed to the views as
            // null text.
            if ((dirtyFlags & 24) != 0) {
                if (data != null) {
                    dataCommentLikeCount = data.getComment_like_count();
                    dataContent = data.getContent();
                    dataAvatar = data.getAvatar();
                    dataNickname = data.getNickname();
                    dataAddTime = data.getAdd_time();
                    dataChildCommentCount = data.getChild_comment_count();
                }
            }
            if ((dirtyFlags & 25) != 0) {
                ObservableBoolean dataShowReplyCount2 = null;
                if (data != null) {
                    dataShowReplyCount2 = data.showReplyCount;
                }
                // Moves slot 0's listener onto the current comment's observable. After setData
                // swaps comments, changes on the old comment no longer mark this binding dirty.
                updateRegistration(0, dataShowReplyCount2);
                // a missing flag counts as "don't show"
                boolean dataShowReplyCount3 = dataShowReplyCount2 != null ? !dataShowReplyCount2.get() : true;
                if ((dirtyFlags & 25) != 0) {
                    if (dataShowReplyCount3) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // The values are View.GONE (8) and View.VISIBLE (0). Example: showReplyCount
                // holding true gives dataShowReplyCount3 false, so the reply count is shown.
                dataShowReplyCountViewGONEViewVISIBLE = dataShowReplyCount3 ? 8 : 0;
            }
            if ((dirtyFlags & 26) != 0) {
                ObservableBoolean dataLike = null;
                if (data != null) {
                    dataLike = data.like;
                }
                updateRegistration(1, dataLike);
                // A missing like flag counts as not liked and selects the grey star.
                dataShowReplyCount = dataLike != null ? dataLike.get() : false;
                if ((dirtyFlags & 26) != 0) {
                    if (dataShowReplyCount) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                TextView str = this.mboundView1;
                TextView textView;
                if (dataShowReplyCount) {
                    textView = str;
                } else {
                    textView = str;
                }
                dataLikeMboundView1AndroidDrawableIconStarGreen = getDrawableFromResource(textView, dataShowReplyCount ? R.drawable.icon_star_green : R.drawable.icon_star_grey);
            }
            if ((dirtyFlags & 28) != 0) {
                ObservableBoolean dataCanLike = null;
                if (data != null) {
                    dataCanLike = data.canLike;
                }
                updateRegistration(2, dataCanLike);
                // The same local boolean now holds canLike. If canLike is missing or false, the
                // like-count view is set to GONE.
                dataShowReplyCount = dataCanLike != null ? dataCanLike.get() : false;
                if ((dirtyFlags & 28) != 0) {
                    if (dataShowReplyCount) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                dataCanLikeViewVISIBLEViewGONE = dataShowReplyCount ? 0 : 8;
            }
        }
        // Example: toggling like sets only bit 2. Then 2 & 26 is non-zero, so the star drawable is
        // replaced, while 2 & 24 is zero, so no text is rewritten.
        if ((26 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.mboundView1, dataLikeMboundView1AndroidDrawableIconStarGreen);
        }
        // The listener is attached only on a full invalidation, because mCallback4 itself never
        // changes.
        if ((16 & dirtyFlags) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback4);
        }
        if ((24 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataCommentLikeCount);
            ViewBindingAdapter.setImageUrl(this.mboundView2, dataAvatar, true);
            TextViewBindingAdapter.setText(this.mboundView3, dataNickname);
            TextViewBindingAdapter.setText(this.mboundView5, dataAddTime);
            TextViewBindingAdapter.setText(this.mboundView6, dataChildCommentCount);
            TextViewBindingAdapter.setText(this.tvTitle, dataContent);
        }
        if ((28 & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(dataCanLikeViewVISIBLEViewGONE);
        }
        if ((25 & dirtyFlags) != 0) {
            this.mboundView6.setVisibility(dataShowReplyCountViewGONEViewVISIBLE);
        }
    }

    /**
     * There is a single callback, so sourceId is not checked. If no comment is bound, the tap does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CookHouseComment data = this.mData;
        boolean dataNotNull = data != null;
        if (dataNotNull) {
            data.like();
        }
    }
}
