/*
 * Resolves the button and two text views of R.layout.fragment_expense_create_success into final
 * fields on one object. The inflate overloads create the view tree and pass its root to bind. bind
 * checks the three ids in turn and either builds the instance or throws a NullPointerException
 * naming the first id that is missing.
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

public final class FragmentExpenseCreateSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button expenseCreateSuccessPositiveButton;

  @NonNull
  public final TextView expenseCreateSuccessTextTextView;

  @NonNull
  public final TextView expenseCreateSuccessTitleTextView;

  /**
   * Private; only bind calls it, after all three views have been found.
   */
  private FragmentExpenseCreateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button expenseCreateSuccessPositiveButton,
      @NonNull TextView expenseCreateSuccessTextTextView,
      @NonNull TextView expenseCreateSuccessTitleTextView) {
    this.rootView = rootView;
    this.expenseCreateSuccessPositiveButton = expenseCreateSuccessPositiveButton;
    this.expenseCreateSuccessTextTextView = expenseCreateSuccessTextTextView;
    this.expenseCreateSuccessTitleTextView = expenseCreateSuccessTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseCreateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentExpenseCreateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root rather than parent, which bind needs;
    // parent, if given, only supplies layout parameters until addView attaches root.
    View root = inflater.inflate(R.layout.fragment_expense_create_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseCreateSuccessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    // Lookups run button, text, title, so with both text and title absent the message names
    // expense_create_success_text_text_view.
    missingId: {
      id = R.id.expense_create_success_positive_button;
      Button expenseCreateSuccessPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateSuccessPositiveButton == null) {
        break missingId;
      }

      id = R.id.expense_create_success_text_text_view;
      TextView expenseCreateSuccessTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateSuccessTextTextView == null) {
        break missingId;
      }

      id = R.id.expense_create_success_title_text_view;
      TextView expenseCreateSuccessTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateSuccessTitleTextView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups; a root of any other
      // type throws ClassCastException.
      return new FragmentExpenseCreateSuccessBinding((ConstraintLayout) rootView,
          expenseCreateSuccessPositiveButton, expenseCreateSuccessTextTextView,
          expenseCreateSuccessTitleTextView);
    }
    // Resolves the last id assigned, which is the one whose lookup returned null, to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
