/*
 * Binds a single-line input whose root TextInputLayout also fills the layout field, with a
 * TextInputEditText child looked up by id. inflate hands the unattached root to bind. bind returns
 * the binding when the edit text exists and otherwise throws with its resource name.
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

public final class ElementSingleLineInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText singleLineInputElementTextInputEditText;

  @NonNull
  public final TextInputLayout singleLineInputElementTextInputLayout;

  private ElementSingleLineInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText singleLineInputElementTextInputEditText,
      @NonNull TextInputLayout singleLineInputElementTextInputLayout) {
    this.rootView = rootView;
    this.singleLineInputElementTextInputEditText = singleLineInputElementTextInputEditText;
    this.singleLineInputElementTextInputLayout = singleLineInputElementTextInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSingleLineInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSingleLineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the TextInputLayout root. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.element_single_line_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSingleLineInputBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // The edit text is the only looked-up child, so it is the only id a failure can report.
      id = R.id.single_line_input_element_text_input_edit_text;
      TextInputEditText singleLineInputElementTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (singleLineInputElementTextInputEditText == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it is never missing. The cast throws
      // ClassCastException if the layout's root element is a different view type.
      TextInputLayout singleLineInputElementTextInputLayout = (TextInputLayout) rootView;

      return new ElementSingleLineInputBinding((TextInputLayout) rootView,
          singleLineInputElementTextInputEditText, singleLineInputElementTextInputLayout);
    }
    // id always holds the edit text's id here, because no other path breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
