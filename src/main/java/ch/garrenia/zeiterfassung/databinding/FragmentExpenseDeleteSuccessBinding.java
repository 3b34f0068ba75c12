/*
 * Resolves the two buttons and title text of R.layout.fragment_expense_delete_success into final
 * fields on one object. The inflate overloads build the view tree and pass its root to bind. bind
 * searches for the three ids in order and returns a populated instance, or throws a
 * NullPointerException naming the first missing id.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentExpenseDeleteSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button expenseDeleteSuccessPrimaryButton;

  @NonNull
  public final Button expenseDeleteSuccessSecondaryButton;

  @NonNull
  public final TextView expenseDeleteSuccessTitleTextView;

  /**
   * Private, so instances only come from bind, after it has found every view.
   */
  private FragmentExpenseDeleteSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button expenseDeleteSuccessPrimaryButton,
      @NonNull Button expenseDeleteSuccessSecondaryButton,
      @NonNull TextView expenseDeleteSuccessTitleTextView) {
    this.rootView = rootView;
    this.expenseDeleteSuccessPrimaryButton = expenseDeleteSuccessPrimaryButton;
    this.expenseDeleteSuccessSecondaryButton = expenseDeleteSuccessSecondaryButton;
    this.expenseDeleteSuccessTitleTextView = expenseDeleteSuccessTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, since the view is attached with
   * parent.addView.
   */
  @NonNull
  public static FragmentExpenseDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated layout's root rather than parent, so bind sees
    // the expected root; parent, if given, only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_expense_delete_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a failed lookup throws with root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseDeleteSuccessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    // Lookups run primary, secondary, title; if both buttons are absent, the message names
    // expense_delete_success_primary_button.
    missingId: {
      id = R.id.expense_delete_success_primary_button;
      Button expenseDeleteSuccessPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (expenseDeleteSuccessPrimaryButton == null) {
        break missingId;
      }

      id = R.id.expense_delete_success_secondary_button;
      Button expenseDeleteSuccessSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (expenseDeleteSuccessSecondaryButton == null) {
        break missingId;
      }

      id = R.id.expense_delete_success_title_text_view;
      TextView expenseDeleteSuccessTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (expenseDeleteSuccessTitleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has succeeded; any other root
      // type throws ClassCastException.
      return new FragmentExpenseDeleteSuccessBinding((ConstraintLayout) rootView,
          expenseDeleteSuccessPrimaryButton, expenseDeleteSuccessSecondaryButton,
          expenseDeleteSuccessTitleTextView);
    }
    // id still holds the lookup that returned null, and this turns it into the readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
