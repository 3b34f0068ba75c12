/*
 * Binds the fragment_timelog_basic_customers layout: a search field with its TextInputLayout
 * wrapper, a RecyclerView and an included no-data layout, all beneath a ConstraintLayout root.
 * inflate builds the tree and passes it to bind. bind resolves the children in the order no-data
 * layout, list, edit text, input layout, and the first one missing ends the lookup with an
 * exception naming it. The root is exposed twice, through getRoot and as the background field,
 * since both refer to the same object.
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

public final class FragmentTimelogBasicCustomersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout timelogBasicCustomersBackground;

  @NonNull
  public final LayoutNoDataAvailableBinding timelogBasicCustomersNoDataLayout;

  @NonNull
  public final RecyclerView timelogBasicCustomersRecyclerView;

  /**
   * Typed as the app's own KeyboardEditText; bind's lookup returns whatever view carries the ID,
   * so the layout must declare that class there or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final KeyboardEditText timelogBasicCustomersSearchTextInputEditText;

  @NonNull
  public final TextInputLayout timelogBasicCustomersSearchTextInputLayout;

  private FragmentTimelogBasicCustomersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout timelogBasicCustomersBackground,
      @NonNull LayoutNoDataAvailableBinding timelogBasicCustomersNoDataLayout,
      @NonNull RecyclerView timelogBasicCustomersRecyclerView,
      @NonNull KeyboardEditText timelogBasicCustomersSearchTextInputEditText,
      @NonNull TextInputLayout timelogBasicCustomersSearchTextInputLayout) {
    this.rootView = rootView;
    this.timelogBasicCustomersBackground = timelogBasicCustomersBackground;
    this.timelogBasicCustomersNoDataLayout = timelogBasicCustomersNoDataLayout;
    this.timelogBasicCustomersRecyclerView = timelogBasicCustomersRecyclerView;
    this.timelogBasicCustomersSearchTextInputEditText = timelogBasicCustomersSearchTextInputEditText;
    this.timelogBasicCustomersSearchTextInputLayout = timelogBasicCustomersSearchTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelogBasicCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelogBasicCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timelog_basic_customers, parent, false);
    // Passing true for attachToParent requires a non-null parent, because the inflater call above
    // never attaches and this line adds the root by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelogBasicCustomersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No ID check here: the root is cast directly, so a root that is not a ConstraintLayout
      // fails with a ClassCastException before any child is looked up.
      ConstraintLayout timelogBasicCustomersBackground = (ConstraintLayout) rootView;

      id = R.id.timelog_basic_customers_no_data_layout;
      View timelogBasicCustomersNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicCustomersNoDataLayout == null) {
        break missingId;
      }
      LayoutNoDataAvailableBinding binding_timelogBasicCustomersNoDataLayout = LayoutNoDataAvailableBinding.bind(timelogBasicCustomersNoDataLayout);

      id = R.id.timelog_basic_customers_recycler_view;
      RecyclerView timelogBasicCustomersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicCustomersRecyclerView == null) {
        break missingId;
      }

      id = R.id.timelog_basic_customers_search_text_input_edit_text;
      KeyboardEditText timelogBasicCustomersSearchTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicCustomersSearchTextInputEditText == null) {
        break missingId;
      }

      id = R.id.timelog_basic_customers_search_text_input_layout;
      TextInputLayout timelogBasicCustomersSearchTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicCustomersSearchTextInputLayout == null) {
        break missingId;
      }

      return new FragmentTimelogBasicCustomersBinding((ConstraintLayout) rootView,
          timelogBasicCustomersBackground, binding_timelogBasicCustomersNoDataLayout,
          timelogBasicCustomersRecyclerView, timelogBasicCustomersSearchTextInputEditText,
          timelogBasicCustomersSearchTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
