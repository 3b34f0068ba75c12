/*
 * Binds the layout for one phonebook entry, whose only required child is a RecyclerView under a
 * ConstraintLayout root. inflate creates the tree and defers to bind. bind either returns a
 * binding holding both views or throws a NullPointerException naming the missing recycler view.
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

public final class FragmentPhonebookEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView phonebookEntryRecyclerView;

  private FragmentPhonebookEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView phonebookEntryRecyclerView) {
    this.rootView = rootView;
    this.phonebookEntryRecyclerView = phonebookEntryRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonebookEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonebookEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with attach set to false keeps root pointing at the new
    // layout, since LayoutInflater returns the parent when it attaches itself.
    View root = inflater.inflate(R.layout.fragment_phonebook_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonebookEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.phonebook_entry_recycler_view;
      RecyclerView phonebookEntryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (phonebookEntryRecyclerView == null) {
        break missingId;
      }

      return new FragmentPhonebookEntryBinding((ConstraintLayout) rootView,
          phonebookEntryRecyclerView);
    }
    // Reached only through a break, so id always holds the lookup that failed; getResourceName
    // turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
