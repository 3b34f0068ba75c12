/*
 * Binds the long variant of the labeled detail row, a ConstraintLayout with a label TextView and a
 * value TextView, to typed fields. Both inflate overloads load element_expense_detail_labeled_long
 * and pass the result to bind, which resolves each child by id and throws when one is absent. The
 * finished object only holds references; it sets no text itself.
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

public final class ElementExpenseDetailLabeledLongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expenseDetailLabeledLongElementLabel;

  @NonNull
  public final TextView expenseDetailLabeledLongElementValue;

  private ElementExpenseDetailLabeledLongBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expenseDetailLabeledLongElementLabel,
      @NonNull TextView expenseDetailLabeledLongElementValue) {
    this.rootView = rootView;
    this.expenseDetailLabeledLongElementLabel = expenseDetailLabeledLongElementLabel;
    this.expenseDetailLabeledLongElementValue = expenseDetailLabeledLongElementValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementExpenseDetailLabeledLongBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is returned detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementExpenseDetailLabeledLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a parent only shapes layout parameters, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_expense_detail_labeled_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementExpenseDetailLabeledLongBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing child. If
    // only the value view is missing, id is expense_detail_labeled_long_element_value.
    missingId: {
      id = R.id.expense_detail_labeled_long_element_label;
      TextView expenseDetailLabeledLongElementLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailLabeledLongElementLabel == null) {
        break missingId;
      }

      id = R.id.expense_detail_labeled_long_element_value;
      TextView expenseDetailLabeledLongElementValue = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailLabeledLongElementValue == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout and both children were found.
      return new ElementExpenseDetailLabeledLongBinding((ConstraintLayout) rootView,
          expenseDetailLabeledLongElementLabel, expenseDetailLabeledLongElementValue);
    }
    // getResourceName gives a readable name for the missing id instead of a bare integer in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
