/*
 * Binds a directory row of the document explorer list, a ConstraintLayout holding one TextView for
 * the directory name. inflate creates the row and returns a binding through bind, which throws if
 * the name view is missing. The row is reached through getRoot and the text through the public
 * field.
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

public final class ElementDocumentExplorerListDirectoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView documentExplorerListElementDirectoryName;

  private ElementDocumentExplorerListDirectoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView documentExplorerListElementDirectoryName) {
    this.rootView = rootView;
    this.documentExplorerListElementDirectoryName = documentExplorerListElementDirectoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the row gets no parent layout params and is not attached.
   */
  @NonNull
  public static ElementDocumentExplorerListDirectoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementDocumentExplorerListDirectoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the row rather than the parent; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.element_document_explorer_list_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementDocumentExplorerListDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required view, so the labeled block has a single exit to the throw.
    missingId: {
      TextView documentExplorerListElementDirectoryName = ViewBindings.findChildViewById(rootView, R.id.document_explorer_list_element_directory_name);
      if (documentExplorerListElementDirectoryName == null) {
        id = R.id.document_explorer_list_element_directory_name;
        break missingId;
      }

      return new ElementDocumentExplorerListDirectoryBinding((ConstraintLayout) rootView,
          documentExplorerListElementDirectoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
