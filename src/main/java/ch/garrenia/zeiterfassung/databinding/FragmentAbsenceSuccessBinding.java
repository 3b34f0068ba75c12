/*
 * Gives typed access to the three required views of fragment_absence_success, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind checks the confirm
 * button, the description and the title in that order and throws a NullPointerException naming the
 * first one that is missing.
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

public final class FragmentAbsenceSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button absenceSuccessConfirmButton;

  @NonNull
  public final TextView absenceSuccessDescription;

  @NonNull
  public final TextView absenceSuccessTitle;

  /**
   * Private; instances come only from bind, once all three views have been found.
   */
  private FragmentAbsenceSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button absenceSuccessConfirmButton,
      @NonNull TextView absenceSuccessDescription, @NonNull TextView absenceSuccessTitle) {
    this.rootView = rootView;
    this.absenceSuccessConfirmButton = absenceSuccessConfirmButton;
    this.absenceSuccessDescription = absenceSuccessDescription;
    this.absenceSuccessTitle = absenceSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbsenceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbsenceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent; parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_absence_success, parent, false);
    // Manual attach. It needs a non-null parent when the flag is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbsenceSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found. If
      // both the button and the description are absent, only the button's ID is reported.
      id = R.id.absence_success_confirm_button;
      Button absenceSuccessConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (absenceSuccessConfirmButton == null) {
        break missingId;
      }

      id = R.id.absence_success_description;
      TextView absenceSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (absenceSuccessDescription == null) {
        break missingId;
      }

      id = R.id.absence_success_title;
      TextView absenceSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceSuccessTitle == null) {
        break missingId;
      }

      // The cast runs after the three lookups; a root other than a ConstraintLayout throws
      // ClassCastException.
      return new FragmentAbsenceSuccessBinding((ConstraintLayout) rootView,
          absenceSuccessConfirmButton, absenceSuccessDescription, absenceSuccessTitle);
    }
    // Reached only through a break; the message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
