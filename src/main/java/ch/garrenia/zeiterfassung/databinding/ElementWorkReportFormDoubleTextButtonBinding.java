/*
 * Holds typed references to the element_work_report_form_double_text_button layout: an arrow
 * ImageView and two TextViews inside a ConstraintLayout root. The inflate overloads build the view
 * tree and pass its root to bind. bind resolves each child id in turn and constructs the holder
 * only when all three exist. Any missing child aborts with a NullPointerException carrying the
 * resource name of the first id that failed. The fields are assigned once, in the private
 * constructor.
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

public final class ElementWorkReportFormDoubleTextButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the layout must give this id an ImageView or subclass.
   */
  @NonNull
  public final ImageView workReportFormDoubleTextButtonArrow;

  @NonNull
  public final TextView workReportFormDoubleTextButtonPrimaryText;

  @NonNull
  public final TextView workReportFormDoubleTextButtonSecondaryText;

  private ElementWorkReportFormDoubleTextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView workReportFormDoubleTextButtonArrow,
      @NonNull TextView workReportFormDoubleTextButtonPrimaryText,
      @NonNull TextView workReportFormDoubleTextButtonSecondaryText) {
    this.rootView = rootView;
    this.workReportFormDoubleTextButtonArrow = workReportFormDoubleTextButtonArrow;
    this.workReportFormDoubleTextButtonPrimaryText = workReportFormDoubleTextButtonPrimaryText;
    this.workReportFormDoubleTextButtonSecondaryText = workReportFormDoubleTextButtonSecondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementWorkReportFormDoubleTextButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and the caller must place getRoot()
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementWorkReportFormDoubleTextButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root is returned; the parent, if any, only
    // provides layout params until addView attaches it.
    View root = inflater.inflate(R.layout.element_work_report_form_double_text_button, parent, false);
    // attachToParent true with a null parent cannot work, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementWorkReportFormDoubleTextButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The arrow is checked first, then the primary and then the secondary text; the first missing
    // one leaves its id in id for the message below.
    missingId: {
      id = R.id.work_report_form_double_text_button_arrow;
      ImageView workReportFormDoubleTextButtonArrow = ViewBindings.findChildViewById(rootView, id);
      if (workReportFormDoubleTextButtonArrow == null) {
        break missingId;
      }

      id = R.id.work_report_form_double_text_button_primary_text;
      TextView workReportFormDoubleTextButtonPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (workReportFormDoubleTextButtonPrimaryText == null) {
        break missingId;
      }

      id = R.id.work_report_form_double_text_button_secondary_text;
      TextView workReportFormDoubleTextButtonSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (workReportFormDoubleTextButtonSecondaryText == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; otherwise this cast throws
      // ClassCastException after all three lookups have passed.
      return new ElementWorkReportFormDoubleTextButtonBinding((ConstraintLayout) rootView,
          workReportFormDoubleTextButtonArrow, workReportFormDoubleTextButtonPrimaryText,
          workReportFormDoubleTextButtonSecondaryText);
    }
    // getResourceName maps the failing id to its full resource name, for example
    // "ch.garrenia.zeiterfassung:id/work_report_form_double_text_button_arrow" when the arrow is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
