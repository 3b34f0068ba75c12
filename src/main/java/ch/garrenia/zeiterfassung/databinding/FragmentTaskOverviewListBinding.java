/*
 * Wraps the inflated fragment_task_overview_list layout so callers reach its root ConstraintLayout
 * and the nested overview layout through typed fields instead of repeated view lookups. Both
 * inflate overloads build the view tree and hand it to bind, which resolves the single required
 * child and builds the immutable holder. bind can also be called directly on a view tree that
 * already exists.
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

public final class FragmentTaskOverviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GeneralOverviewBinding taskOverviewListLayout;

  private FragmentTaskOverviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GeneralOverviewBinding taskOverviewListLayout) {
    this.rootView = rootView;
    this.taskOverviewListLayout = taskOverviewListLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; attaching is done
    // by hand below, which means passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_task_overview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskOverviewListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.task_overview_list_layout;
      View taskOverviewListLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewListLayout == null) {
        break missingId;
      }
      GeneralOverviewBinding binding_taskOverviewListLayout = GeneralOverviewBinding.bind(taskOverviewListLayout);

      return new FragmentTaskOverviewListBinding((ConstraintLayout) rootView, binding_taskOverviewListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
