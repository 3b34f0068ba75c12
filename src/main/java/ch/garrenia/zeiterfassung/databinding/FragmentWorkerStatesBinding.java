/*
 * Gives typed access to the fragment_worker_states layout: a RecyclerView, a SwipeRefreshLayout
 * and a nested no-data layout. The inflate overloads build the view tree and pass it to bind. bind
 * finds the no-data child and wraps it with LayoutNoDataAvailableBinding.bind, then finds the
 * recycler view and the refresh layout. The first missing id ends binding and is reported by its
 * resource name.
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

public final class FragmentWorkerStatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNoDataAvailableBinding workerStatesNoDataLayout;

  @NonNull
  public final RecyclerView workerStatesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout workerStatesSwipeRefreshLayout;

  private FragmentWorkerStatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding workerStatesNoDataLayout,
      @NonNull RecyclerView workerStatesRecyclerView,
      @NonNull SwipeRefreshLayout workerStatesSwipeRefreshLayout) {
    this.rootView = rootView;
    this.workerStatesNoDataLayout = workerStatesNoDataLayout;
    this.workerStatesRecyclerView = workerStatesRecyclerView;
    this.workerStatesSwipeRefreshLayout = workerStatesSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkerStatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkerStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; parent only supplies layout params, and addView below needs it
    // non-null when attaching.
    View root = inflater.inflate(R.layout.fragment_worker_states, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkerStatesBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.worker_states_no_data_layout;
      View workerStatesNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (workerStatesNoDataLayout == null) {
        break missingId;
      }
      // The wrapper is built as soon as its view is found, before the other lookups. An exception
      // from this call passes straight out, because only a break leads to the missingId report.
      LayoutNoDataAvailableBinding binding_workerStatesNoDataLayout = LayoutNoDataAvailableBinding.bind(workerStatesNoDataLayout);

      id = R.id.worker_states_recycler_view;
      RecyclerView workerStatesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workerStatesRecyclerView == null) {
        break missingId;
      }

      id = R.id.worker_states_swipe_refresh_layout;
      SwipeRefreshLayout workerStatesSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      // Trace: the no-data view and recycler view are found but the refresh layout is missing. The
      // wrapper and recycler view are dropped, and the message names
      // worker_states_swipe_refresh_layout.
      if (workerStatesSwipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentWorkerStatesBinding((ConstraintLayout) rootView,
          binding_workerStatesNoDataLayout, workerStatesRecyclerView, workerStatesSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
