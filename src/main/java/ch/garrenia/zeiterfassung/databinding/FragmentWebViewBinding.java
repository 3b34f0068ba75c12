/*
 * Gives typed access to the WebView in the fragment_web_view layout, so callers need no lookup by
 * id. Either inflate method builds the view tree and passes it to bind, which finds the WebView,
 * casts the root to ConstraintLayout and builds the binding; getRoot returns that same root for
 * display.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webViewModuleWebView;

  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webViewModuleWebView) {
    this.rootView = rootView;
    this.webViewModuleWebView = webViewModuleWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, but parent is still passed so the root gets layout
    // params from it; attaching is done by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.web_view_module_web_view;
      WebView webViewModuleWebView = ViewBindings.findChildViewById(rootView, id);
      if (webViewModuleWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout; that error
      // bypasses the missingId report.
      return new FragmentWebViewBinding((ConstraintLayout) rootView, webViewModuleWebView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
