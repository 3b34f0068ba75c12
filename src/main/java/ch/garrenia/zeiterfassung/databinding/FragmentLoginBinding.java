/*
 * Wraps the views of the login layout so callers reach them through typed fields instead of
 * repeated id lookups. Either inflate the layout with one of the two inflate methods, which hand
 * the new view to bind, or call bind directly on a view that is already inflated. bind looks up
 * each required child by id in a fixed order, and either builds the binding through the private
 * constructor or throws as soon as one child is absent. Every field is final, so a binding always
 * describes the one view tree it was built from.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The root ScrollView is kept private and exposed only through getRoot, which meets the
   * ViewBinding contract.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout loginBackground;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView loginCompanyLogo;

  @NonNull
  public final TextInputEditText loginCustomerTextInputEditText;

  @NonNull
  public final TextInputLayout loginCustomerTextInputLayout;

  @NonNull
  public final ConstraintLayout loginTopBackground;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout loginBackground, @NonNull Button loginButton,
      @NonNull ImageView loginCompanyLogo, @NonNull TextInputEditText loginCustomerTextInputEditText,
      @NonNull TextInputLayout loginCustomerTextInputLayout,
      @NonNull ConstraintLayout loginTopBackground) {
    this.rootView = rootView;
    this.loginBackground = loginBackground;
    this.loginButton = loginButton;
    this.loginCompanyLogo = loginCompanyLogo;
    this.loginCustomerTextInputEditText = loginCustomerTextInputEditText;
    this.loginCustomerTextInputLayout = loginCustomerTextInputLayout;
    this.loginTopBackground = loginTopBackground;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout parameters. Attaching
    // is done separately below because inflating with attach set would return the parent rather
    // than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor and falls through to the throw below,
    // with id still naming the lookup that failed. For example, if login_button is absent, the
    // four later lookups are never tried and the message names that id.
    missingId: {
      id = R.id.login_background;
      ConstraintLayout loginBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginBackground == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_company_logo;
      ImageView loginCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginCompanyLogo == null) {
        break missingId;
      }

      id = R.id.login_customer_text_input_edit_text;
      TextInputEditText loginCustomerTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginCustomerTextInputEditText == null) {
        break missingId;
      }

      id = R.id.login_customer_text_input_layout;
      TextInputLayout loginCustomerTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginCustomerTextInputLayout == null) {
        break missingId;
      }

      id = R.id.login_top_background;
      ConstraintLayout loginTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginTopBackground == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type fails here with a
      // ClassCastException.
      return new FragmentLoginBinding((ScrollView) rootView, loginBackground, loginButton,
          loginCompanyLogo, loginCustomerTextInputEditText, loginCustomerTextInputLayout,
          loginTopBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
