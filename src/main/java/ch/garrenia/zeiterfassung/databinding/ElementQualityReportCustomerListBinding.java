/*
 * Holds one row of the quality-report customer list: an arrow ImageView and a customer-name
 * TextView inside a ConstraintLayout root. inflate builds the row and calls bind, which finds the
 * two children in a fixed order. A missing child ends in a NullPointerException that names the
 * first missing id. Callers use the public fields directly once binding succeeds.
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

public final class ElementQualityReportCustomerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qualityReportCustomerListElementArrow;

  @NonNull
  public final TextView qualityReportCustomerListElementCustomerName;

  private ElementQualityReportCustomerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView qualityReportCustomerListElementArrow,
      @NonNull TextView qualityReportCustomerListElementCustomerName) {
    this.rootView = rootView;
    this.qualityReportCustomerListElementArrow = qualityReportCustomerListElementArrow;
    this.qualityReportCustomerListElementCustomerName = qualityReportCustomerListElementCustomerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementQualityReportCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachment turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementQualityReportCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the row root that bind expects;
    // attachToParent true adds it to parent afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.element_quality_report_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementQualityReportCustomerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow is resolved first and the customer name second, so when both are absent only the
      // arrow's id appears in the error.
      id = R.id.quality_report_customer_list_element_arrow;
      ImageView qualityReportCustomerListElementArrow = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportCustomerListElementArrow == null) {
        break missingId;
      }

      id = R.id.quality_report_customer_list_element_customer_name;
      TextView qualityReportCustomerListElementCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportCustomerListElementCustomerName == null) {
        break missingId;
      }

      // Only reached with both children non-null, which is why the fields can carry @NonNull; the
      // root cast requires a ConstraintLayout.
      return new ElementQualityReportCustomerListBinding((ConstraintLayout) rootView,
          qualityReportCustomerListElementArrow, qualityReportCustomerListElementCustomerName);
    }
    // The labelled block is left through a break only, so id always holds the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
