/*
 * Binds the timesheet submit layout: three buttons, three TextViews and two ConstraintLayout
 * Groups are found by ID and kept in final public fields. A Group sets visibility and elevation
 * for the views it references, so the pre- and post-submit Groups each give callers one handle for
 * switching a set of views; this binding itself changes no visibility. Both inflate overloads end
 * in bind, which performs eight lookups in alphabetical ID order and throws naming the first
 * absent one.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentTimesheetSubmitBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from the eight looked-up children and cast to ConstraintLayout
   * only at construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button timesheetSubmitCancelButton;

  @NonNull
  public final TextView timesheetSubmitDescriptionPreSubmit;

  @NonNull
  public final Button timesheetSubmitFinishButton;

  /**
   * A Group draws nothing itself; calling setVisibility on it applies to its referenced views.
   */
  @NonNull
  public final Group timesheetSubmitPostSubmitGroup;

  @NonNull
  public final Group timesheetSubmitPreSubmitGroup;

  @NonNull
  public final Button timesheetSubmitSubmitButton;

  @NonNull
  public final TextView timesheetSubmitTitlePostSubmit;

  @NonNull
  public final TextView timesheetSubmitTitlePreSubmit;

  private FragmentTimesheetSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button timesheetSubmitCancelButton,
      @NonNull TextView timesheetSubmitDescriptionPreSubmit, @NonNull Button timesheetSubmitFinishButton,
      @NonNull Group timesheetSubmitPostSubmitGroup, @NonNull Group timesheetSubmitPreSubmitGroup,
      @NonNull Button timesheetSubmitSubmitButton, @NonNull TextView timesheetSubmitTitlePostSubmit,
      @NonNull TextView timesheetSubmitTitlePreSubmit) {
    this.rootView = rootView;
    this.timesheetSubmitCancelButton = timesheetSubmitCancelButton;
    this.timesheetSubmitDescriptionPreSubmit = timesheetSubmitDescriptionPreSubmit;
    this.timesheetSubmitFinishButton = timesheetSubmitFinishButton;
    this.timesheetSubmitPostSubmitGroup = timesheetSubmitPostSubmitGroup;
    this.timesheetSubmitPreSubmitGroup = timesheetSubmitPreSubmitGroup;
    this.timesheetSubmitSubmitButton = timesheetSubmitSubmitButton;
    this.timesheetSubmitTitlePostSubmit = timesheetSubmitTitlePostSubmit;
    this.timesheetSubmitTitlePreSubmit = timesheetSubmitTitlePreSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimesheetSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimesheetSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; addView below attaches it
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timesheet_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimesheetSubmitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cancel is looked up first only because its ID sorts first; when several views are absent,
      // the earliest in this order is reported.
      id = R.id.timesheet_submit_cancel_button;
      Button timesheetSubmitCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (timesheetSubmitCancelButton == null) {
        break missingId;
      }

      id = R.id.timesheet_submit_description_pre_submit;
      TextView timesheetSubmitDescriptionPreSubmit = ViewBindings.findChildViewById(rootView, id);
      if (timesheetSubmitDescriptionPreSubmit == null) {
        break missingId;
      }

      id = R.id.timesheet_submit_finish_button;
      Button timesheetSubmitFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (timesheetSubmitFinishButton == null) {
        break missingId;
      }

      id = R.id.timesheet_submit_post_submit_group;
      // Groups are found like ordinary children; a view of another class under this ID fails the
      // generic cast at assignment with ClassCastException.
      Group timesheetSubmitPostSubmitGroup = ViewBindings.findChildViewById(rootView, id);
      if (timesheetSubmitPostSubmitGroup == null) {
        break missingId;
      }

      id = R.id.timesheet_submit_pre_submit_group;
      Group timesheetSubmitPreSubmitGroup = ViewBindings.findChildViewById(rootView, id);
      if (timesheetSubmitPreSubmitGroup == null) {
        break missingId;
      }

      id = R.id.timesheet_submit_submit_button;
      Button timesheetSubmitSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (timesheetSubmitSubmitButton == null) {
        break missingId;
      }

      id = R.id.timesheet_submit_title_post_submit;
      TextView timesheetSubmitTitlePostSubmit = ViewBindings.findChildViewById(rootView, id);
      if (timesheetSubmitTitlePostSubmit == null) {
        break missingId;
      }

      id = R.id.timesheet_submit_title_pre_submit;
      TextView timesheetSubmitTitlePreSubmit = ViewBindings.findChildViewById(rootView, id);
      if (timesheetSubmitTitlePreSubmit == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; a root that is not a
      // ConstraintLayout still throws ClassCastException here.
      return new FragmentTimesheetSubmitBinding((ConstraintLayout) rootView,
          timesheetSubmitCancelButton, timesheetSubmitDescriptionPreSubmit,
          timesheetSubmitFinishButton, timesheetSubmitPostSubmitGroup, timesheetSubmitPreSubmitGroup,
          timesheetSubmitSubmitButton, timesheetSubmitTitlePostSubmit, timesheetSubmitTitlePreSubmit);
    }
    // For example, a layout lacking the finish button yields "Missing required view with ID:
    // ch.garrenia.zeiterfassung:id/timesheet_submit_finish_button".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though it reports a missing view, so callers
    // catching by type must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
