/*
 * Wraps the project-list screen's inflated layout in an object that holds typed references to its
 * background, a nested no-data binding, a RecyclerView, and the search field with its
 * TextInputLayout. Callers either inflate the layout through one of the two inflate overloads or
 * hand an existing view to bind. Both paths end in bind, which looks up every required child and
 * throws if any is absent. The fields are final and set once in the private constructor, so each
 * instance reflects exactly one view hierarchy.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.KeyboardEditText;
import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentTimelogBasicProjectsBinding implements ViewBinding {
  /**
   * This is the same object as timelogBasicProjectsBackground, since bind casts the one root view
   * into both fields; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout timelogBasicProjectsBackground;

  /**
   * Nested binding built from the child found under the no-data ID; reach that subtree's views
   * through it rather than through this class.
   */
  @NonNull
  public final LayoutNoDataAvailableBinding timelogBasicProjectsNoDataLayout;

  @NonNull
  public final RecyclerView timelogBasicProjectsRecyclerView;

  @NonNull
  public final KeyboardEditText timelogBasicProjectsSearchTextInputEditText;

  @NonNull
  public final TextInputLayout timelogBasicProjectsSearchTextInputLayout;

  private FragmentTimelogBasicProjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout timelogBasicProjectsBackground,
      @NonNull LayoutNoDataAvailableBinding timelogBasicProjectsNoDataLayout,
      @NonNull RecyclerView timelogBasicProjectsRecyclerView,
      @NonNull KeyboardEditText timelogBasicProjectsSearchTextInputEditText,
      @NonNull TextInputLayout timelogBasicProjectsSearchTextInputLayout) {
    this.rootView = rootView;
    this.timelogBasicProjectsBackground = timelogBasicProjectsBackground;
    this.timelogBasicProjectsNoDataLayout = timelogBasicProjectsNoDataLayout;
    this.timelogBasicProjectsRecyclerView = timelogBasicProjectsRecyclerView;
    this.timelogBasicProjectsSearchTextInputEditText = timelogBasicProjectsSearchTextInputEditText;
    this.timelogBasicProjectsSearchTextInputLayout = timelogBasicProjectsSearchTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelogBasicProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelogBasicProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attachment is
    // left false here and done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_timelog_basic_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelogBasicProjectsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself serves as the background view, so a root that is not a ConstraintLayout
      // fails here with ClassCastException before any lookup runs.
      ConstraintLayout timelogBasicProjectsBackground = (ConstraintLayout) rootView;

      id = R.id.timelog_basic_projects_no_data_layout;
      View timelogBasicProjectsNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicProjectsNoDataLayout == null) {
        break missingId;
      }
      LayoutNoDataAvailableBinding binding_timelogBasicProjectsNoDataLayout = LayoutNoDataAvailableBinding.bind(timelogBasicProjectsNoDataLayout);

      id = R.id.timelog_basic_projects_recycler_view;
      RecyclerView timelogBasicProjectsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicProjectsRecyclerView == null) {
        break missingId;
      }

      id = R.id.timelog_basic_projects_search_text_input_edit_text;
      // findChildViewById is generic, so a view of another class under this ID throws
      // ClassCastException at this assignment rather than yielding null.
      KeyboardEditText timelogBasicProjectsSearchTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicProjectsSearchTextInputEditText == null) {
        break missingId;
      }

      id = R.id.timelog_basic_projects_search_text_input_layout;
      TextInputLayout timelogBasicProjectsSearchTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicProjectsSearchTextInputLayout == null) {
        break missingId;
      }

      return new FragmentTimelogBasicProjectsBinding((ConstraintLayout) rootView, timelogBasicProjectsBackground, binding_timelogBasicProjectsNoDataLayout, timelogBasicProjectsRecyclerView, timelogBasicProjectsSearchTextInputEditText, timelogBasicProjectsSearchTextInputLayout);
    }
    // getResourceName gives "package:type/entry", e.g.
    // "ch.garrenia.zeiterfassung:id/timelog_basic_projects_recycler_view". Only the first missing
    // view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
