/*
 * Binds a gallery photo row, a ConstraintLayout wrapping one ImageView, to a typed field. Both
 * inflate overloads load element_gallery_photos_list and pass the root to bind, which finds the
 * image view by id and throws when it is absent; getRoot gives the ConstraintLayout for placement
 * in a list.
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

public final class ElementGalleryPhotosListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView galleryPhotosListElementImageView;

  private ElementGalleryPhotosListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView galleryPhotosListElementImageView) {
    this.rootView = rootView;
    this.galleryPhotosListElementImageView = galleryPhotosListElementImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementGalleryPhotosListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the row unattached, without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementGalleryPhotosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a parent only supplies layout parameters, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_gallery_photos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementGalleryPhotosListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The single lookup either returns a binding or breaks with id still naming the image view.
    missingId: {
      id = R.id.gallery_photos_list_element_image_view;
      ImageView galleryPhotosListElementImageView = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotosListElementImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new ElementGalleryPhotosListBinding((ConstraintLayout) rootView,
          galleryPhotosListElementImageView);
    }
    // Uses the resource name of the missing id so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
