/*
 * Wraps the checklist screen's view tree in a holder with typed, non-null references to its
 * no-data include and its recycler view. Both inflate overloads build the tree and pass its root
 * to bind. bind finds each child by id, wraps the include in its own binding, and stops at the
 * first id it cannot find. The holder never changes after construction, so callers read the fields
 * directly.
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

public final class FragmentQualityReportChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the include rather than the raw view, so the include's own children
   * are reached through this object.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding qualityReportChecklistNoDataLayout;

  @NonNull
  public final RecyclerView qualityReportChecklistRecyclerView;

  private FragmentQualityReportChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding qualityReportChecklistNoDataLayout,
      @NonNull RecyclerView qualityReportChecklistRecyclerView) {
    this.rootView = rootView;
    this.qualityReportChecklistNoDataLayout = qualityReportChecklistNoDataLayout;
    this.qualityReportChecklistRecyclerView = qualityReportChecklistRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityReportChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualityReportChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout params. Setting
    // attachToParent with a null parent therefore throws a NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_quality_report_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualityReportChecklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.quality_report_checklist_no_data_layout;
      View qualityReportChecklistNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportChecklistNoDataLayout == null) {
        break missingId;
      }
      LayoutNoDataAvailableBinding binding_qualityReportChecklistNoDataLayout = LayoutNoDataAvailableBinding.bind(qualityReportChecklistNoDataLayout);

      id = R.id.quality_report_checklist_recycler_view;
      RecyclerView qualityReportChecklistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportChecklistRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after
      // both lookups succeed.
      return new FragmentQualityReportChecklistBinding((ConstraintLayout) rootView, binding_qualityReportChecklistNoDataLayout, qualityReportChecklistRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
