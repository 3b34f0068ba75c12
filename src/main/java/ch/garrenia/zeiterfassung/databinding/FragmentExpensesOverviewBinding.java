/*
 * Gives typed access to the views of the expenses-overview layout: an add button, a
 * swipe-to-refresh container, a tab strip and a ViewPager2 under a ConstraintLayout root. Both
 * inflate methods inflate the layout resource and hand the result to bind, which can also be
 * called on a view that is already inflated. bind looks up every child before building the object,
 * so a returned binding holds no null view.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("ALL")
public final class FragmentExpensesOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button expensesOverviewAddButton;

  @NonNull
  public final SwipeRefreshLayout expensesOverviewSwipeRefreshLayout;

  @NonNull
  public final TabLayout expensesOverviewTabLayout;

  @NonNull
  public final ViewPager2 expensesOverviewViewPager;

  private FragmentExpensesOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button expensesOverviewAddButton,
      @NonNull SwipeRefreshLayout expensesOverviewSwipeRefreshLayout,
      @NonNull TabLayout expensesOverviewTabLayout, @NonNull ViewPager2 expensesOverviewViewPager) {
    this.rootView = rootView;
    this.expensesOverviewAddButton = expensesOverviewAddButton;
    this.expensesOverviewSwipeRefreshLayout = expensesOverviewSwipeRefreshLayout;
    this.expensesOverviewTabLayout = expensesOverviewTabLayout;
    this.expensesOverviewViewPager = expensesOverviewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpensesOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpensesOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToParent to false here makes inflate return the layout root itself rather than
    // the parent. The parent is still passed so the root gets layout params suited to it, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_expenses_overview, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpensesOverviewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a null result breaks out here with id naming the
    // view that failed. Lookups stop at the first miss, so if both the button and the view pager
    // are absent only the button is reported.
    missingId: {
      id = R.id.expenses_overview_add_button;
      Button expensesOverviewAddButton = ViewBindings.findChildViewById(rootView, id);
      if (expensesOverviewAddButton == null) {
        break missingId;
      }

      id = R.id.expenses_overview_swipe_refresh_layout;
      SwipeRefreshLayout expensesOverviewSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (expensesOverviewSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.expenses_overview_tab_layout;
      TabLayout expensesOverviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (expensesOverviewTabLayout == null) {
        break missingId;
      }

      id = R.id.expenses_overview_view_pager;
      ViewPager2 expensesOverviewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (expensesOverviewViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a ConstraintLayout.
      return new FragmentExpensesOverviewBinding((ConstraintLayout) rootView,
          expensesOverviewAddButton, expensesOverviewSwipeRefreshLayout, expensesOverviewTabLayout,
          expensesOverviewViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
