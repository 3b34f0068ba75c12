/*
 * Binds the fragment_document_explorer_list layout: a ConstraintLayout root with a RecyclerView, a
 * search field inside a TextInputLayout, and an included block wrapped in its own
 * LayoutNoDataAvailableBinding. inflate creates the tree and calls bind, which uses the root
 * itself as the background view and then looks up the four remaining ids in order. The nested
 * binding is built inside bind, so callers reach the included views through
 * documentExplorerNoDataLayout rather than by id.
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

public final class FragmentDocumentExplorerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind stores the cast root in both fields, so anything set on the
   * background applies to the whole root.
   */
  @NonNull
  public final ConstraintLayout documentExplorerListBackground;

  @NonNull
  public final RecyclerView documentExplorerListRecyclerView;

  /**
   * The search input is typed as KeyboardEditText, so the view with this id in the layout must be
   * of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final KeyboardEditText documentExplorerListSearchTextInputEditText;

  @NonNull
  public final TextInputLayout documentExplorerListSearchTextInputLayout;

  /**
   * A binding object, not a View: its root is found by id in bind, and its own children are
   * resolved by LayoutNoDataAvailableBinding.bind.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding documentExplorerNoDataLayout;

  private FragmentDocumentExplorerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout documentExplorerListBackground,
      @NonNull RecyclerView documentExplorerListRecyclerView,
      @NonNull KeyboardEditText documentExplorerListSearchTextInputEditText,
      @NonNull TextInputLayout documentExplorerListSearchTextInputLayout,
      @NonNull LayoutNoDataAvailableBinding documentExplorerNoDataLayout) {
    this.rootView = rootView;
    this.documentExplorerListBackground = documentExplorerListBackground;
    this.documentExplorerListRecyclerView = documentExplorerListRecyclerView;
    this.documentExplorerListSearchTextInputEditText = documentExplorerListSearchTextInputEditText;
    this.documentExplorerListSearchTextInputLayout = documentExplorerListSearchTextInputLayout;
    this.documentExplorerNoDataLayout = documentExplorerNoDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentExplorerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentExplorerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_document_explorer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentExplorerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout documentExplorerListBackground = (ConstraintLayout) rootView;

    // The background needs no lookup because it is the root itself, so it can never be the missing
    // view reported below; id tracks only the four children that follow.
    int id;
    // Each missing child breaks out of this block to the error path; the recycler view is checked
    // first, so it is the one reported if several ids are absent.
    missingId: {
      id = R.id.document_explorer_list_recycler_view;
      RecyclerView documentExplorerListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (documentExplorerListRecyclerView == null) {
        break missingId;
      }

      id = R.id.document_explorer_list_search_text_input_edit_text;
      KeyboardEditText documentExplorerListSearchTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (documentExplorerListSearchTextInputEditText == null) {
        break missingId;
      }

      id = R.id.document_explorer_list_search_text_input_layout;
      TextInputLayout documentExplorerListSearchTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentExplorerListSearchTextInputLayout == null) {
        break missingId;
      }

      id = R.id.document_explorer_no_data_layout;
      View documentExplorerNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentExplorerNoDataLayout == null) {
        break missingId;
      }
      // The include is first checked by id here and then handed to the nested bind, which checks
      // its own children; a failure there comes from that bind, not from the missingId path of
      // this method.
      LayoutNoDataAvailableBinding binding_documentExplorerNoDataLayout = LayoutNoDataAvailableBinding.bind(documentExplorerNoDataLayout);

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout;
      // the same cast was already made for the background above.
      return new FragmentDocumentExplorerListBinding((ConstraintLayout) rootView,
          documentExplorerListBackground, documentExplorerListRecyclerView,
          documentExplorerListSearchTextInputEditText, documentExplorerListSearchTextInputLayout,
          binding_documentExplorerNoDataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
