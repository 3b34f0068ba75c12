/*
 * Binds the gallery-directory-list layout: a ConstraintLayout root, a RecyclerView and an included
 * no-data layout. inflate builds the root view and calls bind, which resolves the children in
 * order and wraps the included layout in LayoutNoDataAvailableBinding. Unlike the other children,
 * the background field is the root itself, so rootView and galleryDirectoryListBackground always
 * refer to the same object.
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

@SuppressWarnings("ALL")
public final class FragmentGalleryDirectoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, exposed publicly under the layout's ID; getRoot is the only
   * other way to reach it.
   */
  @NonNull
  public final ConstraintLayout galleryDirectoryListBackground;

  @NonNull
  public final RecyclerView galleryDirectoryListRecyclerView;

  @NonNull
  public final LayoutNoDataAvailableBinding galleryDirectoryNoDataLayout;

  private FragmentGalleryDirectoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout galleryDirectoryListBackground,
      @NonNull RecyclerView galleryDirectoryListRecyclerView,
      @NonNull LayoutNoDataAvailableBinding galleryDirectoryNoDataLayout) {
    this.rootView = rootView;
    this.galleryDirectoryListBackground = galleryDirectoryListBackground;
    this.galleryDirectoryListRecyclerView = galleryDirectoryListRecyclerView;
    this.galleryDirectoryNoDataLayout = galleryDirectoryNoDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryDirectoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryDirectoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery_directory_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryDirectoryListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken by casting the root rather than by lookup, so it can never cause the missing-view
      // error. A root of another type throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout galleryDirectoryListBackground = (ConstraintLayout) rootView;

      id = R.id.gallery_directory_list_recycler_view;
      RecyclerView galleryDirectoryListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (galleryDirectoryListRecyclerView == null) {
        break missingId;
      }

      // Looked up after the RecyclerView, so when both are missing the exception names the
      // RecyclerView ID.
      id = R.id.gallery_directory_no_data_layout;
      View galleryDirectoryNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryDirectoryNoDataLayout == null) {
        break missingId;
      }
      LayoutNoDataAvailableBinding binding_galleryDirectoryNoDataLayout = LayoutNoDataAvailableBinding.bind(galleryDirectoryNoDataLayout);

      return new FragmentGalleryDirectoryListBinding((ConstraintLayout) rootView,
          galleryDirectoryListBackground, galleryDirectoryListRecyclerView,
          binding_galleryDirectoryNoDataLayout);
    }
    // id still holds the ID that failed, since each lookup assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
