/*
 * Binds the news list layout: a RecyclerView for the entries and an embedded no-data layout, both
 * held under a ConstraintLayout root. Inflating goes through bind, which resolves the children by
 * id and throws a NullPointerException naming the first missing one. The embedded layout is
 * wrapped in its own LayoutNoDataAvailableBinding, so callers reach its views through that nested
 * binding rather than through a plain view.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the private root. It is not looked up by id but taken from rootView
   * in bind.
   */
  @NonNull
  public final ConstraintLayout newsListBackground;

  @NonNull
  public final LayoutNoDataAvailableBinding newsListNoDataLayout;

  @NonNull
  public final RecyclerView newsListRecyclerView;

  private FragmentNewsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newsListBackground,
      @NonNull LayoutNoDataAvailableBinding newsListNoDataLayout,
      @NonNull RecyclerView newsListRecyclerView) {
    this.rootView = rootView;
    this.newsListBackground = newsListBackground;
    this.newsListNoDataLayout = newsListNoDataLayout;
    this.newsListRecyclerView = newsListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The background is the root view itself, so this step cannot fail and sets no id; the first
      // id a break can report is the no-data layout's.
      ConstraintLayout newsListBackground = (ConstraintLayout) rootView;

      id = R.id.news_list_no_data_layout;
      View newsListNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsListNoDataLayout == null) {
        break missingId;
      }
      // Wraps the found subtree in the nested binding before the recycler view is looked up, so
      // the field stores that binding rather than the raw view.
      LayoutNoDataAvailableBinding binding_newsListNoDataLayout = LayoutNoDataAvailableBinding.bind(newsListNoDataLayout);

      id = R.id.news_list_recycler_view;
      RecyclerView newsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsListRecyclerView == null) {
        break missingId;
      }

      return new FragmentNewsListBinding((ConstraintLayout) rootView, newsListBackground,
          binding_newsListNoDataLayout, newsListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
