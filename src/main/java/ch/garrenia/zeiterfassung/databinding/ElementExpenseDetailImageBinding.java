/*
 * Binds element_expense_detail_image, a layout whose root is itself the ImageView, so the
 * binding's image field and its root are the same view. bind only checks for null and casts; there
 * are no child lookups to fail.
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

public final class ElementExpenseDetailImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView expenseDetailImageElementImageView;

  private ElementExpenseDetailImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView expenseDetailImageElementImageView) {
    this.rootView = rootView;
    this.expenseDetailImageElementImageView = expenseDetailImageElementImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementExpenseDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementExpenseDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the image itself.
    View root = inflater.inflate(R.layout.element_expense_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementExpenseDetailImageBinding bind(@NonNull View rootView) {
    // Explicit null check, since no id lookup would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search: the root view is the image, and a root of another type raises
    // ClassCastException.
    ImageView expenseDetailImageElementImageView = (ImageView) rootView;

    return new ElementExpenseDetailImageBinding((ImageView) rootView,
        expenseDetailImageElementImageView);
  }
}
