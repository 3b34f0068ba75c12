/*
 * Wraps the element_timesheet_overview_list_submit layout, a ConstraintLayout holding a single
 * Button, and exposes that button as a final field. Both inflate overloads inflate the layout and
 * pass the root to bind. bind returns a holder only if the button id is found and otherwise throws
 * a NullPointerException naming the missing id.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementTimesheetOverviewListSubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button timesheetOverviewListSubmitButton;

  private ElementTimesheetOverviewListSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button timesheetOverviewListSubmitButton) {
    this.rootView = rootView;
    this.timesheetOverviewListSubmitButton = timesheetOverviewListSubmitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTimesheetOverviewListSubmitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTimesheetOverviewListSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below attaches it when asked, which
    // fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.element_timesheet_overview_list_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after any attach, so a layout without the button is added to the parent
    // before bind throws.
    return bind(root);
  }

  @NonNull
  public static ElementTimesheetOverviewListSubmitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There is one lookup, so on failure id can only be timesheet_overview_list_submit_button.
    missingId: {
      id = R.id.timesheet_overview_list_submit_button;
      Button timesheetOverviewListSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListSubmitButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ElementTimesheetOverviewListSubmitBinding((ConstraintLayout) rootView,
          timesheetOverviewListSubmitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
