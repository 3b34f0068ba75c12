/*
 * Binds the expenses-overview-list layout, whose ConstraintLayout root holds a RecyclerView and an
 * included no-data layout. The inflate methods produce the root view and pass it to bind. bind
 * finds both children by ID and wraps the included one in its own LayoutNoDataAvailableBinding
 * before constructing this object.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

@SuppressWarnings("ALL")
public final class FragmentExpensesOverviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included layout's binding rather than its raw View, so its inner views are reached
   * through that binding's fields.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding expensesOverviewListNoDataLayout;

  @NonNull
  public final RecyclerView expensesOverviewListRecyclerView;

  private FragmentExpensesOverviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding expensesOverviewListNoDataLayout,
      @NonNull RecyclerView expensesOverviewListRecyclerView) {
    this.rootView = rootView;
    this.expensesOverviewListNoDataLayout = expensesOverviewListNoDataLayout;
    this.expensesOverviewListRecyclerView = expensesOverviewListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpensesOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpensesOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_expenses_overview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpensesOverviewListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.expenses_overview_list_no_data_layout;
      View expensesOverviewListNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (expensesOverviewListNoDataLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the included layout is bound from a view known to
      // exist, and before the RecyclerView lookup.
      LayoutNoDataAvailableBinding binding_expensesOverviewListNoDataLayout = LayoutNoDataAvailableBinding.bind(expensesOverviewListNoDataLayout);

      id = R.id.expenses_overview_list_recycler_view;
      RecyclerView expensesOverviewListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expensesOverviewListRecyclerView == null) {
        break missingId;
      }

      return new FragmentExpensesOverviewListBinding((ConstraintLayout) rootView,
          binding_expensesOverviewListNoDataLayout, expensesOverviewListRecyclerView);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null; that ID is
    // converted here to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
