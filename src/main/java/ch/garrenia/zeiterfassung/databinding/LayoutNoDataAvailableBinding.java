/*
 * Binds the no-data layout, holding its ConstraintLayout root and a single text view. inflate
 * creates the layout and hands it to bind. bind looks the text view up by ID and throws a
 * NullPointerException naming that ID if it is absent.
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

public final class LayoutNoDataAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only child exposed. It is non-null on every instance, because the private
   * constructor runs only after the lookup succeeds.
   */
  @NonNull
  public final TextView noDataAvailableTextView;

  private LayoutNoDataAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noDataAvailableTextView) {
    this.rootView = rootView;
    this.noDataAvailableTextView = noDataAvailableTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but the inflater never attaches the root. The addView
    // below attaches it only when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_data_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataAvailableBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // bind looks up only this one ID, so a failure message always names it.
      id = R.id.no_data_available_text_view;
      TextView noDataAvailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataAvailableTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new LayoutNoDataAvailableBinding((ConstraintLayout) rootView,
          noDataAvailableTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
