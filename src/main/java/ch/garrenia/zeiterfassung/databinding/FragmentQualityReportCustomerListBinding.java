/*
 * Wraps the customer-list screen's view tree in a holder with typed references to a search field,
 * its input layout, a recycler view and a no-data include. Both inflate overloads end in bind.
 * bind first takes the root itself as the background, then finds the four children by id in a
 * fixed order and throws on the first one that is absent. Callers read the public fields directly,
 * and none of them changes after construction.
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

import ch.garrenia.zeiterfassung.KeyboardEditText;
import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentQualityReportCustomerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts the root view into this field instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout qualityReportCustomerListBackground;

  @NonNull
  public final LayoutNoDataAvailableBinding qualityReportCustomerListNoDataLayout;

  @NonNull
  public final RecyclerView qualityReportCustomerListRecyclerView;

  /**
   * Assigned through an unchecked generic cast in bind, so a view of another type under this id
   * throws ClassCastException there.
   */
  @NonNull
  public final KeyboardEditText qualityReportCustomerListSearchTextInputEditText;

  @NonNull
  public final TextInputLayout qualityReportCustomerListSearchTextInputLayout;

  private FragmentQualityReportCustomerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout qualityReportCustomerListBackground,
      @NonNull LayoutNoDataAvailableBinding qualityReportCustomerListNoDataLayout,
      @NonNull RecyclerView qualityReportCustomerListRecyclerView,
      @NonNull KeyboardEditText qualityReportCustomerListSearchTextInputEditText,
      @NonNull TextInputLayout qualityReportCustomerListSearchTextInputLayout) {
    this.rootView = rootView;
    this.qualityReportCustomerListBackground = qualityReportCustomerListBackground;
    this.qualityReportCustomerListNoDataLayout = qualityReportCustomerListNoDataLayout;
    this.qualityReportCustomerListRecyclerView = qualityReportCustomerListRecyclerView;
    this.qualityReportCustomerListSearchTextInputEditText = qualityReportCustomerListSearchTextInputEditText;
    this.qualityReportCustomerListSearchTextInputLayout = qualityReportCustomerListSearchTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityReportCustomerListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualityReportCustomerListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only lends layout params. A true attachToParent with
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quality_report_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualityReportCustomerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view message.
      ConstraintLayout qualityReportCustomerListBackground = (ConstraintLayout) rootView;

      // The order of the lookups decides which id the error names. With both the list and the
      // search field absent, only the list's id appears, because the list is checked first.
      id = R.id.quality_report_customer_list_no_data_layout;
      View qualityReportCustomerListNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportCustomerListNoDataLayout == null) {
        break missingId;
      }
      LayoutNoDataAvailableBinding binding_qualityReportCustomerListNoDataLayout = LayoutNoDataAvailableBinding.bind(qualityReportCustomerListNoDataLayout);

      id = R.id.quality_report_customer_list_recycler_view;
      RecyclerView qualityReportCustomerListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportCustomerListRecyclerView == null) {
        break missingId;
      }

      id = R.id.quality_report_customer_list_search_text_input_edit_text;
      KeyboardEditText qualityReportCustomerListSearchTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportCustomerListSearchTextInputEditText == null) {
        break missingId;
      }

      id = R.id.quality_report_customer_list_search_text_input_layout;
      TextInputLayout qualityReportCustomerListSearchTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportCustomerListSearchTextInputLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the background.
      return new FragmentQualityReportCustomerListBinding((ConstraintLayout) rootView,
          qualityReportCustomerListBackground, binding_qualityReportCustomerListNoDataLayout,
          qualityReportCustomerListRecyclerView, qualityReportCustomerListSearchTextInputEditText,
          qualityReportCustomerListSearchTextInputLayout);
    }
    // Reached only by break, so id still holds the lookup that failed. getResourceName turns it
    // into a readable package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
