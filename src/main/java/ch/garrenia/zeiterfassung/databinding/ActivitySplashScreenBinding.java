/*
 * Holds the splash screen's ConstraintLayout root and its logo ImageView. inflate builds the
 * layout without letting the inflater attach it, optionally adds it to the parent, then calls
 * bind, which finds the logo by id. If the logo is absent, bind throws a NullPointerException
 * naming the resource, and a root that is not a ConstraintLayout fails on the cast.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splashScreenLogo;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView splashScreenLogo) {
    this.rootView = rootView;
    this.splashScreenLogo = splashScreenLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root, not parent; attaching is done by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView splashScreenLogo = ViewBindings.findChildViewById(rootView, R.id.splash_screen_logo);
      if (splashScreenLogo == null) {
        id = R.id.splash_screen_logo;
        break missingId;
      }

      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, splashScreenLogo);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
