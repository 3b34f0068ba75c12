/*
 * Binds the searchable dialog layout: a ConstraintLayout root containing a RecyclerView, a
 * TextInputLayout and the app's KeyboardEditText. bind looks the three up in the order recycler
 * view, edit text, input layout. It stops at the first missing one and throws a
 * NullPointerException naming its resource. Both inflate methods end in bind, so every binding
 * object has all three views non-null.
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

public final class SearchableDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchableDialogRecyclerView;

  /**
   * Declared with the app's KeyboardEditText type. The view with this ID must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final KeyboardEditText searchableDialogSearchTextInputEditText;

  /**
   * The wrapper around the edit text. It is held as a separate field so callers can reach wrapper
   * features such as the hint or error display as well as the field itself.
   */
  @NonNull
  public final TextInputLayout searchableDialogSearchTextInputLayout;

  private SearchableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView searchableDialogRecyclerView,
      @NonNull KeyboardEditText searchableDialogSearchTextInputEditText,
      @NonNull TextInputLayout searchableDialogSearchTextInputLayout) {
    this.rootView = rootView;
    this.searchableDialogRecyclerView = searchableDialogRecyclerView;
    this.searchableDialogSearchTextInputEditText = searchableDialogSearchTextInputEditText;
    this.searchableDialogSearchTextInputLayout = searchableDialogSearchTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given. Attachment is done only by the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.searchable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchableDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: with both the recycler view and the input
      // layout missing, the message names the recycler view.
      id = R.id.searchable_dialog_recycler_view;
      RecyclerView searchableDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchableDialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchable_dialog_search_text_input_edit_text;
      // The generic result is cast to KeyboardEditText on assignment, so a plain EditText with
      // this ID throws ClassCastException instead of being reported as missing.
      KeyboardEditText searchableDialogSearchTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchableDialogSearchTextInputEditText == null) {
        break missingId;
      }

      id = R.id.searchable_dialog_search_text_input_layout;
      TextInputLayout searchableDialogSearchTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchableDialogSearchTextInputLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed. A wrong root
      // type surfaces as a ClassCastException only when no child is missing.
      return new SearchableDialogBinding((ConstraintLayout) rootView, searchableDialogRecyclerView,
          searchableDialogSearchTextInputEditText, searchableDialogSearchTextInputLayout);
    }
    // Turns the failing numeric ID into its full resource name for the message. getResourceName
    // throws Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
