/*
 * Holds the views of one phonebook list row: a ConstraintLayout root and its name TextView. The
 * inflate overloads build the layout and hand the root to bind, which looks up the child by id and
 * throws if it is absent.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementPhonebookEntriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView phonebookEntriesElementName;

  private ElementPhonebookEntriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView phonebookEntriesElementName) {
    this.rootView = rootView;
    this.phonebookEntriesElementName = phonebookEntriesElementName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPhonebookEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters of the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPhonebookEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the row's own root rather than the
    // parent; the root is then added by hand. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.element_phonebook_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPhonebookEntriesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's resource
    // id, which the code after the block uses for the error.
    missingId: {
      id = R.id.phonebook_entries_element_name;
      TextView phonebookEntriesElementName = ViewBindings.findChildViewById(rootView, id);
      if (phonebookEntriesElementName == null) {
        break missingId;
      }

      return new ElementPhonebookEntriesBinding((ConstraintLayout) rootView,
          phonebookEntriesElementName);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
