/*
 * Binds the fragment_emergency_numbers layout: a ConstraintLayout root with a RecyclerView, a
 * SwipeRefreshLayout and an included block exposed as its own LayoutNoDataAvailableBinding.
 * inflate turns the resource into views and hands them to bind, which checks the three ids in turn
 * and builds the holder. A missing id ends in a NullPointerException whose message carries that
 * id's resource name.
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

import ch.garrenia.zeiterfassung.R;

public final class FragmentEmergencyNumbersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the included block's children are reached
   * through its fields.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding emergencyNumbersListNoDataLayout;

  @NonNull
  public final RecyclerView emergencyNumbersListRecyclerView;

  /**
   * Found by its own id among the views below the root, independently of the recycler, so both
   * references are set whatever their nesting in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout emergencyNumbersListSwipeRefreshLayout;

  private FragmentEmergencyNumbersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding emergencyNumbersListNoDataLayout,
      @NonNull RecyclerView emergencyNumbersListRecyclerView,
      @NonNull SwipeRefreshLayout emergencyNumbersListSwipeRefreshLayout) {
    this.rootView = rootView;
    this.emergencyNumbersListNoDataLayout = emergencyNumbersListNoDataLayout;
    this.emergencyNumbersListRecyclerView = emergencyNumbersListRecyclerView;
    this.emergencyNumbersListSwipeRefreshLayout = emergencyNumbersListSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_emergency_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyNumbersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order no-data block, recycler, swipe-refresh, and the first missing one
    // ends the block and is the one reported.
    missingId: {
      id = R.id.emergency_numbers_list_no_data_layout;
      View emergencyNumbersListNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNumbersListNoDataLayout == null) {
        break missingId;
      }
      // This nested bind runs before the recycler and swipe-refresh lookups, so an error inside
      // the included block surfaces even if later ids are also missing.
      LayoutNoDataAvailableBinding binding_emergencyNumbersListNoDataLayout = LayoutNoDataAvailableBinding.bind(emergencyNumbersListNoDataLayout);

      id = R.id.emergency_numbers_list_recycler_view;
      RecyclerView emergencyNumbersListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNumbersListRecyclerView == null) {
        break missingId;
      }

      id = R.id.emergency_numbers_list_swipe_refresh_layout;
      SwipeRefreshLayout emergencyNumbersListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNumbersListSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout.
      return new FragmentEmergencyNumbersBinding((ConstraintLayout) rootView,
          binding_emergencyNumbersListNoDataLayout, emergencyNumbersListRecyclerView,
          emergencyNumbersListSwipeRefreshLayout);
    }
    // id still holds the value from the failed lookup, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
