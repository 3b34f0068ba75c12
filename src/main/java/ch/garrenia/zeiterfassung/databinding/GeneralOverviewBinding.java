/*
 * Gives typed access to the general_overview layout: a RecyclerView, a SwipeRefreshLayout and a
 * nested no-data layout. The inflate overloads inflate the layout detached, attach it by hand if
 * asked, and call bind. bind looks up the no-data child first and wraps it with
 * LayoutNoDataAvailableBinding.bind, then looks up the recycler view and the refresh layout. The
 * first missing id ends binding and is reported by its resource name. The root, cast to
 * ConstraintLayout, is kept for getRoot.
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

/**
 * Each instance is tied to the one root passed to bind, and all its fields are final and set once
 * in the constructor.
 */
public final class GeneralOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNoDataAvailableBinding generalOverviewListNoDataLayout;

  @NonNull
  public final RecyclerView generalOverviewListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout generalOverviewListSwipeRefreshLayout;

  private GeneralOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataAvailableBinding generalOverviewListNoDataLayout,
      @NonNull RecyclerView generalOverviewListRecyclerView,
      @NonNull SwipeRefreshLayout generalOverviewListSwipeRefreshLayout) {
    this.rootView = rootView;
    this.generalOverviewListNoDataLayout = generalOverviewListNoDataLayout;
    this.generalOverviewListRecyclerView = generalOverviewListRecyclerView;
    this.generalOverviewListSwipeRefreshLayout = generalOverviewListSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.general_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralOverviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.general_overview_list_no_data_layout;
      View generalOverviewListNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalOverviewListNoDataLayout == null) {
        break missingId;
      }
      // The wrapper is built right after its view is found and before the remaining lookups. If
      // this call throws, the exception is not turned into a missingId report.
      LayoutNoDataAvailableBinding binding_generalOverviewListNoDataLayout = LayoutNoDataAvailableBinding.bind(generalOverviewListNoDataLayout);

      id = R.id.general_overview_list_recycler_view;
      RecyclerView generalOverviewListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (generalOverviewListRecyclerView == null) {
        break missingId;
      }

      id = R.id.general_overview_list_swipe_refresh_layout;
      SwipeRefreshLayout generalOverviewListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      // Trace: if only general_overview_list_swipe_refresh_layout is absent, the two views found
      // earlier are dropped. id still holds that refresh layout id, so that is the name reported.
      if (generalOverviewListSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that error
      // bypasses the missingId report.
      return new GeneralOverviewBinding((ConstraintLayout) rootView,
          binding_generalOverviewListNoDataLayout, generalOverviewListRecyclerView,
          generalOverviewListSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
