/*
 * Binds a ConstraintLayout row holding a label TextView and a value TextView to typed fields, so
 * callers reach both views without their own lookups. Either inflate builds the view from
 * element_expense_detail_labeled and hands it to bind, which finds each required child by id and
 * throws if one is missing. getRoot returns the ConstraintLayout, which is what gets added to a
 * parent or list.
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

public final class ElementExpenseDetailLabeledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expenseDetailLabeledElementLabel;

  @NonNull
  public final TextView expenseDetailLabeledElementValue;

  private ElementExpenseDetailLabeledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expenseDetailLabeledElementLabel,
      @NonNull TextView expenseDetailLabeledElementValue) {
    this.rootView = rootView;
    this.expenseDetailLabeledElementLabel = expenseDetailLabeledElementLabel;
    this.expenseDetailLabeledElementValue = expenseDetailLabeledElementValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementExpenseDetailLabeledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementExpenseDetailLabeledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters; attaching happens by hand below, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.element_expense_detail_labeled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementExpenseDetailLabeledBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The labeled block lets each failed lookup jump to the error path. Children are checked in
    // order, so with both missing the message names the label id.
    missingId: {
      id = R.id.expense_detail_labeled_element_label;
      TextView expenseDetailLabeledElementLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailLabeledElementLabel == null) {
        break missingId;
      }

      id = R.id.expense_detail_labeled_element_value;
      TextView expenseDetailLabeledElementValue = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailLabeledElementValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ElementExpenseDetailLabeledBinding((ConstraintLayout) rootView,
          expenseDetailLabeledElementLabel, expenseDetailLabeledElementValue);
    }
    // Turns the numeric id left in id into its resource name so the exception names the view that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
