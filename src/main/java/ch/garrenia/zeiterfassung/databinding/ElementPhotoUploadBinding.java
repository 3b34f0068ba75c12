/*
 * Holds the photo-upload element's add-photo Button and ImageView under a ConstraintLayout root.
 * The inflate overloads produce the root and pass it to bind, which finds the two children by id
 * and throws if either is missing.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementPhotoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button photoUploadAddPhotoButton;

  @NonNull
  public final ImageView photoUploadImageView;

  private ElementPhotoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button photoUploadAddPhotoButton, @NonNull ImageView photoUploadImageView) {
    this.rootView = rootView;
    this.photoUploadAddPhotoButton = photoUploadAddPhotoButton;
    this.photoUploadImageView = photoUploadImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the element's own root; with attachToParent true the
    // root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.element_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPhotoUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first, so if both children are missing the error names the
      // button's id.
      id = R.id.photo_upload_add_photo_button;
      Button photoUploadAddPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoUploadAddPhotoButton == null) {
        break missingId;
      }

      id = R.id.photo_upload_image_view;
      ImageView photoUploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoUploadImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found, so a missing
      // child is reported before a wrong root type would be.
      return new ElementPhotoUploadBinding((ConstraintLayout) rootView, photoUploadAddPhotoButton,
          photoUploadImageView);
    }
    // id holds whichever lookup failed last before the break; its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
