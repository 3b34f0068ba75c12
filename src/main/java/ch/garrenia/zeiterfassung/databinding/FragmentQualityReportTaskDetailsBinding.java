/*
 * Wraps the task-details screen's view tree in a holder with typed references to a recycler view,
 * a no-data include and a save button. Both inflate overloads pass the root to bind. bind checks
 * the list, then the include, which it wraps in a nested binding, then the button. The first
 * absent id ends the search with a NullPointerException naming it.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentQualityReportTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView taskDetailsDetailsRecyclerView;

  @NonNull
  public final LayoutNoDataAvailableBinding taskDetailsNoDataLayout;

  /**
   * Assigned through the generic lookup's unchecked cast, so a non-Button view under this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final Button taskDetailsSaveButton;

  private FragmentQualityReportTaskDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView taskDetailsDetailsRecyclerView,
      @NonNull LayoutNoDataAvailableBinding taskDetailsNoDataLayout,
      @NonNull Button taskDetailsSaveButton) {
    this.rootView = rootView;
    this.taskDetailsDetailsRecyclerView = taskDetailsDetailsRecyclerView;
    this.taskDetailsNoDataLayout = taskDetailsNoDataLayout;
    this.taskDetailsSaveButton = taskDetailsSaveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityReportTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualityReportTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, and parent just lends layout params. A true attachToParent
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_quality_report_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualityReportTaskDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.task_details_details_recycler_view;
      RecyclerView taskDetailsDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailsDetailsRecyclerView == null) {
        break missingId;
      }

      // The list is checked before this include. With the list absent, the error names the list
      // even if the include and the button are missing too.
      id = R.id.task_details_no_data_layout;
      View taskDetailsNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailsNoDataLayout == null) {
        break missingId;
      }
      LayoutNoDataAvailableBinding binding_taskDetailsNoDataLayout = LayoutNoDataAvailableBinding.bind(taskDetailsNoDataLayout);

      id = R.id.task_details_save_button;
      Button taskDetailsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailsSaveButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentQualityReportTaskDetailsBinding((ConstraintLayout) rootView,
          taskDetailsDetailsRecyclerView, binding_taskDetailsNoDataLayout, taskDetailsSaveButton);
    }
    // Reached only by break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
