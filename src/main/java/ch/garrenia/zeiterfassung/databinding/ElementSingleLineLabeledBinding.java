/*
 * Binds a labeled single-line row: a ConstraintLayout holding a label TextView and a text
 * TextView, both found by id. inflate always routes through bind. bind either returns the binding
 * with both views or throws for the first view it could not find.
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

public final class ElementSingleLineLabeledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView singleLineLabeledElementLabel;

  @NonNull
  public final TextView singleLineLabeledElementText;

  private ElementSingleLineLabeledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView singleLineLabeledElementLabel,
      @NonNull TextView singleLineLabeledElementText) {
    this.rootView = rootView;
    this.singleLineLabeledElementLabel = singleLineLabeledElementLabel;
    this.singleLineLabeledElementText = singleLineLabeledElementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSingleLineLabeledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSingleLineLabeledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching so bind receives the row itself, then it is added to
    // the parent when requested. That step requires a non-null parent.
    View root = inflater.inflate(R.layout.element_single_line_labeled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSingleLineLabeledBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.single_line_labeled_element_label;
      // The label is looked up first, so if both views are absent the label's id is the one
      // reported.
      TextView singleLineLabeledElementLabel = ViewBindings.findChildViewById(rootView, id);
      if (singleLineLabeledElementLabel == null) {
        break missingId;
      }

      id = R.id.single_line_labeled_element_text;
      TextView singleLineLabeledElementText = ViewBindings.findChildViewById(rootView, id);
      if (singleLineLabeledElementText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after both lookups succeed.
      return new ElementSingleLineLabeledBinding((ConstraintLayout) rootView,
          singleLineLabeledElementLabel, singleLineLabeledElementText);
    }
    // id still names whichever lookup failed, because each break happens right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
