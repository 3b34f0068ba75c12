/*
 * Binds the target-hours overview layout, exposing a nested no-data binding, a RecyclerView and a
 * SwipeRefreshLayout as final fields. Inflation through either overload ends in bind, which finds
 * the three children by ID in a fixed order and throws naming the first one absent. The root is
 * cast to ConstraintLayout only when the instance is constructed.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentTimelogTargetHoursOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding over the no-data subtree rather than the raw view, so callers reach that
   * subtree's children through its own fields.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding timelogTargetHoursOverviewNoDataLayout;

  @NonNull
  public final RecyclerView timelogTargetHoursOverviewRecyclerView;

  @NonNull
  public final SwipeRefreshLayout timelogTargetHoursOverviewSwipeRefreshLayout;

  private FragmentTimelogTargetHoursOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding timelogTargetHoursOverviewNoDataLayout,
      @NonNull RecyclerView timelogTargetHoursOverviewRecyclerView,
      @NonNull SwipeRefreshLayout timelogTargetHoursOverviewSwipeRefreshLayout) {
    this.rootView = rootView;
    this.timelogTargetHoursOverviewNoDataLayout = timelogTargetHoursOverviewNoDataLayout;
    this.timelogTargetHoursOverviewRecyclerView = timelogTargetHoursOverviewRecyclerView;
    this.timelogTargetHoursOverviewSwipeRefreshLayout = timelogTargetHoursOverviewSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelogTargetHoursOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelogTargetHoursOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timelog_target_hours_overview, parent, false);
    // Attachment is done here instead of by the inflater, so the inflater still returns the layout
    // root. A true flag with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelogTargetHoursOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.timelog_target_hours_overview_no_data_layout;
      View timelogTargetHoursOverviewNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewNoDataLayout == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the remaining lookups, so a failure inside
      // LayoutNoDataAvailableBinding.bind surfaces before any later missing view is reported.
      LayoutNoDataAvailableBinding binding_timelogTargetHoursOverviewNoDataLayout = LayoutNoDataAvailableBinding.bind(timelogTargetHoursOverviewNoDataLayout);

      id = R.id.timelog_target_hours_overview_recycler_view;
      RecyclerView timelogTargetHoursOverviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.timelog_target_hours_overview_swipe_refresh_layout;
      // The SwipeRefreshLayout is a separate child found by ID, not the root, which must still be
      // a ConstraintLayout for the cast below.
      SwipeRefreshLayout timelogTargetHoursOverviewSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentTimelogTargetHoursOverviewBinding((ConstraintLayout) rootView,
          binding_timelogTargetHoursOverviewNoDataLayout, timelogTargetHoursOverviewRecyclerView,
          timelogTargetHoursOverviewSwipeRefreshLayout);
    }
    // Names only the first absent view in lookup order, e.g.
    // "ch.garrenia.zeiterfassung:id/timelog_target_hours_overview_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
