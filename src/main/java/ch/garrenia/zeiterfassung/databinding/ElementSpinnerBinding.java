/*
 * Binds a labeled spinner row, a ConstraintLayout holding a label TextView and a Spinner, both
 * found by id. inflate hands the unattached root to bind. bind either builds the binding or throws
 * with the resource name of the first child it could not find.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView spinnerElementLabel;

  @NonNull
  public final Spinner spinnerElementSpinner;

  private ElementSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView spinnerElementLabel, @NonNull Spinner spinnerElementSpinner) {
    this.rootView = rootView;
    this.spinnerElementLabel = spinnerElementLabel;
    this.spinnerElementSpinner = spinnerElementSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the row root rather than the parent. With attachToParent true,
    // the root is then added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.element_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSpinnerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.spinner_element_label;
      TextView spinnerElementLabel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerElementLabel == null) {
        break missingId;
      }

      id = R.id.spinner_element_spinner;
      // A view with this id that is not a Spinner fails at this assignment with
      // ClassCastException, not with the missing-view exception.
      Spinner spinnerElementSpinner = ViewBindings.findChildViewById(rootView, id);
      if (spinnerElementSpinner == null) {
        break missingId;
      }

      return new ElementSpinnerBinding((ConstraintLayout) rootView, spinnerElementLabel,
          spinnerElementSpinner);
    }
    // The label is checked before the spinner, so the message names the label whenever both are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
