/*
 * Wraps a layout whose root is itself a single TextView, so the same view serves as both getRoot
 * and expenseDetailTitleElementTextView. inflate builds it from element_expense_detail_title and
 * passes it to bind, which needs no child lookups.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.garrenia.zeiterfassung.R;

public final class ElementExpenseDetailTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView expenseDetailTitleElementTextView;

  private ElementExpenseDetailTitleBinding(@NonNull TextView rootView,
      @NonNull TextView expenseDetailTitleElementTextView) {
    this.rootView = rootView;
    this.expenseDetailTitleElementTextView = expenseDetailTitleElementTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementExpenseDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementExpenseDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.element_expense_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementExpenseDetailTitleBinding bind(@NonNull View rootView) {
    // A null cast would succeed and leave both fields null, so null is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root is cast directly, so a root that is not a TextView throws
    // ClassCastException.
    TextView expenseDetailTitleElementTextView = (TextView) rootView;

    return new ElementExpenseDetailTitleBinding((TextView) rootView,
        expenseDetailTitleElementTextView);
  }
}
