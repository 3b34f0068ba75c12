/*
 * Binds the phonebook search screen. It holds a ConstraintLayout root that doubles as the
 * background field, an embedded no-data layout, a RecyclerView for the entries, and a search field
 * made of a TextInputLayout and a KeyboardEditText. The inflate overloads create the tree and hand
 * it to bind, which takes the background from the root, wraps the no-data subtree in its own
 * binding, and looks up the remaining three views by id. The first missing view stops bind with a
 * NullPointerException carrying that view's resource name, and no partial binding is ever
 * returned.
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

import ch.garrenia.zeiterfassung.KeyboardEditText;
import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPhonebookEntriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; both are set from the argument given to bind.
   */
  @NonNull
  public final ConstraintLayout phonebookEntriesBackground;

  /**
   * Holds a nested binding rather than a View, so the no-data layout's children are reached
   * through this object.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding phonebookEntriesNoDataLayout;

  @NonNull
  public final RecyclerView phonebookEntriesRecyclerView;

  /**
   * Typed as the app's KeyboardEditText, so the layout must declare that class for this id, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final KeyboardEditText phonebookEntriesSearchTextInputEditText;

  @NonNull
  public final TextInputLayout phonebookEntriesSearchTextInputLayout;

  private FragmentPhonebookEntriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout phonebookEntriesBackground,
      @NonNull LayoutNoDataAvailableBinding phonebookEntriesNoDataLayout,
      @NonNull RecyclerView phonebookEntriesRecyclerView,
      @NonNull KeyboardEditText phonebookEntriesSearchTextInputEditText,
      @NonNull TextInputLayout phonebookEntriesSearchTextInputLayout) {
    this.rootView = rootView;
    this.phonebookEntriesBackground = phonebookEntriesBackground;
    this.phonebookEntriesNoDataLayout = phonebookEntriesNoDataLayout;
    this.phonebookEntriesRecyclerView = phonebookEntriesRecyclerView;
    this.phonebookEntriesSearchTextInputEditText = phonebookEntriesSearchTextInputEditText;
    this.phonebookEntriesSearchTextInputLayout = phonebookEntriesSearchTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonebookEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root is created without layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonebookEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phonebook_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonebookEntriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      ConstraintLayout phonebookEntriesBackground = (ConstraintLayout) rootView;

      id = R.id.phonebook_entries_no_data_layout;
      View phonebookEntriesNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (phonebookEntriesNoDataLayout == null) {
        break missingId;
      }
      LayoutNoDataAvailableBinding binding_phonebookEntriesNoDataLayout = LayoutNoDataAvailableBinding.bind(phonebookEntriesNoDataLayout);

      id = R.id.phonebook_entries_recycler_view;
      RecyclerView phonebookEntriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (phonebookEntriesRecyclerView == null) {
        break missingId;
      }

      // The edit text is looked up before the input layout, so if both are missing, the message
      // names the edit text.
      id = R.id.phonebook_entries_search_text_input_edit_text;
      KeyboardEditText phonebookEntriesSearchTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (phonebookEntriesSearchTextInputEditText == null) {
        break missingId;
      }

      id = R.id.phonebook_entries_search_text_input_layout;
      TextInputLayout phonebookEntriesSearchTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phonebookEntriesSearchTextInputLayout == null) {
        break missingId;
      }

      return new FragmentPhonebookEntriesBinding((ConstraintLayout) rootView,
          phonebookEntriesBackground, binding_phonebookEntriesNoDataLayout,
          phonebookEntriesRecyclerView, phonebookEntriesSearchTextInputEditText,
          phonebookEntriesSearchTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
