/*
 * Holds typed references to the element_work_report_form_selection_input layout: a Guideline, a
 * name TextView and a Material TextInputLayout with its TextInputEditText, all below a
 * ConstraintLayout root. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up the four ids in a fixed order and builds the holder only when each is present. If
 * any is absent, it throws a NullPointerException naming the first missing id. The fields are
 * final and never change after construction.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ElementWorkReportFormSelectionInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline draws nothing but is still required, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline workReportFormSelectionElementGuideline;

  @NonNull
  public final TextView workReportFormSelectionElementName;

  /**
   * The edit text is looked up among all views below the root rather than among the root's direct
   * children, so it is found even when nested inside the TextInputLayout.
   */
  @NonNull
  public final TextInputEditText workReportFormSelectionElementTextInputEditText;

  /**
   * Bound separately from the edit text so callers can use layout features such as hints or error
   * text on the container while reading input from the field.
   */
  @NonNull
  public final TextInputLayout workReportFormSelectionElementTextInputLayout;

  private ElementWorkReportFormSelectionInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline workReportFormSelectionElementGuideline,
      @NonNull TextView workReportFormSelectionElementName,
      @NonNull TextInputEditText workReportFormSelectionElementTextInputEditText,
      @NonNull TextInputLayout workReportFormSelectionElementTextInputLayout) {
    this.rootView = rootView;
    this.workReportFormSelectionElementGuideline = workReportFormSelectionElementGuideline;
    this.workReportFormSelectionElementName = workReportFormSelectionElementName;
    this.workReportFormSelectionElementTextInputEditText = workReportFormSelectionElementTextInputEditText;
    this.workReportFormSelectionElementTextInputLayout = workReportFormSelectionElementTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementWorkReportFormSelectionInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and must be added to a hierarchy by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementWorkReportFormSelectionInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call yields the layout's own root; attaching happens only
    // through addView below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.element_work_report_form_selection_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so an incomplete layout is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ElementWorkReportFormSelectionInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order of checks is guideline, name, edit text, then layout; with the edit text and layout
    // both missing, the edit text id is the one reported.
    missingId: {
      id = R.id.work_report_form_selection_element_guideline;
      Guideline workReportFormSelectionElementGuideline = ViewBindings.findChildViewById(rootView, id);
      if (workReportFormSelectionElementGuideline == null) {
        break missingId;
      }

      id = R.id.work_report_form_selection_element_name;
      TextView workReportFormSelectionElementName = ViewBindings.findChildViewById(rootView, id);
      if (workReportFormSelectionElementName == null) {
        break missingId;
      }

      id = R.id.work_report_form_selection_element_text_input_edit_text;
      TextInputEditText workReportFormSelectionElementTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (workReportFormSelectionElementTextInputEditText == null) {
        break missingId;
      }

      id = R.id.work_report_form_selection_element_text_input_layout;
      TextInputLayout workReportFormSelectionElementTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (workReportFormSelectionElementTextInputLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise, even though every child lookup succeeded.
      return new ElementWorkReportFormSelectionInputBinding((ConstraintLayout) rootView,
          workReportFormSelectionElementGuideline, workReportFormSelectionElementName,
          workReportFormSelectionElementTextInputEditText,
          workReportFormSelectionElementTextInputLayout);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into a full resource
    // name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
