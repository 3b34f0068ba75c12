/*
 * Wraps a layout made of a single CircleImageView, which serves as both the root and the profile
 * picture field. The inflate overloads inflate it and pass it to bind, which only checks for null
 * and casts.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.garrenia.zeiterfassung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ElementPhonebookEntryProfilePictureBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView phonebookEntryProfilePictureElementImageView;

  private ElementPhonebookEntryProfilePictureBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView phonebookEntryProfilePictureElementImageView) {
    this.rootView = rootView;
    this.phonebookEntryProfilePictureElementImageView = phonebookEntryProfilePictureElementImageView;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPhonebookEntryProfilePictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPhonebookEntryProfilePictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the image view as the returned root; when
    // attachToParent is true it is added afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.element_phonebook_entry_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPhonebookEntryProfilePictureBinding bind(@NonNull View rootView) {
    // Throws with the message "rootView" instead of failing later on a null cast target.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the image field end up as one object; any root of another type fails this cast
    // with ClassCastException.
    CircleImageView phonebookEntryProfilePictureElementImageView = (CircleImageView) rootView;

    return new ElementPhonebookEntryProfilePictureBinding((CircleImageView) rootView,
        phonebookEntryProfilePictureElementImageView);
  }
}
