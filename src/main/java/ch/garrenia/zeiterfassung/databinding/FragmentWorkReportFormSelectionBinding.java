/*
 * Gives typed access to the fragment_work_report_form_selection layout: a RecyclerView and a
 * nested no-data layout. The inflate overloads build the view tree and hand it to bind. bind finds
 * the no-data child, wraps it with LayoutNoDataAvailableBinding.bind, then finds the recycler
 * view. The first missing id ends the lookups and is reported by its resource name.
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

public final class FragmentWorkReportFormSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNoDataAvailableBinding workReportFormSelectionNoDataLayout;

  @NonNull
  public final RecyclerView workReportFormSelectionRecyclerView;

  private FragmentWorkReportFormSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding workReportFormSelectionNoDataLayout,
      @NonNull RecyclerView workReportFormSelectionRecyclerView) {
    this.rootView = rootView;
    this.workReportFormSelectionNoDataLayout = workReportFormSelectionNoDataLayout;
    this.workReportFormSelectionRecyclerView = workReportFormSelectionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkReportFormSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkReportFormSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; parent only supplies layout params, and attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.fragment_work_report_form_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkReportFormSelectionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.work_report_form_selection_no_data_layout;
      View workReportFormSelectionNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (workReportFormSelectionNoDataLayout == null) {
        break missingId;
      }
      // Wrapping happens before the recycler view lookup. If this call throws, its exception
      // passes straight out, because only a break reaches the missingId report below.
      LayoutNoDataAvailableBinding binding_workReportFormSelectionNoDataLayout = LayoutNoDataAvailableBinding.bind(workReportFormSelectionNoDataLayout);

      id = R.id.work_report_form_selection_recycler_view;
      RecyclerView workReportFormSelectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workReportFormSelectionRecyclerView == null) {
        // If the no-data view exists but the recycler view does not, the wrapper built above is
        // dropped and the message names work_report_form_selection_recycler_view.
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentWorkReportFormSelectionBinding((ConstraintLayout) rootView,
          binding_workReportFormSelectionNoDataLayout, workReportFormSelectionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
