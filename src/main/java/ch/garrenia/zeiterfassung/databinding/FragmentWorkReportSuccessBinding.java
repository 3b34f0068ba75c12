/*
 * Gives typed access to the close Button and the title and description TextViews in the
 * fragment_work_report_success layout. The inflate overloads build the view tree and pass it to
 * bind. bind checks the button, the description and the title in that order, and the first id not
 * found is reported by its resource name. The root is cast to ConstraintLayout and returned by
 * getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentWorkReportSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button workReportSuccessCloseButton;

  @NonNull
  public final TextView workReportSuccessDescription;

  @NonNull
  public final TextView workReportSuccessTitle;

  private FragmentWorkReportSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button workReportSuccessCloseButton,
      @NonNull TextView workReportSuccessDescription,
      @NonNull TextView workReportSuccessTitle) {
    this.rootView = rootView;
    this.workReportSuccessCloseButton = workReportSuccessCloseButton;
    this.workReportSuccessDescription = workReportSuccessDescription;
    this.workReportSuccessTitle = workReportSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkReportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkReportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached with parent used only for layout params; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_work_report_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkReportSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.work_report_success_close_button;
      // The lookup casts to Button through the variable's type, so a same-id view of another type
      // throws ClassCastException rather than being reported as missing.
      Button workReportSuccessCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (workReportSuccessCloseButton == null) {
        break missingId;
      }

      id = R.id.work_report_success_description;
      // The description and the title are both TextView, so only their ids tell them apart and a
      // type mismatch cannot catch a mix-up.
      TextView workReportSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (workReportSuccessDescription == null) {
        break missingId;
      }

      id = R.id.work_report_success_title;
      TextView workReportSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (workReportSuccessTitle == null) {
        // Trace: the button and description are found but the title is not. id holds
        // work_report_success_title when the block is left, so that is the name reported.
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentWorkReportSuccessBinding((ConstraintLayout) rootView,
          workReportSuccessCloseButton, workReportSuccessDescription, workReportSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
