/*
 * Binds the job details layout, a ConstraintLayout root holding an apply button and a WebView, to
 * typed references. Each inflate overload ends in bind, which must find both children by ID before
 * it builds the instance. If either child is missing, bind throws a NullPointerException naming
 * its ID.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentJobDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button jobDetailsApplyButton;

  @NonNull
  public final WebView jobDetailsWebview;

  /**
   * Private, so instances come only from bind, which passes non-null views.
   */
  private FragmentJobDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button jobDetailsApplyButton, @NonNull WebView jobDetailsWebview) {
    this.rootView = rootView;
    this.jobDetailsApplyButton = jobDetailsApplyButton;
    this.jobDetailsWebview = jobDetailsWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other bindings, the inflater never attaches the view; it is added to parent only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_job_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The button is checked first; if both views are missing, only the button's ID is reported.
    missingId: {
      id = R.id.job_details_apply_button;
      Button jobDetailsApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsApplyButton == null) {
        break missingId;
      }

      id = R.id.job_details_webview;
      WebView jobDetailsWebview = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsWebview == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise the cast throws after both lookups succeed.
      return new FragmentJobDetailsBinding((ConstraintLayout) rootView, jobDetailsApplyButton,
          jobDetailsWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
