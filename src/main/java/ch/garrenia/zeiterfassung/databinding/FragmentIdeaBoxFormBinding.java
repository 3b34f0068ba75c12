/*
 * Binds the idea-box form layout, whose root is a ScrollView rather than a ConstraintLayout, so
 * getRoot returns a ScrollView. The form holds an anonymize check box, an inner ConstraintLayout,
 * explanation and label texts, a Material text input with its layout, and a submit button. inflate
 * creates the view tree and calls bind. bind finds all seven children in a fixed order and
 * constructs the binding only when every one of them is present.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("ALL")
public final class FragmentIdeaBoxFormBinding implements ViewBinding {
  /**
   * Typed as ScrollView because the layout root is a scroll container.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox ideaBoxFormAnonymizeCheckBox;

  /**
   * An inner container found by ID like any other child, separate from the ScrollView root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ideaBoxFormConstraintLayout;

  @NonNull
  public final TextView ideaBoxFormExplanation;

  @NonNull
  public final TextView ideaBoxFormMessageLabel;

  @NonNull
  public final TextInputLayout ideaBoxFormMessageLayout;

  @NonNull
  public final TextInputEditText ideaBoxFormMessageTextInput;

  @NonNull
  public final Button ideaBoxFormSubmitButton;

  private FragmentIdeaBoxFormBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox ideaBoxFormAnonymizeCheckBox,
      @NonNull ConstraintLayout ideaBoxFormConstraintLayout,
      @NonNull TextView ideaBoxFormExplanation, @NonNull TextView ideaBoxFormMessageLabel,
      @NonNull TextInputLayout ideaBoxFormMessageLayout,
      @NonNull TextInputEditText ideaBoxFormMessageTextInput,
      @NonNull Button ideaBoxFormSubmitButton) {
    this.rootView = rootView;
    this.ideaBoxFormAnonymizeCheckBox = ideaBoxFormAnonymizeCheckBox;
    this.ideaBoxFormConstraintLayout = ideaBoxFormConstraintLayout;
    this.ideaBoxFormExplanation = ideaBoxFormExplanation;
    this.ideaBoxFormMessageLabel = ideaBoxFormMessageLabel;
    this.ideaBoxFormMessageLayout = ideaBoxFormMessageLayout;
    this.ideaBoxFormMessageTextInput = ideaBoxFormMessageTextInput;
    this.ideaBoxFormSubmitButton = ideaBoxFormSubmitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdeaBoxFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdeaBoxFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root. It is added to parent below only when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_idea_box_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdeaBoxFormBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Seven lookups run in the order below, each setting id first. The first null result breaks
    // out with id naming that view, so if both the check box and the submit button are missing,
    // the message names only the check box.
    missingId: {
      id = R.id.idea_box_form_anonymize_check_box;
      CheckBox ideaBoxFormAnonymizeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ideaBoxFormAnonymizeCheckBox == null) {
        break missingId;
      }

      id = R.id.idea_box_form_constraint_layout;
      ConstraintLayout ideaBoxFormConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ideaBoxFormConstraintLayout == null) {
        break missingId;
      }

      id = R.id.idea_box_form_explanation;
      TextView ideaBoxFormExplanation = ViewBindings.findChildViewById(rootView, id);
      if (ideaBoxFormExplanation == null) {
        break missingId;
      }

      id = R.id.idea_box_form_message_label;
      TextView ideaBoxFormMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ideaBoxFormMessageLabel == null) {
        break missingId;
      }

      id = R.id.idea_box_form_message_layout;
      // The layout and the edit text inside it are looked up separately, both from the root, so
      // each must carry its own ID.
      TextInputLayout ideaBoxFormMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ideaBoxFormMessageLayout == null) {
        break missingId;
      }

      id = R.id.idea_box_form_message_text_input;
      TextInputEditText ideaBoxFormMessageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (ideaBoxFormMessageTextInput == null) {
        break missingId;
      }

      id = R.id.idea_box_form_submit_button;
      Button ideaBoxFormSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (ideaBoxFormSubmitButton == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new FragmentIdeaBoxFormBinding((ScrollView) rootView, ideaBoxFormAnonymizeCheckBox,
          ideaBoxFormConstraintLayout, ideaBoxFormExplanation, ideaBoxFormMessageLabel,
          ideaBoxFormMessageLayout, ideaBoxFormMessageTextInput, ideaBoxFormSubmitButton);
    }
    // Resolves the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
