/*
 * Binds the job list layout: a ConstraintLayout root, a RecyclerView, and an included no-data
 * layout wrapped in its own LayoutNoDataAvailableBinding. bind finds the two children by ID and
 * binds the included layout through that class. It reports the first missing child by ID name with
 * a NullPointerException.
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

public final class FragmentJobListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout jobListBackground;

  @NonNull
  public final LayoutNoDataAvailableBinding jobListNoDataLayout;

  @NonNull
  public final RecyclerView jobListRecyclerView;

  private FragmentJobListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout jobListBackground,
      @NonNull LayoutNoDataAvailableBinding jobListNoDataLayout,
      @NonNull RecyclerView jobListRecyclerView) {
    this.rootView = rootView;
    this.jobListBackground = jobListBackground;
    this.jobListNoDataLayout = jobListNoDataLayout;
    this.jobListRecyclerView = jobListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is done for the background: the root view itself is cast and used. An unexpected
      // root type therefore fails here with ClassCastException, before any ID check.
      ConstraintLayout jobListBackground = (ConstraintLayout) rootView;

      id = R.id.job_list_no_data_layout;
      View jobListNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobListNoDataLayout == null) {
        break missingId;
      }
      // Binding of the included layout is delegated, so a failure inside
      // LayoutNoDataAvailableBinding.bind propagates out of this method before the recycler view
      // is looked up.
      LayoutNoDataAvailableBinding binding_jobListNoDataLayout = LayoutNoDataAvailableBinding.bind(jobListNoDataLayout);

      id = R.id.job_list_recycler_view;
      RecyclerView jobListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobListRecyclerView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once, already cast, as jobListBackground.
      return new FragmentJobListBinding((ConstraintLayout) rootView, jobListBackground,
          binding_jobListNoDataLayout, jobListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
