/*
 * Wraps the title layout, whose root must be a ConstraintLayout, and exposes its single text view
 * as a field. The inflate overloads build the view tree and call bind, which either finds the one
 * child id or throws a NullPointerException naming it.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementTimelogTargetHoursOverviewTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timelogTargetHoursOverviewElementTitle;

  private ElementTimelogTargetHoursOverviewTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timelogTargetHoursOverviewElementTitle) {
    this.rootView = rootView;
    this.timelogTargetHoursOverviewElementTitle = timelogTargetHoursOverviewElementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTimelogTargetHoursOverviewTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTimelogTargetHoursOverviewTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.element_timelog_target_hours_overview_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTimelogTargetHoursOverviewTitleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labelled block only separates the successful return from the
    // throw, and id still holds the searched id when it breaks.
    missingId: {
      id = R.id.timelog_target_hours_overview_element_title;
      TextView timelogTargetHoursOverviewElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (timelogTargetHoursOverviewElementTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new ElementTimelogTargetHoursOverviewTitleBinding((ConstraintLayout) rootView, timelogTargetHoursOverviewElementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
