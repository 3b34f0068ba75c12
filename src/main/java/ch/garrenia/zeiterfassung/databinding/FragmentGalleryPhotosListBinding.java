/*
 * Binds the gallery-photos-list layout, a ConstraintLayout root with a single RecyclerView.
 * inflate creates the root through LayoutInflater and then calls bind. bind requires that
 * RecyclerView and otherwise throws, so a constructed binding always has both fields set.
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
public final class FragmentGalleryPhotosListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView galleryPhotosListRecyclerView;

  private FragmentGalleryPhotosListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView galleryPhotosListRecyclerView) {
    this.rootView = rootView;
    this.galleryPhotosListRecyclerView = galleryPhotosListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryPhotosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryPhotosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's result the layout root instead of the parent. Attaching is
    // done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery_photos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryPhotosListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gallery_photos_list_recycler_view;
      RecyclerView galleryPhotosListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      // A missing RecyclerView jumps past the constructor to the exception code after the labeled
      // block.
      if (galleryPhotosListRecyclerView == null) {
        break missingId;
      }

      // ClassCastException results if the root passed to bind is not a ConstraintLayout.
      return new FragmentGalleryPhotosListBinding((ConstraintLayout) rootView,
          galleryPhotosListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
