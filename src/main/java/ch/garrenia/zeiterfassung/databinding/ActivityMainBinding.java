/*
 * Wraps the views of the activity_main layout, whose root is a DrawerLayout, in one object with a
 * typed field for each child the code needs. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up the content area, the navigation view and the toolbar by
 * id, and throws as soon as one is absent. The content area is handed to ContentMainBinding.bind,
 * so its own required children are checked in the same call.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ContentMainBinding mainContent;

  @NonNull
  public final DrawerLayout mainDrawerLayout;

  @NonNull
  public final NavigationView mainNavView;

  @NonNull
  public final Toolbar mainToolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ContentMainBinding mainContent,
      @NonNull DrawerLayout mainDrawerLayout, @NonNull NavigationView mainNavView,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mainNavView = mainNavView;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated layout root rather than the parent, and
    // bind needs that root; the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this block to the throw below. Only the
    // first missing view in the order main_content, main_nav_view, main_toolbar is reported.
    missingId: {
      View mainContent = ViewBindings.findChildViewById(rootView, R.id.main_content);
      if (mainContent == null) {
        id = R.id.main_content;
        break missingId;
      }
      ContentMainBinding binding_mainContent = ContentMainBinding.bind(mainContent);

      // The drawer field is the root itself, not a child lookup; a root that is not a DrawerLayout
      // raises ClassCastException here.
      DrawerLayout mainDrawerLayout = (DrawerLayout) rootView;

      NavigationView mainNavView = ViewBindings.findChildViewById(rootView, R.id.main_nav_view);
      if (mainNavView == null) {
        id = R.id.main_nav_view;
        break missingId;
      }

      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, R.id.main_toolbar);
      if (mainToolbar == null) {
        id = R.id.main_toolbar;
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_mainContent, mainDrawerLayout,
          mainNavView, mainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
