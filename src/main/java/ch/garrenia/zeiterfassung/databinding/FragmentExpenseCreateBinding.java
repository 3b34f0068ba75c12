/*
 * Turns the expense-entry form layout into one object holding typed references to its input
 * fields, label texts, visibility groups, guideline, photo section, scroll view and submit button.
 * Both inflate overloads build the view tree from R.layout.fragment_expense_create and then pass
 * its root to bind, which can also be called directly on a view that is already inflated. bind
 * looks up every required view by id in a fixed order. It either returns a fully populated
 * instance or throws a NullPointerException naming the first id it could not find. After
 * construction all references are final, so callers read the fields directly and use getRoot for
 * the view to display.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * An instance is tied to the one view tree it was built from and cannot be rebound, so a freshly
 * inflated tree needs a new binding.
 */
public final class FragmentExpenseCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText expenseCreateAmount;

  @NonNull
  public final Group expenseCreateAmountGroup;

  @NonNull
  public final TextView expenseCreateAmountLabel;

  @NonNull
  public final TextInputLayout expenseCreateAmountLayout;

  @NonNull
  public final ConstraintLayout expenseCreateConstraintLayout;

  @NonNull
  public final EditText expenseCreateDate;

  @NonNull
  public final Group expenseCreateDateGroup;

  @NonNull
  public final TextView expenseCreateDateLabel;

  @NonNull
  public final TextInputEditText expenseCreateDescriptionTextInputEditText;

  @NonNull
  public final TextInputLayout expenseCreateDescriptionTextInputLayout;

  @NonNull
  public final TextInputEditText expenseCreateHours;

  @NonNull
  public final Group expenseCreateHoursGroup;

  @NonNull
  public final TextView expenseCreateHoursLabel;

  @NonNull
  public final TextInputLayout expenseCreateHoursLayout;

  @NonNull
  public final Guideline expenseCreateMiddleGuideline;

  /**
   * Holds the nested LayoutMultiPhotoBinding built in bind rather than a raw View, so the photo
   * section is reached through that binding.
   */
  @NonNull
  public final LayoutMultiPhotoBinding expenseCreateMultiPhotoLayout;

  @NonNull
  public final Group expenseCreateReceiptGroup;

  @NonNull
  public final ScrollView expenseCreateScrollView;

  @NonNull
  public final Button expenseCreateSubmitButton;

  @NonNull
  public final TextInputEditText expenseCreateTitleTextInputEditText;

  @NonNull
  public final TextInputLayout expenseCreateTitleTextInputLayout;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found; the constructor just stores each reference in its matching field.
   */
  private FragmentExpenseCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText expenseCreateAmount, @NonNull Group expenseCreateAmountGroup,
      @NonNull TextView expenseCreateAmountLabel,
      @NonNull TextInputLayout expenseCreateAmountLayout,
      @NonNull ConstraintLayout expenseCreateConstraintLayout, @NonNull EditText expenseCreateDate,
      @NonNull Group expenseCreateDateGroup, @NonNull TextView expenseCreateDateLabel,
      @NonNull TextInputEditText expenseCreateDescriptionTextInputEditText,
      @NonNull TextInputLayout expenseCreateDescriptionTextInputLayout,
      @NonNull TextInputEditText expenseCreateHours, @NonNull Group expenseCreateHoursGroup,
      @NonNull TextView expenseCreateHoursLabel, @NonNull TextInputLayout expenseCreateHoursLayout,
      @NonNull Guideline expenseCreateMiddleGuideline,
      @NonNull LayoutMultiPhotoBinding expenseCreateMultiPhotoLayout,
      @NonNull Group expenseCreateReceiptGroup, @NonNull ScrollView expenseCreateScrollView,
      @NonNull Button expenseCreateSubmitButton,
      @NonNull TextInputEditText expenseCreateTitleTextInputEditText,
      @NonNull TextInputLayout expenseCreateTitleTextInputLayout) {
    this.rootView = rootView;
    this.expenseCreateAmount = expenseCreateAmount;
    this.expenseCreateAmountGroup = expenseCreateAmountGroup;
    this.expenseCreateAmountLabel = expenseCreateAmountLabel;
    this.expenseCreateAmountLayout = expenseCreateAmountLayout;
    this.expenseCreateConstraintLayout = expenseCreateConstraintLayout;
    this.expenseCreateDate = expenseCreateDate;
    this.expenseCreateDateGroup = expenseCreateDateGroup;
    this.expenseCreateDateLabel = expenseCreateDateLabel;
    this.expenseCreateDescriptionTextInputEditText = expenseCreateDescriptionTextInputEditText;
    this.expenseCreateDescriptionTextInputLayout = expenseCreateDescriptionTextInputLayout;
    this.expenseCreateHours = expenseCreateHours;
    this.expenseCreateHoursGroup = expenseCreateHoursGroup;
    this.expenseCreateHoursLabel = expenseCreateHoursLabel;
    this.expenseCreateHoursLayout = expenseCreateHoursLayout;
    this.expenseCreateMiddleGuideline = expenseCreateMiddleGuideline;
    this.expenseCreateMultiPhotoLayout = expenseCreateMultiPhotoLayout;
    this.expenseCreateReceiptGroup = expenseCreateReceiptGroup;
    this.expenseCreateScrollView = expenseCreateScrollView;
    this.expenseCreateSubmitButton = expenseCreateSubmitButton;
    this.expenseCreateTitleTextInputEditText = expenseCreateTitleTextInputEditText;
    this.expenseCreateTitleTextInputLayout = expenseCreateTitleTextInputLayout;
  }

  /**
   * Returns the same ConstraintLayout instance on every call, the one that bind cast from its
   * argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container, and nothing is
   * attached.
   */
  @NonNull
  public static FragmentExpenseCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentExpenseCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes LayoutInflater return the layout's own root instead of parent,
    // while parent can still supply layout parameters; attaching is then done by hand, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_expense_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a lookup fails the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the expected ids. The view itself must be a
   * ConstraintLayout, or the cast at the end throws ClassCastException even after all lookups
   * succeed.
   */
  @NonNull
  public static FragmentExpenseCreateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    // The lookup order decides which id is reported when several views are absent: with both
    // amount and title missing, the message names expense_create_amount, because it is checked
    // first.
    missingId: {
      id = R.id.expense_create_amount;
      // findChildViewById returns null when no view below rootView has this id. If a view is found
      // but is of another class, the assignment throws ClassCastException instead of taking the
      // error path.
      TextInputEditText expenseCreateAmount = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateAmount == null) {
        break missingId;
      }

      id = R.id.expense_create_amount_group;
      Group expenseCreateAmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateAmountGroup == null) {
        break missingId;
      }

      id = R.id.expense_create_amount_label;
      TextView expenseCreateAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateAmountLabel == null) {
        break missingId;
      }

      id = R.id.expense_create_amount_layout;
      TextInputLayout expenseCreateAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateAmountLayout == null) {
        break missingId;
      }

      id = R.id.expense_create_constraint_layout;
      ConstraintLayout expenseCreateConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateConstraintLayout == null) {
        break missingId;
      }

      id = R.id.expense_create_date;
      EditText expenseCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateDate == null) {
        break missingId;
      }

      id = R.id.expense_create_date_group;
      Group expenseCreateDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateDateGroup == null) {
        break missingId;
      }

      id = R.id.expense_create_date_label;
      TextView expenseCreateDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateDateLabel == null) {
        break missingId;
      }

      id = R.id.expense_create_description_text_input_edit_text;
      TextInputEditText expenseCreateDescriptionTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateDescriptionTextInputEditText == null) {
        break missingId;
      }

      id = R.id.expense_create_description_text_input_layout;
      TextInputLayout expenseCreateDescriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateDescriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.expense_create_hours;
      TextInputEditText expenseCreateHours = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateHours == null) {
        break missingId;
      }

      id = R.id.expense_create_hours_group;
      Group expenseCreateHoursGroup = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateHoursGroup == null) {
        break missingId;
      }

      id = R.id.expense_create_hours_label;
      TextView expenseCreateHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateHoursLabel == null) {
        break missingId;
      }

      id = R.id.expense_create_hours_layout;
      TextInputLayout expenseCreateHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateHoursLayout == null) {
        break missingId;
      }

      id = R.id.expense_create_middle_guideline;
      Guideline expenseCreateMiddleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateMiddleGuideline == null) {
        break missingId;
      }

      id = R.id.expense_create_multi_photo_layout;
      // Looked up as a plain View because only the root of the included section is needed to build
      // its nested binding.
      View expenseCreateMultiPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateMultiPhotoLayout == null) {
        break missingId;
      }
      // The nested binding is built at once, so any failure inside LayoutMultiPhotoBinding.bind
      // surfaces before the receipt group and the later views are looked up.
      LayoutMultiPhotoBinding binding_expenseCreateMultiPhotoLayout = LayoutMultiPhotoBinding.bind(expenseCreateMultiPhotoLayout);

      id = R.id.expense_create_receipt_group;
      Group expenseCreateReceiptGroup = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateReceiptGroup == null) {
        break missingId;
      }

      id = R.id.expense_create_scroll_view;
      ScrollView expenseCreateScrollView = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateScrollView == null) {
        break missingId;
      }

      id = R.id.expense_create_submit_button;
      Button expenseCreateSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateSubmitButton == null) {
        break missingId;
      }

      id = R.id.expense_create_title_text_input_edit_text;
      TextInputEditText expenseCreateTitleTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateTitleTextInputEditText == null) {
        break missingId;
      }

      id = R.id.expense_create_title_text_input_layout;
      TextInputLayout expenseCreateTitleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreateTitleTextInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter list, which pairs each view with its field.
      return new FragmentExpenseCreateBinding((ConstraintLayout) rootView, expenseCreateAmount,
          expenseCreateAmountGroup, expenseCreateAmountLabel, expenseCreateAmountLayout,
          expenseCreateConstraintLayout, expenseCreateDate, expenseCreateDateGroup,
          expenseCreateDateLabel, expenseCreateDescriptionTextInputEditText,
          expenseCreateDescriptionTextInputLayout, expenseCreateHours, expenseCreateHoursGroup,
          expenseCreateHoursLabel, expenseCreateHoursLayout, expenseCreateMiddleGuideline,
          binding_expenseCreateMultiPhotoLayout, expenseCreateReceiptGroup, expenseCreateScrollView,
          expenseCreateSubmitButton, expenseCreateTitleTextInputEditText,
          expenseCreateTitleTextInputLayout);
    }
    // id still holds the lookup that failed. getResourceName gives "package:type/entry", for
    // example "ch.garrenia.zeiterfassung:id/expense_create_date" when only the date field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message is the fixed prefix followed by
    // that resource name; getResourceName itself throws Resources.NotFoundException if the id is
    // unknown to the resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
