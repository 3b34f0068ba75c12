/*
 * Binds a question-option view whose root ConstraintLayout serves both as the root and as the
 * background field, with one TextView child looked up by id. inflate feeds bind. bind succeeds
 * only when the text view is present and otherwise throws with that id's resource name.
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

public final class ElementQuestionOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout questionOptionBackground;

  @NonNull
  public final TextView questionOptionTextView;

  private ElementQuestionOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout questionOptionBackground,
      @NonNull TextView questionOptionTextView) {
    this.rootView = rootView;
    this.questionOptionBackground = questionOptionBackground;
    this.questionOptionTextView = questionOptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view equal to the option root. Attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.element_question_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementQuestionOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // The background is the root itself rather than a looked-up child, so it can never be
      // missing. Only the text view lookup can trigger the break.
      ConstraintLayout questionOptionBackground = (ConstraintLayout) rootView;

      id = R.id.question_option_text_view;
      TextView questionOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionOptionTextView == null) {
        break missingId;
      }

      // questionOptionBackground and getRoot() refer to the same object, so changes made through
      // either are visible through both.
      return new ElementQuestionOptionBinding((ConstraintLayout) rootView,
          questionOptionBackground, questionOptionTextView);
    }
    // Reached only when the text view lookup fails, so the message always names the text view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
