/*
 * Binds the overview screen's layout to typed fields: an add button, a text view, a RecyclerView
 * and an included no-data layout that is itself wrapped in its own binding. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. The root is cast to ConstraintLayout
 * only after every lookup has succeeded.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentTimelogBasicOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button timelogBasicOverviewAddNewButton;

  /**
   * This field holds a nested binding rather than a view, so the included layout's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding timelogBasicOverviewNoDataLayout;

  @NonNull
  public final TextView timelogBasicOverviewOrderTypeTextView;

  @NonNull
  public final RecyclerView timelogBasicOverviewRecyclerView;

  private FragmentTimelogBasicOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button timelogBasicOverviewAddNewButton,
      @NonNull LayoutNoDataAvailableBinding timelogBasicOverviewNoDataLayout,
      @NonNull TextView timelogBasicOverviewOrderTypeTextView,
      @NonNull RecyclerView timelogBasicOverviewRecyclerView) {
    this.rootView = rootView;
    this.timelogBasicOverviewAddNewButton = timelogBasicOverviewAddNewButton;
    this.timelogBasicOverviewNoDataLayout = timelogBasicOverviewNoDataLayout;
    this.timelogBasicOverviewOrderTypeTextView = timelogBasicOverviewOrderTypeTextView;
    this.timelogBasicOverviewRecyclerView = timelogBasicOverviewRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelogBasicOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelogBasicOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the one-argument overload above it: inflate unattached, then add by hand. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timelog_basic_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelogBasicOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The id is recorded before each lookup so that the error path below can name the view that
    // was not found.
    missingId: {
      id = R.id.timelog_basic_overview_add_new_button;
      Button timelogBasicOverviewAddNewButton = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicOverviewAddNewButton == null) {
        break missingId;
      }

      id = R.id.timelog_basic_overview_no_data_layout;
      View timelogBasicOverviewNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicOverviewNoDataLayout == null) {
        break missingId;
      }
      // The included layout is only checked for presence by this method. Resolving the views
      // inside it is left to LayoutNoDataAvailableBinding.bind.
      LayoutNoDataAvailableBinding binding_timelogBasicOverviewNoDataLayout = LayoutNoDataAvailableBinding.bind(timelogBasicOverviewNoDataLayout);

      id = R.id.timelog_basic_overview_order_type_text_view;
      TextView timelogBasicOverviewOrderTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicOverviewOrderTypeTextView == null) {
        break missingId;
      }

      id = R.id.timelog_basic_overview_recycler_view;
      RecyclerView timelogBasicOverviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicOverviewRecyclerView == null) {
        break missingId;
      }

      // The cast happens here, after all lookups. A root that is not a ConstraintLayout therefore
      // passes every lookup and only then fails with a ClassCastException.
      return new FragmentTimelogBasicOverviewBinding((ConstraintLayout) rootView,
          timelogBasicOverviewAddNewButton, binding_timelogBasicOverviewNoDataLayout,
          timelogBasicOverviewOrderTypeTextView, timelogBasicOverviewRecyclerView);
    }
    // Reached only through a break, with id set to the failed lookup, which getResourceName turns
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
