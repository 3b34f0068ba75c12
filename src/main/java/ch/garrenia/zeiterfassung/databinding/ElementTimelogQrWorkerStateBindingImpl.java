/*
 * Copies the fields of a WorkerStateElement into the worker-state row's text views whenever the
 * item changes. Pending work is tracked in mDirtyFlags: setItem sets 0x1, invalidateAll sets 0x2,
 * and executeBindings takes and clears them under the lock. If either bit was set, it reads the
 * item's six values once and writes them to the views. mapBindings fills a twelve-slot array from
 * the layout. Slots 0 to 6 hold the root and the views that have binding expressions, and slots 7
 * to 11 hold the label views and guideline listed in sViewsWithIds. The constructor ends with
 * invalidateAll, so a first binding pass is queued before setItem is ever called.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.garrenia.zeiterfassung.R;

public class ElementTimelogQrWorkerStateBindingImpl extends ElementTimelogQrWorkerStateBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    // Maps the ids of views that carry no binding expression to their slots (7 to 11), so
    // mapBindings can locate them by id and place them in the array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.timelog_qr_worker_state_element_vertical_guideline, 7);
    sViewsWithIds.put(R.id.timelog_qr_worker_state_element_qr_text_label, 8);
    sViewsWithIds.put(R.id.timelog_qr_worker_state_element_scanned_date_label, 9);
    sViewsWithIds.put(R.id.timelog_qr_worker_state_element_is_start_scan_label, 10);
    sViewsWithIds.put(R.id.timelog_qr_worker_state_element_state_label, 11);
  }

  public ElementTimelogQrWorkerStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size; the highest slot used is 11, so any new slot needs this count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ElementTimelogQrWorkerStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Picks views out of the mapped array in the superclass's parameter order; for example slot 6
    // becomes the failure-reason text and slot 1 the QR text.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[11]
      , (androidx.constraintlayout.widget.Guideline) bindings[7]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags mapBindings used to find these views, once they have been mapped.
    this.mboundView0.setTag(null);
    this.timelogQrWorkerStateElementFailureReason.setTag(null);
    this.timelogQrWorkerStateElementFailureReasonLabel.setTag(null);
    this.timelogQrWorkerStateElementIsStartScan.setTag(null);
    this.timelogQrWorkerStateElementQrText.setTag(null);
    this.timelogQrWorkerStateElementScannedDate.setTag(null);
    this.timelogQrWorkerStateElementState.setTag(null);
    // Records this binding on the root view so the library can find it again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the 0x2 bit; executeBindings masks with 0x3, so a full invalidation re-reads
        // the item exactly like an item change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one accepted; any other id returns false and leaves the binding
    // unchanged.
    if (1 == variableId) {
      setItem((ch.garrenia.zeiterfassung.activities.main.timelog.qr.states.WorkerStateElement) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ch.garrenia.zeiterfassung.activities.main.timelog.qr.states.WorkerStateElement Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll instead of overwriting it.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners registered on this binding that property id 1 changed, then asks for a
    // rebind.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count passed up is 0), so no field change
    // ever marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setItem arriving during this pass sets a fresh
      // bit and triggers another pass, instead of being wiped here.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemFailureDescription = null;
    int itemFailureVisibility = 0;
    java.lang.String itemScannedDateString = null;
    int itemState = 0;
    int itemStartScan = 0;
    java.lang.String itemQrText = null;
    ch.garrenia.zeiterfassung.activities.main.timelog.qr.states.WorkerStateElement item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default: null for the three strings and 0
                // for visibility, start-scan and state.
                if (item != null) {
                    // read item.failureDescription
                    itemFailureDescription = item.getFailureDescription();
                    // read item.failureVisibility
                    itemFailureVisibility = item.getFailureVisibility();
                    // read item.startScan
                    itemStartScan = item.isStartScan();
                    // read item.scannedDateString
                    itemScannedDateString = item.getScannedDateString();
                    // read item.qrText
                    itemQrText = item.getQrText();
                    // read item.state
                    itemState = item.getState();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timelogQrWorkerStateElementFailureReason, itemFailureDescription);
        // One visibility value drives both the failure reason and its label, so they always show
        // or hide together.
        this.timelogQrWorkerStateElementFailureReason.setVisibility(itemFailureVisibility);
        this.timelogQrWorkerStateElementFailureReasonLabel.setVisibility(itemFailureVisibility);
        // The int overload of setText treats the value as a string resource id rather than a
        // number to print; the state view at the end does the same.
        this.timelogQrWorkerStateElementIsStartScan.setText(itemStartScan);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timelogQrWorkerStateElementQrText, itemQrText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timelogQrWorkerStateElementScannedDate, itemScannedDateString);
        this.timelogQrWorkerStateElementState.setText(itemState);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
