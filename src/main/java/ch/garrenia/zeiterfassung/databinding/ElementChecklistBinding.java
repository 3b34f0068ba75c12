/*
 * Wraps one checklist row laid out in element_checklist: a ConstraintLayout with an arrow image
 * and a text view for the checklist name. Callers inflate a row, optionally into a parent, and
 * read the two public fields; bind also works on a row that is already inflated. Both children are
 * required. bind checks the arrow before the name, so with both missing the error names the arrow
 * id.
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

public final class ElementChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checklistElementArrow;

  @NonNull
  public final TextView checklistElementChecklistName;

  private ElementChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checklistElementArrow, @NonNull TextView checklistElementChecklistName) {
    this.rootView = rootView;
    this.checklistElementArrow = checklistElementArrow;
    this.checklistElementChecklistName = checklistElementChecklistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the row itself for bind;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.element_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementChecklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView checklistElementArrow = ViewBindings.findChildViewById(rootView, R.id.checklist_element_arrow);
      if (checklistElementArrow == null) {
        id = R.id.checklist_element_arrow;
        break missingId;
      }

      TextView checklistElementChecklistName = ViewBindings.findChildViewById(rootView, R.id.checklist_element_checklist_name);
      if (checklistElementChecklistName == null) {
        id = R.id.checklist_element_checklist_name;
        break missingId;
      }

      // The root cast assumes the row's top view is a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new ElementChecklistBinding((ConstraintLayout) rootView, checklistElementArrow,
          checklistElementChecklistName);
    }
    // Resolves the numeric id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
