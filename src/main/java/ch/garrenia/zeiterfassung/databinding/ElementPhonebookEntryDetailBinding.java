/*
 * Holds the views of one phonebook detail row: a bottom border View plus a label and a text
 * TextView under a ConstraintLayout root. Both inflate overloads end in bind, which looks up the
 * three children in order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ElementPhonebookEntryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View phonebookEntryDetailElementBorderBottom;

  @NonNull
  public final TextView phonebookEntryDetailElementLabel;

  @NonNull
  public final TextView phonebookEntryDetailElementText;

  private ElementPhonebookEntryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View phonebookEntryDetailElementBorderBottom,
      @NonNull TextView phonebookEntryDetailElementLabel,
      @NonNull TextView phonebookEntryDetailElementText) {
    this.rootView = rootView;
    this.phonebookEntryDetailElementBorderBottom = phonebookEntryDetailElementBorderBottom;
    this.phonebookEntryDetailElementLabel = phonebookEntryDetailElementLabel;
    this.phonebookEntryDetailElementText = phonebookEntryDetailElementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPhonebookEntryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPhonebookEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the row root, which bind needs; attaching
    // afterwards gives the same result without returning the parent.
    View root = inflater.inflate(R.layout.element_phonebook_entry_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPhonebookEntryDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run border, label, then text, and id is reassigned before each one, so when more
    // than one view is missing the error names the earliest in this order.
    missingId: {
      id = R.id.phonebook_entry_detail_element_border_bottom;
      View phonebookEntryDetailElementBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (phonebookEntryDetailElementBorderBottom == null) {
        break missingId;
      }

      id = R.id.phonebook_entry_detail_element_label;
      TextView phonebookEntryDetailElementLabel = ViewBindings.findChildViewById(rootView, id);
      if (phonebookEntryDetailElementLabel == null) {
        break missingId;
      }

      id = R.id.phonebook_entry_detail_element_text;
      TextView phonebookEntryDetailElementText = ViewBindings.findChildViewById(rootView, id);
      if (phonebookEntryDetailElementText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type makes bind throw
      // ClassCastException even when all three children exist.
      return new ElementPhonebookEntryDetailBinding((ConstraintLayout) rootView,
          phonebookEntryDetailElementBorderBottom, phonebookEntryDetailElementLabel,
          phonebookEntryDetailElementText);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
