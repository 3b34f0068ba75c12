/*
 * Binds the main navigation header layout, whose root is a CoordinatorLayout. Unlike the image
 * view, the header background is not looked up: it is the root itself. So rootView and
 * mainNavViewHeaderBackground refer to the same object. The image view is the only lookup, and if
 * it is absent bind throws a NullPointerException with its resource name.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class MainNavViewHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same instance as getRoot(), so changing its background or visibility changes the whole header.
   */
  @NonNull
  public final CoordinatorLayout mainNavViewHeaderBackground;

  @NonNull
  public final ImageView mainNavViewHeaderImageView;

  private MainNavViewHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainNavViewHeaderBackground,
      @NonNull ImageView mainNavViewHeaderImageView) {
    this.rootView = rootView;
    this.mainNavViewHeaderBackground = mainNavViewHeaderBackground;
    this.mainNavViewHeaderImageView = mainNavViewHeaderImageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. Attaching happens through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_nav_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavViewHeaderBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root view itself is the header background.
      CoordinatorLayout mainNavViewHeaderBackground = (CoordinatorLayout) rootView;

      // The only lookup, so the error message can name only this ID.
      id = R.id.main_nav_view_header_image_view;
      ImageView mainNavViewHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainNavViewHeaderImageView == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the background field.
      return new MainNavViewHeaderBinding((CoordinatorLayout) rootView,
          mainNavViewHeaderBackground, mainNavViewHeaderImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
