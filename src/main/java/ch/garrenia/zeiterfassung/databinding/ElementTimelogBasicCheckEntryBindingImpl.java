/*
 * Fills the label and value TextViews of the check-entry layout from the bound CheckEntryElement.
 * setItem and invalidateAll only set bits in mDirtyFlags under a lock and then request a rebind.
 * executeBindings later takes and clears those bits. If either bit is set, it copies the item's
 * label and value into the views.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.garrenia.zeiterfassung.activities.main.timelog.basic.checkEntry.CheckEntryElement;

public class ElementTimelogBasicCheckEntryBindingImpl extends ElementTimelogBasicCheckEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ElementTimelogBasicCheckEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views, which the private constructor reads by index: 0 for the
        // root, then 1 and 2 for the label and value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ElementTimelogBasicCheckEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timelogBasicCheckEntryElementLabel.setTag(null);
        this.timelogBasicCheckEntryElementValue.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones. This call replaces it with
        // 0x2, so the first executeBindings still fills both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 1 is the only variable id handled here. Any other id leaves the binding untouched and
        // returns false.
        if (1 == variableId) {
            setItem((CheckEntryElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable CheckEntryElement Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks an item change. It is ORed in so that a pending 0x2 from invalidateAll
            // is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared together under the lock. A setItem that arrives while
            // views are being written sets new bits and triggers another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        String itemValue = null;
        String itemLabel = null;
        CheckEntryElement item = mItem;

        // Mask 0x3 covers both bits. After setItem alone the flags are 0x1, and 0x1 & 0x3 is 1, so
        // both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                    // With a null item both strings stay null, which empties both TextViews.
                    if (item != null) {
                        // read item.value
                        itemValue = item.getValue();
                        // read item.label
                        itemLabel = item.getLabel();
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.timelogBasicCheckEntryElementLabel, itemLabel);
            TextViewBindingAdapter.setText(this.timelogBasicCheckEntryElementValue, itemValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
