/*
 * Binds a file row of the document explorer list: a ConstraintLayout with three TextViews for
 * description, name and size. inflate builds the row without letting the inflater attach it,
 * optionally adds it to the parent, then hands the root to bind. bind looks up the three texts in
 * a fixed order and constructs the binding only when all are present; otherwise it reports the
 * first missing one by resource name. Callers then fill the row through the public fields.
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

public final class ElementDocumentExplorerListFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView documentExplorerListElementFileDescription;

  @NonNull
  public final TextView documentExplorerListElementFileName;

  @NonNull
  public final TextView documentExplorerListElementFileSize;

  private ElementDocumentExplorerListFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView documentExplorerListElementFileDescription,
      @NonNull TextView documentExplorerListElementFileName,
      @NonNull TextView documentExplorerListElementFileSize) {
    this.rootView = rootView;
    this.documentExplorerListElementFileDescription = documentExplorerListElementFileDescription;
    this.documentExplorerListElementFileName = documentExplorerListElementFileName;
    this.documentExplorerListElementFileSize = documentExplorerListElementFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementDocumentExplorerListFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementDocumentExplorerListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater uses parent only for layout params and returns the row root that
    // bind expects; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_document_explorer_list_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementDocumentExplorerListFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, name, size; each null stores its id and breaks to the throw. If
    // name and size are both missing, the message names only the name id.
    missingId: {
      TextView documentExplorerListElementFileDescription = ViewBindings.findChildViewById(rootView, R.id.document_explorer_list_element_file_description);
      if (documentExplorerListElementFileDescription == null) {
        id = R.id.document_explorer_list_element_file_description;
        break missingId;
      }

      TextView documentExplorerListElementFileName = ViewBindings.findChildViewById(rootView, R.id.document_explorer_list_element_file_name);
      if (documentExplorerListElementFileName == null) {
        id = R.id.document_explorer_list_element_file_name;
        break missingId;
      }

      TextView documentExplorerListElementFileSize = ViewBindings.findChildViewById(rootView, R.id.document_explorer_list_element_file_size);
      if (documentExplorerListElementFileSize == null) {
        id = R.id.document_explorer_list_element_file_size;
        break missingId;
      }

      return new ElementDocumentExplorerListFileBinding((ConstraintLayout) rootView,
          documentExplorerListElementFileDescription, documentExplorerListElementFileName,
          documentExplorerListElementFileSize);
    }
    // getResourceName turns the int id into package:type/entry form for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
