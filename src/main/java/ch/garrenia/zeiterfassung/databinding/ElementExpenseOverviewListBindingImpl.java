/*
 * Implements the overview row binding by copying values of an ExpenseOverviewListElement into the
 * row's views. setItem stores the item, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2; the framework later runs executeBindings, which takes and clears the
 * flags and, when either bit is set, reads the item's strings and drawable and writes them to the
 * views. Apart from its initial value, mDirtyFlags is only read and written inside
 * synchronized(this) blocks.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.garrenia.zeiterfassung.R;
import ch.garrenia.zeiterfassung.activities.main.expenses.overview.child.ExpenseOverviewListElement;

@SuppressLint("RestrictedApi")
public class ElementExpenseOverviewListBindingImpl extends ElementExpenseOverviewListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the guideline is listed by id, at slot 5; the other bound views fill slots 0 to 4,
        // matching the indices used in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expense_overview_list_element_guideline, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ElementExpenseOverviewListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 6 views, indexed as the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ElementExpenseOverviewListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the markers on the bound views now that each is held in a field.
        this.expenseOverviewListElementState.setTag(null);
        this.expenseOverviewListElementTitleNormal.setTag(null);
        this.expenseOverviewListEntryElementDateText1.setTag(null);
        this.expenseOverviewListEntryElementDateText2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup from that view finds the same
        // instance.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings writes every view even before an item is set;
        // with mItem null, all four views receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value and any pending
                // item bit; 0x2 alone still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is routed to setItem, and the cast throws ClassCastException for an
        // object of another type; every other id returns false so the caller knows the variable
        // was not handled.
        if (1 == variableId) {
            setItem((ExpenseOverviewListElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ExpenseOverviewListElement Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps an already pending 0x2 bit, so a full refresh is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1, then schedules the rebind that will run
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside an item show only after
        // setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock hands each set of pending changes to one run; a
        // setItem during the rest of this method sets a fresh bit and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpenseOverviewListElement item = mItem;
        java.lang.String itemDateString1 = null;
        java.lang.String itemTitleNormal = null;
        java.lang.String itemDateString2 = null;
        android.graphics.drawable.Drawable itemStateDrawable = null;
        java.lang.String itemStateContentDescription = null;

        // Both bits lead to the same work: all values are reread. Example: after invalidateAll,
        // dirtyFlags is 0x2, and 0x2 & 0x3 is 0x2, so the branch runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every local null, so the views below are handed null text, a
                // null drawable and a null description.
                if (item != null) {
                    // read item.dateString1
                    itemDateString1 = item.getDateString1();
                    // read item.titleNormal
                    itemTitleNormal = item.getTitleNormal();
                    // read item.dateString2
                    itemDateString2 = item.getDateString2();
                    // read item.stateDrawable
                    itemStateDrawable = item.getStateDrawable();
                    // read item.stateContentDescription
                    itemStateContentDescription = item.getStateContentDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask as the reads above, so views are written only when their
            // values were just read.
            ImageViewBindingAdapter.setImageDrawable(this.expenseOverviewListElementState, itemStateDrawable);
            TextViewBindingAdapter.setText(this.expenseOverviewListElementTitleNormal, itemTitleNormal);
            TextViewBindingAdapter.setText(this.expenseOverviewListEntryElementDateText1, itemDateString1);
            TextViewBindingAdapter.setText(this.expenseOverviewListEntryElementDateText2, itemDateString2);
            // getBuildSdkInt() is the device's SDK level; the content description is only set at
            // level 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.expenseOverviewListElementState.setContentDescription(itemStateContentDescription);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
