/*
 * Binds one list row's views to an OrderViewModel whose twelve ObservableField<String> members
 * supply an avatar image, an item image and ten text views. Each field change, a new model or a
 * full invalidation sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits, reads only the fields whose bits are set, and pushes the values into the
 * matching views. It also re-registers listeners on the fields it reads, so later set() calls come
 * back through onFieldChange as local ids 0 to 11. The static inflate and bind methods build the
 * binding and check the root view's tag.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.distribution.OrderViewModel;

public class ItemDistributionOrderBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views are looked up by id; every view is found through the tags set in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Item image, filled from data.goodImage through setImageUrl with its flag set to false.
     */
    @NonNull

    public final android.widget.ImageView image;

    /**
     * Root of the row; its tag must read layout/item_distribution_order_0 for bind to accept it.
     */
    @NonNull

    private final android.widget.LinearLayout mboundView0;

    /**
     * Avatar image, filled from data.avatar through setImageUrl with its flag set to true.
     */
    @NonNull

    private final android.widget.ImageView mboundView1;

    /**
     * Shows data.distributionGrade.
     */
    @NonNull

    private final android.widget.TextView mboundView10;

    /**
     * Shows data.distributionNumber.
     */
    @NonNull

    private final android.widget.TextView mboundView11;

    /**
     * Shows data.distributionTime.
     */
    @NonNull

    private final android.widget.TextView mboundView12;

    /**
     * Shows data.name.
     */
    @NonNull

    private final android.widget.TextView mboundView2;

    /**
     * Shows data.status.
     */
    @NonNull

    private final android.widget.TextView mboundView3;

    /**
     * Shows data.goodName.
     */
    @NonNull

    private final android.widget.TextView mboundView5;

    /**
     * Shows data.goodAttr.
     */
    @NonNull

    private final android.widget.TextView mboundView6;

    /**
     * Shows data.creditsStr.
     */
    @NonNull

    private final android.widget.TextView mboundView7;

    /**
     * Shows data.creditsCount.
     */
    @NonNull

    private final android.widget.TextView mboundView8;

    /**
     * Shows data.distributionName.
     */
    @NonNull

    private final android.widget.TextView mboundView9;

    /**
     * Model read on each rebind; null leaves every view fed with null values.
     */
    @Nullable

    private OrderViewModel mData;

    /**
     * One bit per source, following the flag table at the end: bits 0 to 11 are the model's
     * fields, 0x1000 is the model itself and 0x2000 is a full refresh; -1 sets every bit until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;


    /**
     * Callers use inflate or bind, which check the layout before this constructor runs.
     */
    public ItemDistributionOrderBinding(@NonNull DataBindingComponent bindingComponent,

                                        @NonNull View root) {

        // The 12 tells the base class how many observable slots to track, matching local field ids
        // 0 to 11 in onFieldChange.
        super(bindingComponent, root, 12);

        // Returns 13 views indexed by their layout tags, so positions 0 to 12 are all filled and
        // each cast below relies on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Position 4 holds the item image, which is why the text views skip from 3 to 5.
        this.image = (android.widget.ImageView) bindings[4];

        // Each tag is cleared once the view has been picked up, so later lookups by tag do not
        // find these views again.
        this.image.setTag(null);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.mboundView1 = (android.widget.ImageView) bindings[1];

        this.mboundView1.setTag(null);

        this.mboundView10 = (android.widget.TextView) bindings[10];

        this.mboundView10.setTag(null);

        this.mboundView11 = (android.widget.TextView) bindings[11];

        this.mboundView11.setTag(null);

        this.mboundView12 = (android.widget.TextView) bindings[12];

        this.mboundView12.setTag(null);

        this.mboundView2 = (android.widget.TextView) bindings[2];

        this.mboundView2.setTag(null);

        this.mboundView3 = (android.widget.TextView) bindings[3];

        this.mboundView3.setTag(null);

        this.mboundView5 = (android.widget.TextView) bindings[5];

        this.mboundView5.setTag(null);

        this.mboundView6 = (android.widget.TextView) bindings[6];

        this.mboundView6.setTag(null);

        this.mboundView7 = (android.widget.TextView) bindings[7];

        this.mboundView7.setTag(null);

        this.mboundView8 = (android.widget.TextView) bindings[8];

        this.mboundView8.setTag(null);

        this.mboundView9 = (android.widget.TextView) bindings[9];

        this.mboundView9.setTag(null);

        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);

        // Schedules the first full pass so every view gets its value before the row is shown.
        invalidateAll();

    }


    /**
     * Plain assignment rather than OR: any older bits are wiped, but 0x2000 is part of every mask
     * in executeBindings, so all views refresh anyway.
     */
    @Override

    public void invalidateAll() {
        synchronized (this) {

            mDirtyFlags = 0x2000L;

        }

        requestRebind();

    }


    /**
     * True while any bit is set, meaning executeBindings still has views to update.
     */
    @Override

    public boolean hasPendingBindings() {
        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }


    /**
     * Only variable id 3 is accepted, and it is routed to setData; any other id returns false so
     * callers know this layout has no such variable.
     */
    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {

            setData((OrderViewModel) variable);

        }
        else {

            variableSet = false;

        }

        return variableSet;

    }


    /**
     * A new model sets bit 0x1000, which is in every field mask, so the next pass re-reads all
     * twelve fields and moves all listeners onto the new model's fields.
     */
    public void setData(@Nullable OrderViewModel Data) {

        this.mData = Data;

        synchronized (this) {

            // OR keeps field bits that are already pending.
            mDirtyFlags |= 0x1000L;

        }

        // Tells observers of this binding that variable 3 changed.
        notifyPropertyChanged(3);

        super.requestRebind();

    }


    /**
     * Returns the last model given to setData, or null.
     */
    @Nullable

    public OrderViewModel getData() {

        return mData;

    }


    /**
     * Called when a registered field reports a change. localFieldId is the slot used in
     * updateRegistration, so 0 is creditsCount and 11 is goodAttr. Any other slot returns false
     * and nothing is marked.
     */
    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:

                return onChangeDataCreditsCount((ObservableField<String>) object, fieldId);

            case 1:

                return onChangeDataDistributionName((ObservableField<String>) object, fieldId);

            case 2:

                return onChangeDataCreditsStr((ObservableField<String>) object, fieldId);

            case 3:

                return onChangeDataAvatar((ObservableField<String>) object, fieldId);

            case 4:

                return onChangeDataName((ObservableField<String>) object, fieldId);

            case 5:

                return onChangeDataGoodName((ObservableField<String>) object, fieldId);

            case 6:

                return onChangeDataGoodImage((ObservableField<String>) object, fieldId);

            case 7:

                return onChangeDataDistributionNumber((ObservableField<String>) object, fieldId);

            case 8:

                return onChangeDataDistributionTime((ObservableField<String>) object, fieldId);

            case 9:

                return onChangeDataDistributionGrade((ObservableField<String>) object, fieldId);

            case 10:

                return onChangeDataStatus((ObservableField<String>) object, fieldId);

            case 11:

                return onChangeDataGoodAttr((ObservableField<String>) object, fieldId);

        }
        // Any slot outside 0 to 11 is not one this binding registered.
        return false;

    }


    /**
     * Only a change reported with field id 0 marks bit 0x1; any other id returns false and leaves
     * the flags alone. The ten handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeDataCreditsCount(ObservableField<String> DataCreditsCount, int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                // Bit 0x1 is in mask 0x3001, so the next pass re-reads creditsCount and updates
                // only mboundView8.
                mDirtyFlags |= 0x1L;

            }

            return true;

        }

        return false;

    }


    /**
     * Marks bit 0x2, which feeds mboundView9.
     */
    private boolean onChangeDataDistributionName(ObservableField<String> DataDistributionName,
                                                 int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x2L;

            }

            return true;

        }

        return false;

    }


    private boolean onChangeDataCreditsStr(ObservableField<String> DataCreditsStr, int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x4L;

            }

            return true;

        }

        return false;

    }


    /**
     * Marks bit 0x8, which reloads the avatar image.
     */
    private boolean onChangeDataAvatar(ObservableField<String> DataAvatar, int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x8L;

            }

            return true;

        }

        return false;

    }


    private boolean onChangeDataName(ObservableField<String> DataName, int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x10L;

            }

            return true;

        }

        return false;

    }


    private boolean onChangeDataGoodName(ObservableField<String> DataGoodName, int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x20L;

            }

            return true;

        }

        return false;

    }


    /**
     * Marks bit 0x40, which reloads the item image.
     */
    private boolean onChangeDataGoodImage(ObservableField<String> DataGoodImage, int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x40L;

            }

            return true;

        }

        return false;

    }


    private boolean onChangeDataDistributionNumber(ObservableField<String> DataDistributionNumber,
                                                   int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x80L;

            }

            return true;

        }

        return false;

    }


    private boolean onChangeDataDistributionTime(ObservableField<String> DataDistributionTime,
                                                 int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x100L;

            }

            return true;

        }

        return false;

    }


    private boolean onChangeDataDistributionGrade(ObservableField<String> DataDistributionGrade,
                                                  int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x200L;

            }

            return true;

        }

        return false;

    }


    private boolean onChangeDataStatus(ObservableField<String> DataStatus, int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x400L;

            }

            return true;

        }

        return false;

    }


    /**
     * Marks bit 0x800, which is the last field bit and feeds mboundView6.
     */
    private boolean onChangeDataGoodAttr(ObservableField<String> DataGoodAttr, int fieldId) {


        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x800L;

            }

            return true;

        }

        return false;

    }


    /**
     * Runs each block when its mask has a set bit. Example: after setData the flags hold 0x1000,
     * so 0x3001 & 0x1000 is nonzero and every field is read. After a change to creditsCount alone
     * they hold 0x1, so only the 0x3001 block runs and only mboundView8 is written.
     */
    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;
        // Copying and clearing under the lock means a field change that arrives while views are
        // being written sets fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        String dataCreditsCountGet = null;

        String dataGoodImageGet = null;

        String dataDistributionNumberGet = null;

        android.databinding.ObservableField<String> dataStatus = null;

        String dataStatusGet = null;

        android.databinding.ObservableField<String> dataGoodAttr = null;

        String dataCreditsStrGet = null;

        String dataDistributionTimeGet = null;

        String dataDistributionNameGet = null;

        android.databinding.ObservableField<String> dataGoodName = null;

        String dataAvatarGet = null;

        String dataNameGet = null;

        java.lang.String dataGoodAttrGoodsGet = null;

        String dataGoodNameGet = null;

        android.databinding.ObservableField<String> dataDistributionName = null;

        android.databinding.ObservableField<String> dataGoodImage = null;

        android.databinding.ObservableField<String> dataDistributionTime = null;

        android.databinding.ObservableField<String> dataCreditsCount = null;

        android.databinding.ObservableField<String> dataDistributionNumber = null;

        android.databinding.ObservableField<String> dataDistributionGrade = null;

        android.databinding.ObservableField<String> dataCreditsStr = null;

        String dataDistributionGradeGet = null;

        android.databinding.ObservableField<String> dataName = null;

        // The model is read once into a local, so a setData during this pass does not mix two
        // models in one update.
        OrderViewModel data = mData;

        android.databinding.ObservableField<String> dataAvatar = null;


        // 0x3fff covers all fourteen bits, so this block is skipped only when nothing is pending.
        if ((dirtyFlags & 0x3fffL) != 0) {


            if ((dirtyFlags & 0x3001L) != 0) {

                // Reset so a null model leaves this local null rather than holding an older field.
                dataCreditsCount = null;
                if (data != null) {
                    // read data.creditsCount
                    dataCreditsCount = data.creditsCount;
                }
                // Moves slot 0's listener onto the current field, or drops it when the field is
                // null, so later set() calls on it reach onFieldChange as local id 0.
                updateRegistration(0, dataCreditsCount);


                // A null model or a null field leaves the text value null, and null is what gets
                // written to the view.
                if (dataCreditsCount != null) {
                    // read data.creditsCount.get()
                    dataCreditsCountGet = dataCreditsCount.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                dataDistributionName = null;
                if (data != null) {
                    // read data.distributionName
                    dataDistributionName = data.distributionName;
                }
                updateRegistration(1, dataDistributionName);


                if (dataDistributionName != null) {
                    // read data.distributionName.get()
                    dataDistributionNameGet = dataDistributionName.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                dataCreditsStr = null;
                if (data != null) {
                    // read data.creditsStr
                    dataCreditsStr = data.creditsStr;
                }
                updateRegistration(2, dataCreditsStr);


                if (dataCreditsStr != null) {
                    // read data.creditsStr.get()
                    dataCreditsStrGet = dataCreditsStr.get();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                dataAvatar = null;
                if (data != null) {
                    // read data.avatar
                    dataAvatar = data.avatar;
                }
                updateRegistration(3, dataAvatar);


                if (dataAvatar != null) {
                    // read data.avatar.get()
                    dataAvatarGet = dataAvatar.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                dataName = null;
                if (data != null) {
                    // read data.name
                    dataName = data.name;
                }
                updateRegistration(4, dataName);


                if (dataName != null) {
                    // read data.name.get()
                    dataNameGet = dataName.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                dataGoodName = null;
                if (data != null) {
                    // read data.goodName
                    dataGoodName = data.goodName;
                }
                updateRegistration(5, dataGoodName);


                if (dataGoodName != null) {
                    // read data.goodName.get()
                    dataGoodNameGet = dataGoodName.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                dataGoodImage = null;
                if (data != null) {
                    // read data.goodImage
                    dataGoodImage = data.goodImage;
                }
                updateRegistration(6, dataGoodImage);


                if (dataGoodImage != null) {
                    // read data.goodImage.get()
                    dataGoodImageGet = dataGoodImage.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                dataDistributionNumber = null;
                if (data != null) {
                    // read data.distributionNumber
                    dataDistributionNumber = data.distributionNumber;
                }
                updateRegistration(7, dataDistributionNumber);


                if (dataDistributionNumber != null) {
                    // read data.distributionNumber.get()
                    dataDistributionNumberGet = dataDistributionNumber.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                dataDistributionTime = null;
                if (data != null) {
                    // read data.distributionTime
                    dataDistributionTime = data.distributionTime;
                }
                updateRegistration(8, dataDistributionTime);


                if (dataDistributionTime != null) {
                    // read data.distributionTime.get()
                    dataDistributionTimeGet = dataDistributionTime.get();
                }


            }
            if ((dirtyFlags & 0x3200L) != 0) {

                dataDistributionGrade = null;
                if (data != null) {
                    // read data.distributionGrade
                    dataDistributionGrade = data.distributionGrade;
                }
                updateRegistration(9, dataDistributionGrade);


                if (dataDistributionGrade != null) {
                    // read data.distributionGrade.get()
                    dataDistributionGradeGet = dataDistributionGrade.get();
                }
            }
            // These locals start as null, so a null model again yields a null field and a null
            // value.
            if ((dirtyFlags & 0x3400L) != 0) {

                if (data != null) {
                    // read data.status
                    dataStatus = data.status;
                }
                updateRegistration(10, dataStatus);


                if (dataStatus != null) {
                    // read data.status.get()
                    dataStatusGet = dataStatus.get();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                if (data != null) {
                    // read data.goodAttr
                    dataGoodAttr = data.goodAttr;
                }
                updateRegistration(11, dataGoodAttr);


                if (dataGoodAttr != null) {
                    // read data.goodAttr.get()
                    dataGoodAttrGoodsGet = dataGoodAttr.get();
                }
            }
        }
        // The write phase uses the same masks as the read phase, so a view is written only when
        // its value was read in this pass.
        if ((dirtyFlags & 0x3040L) != 0) {

            // The final argument is false for the item image and true for the avatar; the adapter
            // decides what that flag changes.
            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.image, dataGoodImageGet, false);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView1, dataAvatarGet, true);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // Each text view gets its value through TextViewBindingAdapter.setText, with null
            // passed through unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataDistributionGradeGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataDistributionNumberGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, dataDistributionTimeGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataNameGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataStatusGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataGoodNameGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataGoodAttrGoodsGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataCreditsStrGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataCreditsCountGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataDistributionNameGet);
        }
    }


    /**
     * Uses the default binding component when the caller passes none.
     */
    @NonNull

    public static com.zallevan.zendevo.databinding.ItemDistributionOrderBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                                                       @Nullable android.view.ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    /**
     * Inflates the layout under the given parent and lets DataBindingUtil build the binding for
     * it.
     */
    @NonNull

    public static com.zallevan.zendevo.databinding.ItemDistributionOrderBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                                                       @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

        return android.databinding.DataBindingUtil.<ItemDistributionOrderBinding>inflate(inflater, R.layout.item_distribution_order, root, attachToRoot, bindingComponent);

    }

    @NonNull

    public static com.zallevan.zendevo.databinding.ItemDistributionOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {

        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    /**
     * Inflates with no parent and no attach, so the root has no layout params from a parent, then
     * binds it.
     */
    @NonNull

    public static com.zallevan.zendevo.databinding.ItemDistributionOrderBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                                                       @Nullable DataBindingComponent bindingComponent) {

        return bind(inflater.inflate(R.layout.item_distribution_order, null, false), bindingComponent);

    }

    /**
     * Binds a view that was already inflated from this layout.
     */
    @NonNull

    public static com.zallevan.zendevo.databinding.ItemDistributionOrderBinding bind(@NonNull android.view.View view) {

        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());

    }


    @NonNull

    public static com.zallevan.zendevo.databinding.ItemDistributionOrderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {

        // The root tag names the layout it came from; a view from any other layout fails here with
        // a RuntimeException before any cast runs.
        if (!"layout/item_distribution_order_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new com.zallevan.zendevo.databinding.ItemDistributionOrderBinding(bindingComponent, view);

    }

/* flag mappings
      flag 0 (0x1L): data.creditsCount
      flag 1 (0x2L): data.distributionName
      flag 2 (0x4L): data.creditsStr
      flag 3 (0x8L): data.avatar
      flag 4 (0x10L): data.name
      flag 5 (0x20L): data.goodName
      flag 6 (0x40L): data.goodImage
      flag 7 (0x80L): data.distributionNumber
      flag 8 (0x100L): data.distributionTime
      flag 9 (0x200L): data.distributionGrade
      flag 10 (0x400L): data.status
      flag 11 (0x800L): data.goodAttr
      flag 12 (0x1000L): data
      flag 13 (0x2000L): null
    flag mapping end*/

}
