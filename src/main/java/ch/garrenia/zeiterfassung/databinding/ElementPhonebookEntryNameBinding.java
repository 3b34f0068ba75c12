/*
 * Wraps a layout whose root is itself the name TextView. So bind needs no child lookup: the root
 * and the text field are the same object.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.garrenia.zeiterfassung.R;

public final class ElementPhonebookEntryNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView phonebookEntryNameElementTextView;

  private ElementPhonebookEntryNameBinding(@NonNull TextView rootView,
      @NonNull TextView phonebookEntryNameElementTextView) {
    this.rootView = rootView;
    this.phonebookEntryNameElementTextView = phonebookEntryNameElementTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPhonebookEntryNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPhonebookEntryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the TextView comes back as the root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.element_phonebook_entry_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPhonebookEntryNameBinding bind(@NonNull View rootView) {
    // Guards explicitly because there is no child lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this same view; a root that is not a TextView throws ClassCastException
    // here.
    TextView phonebookEntryNameElementTextView = (TextView) rootView;

    return new ElementPhonebookEntryNameBinding((TextView) rootView,
        phonebookEntryNameElementTextView);
  }
}
