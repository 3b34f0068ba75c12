/*
 * Binds the idea-box success layout: a ConstraintLayout root with a confirm button, a title and a
 * description text. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind finds the three children and only then constructs the binding, so callers receive
 * either a fully populated object or an exception.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

@SuppressWarnings("ALL")
public final class FragmentIdeaBoxSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ideaBoxSuccessConfirmButton;

  @NonNull
  public final TextView ideaBoxSuccessDescription;

  @NonNull
  public final TextView ideaBoxSuccessTitle;

  private FragmentIdeaBoxSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ideaBoxSuccessConfirmButton, @NonNull TextView ideaBoxSuccessDescription,
      @NonNull TextView ideaBoxSuccessTitle) {
    this.rootView = rootView;
    this.ideaBoxSuccessConfirmButton = ideaBoxSuccessConfirmButton;
    this.ideaBoxSuccessDescription = ideaBoxSuccessDescription;
    this.ideaBoxSuccessTitle = ideaBoxSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdeaBoxSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdeaBoxSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the root itself. Attaching follows only when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_idea_box_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdeaBoxSuccessBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The lookups run in the order button, description, title. On the first null result the break
    // skips the constructor, leaving id set to that view's ID for the message below.
    missingId: {
      id = R.id.idea_box_success_confirm_button;
      Button ideaBoxSuccessConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (ideaBoxSuccessConfirmButton == null) {
        break missingId;
      }

      id = R.id.idea_box_success_description;
      TextView ideaBoxSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (ideaBoxSuccessDescription == null) {
        break missingId;
      }

      id = R.id.idea_box_success_title;
      TextView ideaBoxSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (ideaBoxSuccessTitle == null) {
        break missingId;
      }

      return new FragmentIdeaBoxSuccessBinding((ConstraintLayout) rootView,
          ideaBoxSuccessConfirmButton, ideaBoxSuccessDescription, ideaBoxSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name signals that the layout lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
