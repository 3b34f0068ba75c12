/*
 * Gives typed access to the root and nine children of the header row layout of the target-hours
 * overview table: five guidelines and four text views. inflate builds the view tree against the
 * parent without attaching it, optionally adds it to that parent, and then always goes through
 * bind. bind looks up the nine children by id in a fixed order: guidelines 1, 2 and 3, end and
 * start, then values 1 to 4. It constructs the binding only when every lookup returns a view. The
 * first id that is not found ends the lookups and is reported by its resource name in a
 * NullPointerException. The only state is the set of final view references, fixed at construction.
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

public final class ElementTimelogTargetHoursOverviewTableHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableHeaderGuideline1;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableHeaderGuideline2;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableHeaderGuideline3;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableHeaderGuidelineEnd;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableHeaderGuidelineStart;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableHeaderValue1;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableHeaderValue2;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableHeaderValue3;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableHeaderValue4;

  private ElementTimelogTargetHoursOverviewTableHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline timelogTargetHoursOverviewElementTableHeaderGuideline1,
      @NonNull Guideline timelogTargetHoursOverviewElementTableHeaderGuideline2,
      @NonNull Guideline timelogTargetHoursOverviewElementTableHeaderGuideline3,
      @NonNull Guideline timelogTargetHoursOverviewElementTableHeaderGuidelineEnd,
      @NonNull Guideline timelogTargetHoursOverviewElementTableHeaderGuidelineStart,
      @NonNull TextView timelogTargetHoursOverviewElementTableHeaderValue1,
      @NonNull TextView timelogTargetHoursOverviewElementTableHeaderValue2,
      @NonNull TextView timelogTargetHoursOverviewElementTableHeaderValue3,
      @NonNull TextView timelogTargetHoursOverviewElementTableHeaderValue4) {
    this.rootView = rootView;
    this.timelogTargetHoursOverviewElementTableHeaderGuideline1 = timelogTargetHoursOverviewElementTableHeaderGuideline1;
    this.timelogTargetHoursOverviewElementTableHeaderGuideline2 = timelogTargetHoursOverviewElementTableHeaderGuideline2;
    this.timelogTargetHoursOverviewElementTableHeaderGuideline3 = timelogTargetHoursOverviewElementTableHeaderGuideline3;
    this.timelogTargetHoursOverviewElementTableHeaderGuidelineEnd = timelogTargetHoursOverviewElementTableHeaderGuidelineEnd;
    this.timelogTargetHoursOverviewElementTableHeaderGuidelineStart = timelogTargetHoursOverviewElementTableHeaderGuidelineStart;
    this.timelogTargetHoursOverviewElementTableHeaderValue1 = timelogTargetHoursOverviewElementTableHeaderValue1;
    this.timelogTargetHoursOverviewElementTableHeaderValue2 = timelogTargetHoursOverviewElementTableHeaderValue2;
    this.timelogTargetHoursOverviewElementTableHeaderValue3 = timelogTargetHoursOverviewElementTableHeaderValue3;
    this.timelogTargetHoursOverviewElementTableHeaderValue4 = timelogTargetHoursOverviewElementTableHeaderValue4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so adding it to a container, or
    // getting it from inflate already attached, refers to this one view.
    return rootView;
  }

  @NonNull
  public static ElementTimelogTargetHoursOverviewTableHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTimelogTargetHoursOverviewTableHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent provide layout parameters for
    // the root, while adding it is done separately so bind always receives the header's own root.
    View root = inflater.inflate(R.layout.element_timelog_target_hours_overview_table_header, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if bind then throws for a missing view, the root
      // has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTimelogTargetHoursOverviewTableHeaderBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that just failed; for example
    // a missing value_2 view leaves id set to the value_2 id.
    int id;
    // A break from any lookup jumps past the return to the error path; reaching the return means
    // all nine views were found.
    missingId: {
      id = R.id.timelog_target_hours_overview_element_table_header_guideline_1;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches, which the check below turns into a break.
      Guideline timelogTargetHoursOverviewElementTableHeaderGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableHeaderGuideline1 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_header_guideline_2;
      Guideline timelogTargetHoursOverviewElementTableHeaderGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableHeaderGuideline2 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_header_guideline_3;
      Guideline timelogTargetHoursOverviewElementTableHeaderGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableHeaderGuideline3 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_header_guideline_end;
      Guideline timelogTargetHoursOverviewElementTableHeaderGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableHeaderGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_header_guideline_start;
      Guideline timelogTargetHoursOverviewElementTableHeaderGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableHeaderGuidelineStart == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_header_value_1;
      // The four text views are checked only after all five guidelines, so a layout missing both a
      // guideline and a text view reports the guideline.
      TextView timelogTargetHoursOverviewElementTableHeaderValue1 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableHeaderValue1 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_header_value_2;
      TextView timelogTargetHoursOverviewElementTableHeaderValue2 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableHeaderValue2 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_header_value_3;
      TextView timelogTargetHoursOverviewElementTableHeaderValue3 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableHeaderValue3 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_header_value_4;
      TextView timelogTargetHoursOverviewElementTableHeaderValue4 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableHeaderValue4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; if the layout's top view had another type this would
      // throw ClassCastException, not the missing-view error.
      return new ElementTimelogTargetHoursOverviewTableHeaderBinding((ConstraintLayout) rootView,
          timelogTargetHoursOverviewElementTableHeaderGuideline1,
          timelogTargetHoursOverviewElementTableHeaderGuideline2,
          timelogTargetHoursOverviewElementTableHeaderGuideline3,
          timelogTargetHoursOverviewElementTableHeaderGuidelineEnd,
          timelogTargetHoursOverviewElementTableHeaderGuidelineStart,
          timelogTargetHoursOverviewElementTableHeaderValue1,
          timelogTargetHoursOverviewElementTableHeaderValue2,
          timelogTargetHoursOverviewElementTableHeaderValue3,
          timelogTargetHoursOverviewElementTableHeaderValue4);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the absent
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; lookups after it never run, so fixing one id can
    // reveal another on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
