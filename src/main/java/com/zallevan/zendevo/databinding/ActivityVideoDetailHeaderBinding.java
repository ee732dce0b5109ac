/*
 * Binds the video detail header's views (an avatar image, four texts and a WebView) to six
 * observable string fields of a VideoDetailHeaderViewModel. setData or setVariable stores the
 * model, sets dirty bit 0x40 and requests a rebind, while a change reported by any of the six
 * fields sets that field's own bit through onFieldChange. executeBindings takes and clears the
 * bits under the lock, re-reads and re-registers only the fields whose masks match, then pushes
 * each value into its view. There are no listeners or inverse bindings, so data flows only from
 * the model to the views.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.ViewBindingAdapter;
import com.zallevan.zendevo.viewmodel.VideoDetailHeaderViewModel;

public class ActivityVideoDetailHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both tables are null because the layout includes nothing and no view is looked up by
        // resource id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final WebView webview;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final TextView authorText;
    @NonNull
    private final TextView positionText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView cateText;
    // variables
    @Nullable
    private VideoDetailHeaderViewModel mData;
    /**
     * Every bit is set until the constructor's invalidateAll narrows them to the full-rebind bit
     * 0x80.
     */
    private long dirtyFlags = -1L;

    public ActivityVideoDetailHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 observables are local ids 0 to 5: avatar, title, cate, position, author and
        // videoUrl.
        super(bindingComponent, root, 6);
        // Seven slots: 0 the root, 1 the WebView, 2 the avatar, 3 the author, 4 the position, 5
        // the title and 6 the category text.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.authorText = (TextView) bindings[3];
        this.authorText.setTag(null);
        this.positionText = (TextView) bindings[4];
        this.positionText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.cateText = (TextView) bindings[6];
        this.cateText.setTag(null);
        this.webview = (WebView) bindings[1];
        this.webview.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass reads all six fields and registers on them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 is in every mask of executeBindings, so this alone reruns all six bindings.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a field, a new model or invalidateAll, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 3 is accepted; any other id returns false.
        boolean variableSet = true;
        // 3 is the id of the data variable
        if (3 == variableId) {
            setData((VideoDetailHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable VideoDetailHeaderViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // Bit 0x40 is in all six masks. For example, setData(null) makes every field read as
            // null, registers null for all six ids and sets each view's value to null.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public VideoDetailHeaderViewModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the ones given to updateRegistration; an unknown id returns false
        // without touching the flags.
        switch (localFieldId) {
            case 0:
                return onChangeDataAvatar((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeDataTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeDataCate((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDataPosition((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeDataAuthor((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeDataVideoUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (fieldId 0) marks bit 0x1 and returns true. Each sibling handler
     * follows the same rule with its own bit: title 0x2, cate 0x4, position 0x8, author 0x10,
     * videoUrl 0x20.
     */
    private boolean onChangeDataAvatar(ObservableField<String> dataAvatar, int fieldId) {
        // 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataTitle(ObservableField<String> dataTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataCate(ObservableField<String> dataCate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataPosition(ObservableField<String> dataPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataAuthor(ObservableField<String> dataAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataVideoUrl(ObservableField<String> dataVideoUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so changes made during this pass set new
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String mDataAvatarGet = null;
        ObservableField<String> mDataAvatar = null;
        ObservableField<String> mDataTitle = null;
        String mDataTitleGet = null;
        String mDataCateGet = null;
        ObservableField<String> mDataCate = null;
        String mDataPositionGet = null;
        ObservableField<String> mDataPosition = null;
        String mDataAuthorGet = null;
        ObservableField<String> mDataAuthor = null;
        String mDataVideoUrlGet = null;
        ObservableField<String> mDataVideoUrl = null;
        // data
        VideoDetailHeaderViewModel mData = this.mData;

        // 0xff means any bit. Each mask below is 0xc0 plus one field's bit; for example, an author
        // change gives 0x10, which matches only 0xd0, so just the author text is reread and set.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (mData != null) {
                    // read data.avatar
                    mDataAvatar = mData.avatar;
                }
                // Moves registration id 0 to the current avatar field, or to null when no model is
                // set; the other five blocks do the same with their own ids.
                updateRegistration(0, mDataAvatar);

                if (mDataAvatar != null) {
                    // read data.avatar.get()
                    mDataAvatarGet = mDataAvatar.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (mData != null) {
                    // read data.title
                    mDataTitle = mData.title;
                }
                updateRegistration(1, mDataTitle);

                if (mDataTitle != null) {
                    // read data.title.get()
                    mDataTitleGet = mDataTitle.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (mData != null) {
                    // read data.cate
                    mDataCate = mData.cate;
                }
                updateRegistration(2, mDataCate);

                if (mDataCate != null) {
                    // read data.cate.get()
                    mDataCateGet = mDataCate.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (mData != null) {
                    // read data.position
                    mDataPosition = mData.position;
                }
                updateRegistration(3, mDataPosition);

                if (mDataPosition != null) {
                    // read data.position.get()
                    mDataPositionGet = mDataPosition.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (mData != null) {
                    // read data.author
                    mDataAuthor = mData.author;
                }
                updateRegistration(4, mDataAuthor);

                if (mDataAuthor != null) {
                    // read data.author.get()
                    mDataAuthorGet = mDataAuthor.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (mData != null) {
                    // read data.videoUrl
                    mDataVideoUrl = mData.videoUrl;
                }
                updateRegistration(5, mDataVideoUrl);

                if (mDataVideoUrl != null) {
                    // read data.videoUrl.get()
                    mDataVideoUrlGet = mDataVideoUrl.get();
                }
            }
        }
        // View updates run after all reads and reuse the same masks, so each view is touched only
        // when its own field, the model or a full rebind is dirty.
        if ((dirtyFlags & 0xc1L) != 0) {

            // Passes the avatar URL, which is null when the model or field is null, to the app's
            // image adapter with the flag set to true.
            ViewBindingAdapter.setImageUrl(this.avatarImage, mDataAvatarGet, true);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.authorText, mDataAuthorGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.positionText, mDataPositionGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, mDataTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.cateText, mDataCateGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Hands the video URL to the WebView through ViewBindingAdapter.setUrl.
            ViewBindingAdapter.setUrl(this.webview, mDataVideoUrlGet);
        }
    }
    @NonNull
    public static ActivityVideoDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into the given parent with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVideoDetailHeaderBinding)DataBindingUtil.<ActivityVideoDetailHeaderBinding>inflate(inflater, R.layout.activity_video_detail_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the detached root.
        return bind(inflater.inflate(R.layout.activity_video_detail_header, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoDetailHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_video_detail_header_0"; any other view
        // fails with a RuntimeException that quotes the tag it found.
        if (!"layout/activity_video_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoDetailHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.avatar
        flag 1 (0x2L): data.title
        flag 2 (0x4L): data.cate
        flag 3 (0x8L): data.position
        flag 4 (0x10L): data.author
        flag 5 (0x20L): data.videoUrl
        flag 6 (0x40L): data
        flag 7 (0x80L): null
    flag mapping end*/
}
