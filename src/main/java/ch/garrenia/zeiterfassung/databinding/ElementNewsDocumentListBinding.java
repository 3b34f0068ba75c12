/*
 * View binding for a news document row: it inflates R.layout.element_news_document_list and keeps
 * the root ConstraintLayout plus three text views for description, file name and file size. Every
 * inflate call ends in bind, which resolves the three ids one after another. If a view is absent,
 * bind throws a NullPointerException with the resource name of the first one missing.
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

public final class ElementNewsDocumentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsDocumentListElementDescription;

  @NonNull
  public final TextView newsDocumentListElementFileName;

  @NonNull
  public final TextView newsDocumentListElementFileSize;

  private ElementNewsDocumentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newsDocumentListElementDescription,
      @NonNull TextView newsDocumentListElementFileName,
      @NonNull TextView newsDocumentListElementFileSize) {
    this.rootView = rootView;
    this.newsDocumentListElementDescription = newsDocumentListElementDescription;
    this.newsDocumentListElementFileName = newsDocumentListElementFileName;
    this.newsDocumentListElementFileSize = newsDocumentListElementFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementNewsDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementNewsDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters; the row is
    // added by hand only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.element_news_document_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementNewsDocumentListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // A null result at any step jumps past the constructor to the error path, with id left at the
    // view that failed.
    missingId: {
      id = R.id.news_document_list_element_description;
      TextView newsDocumentListElementDescription = ViewBindings.findChildViewById(rootView, id);
      if (newsDocumentListElementDescription == null) {
        break missingId;
      }

      id = R.id.news_document_list_element_file_name;
      TextView newsDocumentListElementFileName = ViewBindings.findChildViewById(rootView, id);
      if (newsDocumentListElementFileName == null) {
        break missingId;
      }

      id = R.id.news_document_list_element_file_size;
      TextView newsDocumentListElementFileSize = ViewBindings.findChildViewById(rootView, id);
      if (newsDocumentListElementFileSize == null) {
        break missingId;
      }

      // This is reached only when all three views were found; the root must be a ConstraintLayout
      // or the cast throws.
      return new ElementNewsDocumentListBinding((ConstraintLayout) rootView,
          newsDocumentListElementDescription, newsDocumentListElementFileName,
          newsDocumentListElementFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
