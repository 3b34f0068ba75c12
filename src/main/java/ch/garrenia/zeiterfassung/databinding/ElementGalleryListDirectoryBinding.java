/*
 * Binds a directory row in a gallery list, a ConstraintLayout with an arrow image, a child count
 * text, a guideline and a name text, to typed fields. Both inflate overloads load
 * element_gallery_list_directory and pass the root to bind, which resolves the four children in a
 * fixed order and throws on the first one missing. Callers then fill the texts and image through
 * the fields; the binding itself sets nothing.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementGalleryListDirectoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView galleryDirectoryListElementDirectoryArrow;

  @NonNull
  public final TextView galleryDirectoryListElementDirectoryChildCount;

  @NonNull
  public final Guideline galleryDirectoryListElementDirectoryGuideline;

  @NonNull
  public final TextView galleryDirectoryListElementDirectoryName;

  private ElementGalleryListDirectoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView galleryDirectoryListElementDirectoryArrow,
      @NonNull TextView galleryDirectoryListElementDirectoryChildCount,
      @NonNull Guideline galleryDirectoryListElementDirectoryGuideline,
      @NonNull TextView galleryDirectoryListElementDirectoryName) {
    this.rootView = rootView;
    this.galleryDirectoryListElementDirectoryArrow = galleryDirectoryListElementDirectoryArrow;
    this.galleryDirectoryListElementDirectoryChildCount = galleryDirectoryListElementDirectoryChildCount;
    this.galleryDirectoryListElementDirectoryGuideline = galleryDirectoryListElementDirectoryGuideline;
    this.galleryDirectoryListElementDirectoryName = galleryDirectoryListElementDirectoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementGalleryListDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementGalleryListDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.element_gallery_list_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementGalleryListDirectoryBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run arrow, child count, guideline, name; id holds the last id tried, so a break
    // reports the first missing one in that order. Example: if the arrow exists but the count is
    // missing, the message names gallery_directory_list_element_directory_child_count.
    missingId: {
      id = R.id.gallery_directory_list_element_directory_arrow;
      ImageView galleryDirectoryListElementDirectoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (galleryDirectoryListElementDirectoryArrow == null) {
        break missingId;
      }

      id = R.id.gallery_directory_list_element_directory_child_count;
      TextView galleryDirectoryListElementDirectoryChildCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryDirectoryListElementDirectoryChildCount == null) {
        break missingId;
      }

      // The guideline is required like the visible views, so a layout without it fails to bind
      // even though it only positions other views.
      id = R.id.gallery_directory_list_element_directory_guideline;
      Guideline galleryDirectoryListElementDirectoryGuideline = ViewBindings.findChildViewById(rootView, id);
      if (galleryDirectoryListElementDirectoryGuideline == null) {
        break missingId;
      }

      id = R.id.gallery_directory_list_element_directory_name;
      TextView galleryDirectoryListElementDirectoryName = ViewBindings.findChildViewById(rootView, id);
      if (galleryDirectoryListElementDirectoryName == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a ConstraintLayout for
      // the cast.
      return new ElementGalleryListDirectoryBinding((ConstraintLayout) rootView,
          galleryDirectoryListElementDirectoryArrow, galleryDirectoryListElementDirectoryChildCount,
          galleryDirectoryListElementDirectoryGuideline, galleryDirectoryListElementDirectoryName);
    }
    // getResourceName turns the failing id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
