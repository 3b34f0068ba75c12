/*
 * Holds typed references to the views of one inflated row layout, so callers reach each child
 * through a public final field instead of repeated id lookups. Either inflate overload builds the
 * view tree from the row layout and hands it to bind. bind looks up the fourteen child ids under
 * the root and either passes all views to the private constructor or throws a NullPointerException
 * naming the first id it could not find. The root must be a ConstraintLayout, because bind casts
 * it. An instance holds no other state, and its fields never change after construction.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

/**
 * Implementing ViewBinding lets generic code take the root through getRoot; every child reference
 * is resolved once in bind and stays fixed for the life of the object.
 */
public final class ElementTimelogTargetHoursOverviewTableRowBinding implements ViewBinding {
  /**
   * The row's outermost view, the same object that bind received; it is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View timelogTargetHoursOverviewElementTableRowBorderBottom;

  /**
   * The five guidelines are ConstraintLayout helpers that other views are constrained to and that
   * are not drawn. They are still required like every other field, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableRowGuideline1;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableRowGuideline2;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableRowGuideline3;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableRowGuidelineEnd;

  @NonNull
  public final Guideline timelogTargetHoursOverviewElementTableRowGuidelineStart;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableRowHint;

  /**
   * A Barrier places itself at the outer edge of the views it references, so its position follows
   * the size of those views rather than a fixed offset.
   */
  @NonNull
  public final Barrier timelogTargetHoursOverviewElementTableRowHintBarrier;

  @NonNull
  public final ImageView timelogTargetHoursOverviewElementTableRowHintIcon;

