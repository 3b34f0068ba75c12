/*
 * Gives typed access to a list row whose root is a ConstraintLayout holding an end ImageView and a
 * task-name TextView, so callers skip repeated view lookups. Both inflate overloads end in bind.
 * bind looks up each child by id and either returns a fully populated binding or throws, naming
 * the first id it could not find.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementQualityReportTaskListTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qualityReportTaskListTaskElementEndIcon;

  @NonNull
  public final TextView qualityReportTaskListTaskElementTaskName;

  private ElementQualityReportTaskListTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView qualityReportTaskListTaskElementEndIcon,
      @NonNull TextView qualityReportTaskListTaskElementTaskName) {
    this.rootView = rootView;
    this.qualityReportTaskListTaskElementEndIcon = qualityReportTaskListTaskElementEndIcon;
    this.qualityReportTaskListTaskElementTaskName = qualityReportTaskListTaskElementTaskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementQualityReportTaskListTaskBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the row's layout parameters are not resolved against any container
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementQualityReportTaskListTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached and then added by hand. Inflating with attach set
    // would return the parent instead of the row root that bind needs. The parent is still passed
    // so the root gets layout parameters that fit it.
    View root = inflater.inflate(R.layout.element_quality_report_task_list_task, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementQualityReportTaskListTaskBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // Children are checked in this order, so if both are absent the end icon's id is the one
      // reported.
      id = R.id.quality_report_task_list_task_element_end_icon;
      ImageView qualityReportTaskListTaskElementEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportTaskListTaskElementEndIcon == null) {
        break missingId;
      }

      id = R.id.quality_report_task_list_task_element_task_name;
      TextView qualityReportTaskListTaskElementTaskName = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportTaskListTaskElementTaskName == null) {
        break missingId;
      }

      return new ElementQualityReportTaskListTaskBinding((ConstraintLayout) rootView,
          qualityReportTaskListTaskElementEndIcon, qualityReportTaskListTaskElementTaskName);
    }
    // Only reached through a break, with id still holding the child that was not found. The
    // resource name makes the message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
