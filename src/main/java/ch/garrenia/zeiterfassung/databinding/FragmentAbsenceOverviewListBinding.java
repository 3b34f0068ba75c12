/*
 * Binds the fragment_absence_overview_list layout, whose one required child is bound through its
 * own GeneralOverviewBinding instead of being stored as a view. inflate turns the resource into a
 * tree and calls bind. bind finds that child by ID and passes it to GeneralOverviewBinding.bind,
 * which produces the nested binding held in the only public field.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentAbsenceOverviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; its own fields reach the views inside that child.
   */
  @NonNull
  public final GeneralOverviewBinding absenceOverviewListLayout;

  private FragmentAbsenceOverviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GeneralOverviewBinding absenceOverviewListLayout) {
    this.rootView = rootView;
    this.absenceOverviewListLayout = absenceOverviewListLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbsenceOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbsenceOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is done below so that bind gets the layout
    // root, and a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_absence_overview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbsenceOverviewListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.absence_overview_list_layout;
      // Looked up as plain View because only the child's root is needed here; it is passed on to
      // the nested bind.
      View absenceOverviewListLayout = ViewBindings.findChildViewById(rootView, id);
      if (absenceOverviewListLayout == null) {
        break missingId;
      }
      // Lookups inside the child happen in this call, so anything it throws passes up uncaught.
      // The missing-ID handling below covers only absence_overview_list_layout.
      GeneralOverviewBinding binding_absenceOverviewListLayout = GeneralOverviewBinding.bind(absenceOverviewListLayout);

      return new FragmentAbsenceOverviewListBinding((ConstraintLayout) rootView,
          binding_absenceOverviewListLayout);
    }
    // Reached only when no descendant of rootView has the ID absence_overview_list_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
