/*
 * Wraps the view tree of the closed-reports list in a holder with typed references to a no-data
 * include and a recycler view. Either inflate overload builds the tree and hands its root to bind.
 * bind finds the include first and wraps it in its own binding, then finds the list, and throws on
 * the first id that is missing. The fields never change after construction.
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

public final class FragmentQualityReportOverviewClosedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout, built in bind from the view found under this id.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding qualityReportOverviewClosedNoDataLayout;

  @NonNull
  public final RecyclerView qualityReportOverviewClosedRecyclerView;

  private FragmentQualityReportOverviewClosedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding qualityReportOverviewClosedNoDataLayout,
      @NonNull RecyclerView qualityReportOverviewClosedRecyclerView) {
    this.rootView = rootView;
    this.qualityReportOverviewClosedNoDataLayout = qualityReportOverviewClosedNoDataLayout;
    this.qualityReportOverviewClosedRecyclerView = qualityReportOverviewClosedRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityReportOverviewClosedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualityReportOverviewClosedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching stays under attachToParent. With that flag
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_quality_report_overview_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualityReportOverviewClosedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.quality_report_overview_closed_no_data_layout;
      View qualityReportOverviewClosedNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewClosedNoDataLayout == null) {
        break missingId;
      }
      // The include is wrapped before the list lookup, so this binding is built even when bind
      // then fails on a missing list.
      LayoutNoDataAvailableBinding binding_qualityReportOverviewClosedNoDataLayout = LayoutNoDataAvailableBinding.bind(qualityReportOverviewClosedNoDataLayout);

      id = R.id.quality_report_overview_closed_recycler_view;
      RecyclerView qualityReportOverviewClosedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewClosedRecyclerView == null) {
        break missingId;
      }

      return new FragmentQualityReportOverviewClosedBinding((ConstraintLayout) rootView,
          binding_qualityReportOverviewClosedNoDataLayout, qualityReportOverviewClosedRecyclerView);
    }
    // Only reached by break, so id holds the failing lookup, for example the list's id when the
    // include was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
