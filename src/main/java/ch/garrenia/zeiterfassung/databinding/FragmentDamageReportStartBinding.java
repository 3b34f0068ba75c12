/*
 * Binds the fragment_damage_report_start layout to typed references: a create button, a
 * description text and a title text below a ConstraintLayout root. inflate creates the view tree
 * from the resource and passes it to bind, which finds the three children by id in order and
 * builds the holder. If one is missing, bind throws a NullPointerException carrying the resource
 * name of that id, so the ids here and in the layout file must match.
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
 * Only bind can create an instance, since the constructor is private; the root and the three
 * children are held in final fields.
 */
public final class FragmentDamageReportStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button damageReportStartCreateButton;

  @NonNull
  public final TextView damageReportStartDescription;

  @NonNull
  public final TextView damageReportStartTitle;

  private FragmentDamageReportStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button damageReportStartCreateButton,
      @NonNull TextView damageReportStartDescription, @NonNull TextView damageReportStartTitle) {
    this.rootView = rootView;
    this.damageReportStartCreateButton = damageReportStartCreateButton;
    this.damageReportStartDescription = damageReportStartDescription;
    this.damageReportStartTitle = damageReportStartTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDamageReportStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDamageReportStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the parent serves only for layout
    // parameters; a true flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_damage_report_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDamageReportStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call, to the error path
    // below.
    missingId: {
      // id keeps the last id looked up, which after a break is the one whose view was missing.
      id = R.id.damage_report_start_create_button;
      Button damageReportStartCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (damageReportStartCreateButton == null) {
        break missingId;
      }

      id = R.id.damage_report_start_description;
      TextView damageReportStartDescription = ViewBindings.findChildViewById(rootView, id);
      if (damageReportStartDescription == null) {
        break missingId;
      }

      id = R.id.damage_report_start_title;
      TextView damageReportStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (damageReportStartTitle == null) {
        break missingId;
      }

      // If the view given to bind is not a ConstraintLayout, this cast throws ClassCastException.
      return new FragmentDamageReportStartBinding((ConstraintLayout) rootView,
          damageReportStartCreateButton, damageReportStartDescription, damageReportStartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
