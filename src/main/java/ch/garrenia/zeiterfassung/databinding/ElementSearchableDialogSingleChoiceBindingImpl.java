/*
 * Implements the single-choice row binding by copying the bound item's text into its TextView.
 * setItem, invalidateAll and the constructor only set bits in mDirtyFlags under a lock and request
 * a rebind. executeBindings later takes and clears those bits and pushes the text. Nothing
 * observable is tracked, so changes inside an item are not picked up until setItem or
 * invalidateAll is called again.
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

import ch.garrenia.zeiterfassung.searchableDialog.SearchableDialogElement;

public class ElementSearchableDialogSingleChoiceBindingImpl extends ElementSearchableDialogSingleChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ElementSearchableDialogSingleChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of two slots: index 0 for the root ConstraintLayout and
        // index 1 for the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ElementSearchableDialogSingleChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers the library uses to find views, so each view is
        // only bound once.
        this.mboundView0.setTag(null);
        this.searchableDialogSingleChoiceElementTextView.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned. The pending bind can then safely read the text
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier item bit is dropped. Because 0x2 falls
                // inside the 0x3 mask in executeBindings, the text is still rewritten from the
                // current item.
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
        // variable id 1: item
        if (1 == variableId) {
            setItem((SearchableDialogElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SearchableDialogElement Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set before the rebind is requested, so executeBindings sees the change
            // even if it runs immediately.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means a setItem that arrives during binding sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemText = null;
        SearchableDialogElement item = mItem;

        // Example: after construction flags are 0x2, and setItem makes them 0x3. 0x3 & 0x3 is
        // nonzero, so the text is read. A null item leaves itemText null, and the view is set to
        // null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.searchableDialogSingleChoiceElementTextView, itemText);
        }
    }
    /**
     * Starts with every bit set so that no bind can look clean before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
