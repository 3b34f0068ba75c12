/*
 * Holds a support-info row of the profile screen: a label and a value TextView inside a
 * ConstraintLayout root. Inflating passes the new root to bind, which resolves both children by
 * id. If either is missing it throws a NullPointerException naming the first missing id.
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

public final class ElementProfileSupportInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileSupportInfoElementLabel;

  @NonNull
  public final TextView profileSupportInfoElementValue;

  private ElementProfileSupportInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileSupportInfoElementLabel,
      @NonNull TextView profileSupportInfoElementValue) {
    this.rootView = rootView;
    this.profileSupportInfoElementLabel = profileSupportInfoElementLabel;
    this.profileSupportInfoElementValue = profileSupportInfoElementValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementProfileSupportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementProfileSupportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this row's root and not the container; the
    // root is added manually when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.element_profile_support_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementProfileSupportInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label is checked before the value, and id is updated before each lookup, so the thrown
      // message names the first of the two that is absent.
      id = R.id.profile_support_info_element_label;
      TextView profileSupportInfoElementLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportInfoElementLabel == null) {
        break missingId;
      }

      id = R.id.profile_support_info_element_value;
      TextView profileSupportInfoElementValue = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportInfoElementValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ElementProfileSupportInfoBinding((ConstraintLayout) rootView,
          profileSupportInfoElementLabel, profileSupportInfoElementValue);
    }
    // getResourceName turns the id kept from the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
