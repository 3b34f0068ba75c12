/*
 * Binds a title row laid out as a ConstraintLayout that holds a single TextView, looked up by id.
 * Inflation always goes through bind. bind either returns a binding with the text view set or
 * throws NullPointerException with the resource name of the missing id.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementQualityReportTaskListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView qualityReportTaskListTitleElementTextView;

  private ElementQualityReportTaskListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView qualityReportTaskListTitleElementTextView) {
    this.rootView = rootView;
    this.qualityReportTaskListTitleElementTextView = qualityReportTaskListTitleElementTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementQualityReportTaskListTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementQualityReportTaskListTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the row root itself rather than the
    // parent. When attachToParent is true it is added afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.element_quality_report_task_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementQualityReportTaskListTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // This is the only required child, so a failed lookup always reports this id.
      id = R.id.quality_report_task_list_title_element_text_view;
      TextView qualityReportTaskListTitleElementTextView = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportTaskListTitleElementTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout,
      // before any binding is built.
      return new ElementQualityReportTaskListTitleBinding((ConstraintLayout) rootView,
          qualityReportTaskListTitleElementTextView);
    }
    // id is always set before the break, so the name resolved here is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
