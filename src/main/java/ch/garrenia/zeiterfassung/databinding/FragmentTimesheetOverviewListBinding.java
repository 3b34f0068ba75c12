/*
 * Binds the timesheet list layout, exposing a RecyclerView and a nested no-data binding. Both
 * inflate overloads end in bind, which finds the two children by ID and wraps the no-data child in
 * its own binding. It then either constructs the instance or throws naming the first absent ID.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentTimesheetOverviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding over the no-data child, built in bind before the RecyclerView is looked up.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding timesheetOverviewListNoDataLayout;

  @NonNull
  public final RecyclerView timesheetOverviewListRecyclerView;

  private FragmentTimesheetOverviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding timesheetOverviewListNoDataLayout,
      @NonNull RecyclerView timesheetOverviewListRecyclerView) {
    this.rootView = rootView;
    this.timesheetOverviewListNoDataLayout = timesheetOverviewListNoDataLayout;
    this.timesheetOverviewListRecyclerView = timesheetOverviewListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimesheetOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimesheetOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timesheet_overview_list, parent, false);
    // Only here is the root attached; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimesheetOverviewListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.timesheet_overview_list_no_data_layout;
      View timesheetOverviewListNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListNoDataLayout == null) {
        break missingId;
      }
      // If the no-data view exists but the RecyclerView does not, this nested binding is still
      // built before the exception is thrown, and is then discarded.
      LayoutNoDataAvailableBinding binding_timesheetOverviewListNoDataLayout = LayoutNoDataAvailableBinding.bind(timesheetOverviewListNoDataLayout);

      id = R.id.timesheet_overview_list_recycler_view;
      RecyclerView timesheetOverviewListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // both lookups succeed.
      return new FragmentTimesheetOverviewListBinding((ConstraintLayout) rootView,
          binding_timesheetOverviewListNoDataLayout, timesheetOverviewListRecyclerView);
    }
    // Reports the first absent view, e.g.
    // "ch.garrenia.zeiterfassung:id/timesheet_overview_list_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
