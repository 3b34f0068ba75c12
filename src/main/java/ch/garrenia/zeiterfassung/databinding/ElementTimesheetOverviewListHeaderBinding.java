/*
 * Holds typed references to the views of the element_timesheet_overview_list_header layout, whose
 * root is a ConstraintLayout with four TextViews and three Guidelines. Both inflate overloads
 * build the view tree from that layout and pass it to bind. bind looks up every child by id and
 * builds the holder only when all seven are found. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing id, so callers get either every field set or no
 * object at all.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementTimesheetOverviewListHeaderBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed as ConstraintLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timesheetOverviewListHeaderAbsenceTime;

  @NonNull
  public final TextView timesheetOverviewListHeaderAdditions;

  /**
   * Guidelines only position other views and draw nothing, yet they are required like the text
   * views, so a layout without one makes bind throw.
   */
  @NonNull
  public final Guideline timesheetOverviewListHeaderGuideline1;

  @NonNull
  public final Guideline timesheetOverviewListHeaderGuideline2;

  @NonNull
  public final Guideline timesheetOverviewListHeaderGuideline3;

  @NonNull
  public final TextView timesheetOverviewListHeaderPresenceTime;

  @NonNull
  public final TextView timesheetOverviewListHeaderWeekNumber;

  private ElementTimesheetOverviewListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timesheetOverviewListHeaderAbsenceTime,
      @NonNull TextView timesheetOverviewListHeaderAdditions,
      @NonNull Guideline timesheetOverviewListHeaderGuideline1,
      @NonNull Guideline timesheetOverviewListHeaderGuideline2,
      @NonNull Guideline timesheetOverviewListHeaderGuideline3,
      @NonNull TextView timesheetOverviewListHeaderPresenceTime,
      @NonNull TextView timesheetOverviewListHeaderWeekNumber) {
    this.rootView = rootView;
    this.timesheetOverviewListHeaderAbsenceTime = timesheetOverviewListHeaderAbsenceTime;
    this.timesheetOverviewListHeaderAdditions = timesheetOverviewListHeaderAdditions;
    this.timesheetOverviewListHeaderGuideline1 = timesheetOverviewListHeaderGuideline1;
    this.timesheetOverviewListHeaderGuideline2 = timesheetOverviewListHeaderGuideline2;
    this.timesheetOverviewListHeaderGuideline3 = timesheetOverviewListHeaderGuideline3;
    this.timesheetOverviewListHeaderPresenceTime = timesheetOverviewListHeaderPresenceTime;
    this.timesheetOverviewListHeaderWeekNumber = timesheetOverviewListHeaderWeekNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTimesheetOverviewListHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTimesheetOverviewListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent, and the parent only supplies layout params; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.element_timesheet_overview_list_header, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ElementTimesheetOverviewListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out to the shared error path below with id still holding the
    // failing id; the lookups run in this order, so if both the absence time and the week number
    // views are missing, the absence time id is reported.
    missingId: {
      id = R.id.timesheet_overview_list_header_absence_time;
      // findChildViewById searches only the views below rootView, so an id placed on the root
      // itself would not be found.
      TextView timesheetOverviewListHeaderAbsenceTime = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListHeaderAbsenceTime == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_header_additions;
      TextView timesheetOverviewListHeaderAdditions = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListHeaderAdditions == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_header_guideline_1;
      Guideline timesheetOverviewListHeaderGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListHeaderGuideline1 == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_header_guideline_2;
      Guideline timesheetOverviewListHeaderGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListHeaderGuideline2 == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_header_guideline_3;
      Guideline timesheetOverviewListHeaderGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListHeaderGuideline3 == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_header_presence_time;
      TextView timesheetOverviewListHeaderPresenceTime = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListHeaderPresenceTime == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_header_week_number;
      TextView timesheetOverviewListHeaderWeekNumber = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListHeaderWeekNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, even after every lookup has succeeded.
      return new ElementTimesheetOverviewListHeaderBinding((ConstraintLayout) rootView,
          timesheetOverviewListHeaderAbsenceTime, timesheetOverviewListHeaderAdditions,
          timesheetOverviewListHeaderGuideline1, timesheetOverviewListHeaderGuideline2,
          timesheetOverviewListHeaderGuideline3, timesheetOverviewListHeaderPresenceTime,
          timesheetOverviewListHeaderWeekNumber);
    }
    // getResourceName turns the numeric id into its full name, for example
    // "ch.garrenia.zeiterfassung:id/timesheet_overview_list_header_week_number", so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
