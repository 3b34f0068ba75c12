/*
 * Binds a task-detail row with a label and a value TextView inside a ConstraintLayout root, both
 * found by id. inflate creates the root unattached, adds it to the parent only when asked, and
 * then calls bind. bind returns the binding or throws, naming the first id not found.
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

public final class ElementTaskDetailLabeledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taskDetailLabeledElementLabel;

  @NonNull
  public final TextView taskDetailLabeledElementValue;

  private ElementTaskDetailLabeledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView taskDetailLabeledElementLabel,
      @NonNull TextView taskDetailLabeledElementValue) {
    this.rootView = rootView;
    this.taskDetailLabeledElementLabel = taskDetailLabeledElementLabel;
    this.taskDetailLabeledElementValue = taskDetailLabeledElementValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTaskDetailLabeledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTaskDetailLabeledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row root, not the parent, is what bind receives. If
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.element_task_detail_labeled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTaskDetailLabeledBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.task_detail_labeled_element_label;
      TextView taskDetailLabeledElementLabel = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailLabeledElementLabel == null) {
        break missingId;
      }

      // Reached only when the label was found, so a failure at this point always reports the
      // value's id.
      id = R.id.task_detail_labeled_element_value;
      TextView taskDetailLabeledElementValue = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailLabeledElementValue == null) {
        break missingId;
      }

      return new ElementTaskDetailLabeledBinding((ConstraintLayout) rootView,
          taskDetailLabeledElementLabel, taskDetailLabeledElementValue);
    }
    // The failing id is turned into its resource name so the thrown message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
