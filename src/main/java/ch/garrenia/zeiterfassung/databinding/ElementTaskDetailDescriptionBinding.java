/*
 * Binds a layout whose root is itself the description TextView, so the binding needs no child
 * lookups. The root and the field are the same object, and inflate always passes through bind.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.garrenia.zeiterfassung.R;

public final class ElementTaskDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView taskDetailDescriptionElementTextView;

  private ElementTaskDetailDescriptionBinding(@NonNull TextView rootView,
      @NonNull TextView taskDetailDescriptionElementTextView) {
    this.rootView = rootView;
    this.taskDetailDescriptionElementTextView = taskDetailDescriptionElementTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTaskDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTaskDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_task_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTaskDetailDescriptionBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup would fail on a null root. Without this check, the cast
    // would pass null through and create a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The description view is the root itself, and the cast throws ClassCastException if the
    // layout's root is not a TextView.
    TextView taskDetailDescriptionElementTextView = (TextView) rootView;

    return new ElementTaskDetailDescriptionBinding((TextView) rootView,
        taskDetailDescriptionElementTextView);
  }
}
