/*
 * Wraps the task-list screen's view tree in a holder with typed references to delete, save and
 * submit buttons, a recycler view and a no-data include. Both inflate overloads end in bind. bind
 * runs five lookups by id: delete button, include, list, save button, submit button. It wraps the
 * include in a nested binding and throws a NullPointerException naming the first id it cannot
 * find. No field changes after construction.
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

public final class FragmentQualityReportTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three buttons come from separate ids and are distinct fields, so each can get its own
   * listener.
   */
  @NonNull
  public final Button qualityReportTaskListDeleteButton;

  @NonNull
  public final LayoutNoDataAvailableBinding qualityReportTaskListNoDataLayout;

  @NonNull
  public final RecyclerView qualityReportTaskListRecyclerView;

  @NonNull
  public final Button qualityReportTaskListSaveButton;

  @NonNull
  public final Button qualityReportTaskListSubmitButton;

  private FragmentQualityReportTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button qualityReportTaskListDeleteButton,
      @NonNull LayoutNoDataAvailableBinding qualityReportTaskListNoDataLayout,
      @NonNull RecyclerView qualityReportTaskListRecyclerView,
      @NonNull Button qualityReportTaskListSaveButton,
      @NonNull Button qualityReportTaskListSubmitButton) {
    this.rootView = rootView;
    this.qualityReportTaskListDeleteButton = qualityReportTaskListDeleteButton;
    this.qualityReportTaskListNoDataLayout = qualityReportTaskListNoDataLayout;
    this.qualityReportTaskListRecyclerView = qualityReportTaskListRecyclerView;
    this.qualityReportTaskListSaveButton = qualityReportTaskListSaveButton;
    this.qualityReportTaskListSubmitButton = qualityReportTaskListSubmitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityReportTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualityReportTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only provides layout params. Passing attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quality_report_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualityReportTaskListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups decides the error text. If both the delete and submit buttons are
      // absent, only the delete button's id is reported.
      id = R.id.quality_report_task_list_delete_button;
      Button qualityReportTaskListDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportTaskListDeleteButton == null) {
        break missingId;
      }

      id = R.id.quality_report_task_list_no_data_layout;
      View qualityReportTaskListNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportTaskListNoDataLayout == null) {
        break missingId;
      }
      // Wrapped before the remaining three lookups, so this nested binding is built even when a
      // later view is missing.
      LayoutNoDataAvailableBinding binding_qualityReportTaskListNoDataLayout = LayoutNoDataAvailableBinding.bind(qualityReportTaskListNoDataLayout);

      id = R.id.quality_report_task_list_recycler_view;
      RecyclerView qualityReportTaskListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportTaskListRecyclerView == null) {
        break missingId;
      }

      id = R.id.quality_report_task_list_save_button;
      Button qualityReportTaskListSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportTaskListSaveButton == null) {
        break missingId;
      }

      id = R.id.quality_report_task_list_submit_button;
      Button qualityReportTaskListSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportTaskListSubmitButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups succeed.
      return new FragmentQualityReportTaskListBinding((ConstraintLayout) rootView,
          qualityReportTaskListDeleteButton, binding_qualityReportTaskListNoDataLayout,
          qualityReportTaskListRecyclerView, qualityReportTaskListSaveButton,
          qualityReportTaskListSubmitButton);
    }
    // Only reached by break, so id holds the failed lookup, for example the submit button's id
    // when the first four were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
