/*
 * Binds the timesheet overview layout, giving typed access to a SwipeRefreshLayout, a TabLayout
 * and a ViewPager2. Either inflate overload inflates the layout and calls bind, which finds the
 * three children by ID and throws naming the first absent one. Nothing here connects the tabs to
 * the pager; wiring them together is left to the caller.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentTimesheetOverviewBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; it is set once and is not one of the three looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout timesheetOverviewSwipeRefreshLayout;

  @NonNull
  public final TabLayout timesheetOverviewTabLayout;

  @NonNull
  public final ViewPager2 timesheetOverviewViewPager;

  private FragmentTimesheetOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout timesheetOverviewSwipeRefreshLayout,
      @NonNull TabLayout timesheetOverviewTabLayout,
      @NonNull ViewPager2 timesheetOverviewViewPager) {
    this.rootView = rootView;
    this.timesheetOverviewSwipeRefreshLayout = timesheetOverviewSwipeRefreshLayout;
    this.timesheetOverviewTabLayout = timesheetOverviewTabLayout;
    this.timesheetOverviewViewPager = timesheetOverviewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimesheetOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root whose layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimesheetOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply while keeping the
    // returned view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_timesheet_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimesheetOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow alphabetical ID order: swipe refresh, tab layout, view pager.
      id = R.id.timesheet_overview_swipe_refresh_layout;
      SwipeRefreshLayout timesheetOverviewSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_tab_layout;
      TabLayout timesheetOverviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewTabLayout == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_view_pager;
      // A view of another class under this ID throws ClassCastException here, since the generic
      // result is cast at assignment.
      ViewPager2 timesheetOverviewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewViewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all lookups and fails only at this cast.
      return new FragmentTimesheetOverviewBinding((ConstraintLayout) rootView,
          timesheetOverviewSwipeRefreshLayout, timesheetOverviewTabLayout, timesheetOverviewViewPager);
    }
    // The message takes the form "package:id/name", e.g.
    // "ch.garrenia.zeiterfassung:id/timesheet_overview_tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
