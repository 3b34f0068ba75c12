/*
 * Gives typed access to the root and five children of the footer row layout of the target-hours
 * overview table: three guidelines and two text views. inflate builds the view tree without
 * attaching it and adds it to the parent only when asked. It then hands the root to bind. bind
 * looks up each child by id in a fixed order and constructs the binding only if all five are
 * found. The first id that is not found ends the lookups and is reported by its resource name in a
 * NullPointerException. Nothing is held beyond the final view references.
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

public final class ElementTimelogTargetHoursOverviewTableFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableFooterGuideline3;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableFooterGuidelineEnd;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableFooterGuidelineStart;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableFooterValue1;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableFooterValue4;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned a view.
   */
  private ElementTimelogTargetHoursOverviewTableFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline timelogTargetHoursOverviewElementTableFooterGuideline3,
      @NonNull Guideline timelogTargetHoursOverviewElementTableFooterGuidelineEnd,
      @NonNull Guideline timelogTargetHoursOverviewElementTableFooterGuidelineStart,
      @NonNull TextView timelogTargetHoursOverviewElementTableFooterValue1,
      @NonNull TextView timelogTargetHoursOverviewElementTableFooterValue4) {
    this.rootView = rootView;
    this.timelogTargetHoursOverviewElementTableFooterGuideline3 = timelogTargetHoursOverviewElementTableFooterGuideline3;
    this.timelogTargetHoursOverviewElementTableFooterGuidelineEnd = timelogTargetHoursOverviewElementTableFooterGuidelineEnd;
    this.timelogTargetHoursOverviewElementTableFooterGuidelineStart = timelogTargetHoursOverviewElementTableFooterGuidelineStart;
    this.timelogTargetHoursOverviewElementTableFooterValue1 = timelogTargetHoursOverviewElementTableFooterValue1;
    this.timelogTargetHoursOverviewElementTableFooterValue4 = timelogTargetHoursOverviewElementTableFooterValue4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTimelogTargetHoursOverviewTableFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTimelogTargetHoursOverviewTableFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters,
    // while the adding is left to the explicit addView below.
    View root = inflater.inflate(R.layout.element_timelog_target_hours_overview_table_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTimelogTargetHoursOverviewTableFooterBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names exactly the view that was not
    // found.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // error path below it.
    missingId: {
      id = R.id.timelog_target_hours_overview_element_table_footer_guideline_3;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches.
      Guideline timelogTargetHoursOverviewElementTableFooterGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableFooterGuideline3 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_footer_guideline_end;
      Guideline timelogTargetHoursOverviewElementTableFooterGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableFooterGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_footer_guideline_start;
      Guideline timelogTargetHoursOverviewElementTableFooterGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableFooterGuidelineStart == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_footer_value_1;
      TextView timelogTargetHoursOverviewElementTableFooterValue1 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableFooterValue1 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_footer_value_4;
      TextView timelogTargetHoursOverviewElementTableFooterValue4 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableFooterValue4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose top view is another type would throw
      // ClassCastException here, after all five lookups succeeded.
      return new ElementTimelogTargetHoursOverviewTableFooterBinding((ConstraintLayout) rootView,
          timelogTargetHoursOverviewElementTableFooterGuideline3,
          timelogTargetHoursOverviewElementTableFooterGuidelineEnd,
          timelogTargetHoursOverviewElementTableFooterGuidelineStart,
          timelogTargetHoursOverviewElementTableFooterValue1,
          timelogTargetHoursOverviewElementTableFooterValue4);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // which view of this layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails as soon as the first missing view is met; the views looked up after it are never
    // checked, so one message names one id even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
