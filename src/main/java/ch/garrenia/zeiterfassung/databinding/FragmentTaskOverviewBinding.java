/*
 * Gives typed references to the three views of the fragment_task_overview layout: an add Button, a
 * TabLayout and a ViewPager2. Both inflate overloads inflate the layout and hand its root to bind,
 * which looks up each id in turn. bind throws a NullPointerException naming the first missing id,
 * and otherwise builds the binding through the private constructor.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentTaskOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button taskOverviewAddButton;

  @NonNull
  public final TabLayout taskOverviewTabLayout;

  @NonNull
  public final ViewPager2 taskOverviewViewPager;

  private FragmentTaskOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button taskOverviewAddButton, @NonNull TabLayout taskOverviewTabLayout,
      @NonNull ViewPager2 taskOverviewViewPager) {
    this.rootView = rootView;
    this.taskOverviewAddButton = taskOverviewAddButton;
    this.taskOverviewTabLayout = taskOverviewTabLayout;
    this.taskOverviewViewPager = taskOverviewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, so inflate returns the root itself. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_task_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves the missing id in id for the message
    // below. The lookups run in the order add button, tab layout, view pager.
    missingId: {
      id = R.id.task_overview_add_button;
      Button taskOverviewAddButton = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewAddButton == null) {
        break missingId;
      }

      id = R.id.task_overview_tab_layout;
      TabLayout taskOverviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewTabLayout == null) {
        break missingId;
      }

      id = R.id.task_overview_view_pager;
      ViewPager2 taskOverviewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTaskOverviewBinding((ConstraintLayout) rootView, taskOverviewAddButton,
          taskOverviewTabLayout, taskOverviewViewPager);
    }
    // For example, a layout without task_overview_tab_layout produces a message ending in a name
    // of the form package:id/task_overview_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
