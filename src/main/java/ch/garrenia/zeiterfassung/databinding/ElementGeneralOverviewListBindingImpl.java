/*
 * Concrete binding for the general overview list row that copies the fields of a
 * GeneralOverviewListElement into its views. Construction maps the inflated tree into a seven-slot
 * array, hands the views to the base class and marks everything dirty. setItem and invalidateAll
 * set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later
 * takes and clears those bits and, if either is set, reads each getter of the item once and writes
 * the results to the title, date and state views.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.garrenia.zeiterfassung.R;

public class ElementGeneralOverviewListBindingImpl extends ElementGeneralOverviewListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The guideline is found by its id rather than by a binding tag, and it lands in slot 6 of the
    // bindings array.
    sViewsWithIds.put(R.id.general_overview_list_element_guideline, 6);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public ElementGeneralOverviewListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: index 0 is the root layout, 1 to 5 are the bound views, and 6 is the guideline.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ElementGeneralOverviewListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Views found through binding tags have those tags cleared once they are mapped; the
    // guideline, found by id, is left alone.
    this.generalOverviewListElementState.setTag(null);
    this.generalOverviewListElementTitleBold.setTag(null);
    this.generalOverviewListElementTitleNormal.setTag(null);
    this.generalOverviewListEntryElementDateText1.setTag(null);
    this.generalOverviewListEntryElementDateText2.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tagging the root with this binding lets later lookups on the same view return this binding
    // instead of mapping the tree again.
    setRootTag(root);
    // Sets the all-values bit, so the first pass fills every view even if no item is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, replacing any pending item bit with the bit that forces a
        // full pass.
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
    // 1 is the same id that setItem passes to notifyPropertyChanged; any other id returns false,
    // and a value of another type fails the cast.
    if (1 == variableId) {
      setItem((ch.garrenia.zeiterfassung.data.GeneralOverviewListElement) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable ch.garrenia.zeiterfassung.data.GeneralOverviewListElement Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 alone is enough because executeBindings tests the combined mask 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so every field change is reported as not needing a rebind.
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a setItem that arrives during the
    // pass sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dateString2 = null;
    java.lang.String dateString1 = null;
    android.graphics.drawable.Drawable stateDrawable = null;
    boolean enabled = false;
    java.lang.String titleNormal = null;
    java.lang.String titleBold = null;
    int dateString2Visibility = 0;
    int titleBoldVisibility = 0;
    ch.garrenia.zeiterfassung.data.GeneralOverviewListElement item = mItem;
    java.lang.String stateContentDescription = null;

    // With a null item every local keeps its default: texts become null, both titles are disabled,
    // and both visibilities stay 0, which is View.VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
          // read item.dateString1
          dateString1 = item.getDateString1();
          // read item.dateString2
          dateString2 = item.getDateString2();
          // read item.enabled
          enabled = item.getEnabled();
          // read item.stateDrawable
          stateDrawable = item.getStateDrawable();
          // read item.dateString2Visibility
          dateString2Visibility = item.getDateString2Visibility();
          // read item.titleBoldVisibility
          titleBoldVisibility = item.getTitleBoldVisibility();
          // read item.titleBold
          titleBold = item.getTitleBold();
          // read item.titleNormal
          titleNormal = item.getTitleNormal();
          // read item.stateContentDescription
          stateContentDescription = item.getStateContentDescription();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.generalOverviewListElementState, stateDrawable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.generalOverviewListElementTitleBold, titleBold);
        this.generalOverviewListElementTitleBold.setEnabled(enabled);
        this.generalOverviewListElementTitleBold.setVisibility(titleBoldVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.generalOverviewListElementTitleNormal, titleNormal);
        this.generalOverviewListElementTitleNormal.setEnabled(enabled);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.generalOverviewListEntryElementDateText1, dateString1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.generalOverviewListEntryElementDateText2, dateString2);
        this.generalOverviewListEntryElementDateText2.setVisibility(dateString2Visibility);
        // Below build level 4 this call is skipped, so the state icon keeps its existing
        // description.
        if (getBuildSdkInt() >= 4) {
            this.generalOverviewListElementState.setContentDescription(stateContentDescription);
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
