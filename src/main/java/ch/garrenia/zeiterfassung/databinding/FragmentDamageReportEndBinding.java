/*
 * Binds the fragment_damage_report_end layout to typed references: a confirm button, a description
 * text and a title text under a ConstraintLayout root. Either inflate overload turns the layout
 * resource into a view tree and passes it to bind, which looks up each required child by id and
 * only then builds the holder. bind can also be called on a tree inflated elsewhere. A missing
 * child stops binding with a NullPointerException naming that id, so the layout file and this
 * class must use the same ids.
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

/**
 * The constructor is private, so instances come only from bind; their references are final and
 * never change after construction.
 */
public final class FragmentDamageReportEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button damageReportEndConfirmButton;

  @NonNull
  public final TextView damageReportEndDescription;

  @NonNull
  public final TextView damageReportEndTitle;

  private FragmentDamageReportEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button damageReportEndConfirmButton, @NonNull TextView damageReportEndDescription,
      @NonNull TextView damageReportEndTitle) {
    this.rootView = rootView;
    this.damageReportEndConfirmButton = damageReportEndConfirmButton;
    this.damageReportEndDescription = damageReportEndDescription;
    this.damageReportEndTitle = damageReportEndTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDamageReportEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, so the root's
    // layout_* attributes may not take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDamageReportEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters; attaching
    // is done by hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_damage_report_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDamageReportEndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.damage_report_end_confirm_button;
      Button damageReportEndConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (damageReportEndConfirmButton == null) {
        break missingId;
      }

      id = R.id.damage_report_end_description;
      TextView damageReportEndDescription = ViewBindings.findChildViewById(rootView, id);
      if (damageReportEndDescription == null) {
        break missingId;
      }

      id = R.id.damage_report_end_title;
      TextView damageReportEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (damageReportEndTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a ConstraintLayout.
      return new FragmentDamageReportEndBinding((ConstraintLayout) rootView,
          damageReportEndConfirmButton, damageReportEndDescription, damageReportEndTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
