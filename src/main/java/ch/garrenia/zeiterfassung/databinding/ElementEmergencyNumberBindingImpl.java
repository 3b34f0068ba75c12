/*
 * Implements the emergency-number row binding. It collects the row's views into an index array and
 * tracks changed inputs in a bit mask. When the framework runs executeBindings, it copies the
 * item's title, phone number, description and description visibility into the views. setItem and
 * invalidateAll only mark bits and request a rebind; the view writes happen later in
 * executeBindings, which snapshots and clears the mask under the lock.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.garrenia.zeiterfassung.R;
import ch.garrenia.zeiterfassung.data.emergency.EmergencyNumber;

public class ElementEmergencyNumberBindingImpl extends ElementEmergencyNumberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views found by id rather than by binding tag, mapped to slots 4 and 5 of the bindings array;
    // slots 0 to 3 are the root, title, phone number and description used in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emergency_number_element_guideline, 4);
    sViewsWithIds.put(R.id.emergency_number_element_horizontal_barrier, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a changed item and bit 0x2 a full invalidation; starting at -1 sets every bit,
   * so hasPendingBindings is true even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ElementEmergencyNumberBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ElementEmergencyNumberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (Guideline) bindings[4]
        , (Barrier) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.emergencyNumberElementDescription.setTag(null);
    this.emergencyNumberElementPhoneNumber.setTag(null);
    this.emergencyNumberElementTitle.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 bit is replaced, but 0x2 alone still passes
        // the 0x3 test in executeBindings.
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
    // 1 is the id of the "item" variable
    if (1 == variableId) {
      setItem((EmergencyNumber) variable);
    }
    else {
      // Any other id is left unhandled and reported back as false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable EmergencyNumber Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 is the item variable, matching setVariable.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (field count 0), so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock means a setItem arriving after this point sets its bit
    // again and gets its own later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EmergencyNumber item = mItem;
    int itemDescriptionVisibility = 0;
    String itemDescription = null;
    String itemTitle = null;
    String itemPhoneNumber = null;

    // Either bit counts. For example, after setItem the mask is 0x1, and 0x1 & 0x3 is 1, so the
    // item is read. A null item leaves the texts null and visibility 0, which is View.VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.descriptionVisibility
                    itemDescriptionVisibility = item.getDescriptionVisibility();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.phoneNumber
                    itemPhoneNumber = item.getPhoneNumber();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.emergencyNumberElementDescription, itemDescription);
      this.emergencyNumberElementDescription.setVisibility(itemDescriptionVisibility);
      TextViewBindingAdapter.setText(this.emergencyNumberElementPhoneNumber, itemPhoneNumber);
      TextViewBindingAdapter.setText(this.emergencyNumberElementTitle, itemTitle);
    }
  }
}
