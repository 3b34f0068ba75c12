/*
 * View binding for a multi-line text input: it inflates R.layout.element_multi_line_input, whose
 * root is a TextInputLayout, and exposes that root together with the edit text inside it. bind
 * finds the edit text by id and throws a NullPointerException naming that view if it is absent.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ElementMultiLineInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText multiLineInputElementTextInputEditText;

  /**
   * Same object as rootView, because the root itself is the input layout.
   */
  @NonNull
  public final TextInputLayout multiLineInputElementTextInputLayout;

  private ElementMultiLineInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText multiLineInputElementTextInputEditText,
      @NonNull TextInputLayout multiLineInputElementTextInputLayout) {
    this.rootView = rootView;
    this.multiLineInputElementTextInputEditText = multiLineInputElementTextInputEditText;
    this.multiLineInputElementTextInputLayout = multiLineInputElementTextInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMultiLineInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMultiLineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; addView below does the attaching, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.element_multi_line_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMultiLineInputBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // The edit text is the only child looked up, so a missing-id error can only name this view.
      id = R.id.multi_line_input_element_text_input_edit_text;
      TextInputEditText multiLineInputElementTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (multiLineInputElementTextInputEditText == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a wrong root type is only noticed once the edit text
      // has been found, and it then fails with a ClassCastException.
      TextInputLayout multiLineInputElementTextInputLayout = (TextInputLayout) rootView;

      return new ElementMultiLineInputBinding((TextInputLayout) rootView,
          multiLineInputElementTextInputEditText, multiLineInputElementTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
