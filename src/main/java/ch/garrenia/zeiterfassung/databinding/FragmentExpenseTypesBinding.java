/*
 * Resolves the views of R.layout.fragment_expense_types into final fields: a nested binding for an
 * empty-state section, a list, a search field with its wrapping layout, and a swipe-refresh
 * container. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * each id in order, building the nested binding as soon as its root view is found. It returns a
 * populated instance or throws a NullPointerException naming the first id it could not find.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.KeyboardEditText;
import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentExpenseTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the nested LayoutNoDataAvailableBinding made in bind, not as the raw included View.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding expenseTypesNoDataLayout;

  @NonNull
  public final RecyclerView expenseTypesRecyclerView;

  /**
   * Declared as the app's own KeyboardEditText, so the view found under this id must be of that
   * class or the lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final KeyboardEditText expenseTypesSearchTextInputEditText;

  @NonNull
  public final TextInputLayout expenseTypesSearchTextInputLayout;

  @NonNull
  public final SwipeRefreshLayout expenseTypesSwipeRefreshLayout;

  /**
   * Private; only bind creates instances, after all five lookups have passed.
   */
  private FragmentExpenseTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding expenseTypesNoDataLayout,
      @NonNull RecyclerView expenseTypesRecyclerView,
      @NonNull KeyboardEditText expenseTypesSearchTextInputEditText,
      @NonNull TextInputLayout expenseTypesSearchTextInputLayout,
      @NonNull SwipeRefreshLayout expenseTypesSwipeRefreshLayout) {
    this.rootView = rootView;
    this.expenseTypesNoDataLayout = expenseTypesNoDataLayout;
    this.expenseTypesRecyclerView = expenseTypesRecyclerView;
    this.expenseTypesSearchTextInputEditText = expenseTypesSearchTextInputEditText;
    this.expenseTypesSearchTextInputLayout = expenseTypesSearchTextInputLayout;
    this.expenseTypesSwipeRefreshLayout = expenseTypesSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because root is attached with
   * parent.addView.
   */
  @NonNull
  public static FragmentExpenseTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root instead of parent, while parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_expense_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseTypesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    // The no-data layout is looked up first, so if it and the list are both absent, the message
    // names expense_types_no_data_layout.
    missingId: {
      id = R.id.expense_types_no_data_layout;
      View expenseTypesNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (expenseTypesNoDataLayout == null) {
        break missingId;
      }
      // Built at once from the found view, so any failure inside LayoutNoDataAvailableBinding.bind
      // surfaces before the list, search and refresh views are looked up.
      LayoutNoDataAvailableBinding binding_expenseTypesNoDataLayout = LayoutNoDataAvailableBinding.bind(expenseTypesNoDataLayout);

      id = R.id.expense_types_recycler_view;
      RecyclerView expenseTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expenseTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.expense_types_search_text_input_edit_text;
      KeyboardEditText expenseTypesSearchTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (expenseTypesSearchTextInputEditText == null) {
        break missingId;
      }

      id = R.id.expense_types_search_text_input_layout;
      TextInputLayout expenseTypesSearchTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (expenseTypesSearchTextInputLayout == null) {
        break missingId;
      }

      id = R.id.expense_types_swipe_refresh_layout;
      SwipeRefreshLayout expenseTypesSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (expenseTypesSwipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's parameter
      // order, and rootView must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentExpenseTypesBinding((ConstraintLayout) rootView,
          binding_expenseTypesNoDataLayout, expenseTypesRecyclerView,
          expenseTypesSearchTextInputEditText, expenseTypesSearchTextInputLayout,
          expenseTypesSwipeRefreshLayout);
    }
    // id holds the failed lookup. For example, a missing swipe layout yields
    // "ch.garrenia.zeiterfassung:id/expense_types_swipe_refresh_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException with the fixed prefix followed by the resource
    // name; getResourceName throws Resources.NotFoundException if the id is unknown to the
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
