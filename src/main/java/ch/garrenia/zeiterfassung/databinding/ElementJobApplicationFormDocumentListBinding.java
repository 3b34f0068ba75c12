/*
 * View binding for a job application form document row: it inflates
 * R.layout.element_job_application_form_document_list and keeps the root, a delete button and a
 * name label. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order. If a child cannot be found, bind throws a NullPointerException naming the first one
 * missing.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementJobApplicationFormDocumentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton jobApplicationFormDocumentElementDeleteButton;

  @NonNull
  public final TextView jobApplicationFormDocumentElementName;

  private ElementJobApplicationFormDocumentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton jobApplicationFormDocumentElementDeleteButton,
      @NonNull TextView jobApplicationFormDocumentElementName) {
    this.rootView = rootView;
    this.jobApplicationFormDocumentElementDeleteButton = jobApplicationFormDocumentElementDeleteButton;
    this.jobApplicationFormDocumentElementName = jobApplicationFormDocumentElementName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementJobApplicationFormDocumentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementJobApplicationFormDocumentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters; attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.element_job_application_form_document_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementJobApplicationFormDocumentListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view, so the
    // error below reports exactly that one.
    missingId: {
      id = R.id.job_application_form_document_element_delete_button;
      ImageButton jobApplicationFormDocumentElementDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormDocumentElementDeleteButton == null) {
        break missingId;
      }

      id = R.id.job_application_form_document_element_name;
      TextView jobApplicationFormDocumentElementName = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormDocumentElementName == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the given root is not a ConstraintLayout.
      return new ElementJobApplicationFormDocumentListBinding((ConstraintLayout) rootView,
          jobApplicationFormDocumentElementDeleteButton, jobApplicationFormDocumentElementName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
