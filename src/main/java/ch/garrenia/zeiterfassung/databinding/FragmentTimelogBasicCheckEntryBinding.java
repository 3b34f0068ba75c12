/*
 * Holds typed references to the button and RecyclerView of the fragment_timelog_basic_check_entry
 * layout, rooted in a ConstraintLayout. Callers get an instance from inflate, which builds the
 * view tree and delegates to bind, or from bind on an existing tree. bind looks up each required
 * child in a fixed order and fails fast if one is missing, so every field of a constructed binding
 * is non-null.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentTimelogBasicCheckEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button timelogBasicCheckEntryButton;

  @NonNull
  public final RecyclerView timelogBasicCheckEntryRecyclerView;

  private FragmentTimelogBasicCheckEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button timelogBasicCheckEntryButton,
      @NonNull RecyclerView timelogBasicCheckEntryRecyclerView) {
    this.rootView = rootView;
    this.timelogBasicCheckEntryButton = timelogBasicCheckEntryButton;
    this.timelogBasicCheckEntryRecyclerView = timelogBasicCheckEntryRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelogBasicCheckEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelogBasicCheckEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timelog_basic_check_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelogBasicCheckEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break out of this block, it still names
    // the first child that could not be found; the code after the block relies on that to build
    // its error message.
    missingId: {
      id = R.id.timelog_basic_check_entry_button;
      Button timelogBasicCheckEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicCheckEntryButton == null) {
        break missingId;
      }

      id = R.id.timelog_basic_check_entry_recycler_view;
      RecyclerView timelogBasicCheckEntryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicCheckEntryRecyclerView == null) {
        break missingId;
      }

      return new FragmentTimelogBasicCheckEntryBinding((ConstraintLayout) rootView,
          timelogBasicCheckEntryButton, timelogBasicCheckEntryRecyclerView);
    }
    // Converts the numeric ID into its resource name, so the exception shows the readable
    // package:type/entry form rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
