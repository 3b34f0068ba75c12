/*
 * Binds the content_main layout: a ConstraintLayout root holding an included loading screen and a
 * FragmentContainerView used as navigation host. bind resolves the loading-screen view first and
 * wraps it with LoadingScreenBinding.bind, then finds the host container. Because the nested bind
 * runs before the host lookup, a fault inside the loading screen surfaces before a missing host.
 * ActivityMainBinding.bind calls bind on its main_content child, making this the middle layer of
 * the main screen's bindings.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included loading screen; its views are reached through this object's
   * own fields, not as flat views here.
   */
  @NonNull
  public final LoadingScreenBinding mainLoadingScreen;

  @NonNull
  public final FragmentContainerView mainNavHost;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingScreenBinding mainLoadingScreen, @NonNull FragmentContainerView mainNavHost) {
    this.rootView = rootView;
    this.mainLoadingScreen = mainLoadingScreen;
    this.mainNavHost = mainNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records the id and leaves this block for the throw at the end, so the first
    // absent view wins.
    missingId: {
      View mainLoadingScreen = ViewBindings.findChildViewById(rootView, R.id.main_loading_screen);
      if (mainLoadingScreen == null) {
        id = R.id.main_loading_screen;
        break missingId;
      }
      LoadingScreenBinding binding_mainLoadingScreen = LoadingScreenBinding.bind(mainLoadingScreen);

      FragmentContainerView mainNavHost = ViewBindings.findChildViewById(rootView, R.id.main_nav_host);
      if (mainNavHost == null) {
        id = R.id.main_nav_host;
        break missingId;
      }

      return new ContentMainBinding((ConstraintLayout) rootView, binding_mainLoadingScreen,
          mainNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
