/*
 * Wraps the view tree of the open-reports list in a holder with typed references to a no-data
 * include and a recycler view. Both inflate overloads finish in bind. bind resolves the include,
 * wraps it in a nested binding, then resolves the list. The first id it cannot find is reported by
 * resource name in a NullPointerException, and nothing is returned.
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

public final class FragmentQualityReportOverviewOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Reached through this nested binding rather than as a raw view, so the include's children keep
   * their own typed fields.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding qualityReportOverviewOpenNoDataLayout;

  @NonNull
  public final RecyclerView qualityReportOverviewOpenRecyclerView;

  private FragmentQualityReportOverviewOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding qualityReportOverviewOpenNoDataLayout,
      @NonNull RecyclerView qualityReportOverviewOpenRecyclerView) {
    this.rootView = rootView;
    this.qualityReportOverviewOpenNoDataLayout = qualityReportOverviewOpenNoDataLayout;
    this.qualityReportOverviewOpenRecyclerView = qualityReportOverviewOpenRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityReportOverviewOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualityReportOverviewOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params, and adding to it happens below. attachToParent true
    // with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_quality_report_overview_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualityReportOverviewOpenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.quality_report_overview_open_no_data_layout;
      View qualityReportOverviewOpenNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewOpenNoDataLayout == null) {
        break missingId;
      }
      LayoutNoDataAvailableBinding binding_qualityReportOverviewOpenNoDataLayout = LayoutNoDataAvailableBinding.bind(qualityReportOverviewOpenNoDataLayout);

      // Reached only after the include was found and wrapped. A missing list leaves id at this
      // value for the error.
      id = R.id.quality_report_overview_open_recycler_view;
      RecyclerView qualityReportOverviewOpenRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewOpenRecyclerView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the inflated root is not a ConstraintLayout,
      // after both lookups pass.
      return new FragmentQualityReportOverviewOpenBinding((ConstraintLayout) rootView,
          binding_qualityReportOverviewOpenNoDataLayout, qualityReportOverviewOpenRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
