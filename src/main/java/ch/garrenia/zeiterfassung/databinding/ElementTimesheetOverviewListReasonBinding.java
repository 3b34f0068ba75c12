/*
 * Holds typed references to the two TextViews of the element_timesheet_overview_list_reason layout
 * under a ConstraintLayout root. Both inflate overloads inflate that layout and hand the root to
 * bind. bind resolves both ids and throws a NullPointerException naming the first id it cannot
 * find, so a returned object always has both fields set.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementTimesheetOverviewListReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timesheetOverviewListReason;

  @NonNull
  public final TextView timesheetOverviewListReasonLabel;

  private ElementTimesheetOverviewListReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timesheetOverviewListReason,
      @NonNull TextView timesheetOverviewListReasonLabel) {
    this.rootView = rootView;
    this.timesheetOverviewListReason = timesheetOverviewListReason;
    this.timesheetOverviewListReasonLabel = timesheetOverviewListReasonLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTimesheetOverviewListReasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTimesheetOverviewListReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root; addView attaches it afterwards,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.element_timesheet_overview_list_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTimesheetOverviewListReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The reason view is checked before its label, so when both are missing the exception names
    // timesheet_overview_list_reason.
    missingId: {
      id = R.id.timesheet_overview_list_reason;
      TextView timesheetOverviewListReason = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListReason == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_reason_label;
      TextView timesheetOverviewListReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListReasonLabel == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout and would throw ClassCastException
      // otherwise.
      return new ElementTimesheetOverviewListReasonBinding((ConstraintLayout) rootView,
          timesheetOverviewListReason, timesheetOverviewListReasonLabel);
    }
    // The id that failed is still held in id, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
