/*
 * Gives typed access to three views in the fragment_work_report_overview layout: an add Button, a
 * Material TabLayout and a ViewPager2. The inflate overloads inflate the layout detached and
 * attach it by hand if asked, then call bind. bind looks the three ids up in a fixed order and
 * stops at the first miss, which it reports by name. It casts the root to ConstraintLayout and
 * keeps it for getRoot.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentWorkReportOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button workReportOverviewAddButton;

  @NonNull
  public final TabLayout workReportOverviewTabLayout;

  @NonNull
  public final ViewPager2 workReportOverviewViewPager;

  private FragmentWorkReportOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button workReportOverviewAddButton,
      @NonNull TabLayout workReportOverviewTabLayout,
      @NonNull ViewPager2 workReportOverviewViewPager) {
    this.rootView = rootView;
    this.workReportOverviewAddButton = workReportOverviewAddButton;
    this.workReportOverviewTabLayout = workReportOverviewTabLayout;
    this.workReportOverviewViewPager = workReportOverviewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkReportOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkReportOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_work_report_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkReportOverviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.work_report_overview_add_button;
      // findChildViewById casts its result to the variable's type, so a view with this id that is
      // not a Button throws ClassCastException here instead of reaching the missingId report.
      Button workReportOverviewAddButton = ViewBindings.findChildViewById(rootView, id);
      if (workReportOverviewAddButton == null) {
        break missingId;
      }

      id = R.id.work_report_overview_tab_layout;
      TabLayout workReportOverviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (workReportOverviewTabLayout == null) {
        // Trace: the add button is found and the tab layout is missing. id still holds
        // work_report_overview_tab_layout when the block is left, so that name is reported and the
        // view pager is never looked up.
        break missingId;
      }

      id = R.id.work_report_overview_view_pager;
      ViewPager2 workReportOverviewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (workReportOverviewViewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so each public field is non-null.
      return new FragmentWorkReportOverviewBinding((ConstraintLayout) rootView,
          workReportOverviewAddButton, workReportOverviewTabLayout, workReportOverviewViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
