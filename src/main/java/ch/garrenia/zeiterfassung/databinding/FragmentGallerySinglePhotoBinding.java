/*
 * Binds the single-photo gallery layout, a ConstraintLayout root holding one PhotoView from the
 * PhotoView library. inflate turns the layout resource into a view tree and hands its root to
 * bind. bind looks up the PhotoView and builds the binding only if that view exists.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.github.chrisbanes.photoview.PhotoView;

@SuppressWarnings("ALL")
public final class FragmentGallerySinglePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null after construction, since bind throws before constructing when the view is absent.
   */
  @NonNull
  public final PhotoView gallerySinglePhotoPhotoView;

  private FragmentGallerySinglePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView gallerySinglePhotoPhotoView) {
    this.rootView = rootView;
    this.gallerySinglePhotoPhotoView = gallerySinglePhotoPhotoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGallerySinglePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGallerySinglePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that this call always returns the layout root.
    // Adding it to parent happens next, and only on request.
    View root = inflater.inflate(R.layout.fragment_gallery_single_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGallerySinglePhotoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gallery_single_photo_photo_view;
      PhotoView gallerySinglePhotoPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (gallerySinglePhotoPhotoView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentGallerySinglePhotoBinding((ConstraintLayout) rootView,
          gallerySinglePhotoPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
