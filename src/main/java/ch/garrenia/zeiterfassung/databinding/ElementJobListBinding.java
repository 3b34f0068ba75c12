/*
 * View binding for a job list row: it inflates R.layout.element_job_list and exposes the root plus
 * five child views found by id. jobListElementBackground is not a separate child but the root
 * ConstraintLayout itself, so it and getRoot return the same object. Inflation always goes through
 * bind, which checks the children in a fixed order and stops at the first one missing.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementJobListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout jobListElementBackground;

  @NonNull
  public final TextView jobListElementCategory;

  @NonNull
  public final TextView jobListElementContent;

  @NonNull
  public final TextView jobListElementDate;

  @NonNull
  public final TextView jobListElementTitle;

  @NonNull
  public final ImageView jobListElementUnreadIndicator;

  private ElementJobListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout jobListElementBackground,
      @NonNull TextView jobListElementCategory,
      @NonNull TextView jobListElementContent,
      @NonNull TextView jobListElementDate,
      @NonNull TextView jobListElementTitle,
      @NonNull ImageView jobListElementUnreadIndicator) {
    this.rootView = rootView;
    this.jobListElementBackground = jobListElementBackground;
    this.jobListElementCategory = jobListElementCategory;
    this.jobListElementContent = jobListElementContent;
    this.jobListElementDate = jobListElementDate;
    this.jobListElementTitle = jobListElementTitle;
    this.jobListElementUnreadIndicator = jobListElementUnreadIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row the parent's layout parameters; the
    // manual addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.element_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementJobListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException before a missing child could be reported.
      ConstraintLayout jobListElementBackground = (ConstraintLayout) rootView;

      // If several views are missing, only the first one checked in this sequence is reported.
      id = R.id.job_list_element_category;
      TextView jobListElementCategory = ViewBindings.findChildViewById(rootView, id);
      if (jobListElementCategory == null) {
        break missingId;
      }

      id = R.id.job_list_element_content;
      TextView jobListElementContent = ViewBindings.findChildViewById(rootView, id);
      if (jobListElementContent == null) {
        break missingId;
      }

      id = R.id.job_list_element_date;
      TextView jobListElementDate = ViewBindings.findChildViewById(rootView, id);
      if (jobListElementDate == null) {
        break missingId;
      }

      id = R.id.job_list_element_title;
      TextView jobListElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobListElementTitle == null) {
        break missingId;
      }

      id = R.id.job_list_element_unread_indicator;
      ImageView jobListElementUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (jobListElementUnreadIndicator == null) {
        break missingId;
      }

      return new ElementJobListBinding((ConstraintLayout) rootView, jobListElementBackground,
          jobListElementCategory, jobListElementContent, jobListElementDate, jobListElementTitle,
          jobListElementUnreadIndicator);
    }
    // getResourceName turns the numeric id into its package:type/name form, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
