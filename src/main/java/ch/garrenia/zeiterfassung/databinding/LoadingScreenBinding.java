/*
 * Binds the loading-screen layout: a ConstraintLayout root holding one progress bar. Both inflate
 * methods end in bind. bind finds the progress bar by ID and throws a NullPointerException with
 * its resource name when it is missing.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class LoadingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null on every instance, since the private constructor is reached only after the lookup
   * succeeds.
   */
  @NonNull
  public final ProgressBar loadingScreenProgressBar;

  private LoadingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingScreenProgressBar) {
    this.rootView = rootView;
    this.loadingScreenProgressBar = loadingScreenProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no layout parameters from a container, so
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_screen, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingScreenBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // This is the only ID bind assigns, so a failure message always names it. A root that is not
      // a ConstraintLayout fails later, at the cast.
      id = R.id.loading_screen_progress_bar;
      ProgressBar loadingScreenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreenProgressBar == null) {
        break missingId;
      }

      return new LoadingScreenBinding((ConstraintLayout) rootView, loadingScreenProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
