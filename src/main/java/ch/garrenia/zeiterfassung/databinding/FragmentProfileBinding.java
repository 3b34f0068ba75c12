/*
 * Binds the profile layout under a ConstraintLayout root. Its children are the username and its
 * label, a language spinner and its label, a Group, and the logout and support-info buttons. Both
 * inflate overloads create the tree from the profile layout and pass it to bind. bind checks the
 * seven children one at a time in field order and builds the binding only when every one is
 * present. Otherwise it stops at the first missing view and throws a NullPointerException naming
 * it.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group helper, found by id like any other child. It is typed as Group, so
   * the id must belong to that class in the layout.
   */
  @NonNull
  public final Group profileLanguagesGroup;

  @NonNull
  public final TextView profileLanguagesLabel;

  @NonNull
  public final Spinner profileLanguagesSpinner;

  @NonNull
  public final Button profileLogoutButton;

  @NonNull
  public final Button profileSupportInfoButton;

  @NonNull
  public final TextView profileUsername;

  @NonNull
  public final TextView profileUsernameLabel;

  /**
   * Private; the only call is in bind, after all seven lookups have returned non-null views.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group profileLanguagesGroup, @NonNull TextView profileLanguagesLabel,
      @NonNull Spinner profileLanguagesSpinner, @NonNull Button profileLogoutButton,
      @NonNull Button profileSupportInfoButton, @NonNull TextView profileUsername,
      @NonNull TextView profileUsernameLabel) {
    this.rootView = rootView;
    this.profileLanguagesGroup = profileLanguagesGroup;
    this.profileLanguagesLabel = profileLanguagesLabel;
    this.profileLanguagesSpinner = profileLanguagesSpinner;
    this.profileLogoutButton = profileLogoutButton;
    this.profileSupportInfoButton = profileSupportInfoButton;
    this.profileUsername = profileUsername;
    this.profileUsernameLabel = profileUsernameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent here rather than by the inflater, so the value passed to bind is
    // the profile root, not the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Seven lookups run in declaration order, and a break at any of them skips the rest. A layout
    // with several missing views therefore reports only the earliest one, for example the
    // languages label before the logout button.
    missingId: {
      id = R.id.profile_languages_group;
      Group profileLanguagesGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguagesGroup == null) {
        break missingId;
      }

      id = R.id.profile_languages_label;
      TextView profileLanguagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguagesLabel == null) {
        break missingId;
      }

      id = R.id.profile_languages_spinner;
      Spinner profileLanguagesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguagesSpinner == null) {
        break missingId;
      }

      id = R.id.profile_logout_button;
      Button profileLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (profileLogoutButton == null) {
        break missingId;
      }

      id = R.id.profile_support_info_button;
      Button profileSupportInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportInfoButton == null) {
        break missingId;
      }

      id = R.id.profile_username;
      TextView profileUsername = ViewBindings.findChildViewById(rootView, id);
      if (profileUsername == null) {
        break missingId;
      }

      id = R.id.profile_username_label;
      TextView profileUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileUsernameLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only at runtime; a layout whose root is another
      // type throws ClassCastException after all lookups have succeeded.
      return new FragmentProfileBinding((ConstraintLayout) rootView, profileLanguagesGroup,
          profileLanguagesLabel, profileLanguagesSpinner, profileLogoutButton,
          profileSupportInfoButton, profileUsername, profileUsernameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
