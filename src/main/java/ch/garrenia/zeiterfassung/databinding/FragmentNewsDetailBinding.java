/*
 * Gives typed access to the news detail layout's RecyclerView and WebView. The inflate overloads
 * create the view tree and pass it to bind, which finds both children by id. If it cannot find
 * one, it fails with a NullPointerException naming the first missing child. The root, a
 * ConstraintLayout, is returned by getRoot.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentNewsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView newsDetailDocumentListRecyclerView;

  @NonNull
  public final WebView newsDetailWebView;

  private FragmentNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView newsDetailDocumentListRecyclerView,
      @NonNull WebView newsDetailWebView) {
    this.rootView = rootView;
    this.newsDetailDocumentListRecyclerView = newsDetailDocumentListRecyclerView;
    this.newsDetailWebView = newsDetailWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards means root is always the inflated
    // layout, never the parent, so bind receives the right tree.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when both children are missing only the RecyclerView's id is
    // reported, because the first break leaves the block.
    missingId: {
      id = R.id.news_detail_document_list_recycler_view;
      RecyclerView newsDetailDocumentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailDocumentListRecyclerView == null) {
        break missingId;
      }

      id = R.id.news_detail_web_view;
      WebView newsDetailWebView = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailWebView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new FragmentNewsDetailBinding((ConstraintLayout) rootView,
          newsDetailDocumentListRecyclerView, newsDetailWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
