/*
 * Resolves the delete button and the list view of R.layout.fragment_expense_detail into final
 * fields. The inflate overloads build the view tree and pass its root to bind. bind finds both
 * views by id and either builds the instance or throws a NullPointerException naming the first
 * missing id.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentExpenseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button expenseDetailDeleteButton;

  @NonNull
  public final RecyclerView expenseDetailRecyclerView;

  /**
   * Private; bind calls it only once both views have been found.
   */
  private FragmentExpenseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button expenseDetailDeleteButton,
      @NonNull RecyclerView expenseDetailRecyclerView) {
    this.rootView = rootView;
    this.expenseDetailDeleteButton = expenseDetailDeleteButton;
    this.expenseDetailRecyclerView = expenseDetailRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentExpenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root instead of parent, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.fragment_expense_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    // The button is checked before the list, so if both are missing the message names
    // expense_detail_delete_button.
    missingId: {
      id = R.id.expense_detail_delete_button;
      Button expenseDetailDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailDeleteButton == null) {
        break missingId;
      }

      id = R.id.expense_detail_recycler_view;
      RecyclerView expenseDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailRecyclerView == null) {
        break missingId;
      }

      // Casting rootView happens only here; a root that is not a ConstraintLayout throws
      // ClassCastException after both lookups succeed.
      return new FragmentExpenseDetailBinding((ConstraintLayout) rootView,
          expenseDetailDeleteButton, expenseDetailRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