  /**
   * A nested container inside the row; its own children are still found by bind because each
   * lookup searches the whole subtree below the root.
   */
  @NonNull
  public final ConstraintLayout timelogTargetHoursOverviewElementTableRowHintLayout;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableRowValue1;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableRowValue2;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableRowValue3;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTableRowValue4;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of the arguments
   * can be null here.
   */
  private ElementTimelogTargetHoursOverviewTableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View timelogTargetHoursOverviewElementTableRowBorderBottom,
      @NonNull Guideline timelogTargetHoursOverviewElementTableRowGuideline1,
      @NonNull Guideline timelogTargetHoursOverviewElementTableRowGuideline2,
      @NonNull Guideline timelogTargetHoursOverviewElementTableRowGuideline3,
      @NonNull Guideline timelogTargetHoursOverviewElementTableRowGuidelineEnd,
      @NonNull Guideline timelogTargetHoursOverviewElementTableRowGuidelineStart,
      @NonNull TextView timelogTargetHoursOverviewElementTableRowHint,
      @NonNull Barrier timelogTargetHoursOverviewElementTableRowHintBarrier,
      @NonNull ImageView timelogTargetHoursOverviewElementTableRowHintIcon,
      @NonNull ConstraintLayout timelogTargetHoursOverviewElementTableRowHintLayout,
      @NonNull TextView timelogTargetHoursOverviewElementTableRowValue1,
      @NonNull TextView timelogTargetHoursOverviewElementTableRowValue2,
      @NonNull TextView timelogTargetHoursOverviewElementTableRowValue3,
      @NonNull TextView timelogTargetHoursOverviewElementTableRowValue4) {
    this.rootView = rootView;
    this.timelogTargetHoursOverviewElementTableRowBorderBottom = timelogTargetHoursOverviewElementTableRowBorderBottom;
    this.timelogTargetHoursOverviewElementTableRowGuideline1 = timelogTargetHoursOverviewElementTableRowGuideline1;
    this.timelogTargetHoursOverviewElementTableRowGuideline2 = timelogTargetHoursOverviewElementTableRowGuideline2;
    this.timelogTargetHoursOverviewElementTableRowGuideline3 = timelogTargetHoursOverviewElementTableRowGuideline3;
    this.timelogTargetHoursOverviewElementTableRowGuidelineEnd = timelogTargetHoursOverviewElementTableRowGuidelineEnd;
    this.timelogTargetHoursOverviewElementTableRowGuidelineStart = timelogTargetHoursOverviewElementTableRowGuidelineStart;
    this.timelogTargetHoursOverviewElementTableRowHint = timelogTargetHoursOverviewElementTableRowHint;
    this.timelogTargetHoursOverviewElementTableRowHintBarrier = timelogTargetHoursOverviewElementTableRowHintBarrier;
    this.timelogTargetHoursOverviewElementTableRowHintIcon = timelogTargetHoursOverviewElementTableRowHintIcon;
    this.timelogTargetHoursOverviewElementTableRowHintLayout = timelogTargetHoursOverviewElementTableRowHintLayout;
    this.timelogTargetHoursOverviewElementTableRowValue1 = timelogTargetHoursOverviewElementTableRowValue1;
    this.timelogTargetHoursOverviewElementTableRowValue2 = timelogTargetHoursOverviewElementTableRowValue2;
    this.timelogTargetHoursOverviewElementTableRowValue3 = timelogTargetHoursOverviewElementTableRowValue3;
    this.timelogTargetHoursOverviewElementTableRowValue4 = timelogTargetHoursOverviewElementTableRowValue4;
  }

  /**
   * Returns the same ConstraintLayout that was given to bind, so changes made through the fields
   * show up in this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes have no
   * parent LayoutParams to resolve against until the caller adds the view somewhere.
   */
  @NonNull
  public static ElementTimelogTargetHoursOverviewTableRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root gets LayoutParams of the right type;
   * attachment there is always false and is done afterwards with addView. A true attachToParent
   * with a null parent ends in a NullPointerException at addView.
   */
  @NonNull
  public static ElementTimelogTargetHoursOverviewTableRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_timelog_target_hours_overview_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing the exception is thrown
    // while the root is already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ElementTimelogTargetHoursOverviewTableRowBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // The labelled block replaces nested ifs: the first null result breaks out, skipping the
    // constructor, and control falls through to the throw below. Lookups run in the order written,
    // so if the border view and the fourth value view are both absent, only the border view's id
    // is reported.
    missingId: {
      id = R.id.timelog_target_hours_overview_element_table_row_border_bottom;
      // findChildViewById searches the descendants of rootView but not rootView itself and returns
      // null when nothing matches. The result is cast to the variable's type, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
      View timelogTargetHoursOverviewElementTableRowBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowBorderBottom == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_guideline_1;
      Guideline timelogTargetHoursOverviewElementTableRowGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowGuideline1 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_guideline_2;
      Guideline timelogTargetHoursOverviewElementTableRowGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowGuideline2 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_guideline_3;
      Guideline timelogTargetHoursOverviewElementTableRowGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowGuideline3 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_guideline_end;
      Guideline timelogTargetHoursOverviewElementTableRowGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_guideline_start;
      Guideline timelogTargetHoursOverviewElementTableRowGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowGuidelineStart == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_hint;
      TextView timelogTargetHoursOverviewElementTableRowHint = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowHint == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_hint_barrier;
      Barrier timelogTargetHoursOverviewElementTableRowHintBarrier = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowHintBarrier == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_hint_icon;
      ImageView timelogTargetHoursOverviewElementTableRowHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowHintIcon == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_hint_layout;
      ConstraintLayout timelogTargetHoursOverviewElementTableRowHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowHintLayout == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_value_1;
      TextView timelogTargetHoursOverviewElementTableRowValue1 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowValue1 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_value_2;
      TextView timelogTargetHoursOverviewElementTableRowValue2 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowValue2 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_value_3;
      TextView timelogTargetHoursOverviewElementTableRowValue3 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowValue3 == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_element_table_row_value_4;
      TextView timelogTargetHoursOverviewElementTableRowValue4 = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTableRowValue4 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root class
      // throws ClassCastException here, after all child lookups have passed.
      return new ElementTimelogTargetHoursOverviewTableRowBinding((ConstraintLayout) rootView,
          timelogTargetHoursOverviewElementTableRowBorderBottom,
          timelogTargetHoursOverviewElementTableRowGuideline1,
          timelogTargetHoursOverviewElementTableRowGuideline2,
          timelogTargetHoursOverviewElementTableRowGuideline3,
          timelogTargetHoursOverviewElementTableRowGuidelineEnd,
          timelogTargetHoursOverviewElementTableRowGuidelineStart,
          timelogTargetHoursOverviewElementTableRowHint,
          timelogTargetHoursOverviewElementTableRowHintBarrier,
          timelogTargetHoursOverviewElementTableRowHintIcon,
          timelogTargetHoursOverviewElementTableRowHintLayout,
          timelogTargetHoursOverviewElementTableRowValue1,
          timelogTargetHoursOverviewElementTableRowValue2,
          timelogTargetHoursOverviewElementTableRowValue3,
          timelogTargetHoursOverviewElementTableRowValue4);
    }
    // This is reached only on a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
