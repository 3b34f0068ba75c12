/*
 * Holds one row of the quality-report overview list: an arrow ImageView and customer, date and
 * task TextViews inside a ConstraintLayout root. The inflate overloads create the row from its
 * layout and pass the root to bind. bind looks up the four children in a fixed order and
 * constructs the binding only when every lookup succeeds. Otherwise control breaks out of the
 * labelled block and a NullPointerException names the first missing view, so a layout change that
 * drops or renames one of these ids fails here rather than later.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementQualityReportOverviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qualityReportOverviewListElementArrow;

  @NonNull
  public final TextView qualityReportOverviewListElementCustomerText;

  @NonNull
  public final TextView qualityReportOverviewListElementDateText;

  @NonNull
  public final TextView qualityReportOverviewListElementTaskText;

  private ElementQualityReportOverviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView qualityReportOverviewListElementArrow,
      @NonNull TextView qualityReportOverviewListElementCustomerText,
      @NonNull TextView qualityReportOverviewListElementDateText,
      @NonNull TextView qualityReportOverviewListElementTaskText) {
    this.rootView = rootView;
    this.qualityReportOverviewListElementArrow = qualityReportOverviewListElementArrow;
    this.qualityReportOverviewListElementCustomerText = qualityReportOverviewListElementCustomerText;
    this.qualityReportOverviewListElementDateText = qualityReportOverviewListElementDateText;
    this.qualityReportOverviewListElementTaskText = qualityReportOverviewListElementTaskText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementQualityReportOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementQualityReportOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so the method returns the row itself; if
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.element_quality_report_overview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementQualityReportOverviewListBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, in the order arrow, customer, date, task; for
    // example, if date and task are both missing, the break happens at date and the message names
    // only that id.
    missingId: {
      id = R.id.quality_report_overview_list_element_arrow;
      ImageView qualityReportOverviewListElementArrow = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewListElementArrow == null) {
        break missingId;
      }

      id = R.id.quality_report_overview_list_element_customer_text;
      TextView qualityReportOverviewListElementCustomerText = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewListElementCustomerText == null) {
        break missingId;
      }

      id = R.id.quality_report_overview_list_element_date_text;
      TextView qualityReportOverviewListElementDateText = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewListElementDateText == null) {
        break missingId;
      }

      id = R.id.quality_report_overview_list_element_task_text;
      TextView qualityReportOverviewListElementTaskText = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewListElementTaskText == null) {
        break missingId;
      }

      // All four children are known to be non-null here; the root is cast to ConstraintLayout, and
      // a root of another type throws ClassCastException.
      return new ElementQualityReportOverviewListBinding((ConstraintLayout) rootView,
          qualityReportOverviewListElementArrow, qualityReportOverviewListElementCustomerText,
          qualityReportOverviewListElementDateText, qualityReportOverviewListElementTaskText);
    }
    // Resolves the id left by the failed lookup to its resource name so the exception identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
