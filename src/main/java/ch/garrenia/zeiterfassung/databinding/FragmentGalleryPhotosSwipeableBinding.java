/*
 * Binds the swipeable gallery-photos layout, a ConstraintLayout root holding one ViewPager2. An
 * instance is created either through inflate, which inflates the layout resource and passes the
 * root to bind, or through bind directly. Either way the pager must be present, or a
 * NullPointerException naming its ID is thrown.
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
import androidx.viewpager2.widget.ViewPager2;

import ch.garrenia.zeiterfassung.R;

@SuppressWarnings("ALL")
public final class FragmentGalleryPhotosSwipeableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 galleryPhotosSwipeableViewPager;

  private FragmentGalleryPhotosSwipeableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 galleryPhotosSwipeableViewPager) {
    this.rootView = rootView;
    this.galleryPhotosSwipeableViewPager = galleryPhotosSwipeableViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryPhotosSwipeableBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryPhotosSwipeableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery_photos_swipeable, parent, false);
    // Attaching by hand requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryPhotosSwipeableBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gallery_photos_swipeable_view_pager;
      ViewPager2 galleryPhotosSwipeableViewPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotosSwipeableViewPager == null) {
        break missingId;
      }

      return new FragmentGalleryPhotosSwipeableBinding((ConstraintLayout) rootView,
          galleryPhotosSwipeableViewPager);
    }
    // getResourceName converts the numeric ID of the absent pager into its resource name for the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
