/*
 * Binds a layout whose root is itself the image view, so getRoot and the image field return the
 * same ImageView. inflate creates the view unattached and calls bind, which casts the root without
 * any id lookups.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.garrenia.zeiterfassung.R;

public final class ElementTaskDetailImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView taskDetailImageElementImageView;

  private ElementTaskDetailImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView taskDetailImageElementImageView) {
    this.rootView = rootView;
    this.taskDetailImageElementImageView = taskDetailImageElementImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTaskDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTaskDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_task_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTaskDetailImageBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because, with no child lookups, nothing else would reject a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not an ImageView.
    ImageView taskDetailImageElementImageView = (ImageView) rootView;

    return new ElementTaskDetailImageBinding((ImageView) rootView,
        taskDetailImageElementImageView);
  }
}
