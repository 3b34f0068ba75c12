/*
 * Binds a ConstraintLayout row with one TextView for an expense type to a typed field. Both
 * inflate overloads load element_expense_type and pass the root to bind, which resolves the single
 * child by id and throws if it is absent.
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

public final class ElementExpenseTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expenseTypeElementTextView;

  private ElementExpenseTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expenseTypeElementTextView) {
    this.rootView = rootView;
    this.expenseTypeElementTextView = expenseTypeElementTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementExpenseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the row detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementExpenseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent needs a non-null parent for the addView
    // call below.
    View root = inflater.inflate(R.layout.element_expense_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementExpenseTypeBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // With one child the block has a single exit: the lookup either succeeds and returns, or
    // breaks to the error path.
    missingId: {
      id = R.id.expense_type_element_text_view;
      TextView expenseTypeElementTextView = ViewBindings.findChildViewById(rootView, id);
      if (expenseTypeElementTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ElementExpenseTypeBinding((ConstraintLayout) rootView, expenseTypeElementTextView);
    }
    // Converts the id to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
