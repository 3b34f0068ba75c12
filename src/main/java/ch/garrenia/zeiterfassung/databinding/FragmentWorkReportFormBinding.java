/*
 * Gives typed access to the RecyclerView and submit Button in the fragment_work_report_form
 * layout. The inflate overloads build the view tree and pass it to bind. bind looks up both views
 * by id in a fixed order, stops at the first one that is missing and reports it by resource name.
 * On success the root, cast to ConstraintLayout, is kept for getRoot.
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

public final class FragmentWorkReportFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView workReportFormRecyclerView;

  @NonNull
  public final Button workReportFormSubmitButton;

  private FragmentWorkReportFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView workReportFormRecyclerView,
      @NonNull Button workReportFormSubmitButton) {
    this.rootView = rootView;
    this.workReportFormRecyclerView = workReportFormRecyclerView;
    this.workReportFormSubmitButton = workReportFormSubmitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkReportFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has nothing to derive layout params from, so the root keeps none
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkReportFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_report_form, parent, false);
    // addView runs only after bind-ready inflation, and it needs parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkReportFormBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.work_report_form_recycler_view;
      RecyclerView workReportFormRecyclerView = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in order, so if both views are missing, the message names
      // work_report_form_recycler_view, the first one checked, and the button is never looked up.
      if (workReportFormRecyclerView == null) {
        break missingId;
      }

      id = R.id.work_report_form_submit_button;
      Button workReportFormSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (workReportFormSubmitButton == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded, so no field is ever null.
      return new FragmentWorkReportFormBinding((ConstraintLayout) rootView,
          workReportFormRecyclerView, workReportFormSubmitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, not as a
    // resource-not-found error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
