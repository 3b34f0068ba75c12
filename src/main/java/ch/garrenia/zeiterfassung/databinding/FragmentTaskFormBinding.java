/*
 * Gives typed, non-null references to the views of the fragment_task_form layout, so callers can
 * reach them without repeated lookups. Both inflate overloads inflate that layout and hand its
 * root to bind. bind looks up each required child id in a fixed sequence and stops at the first id
 * it does not find, throwing a NullPointerException that names it. Otherwise it passes all views
 * to the private constructor. An instance only holds these references, and because bind is the
 * only way to get one, no binding exists with any field left unset.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding so that generic code can ask for getRoot. All public view fields are
 * final and set once in the constructor, so a binding stays tied to the one view tree it was bound
 * to.
 */
public final class FragmentTaskFormBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of ten add-photo buttons numbered 0 to 9. The number matches the suffix of the layout id
   * it is found under (task_form_add_photo_button_0 here) and the number of taskFormPhoto0Group
   * and taskFormPhotoImageView0, so slot n of all three lists refers to ids ending in n.
   */
  @NonNull
  public final Button taskFormAddPhotoButton0;

  @NonNull
  public final Button taskFormAddPhotoButton1;

  @NonNull
  public final Button taskFormAddPhotoButton2;

  @NonNull
  public final Button taskFormAddPhotoButton3;

  @NonNull
  public final Button taskFormAddPhotoButton4;

  @NonNull
  public final Button taskFormAddPhotoButton5;

  @NonNull
  public final Button taskFormAddPhotoButton6;

  @NonNull
  public final Button taskFormAddPhotoButton7;

  @NonNull
  public final Button taskFormAddPhotoButton8;

  @NonNull
  public final Button taskFormAddPhotoButton9;

  /**
   * The assignee, category and customer values sit on Buttons, each paired with a separate title
   * TextView that bind looks up under its own id.
   */
  @NonNull
  public final Button taskFormAssignee;

  @NonNull
  public final TextView taskFormAssigneeTitle;

  @NonNull
  public final Button taskFormCategory;

  @NonNull
  public final TextView taskFormCategoryTitle;

  @NonNull
  public final Button taskFormCustomer;

  /**
   * A ConstraintLayout Group, which applies its visibility and elevation to the views it
   * references. Which views those are is set in the layout, not in this class.
   */
  @NonNull
  public final Group taskFormCustomerGroup;

  @NonNull
  public final TextView taskFormCustomerTitle;

  /**
   * The description input comes as two references. The TextInputEditText holds the typed text, and
   * the wrapping TextInputLayout carries the hint and error display of the Material text field.
   */
  @NonNull
  public final TextInputEditText taskFormDescriptionTextInputEditText;

  @NonNull
  public final TextInputLayout taskFormDescriptionTextInputLayout;

  /**
   * Due date and due time are separate TextViews that share the single title view
   * taskFormDueDateTitle. No due-time title field exists.
   */
  @NonNull
  public final TextView taskFormDueDate;

  @NonNull
  public final TextView taskFormDueDateTitle;

  @NonNull
  public final TextView taskFormDueTime;

  /**
   * Ten Groups, numbered 0 to 9 like the add-photo buttons. Setting one Group's visibility changes
   * every view it references at once.
   */
  @NonNull
  public final Group taskFormPhoto0Group;

  @NonNull
  public final Group taskFormPhoto1Group;

  @NonNull
  public final Group taskFormPhoto2Group;

  @NonNull
  public final Group taskFormPhoto3Group;

  @NonNull
  public final Group taskFormPhoto4Group;

  @NonNull
  public final Group taskFormPhoto5Group;

  @NonNull
  public final Group taskFormPhoto6Group;

  @NonNull
  public final Group taskFormPhoto7Group;

  @NonNull
  public final Group taskFormPhoto8Group;

  @NonNull
  public final Group taskFormPhoto9Group;

  /**
   * Ten ImageViews for photo slots 0 to 9, looked up under task_form_photo_image_view_0 through
   * _9.
   */
  @NonNull
  public final ImageView taskFormPhotoImageView0;

  @NonNull
  public final ImageView taskFormPhotoImageView1;

  @NonNull
  public final ImageView taskFormPhotoImageView2;

  @NonNull
  public final ImageView taskFormPhotoImageView3;

  @NonNull
  public final ImageView taskFormPhotoImageView4;

  @NonNull
  public final ImageView taskFormPhotoImageView5;

  @NonNull
  public final ImageView taskFormPhotoImageView6;

  @NonNull
  public final ImageView taskFormPhotoImageView7;

  @NonNull
  public final ImageView taskFormPhotoImageView8;

  @NonNull
  public final ImageView taskFormPhotoImageView9;

  @NonNull
  public final Button taskFormSendButton;

  /**
   * The title input uses the same pair of references as the description: the edit text for its
   * content and the layout for its hint and error state.
   */
  @NonNull
  public final TextInputEditText taskFormTitleTextInputEditText;

  @NonNull
  public final TextInputLayout taskFormTitleTextInputLayout;

  /**
   * Private, so bind is the only caller. Many parameters share a type (ten Buttons, ten Groups,
   * ten ImageViews), so swapping two arguments still compiles and silently binds the wrong view.
   * The argument order in bind must therefore match this parameter order exactly.
   */
  private FragmentTaskFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button taskFormAddPhotoButton0, @NonNull Button taskFormAddPhotoButton1,
      @NonNull Button taskFormAddPhotoButton2, @NonNull Button taskFormAddPhotoButton3,
      @NonNull Button taskFormAddPhotoButton4, @NonNull Button taskFormAddPhotoButton5,
      @NonNull Button taskFormAddPhotoButton6, @NonNull Button taskFormAddPhotoButton7,
      @NonNull Button taskFormAddPhotoButton8, @NonNull Button taskFormAddPhotoButton9,
      @NonNull Button taskFormAssignee, @NonNull TextView taskFormAssigneeTitle,
      @NonNull Button taskFormCategory, @NonNull TextView taskFormCategoryTitle,
      @NonNull Button taskFormCustomer, @NonNull Group taskFormCustomerGroup,
      @NonNull TextView taskFormCustomerTitle,
      @NonNull TextInputEditText taskFormDescriptionTextInputEditText,
      @NonNull TextInputLayout taskFormDescriptionTextInputLayout, @NonNull TextView taskFormDueDate,
      @NonNull TextView taskFormDueDateTitle, @NonNull TextView taskFormDueTime,
      @NonNull Group taskFormPhoto0Group, @NonNull Group taskFormPhoto1Group,
      @NonNull Group taskFormPhoto2Group, @NonNull Group taskFormPhoto3Group,
      @NonNull Group taskFormPhoto4Group, @NonNull Group taskFormPhoto5Group,
      @NonNull Group taskFormPhoto6Group, @NonNull Group taskFormPhoto7Group,
      @NonNull Group taskFormPhoto8Group, @NonNull Group taskFormPhoto9Group,
      @NonNull ImageView taskFormPhotoImageView0, @NonNull ImageView taskFormPhotoImageView1,
      @NonNull ImageView taskFormPhotoImageView2, @NonNull ImageView taskFormPhotoImageView3,
      @NonNull ImageView taskFormPhotoImageView4, @NonNull ImageView taskFormPhotoImageView5,
      @NonNull ImageView taskFormPhotoImageView6, @NonNull ImageView taskFormPhotoImageView7,
      @NonNull ImageView taskFormPhotoImageView8, @NonNull ImageView taskFormPhotoImageView9,
      @NonNull Button taskFormSendButton,
      @NonNull TextInputEditText taskFormTitleTextInputEditText,
      @NonNull TextInputLayout taskFormTitleTextInputLayout) {
    this.rootView = rootView;
    this.taskFormAddPhotoButton0 = taskFormAddPhotoButton0;
    this.taskFormAddPhotoButton1 = taskFormAddPhotoButton1;
    this.taskFormAddPhotoButton2 = taskFormAddPhotoButton2;
    this.taskFormAddPhotoButton3 = taskFormAddPhotoButton3;
    this.taskFormAddPhotoButton4 = taskFormAddPhotoButton4;
    this.taskFormAddPhotoButton5 = taskFormAddPhotoButton5;
    this.taskFormAddPhotoButton6 = taskFormAddPhotoButton6;
    this.taskFormAddPhotoButton7 = taskFormAddPhotoButton7;
    this.taskFormAddPhotoButton8 = taskFormAddPhotoButton8;
    this.taskFormAddPhotoButton9 = taskFormAddPhotoButton9;
    this.taskFormAssignee = taskFormAssignee;
    this.taskFormAssigneeTitle = taskFormAssigneeTitle;
    this.taskFormCategory = taskFormCategory;
    this.taskFormCategoryTitle = taskFormCategoryTitle;
    this.taskFormCustomer = taskFormCustomer;
    this.taskFormCustomerGroup = taskFormCustomerGroup;
    this.taskFormCustomerTitle = taskFormCustomerTitle;
    this.taskFormDescriptionTextInputEditText = taskFormDescriptionTextInputEditText;
    this.taskFormDescriptionTextInputLayout = taskFormDescriptionTextInputLayout;
    this.taskFormDueDate = taskFormDueDate;
    this.taskFormDueDateTitle = taskFormDueDateTitle;
    this.taskFormDueTime = taskFormDueTime;
    this.taskFormPhoto0Group = taskFormPhoto0Group;
    this.taskFormPhoto1Group = taskFormPhoto1Group;
    this.taskFormPhoto2Group = taskFormPhoto2Group;
    this.taskFormPhoto3Group = taskFormPhoto3Group;
    this.taskFormPhoto4Group = taskFormPhoto4Group;
    this.taskFormPhoto5Group = taskFormPhoto5Group;
    this.taskFormPhoto6Group = taskFormPhoto6Group;
    this.taskFormPhoto7Group = taskFormPhoto7Group;
    this.taskFormPhoto8Group = taskFormPhoto8Group;
    this.taskFormPhoto9Group = taskFormPhoto9Group;
    this.taskFormPhotoImageView0 = taskFormPhotoImageView0;
    this.taskFormPhotoImageView1 = taskFormPhotoImageView1;
    this.taskFormPhotoImageView2 = taskFormPhotoImageView2;
    this.taskFormPhotoImageView3 = taskFormPhotoImageView3;
    this.taskFormPhotoImageView4 = taskFormPhotoImageView4;
    this.taskFormPhotoImageView5 = taskFormPhotoImageView5;
    this.taskFormPhotoImageView6 = taskFormPhotoImageView6;
    this.taskFormPhotoImageView7 = taskFormPhotoImageView7;
    this.taskFormPhotoImageView8 = taskFormPhotoImageView8;
    this.taskFormPhotoImageView9 = taskFormPhotoImageView9;
    this.taskFormSendButton = taskFormSendButton;
    this.taskFormTitleTextInputEditText = taskFormTitleTextInputEditText;
    this.taskFormTitleTextInputLayout = taskFormTitleTextInputLayout;
  }

  /**
   * Returns the exact view object passed to bind, narrowed to ConstraintLayout. The same instance
   * comes back on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no LayoutParams built from a parent and is
   * attached nowhere. The caller has to add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentTaskFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build the root's LayoutParams.
    // The call then returns the inflated root itself, which is the view bind needs. With true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_task_form, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach. If a required id is missing, the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, provided the tree contains every required id and
   * its root is a ConstraintLayout. A missing id throws NullPointerException, and a different root
   * type makes the cast in the return statement throw ClassCastException.
   */
  @NonNull
  public static FragmentTaskFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before searching. So when any null check breaks out of
    // this labeled block, id still holds the id that was not found. The only normal exit from the
    // block is the return at its end.
    missingId: {
      id = R.id.task_form_add_photo_button_0;
      // The return type of findChildViewById is inferred from the variable. If the view found
      // under this id is not a Button, the assignment throws ClassCastException rather than taking
      // the missing-id path.
      Button taskFormAddPhotoButton0 = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists inside rootView. The break skips all later
      // lookups.
      if (taskFormAddPhotoButton0 == null) {
        break missingId;
      }

      id = R.id.task_form_add_photo_button_1;
      Button taskFormAddPhotoButton1 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAddPhotoButton1 == null) {
        break missingId;
      }

      id = R.id.task_form_add_photo_button_2;
      Button taskFormAddPhotoButton2 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAddPhotoButton2 == null) {
        break missingId;
      }

      id = R.id.task_form_add_photo_button_3;
      Button taskFormAddPhotoButton3 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAddPhotoButton3 == null) {
        break missingId;
      }

      id = R.id.task_form_add_photo_button_4;
      Button taskFormAddPhotoButton4 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAddPhotoButton4 == null) {
        break missingId;
      }

      id = R.id.task_form_add_photo_button_5;
      Button taskFormAddPhotoButton5 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAddPhotoButton5 == null) {
        break missingId;
      }

      id = R.id.task_form_add_photo_button_6;
      Button taskFormAddPhotoButton6 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAddPhotoButton6 == null) {
        break missingId;
      }

      id = R.id.task_form_add_photo_button_7;
      Button taskFormAddPhotoButton7 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAddPhotoButton7 == null) {
        break missingId;
      }

      id = R.id.task_form_add_photo_button_8;
      Button taskFormAddPhotoButton8 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAddPhotoButton8 == null) {
        break missingId;
      }

      id = R.id.task_form_add_photo_button_9;
      Button taskFormAddPhotoButton9 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAddPhotoButton9 == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the field names, not the position of the
      // views in the layout. If several ids are absent, only the first one in this order is
      // reported.
      id = R.id.task_form_assignee;
      Button taskFormAssignee = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAssignee == null) {
        break missingId;
      }

      id = R.id.task_form_assignee_title;
      TextView taskFormAssigneeTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskFormAssigneeTitle == null) {
        break missingId;
      }

      id = R.id.task_form_category;
      Button taskFormCategory = ViewBindings.findChildViewById(rootView, id);
      if (taskFormCategory == null) {
        break missingId;
      }

      id = R.id.task_form_category_title;
      TextView taskFormCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskFormCategoryTitle == null) {
        break missingId;
      }

      id = R.id.task_form_customer;
      Button taskFormCustomer = ViewBindings.findChildViewById(rootView, id);
      if (taskFormCustomer == null) {
        break missingId;
      }

      // Group is a View subclass, so it is found by id like any widget, even though it draws
      // nothing itself.
      id = R.id.task_form_customer_group;
      Group taskFormCustomerGroup = ViewBindings.findChildViewById(rootView, id);
      if (taskFormCustomerGroup == null) {
        break missingId;
      }

      id = R.id.task_form_customer_title;
      TextView taskFormCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskFormCustomerTitle == null) {
        break missingId;
      }

      id = R.id.task_form_description_text_input_edit_text;
      TextInputEditText taskFormDescriptionTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (taskFormDescriptionTextInputEditText == null) {
        break missingId;
      }

      id = R.id.task_form_description_text_input_layout;
      TextInputLayout taskFormDescriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskFormDescriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.task_form_due_date;
      TextView taskFormDueDate = ViewBindings.findChildViewById(rootView, id);
      if (taskFormDueDate == null) {
        break missingId;
      }

      id = R.id.task_form_due_date_title;
      TextView taskFormDueDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskFormDueDateTitle == null) {
        break missingId;
      }

      id = R.id.task_form_due_time;
      TextView taskFormDueTime = ViewBindings.findChildViewById(rootView, id);
      if (taskFormDueTime == null) {
        break missingId;
      }

      // The ten photo Groups are looked up in index order 0 to 9, after all the single-purpose
      // views whose names sort before them.
      id = R.id.task_form_photo_0_group;
      Group taskFormPhoto0Group = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhoto0Group == null) {
        break missingId;
      }

      id = R.id.task_form_photo_1_group;
      Group taskFormPhoto1Group = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhoto1Group == null) {
        break missingId;
      }

      id = R.id.task_form_photo_2_group;
      Group taskFormPhoto2Group = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhoto2Group == null) {
        break missingId;
      }

      id = R.id.task_form_photo_3_group;
      Group taskFormPhoto3Group = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhoto3Group == null) {
        break missingId;
      }

      id = R.id.task_form_photo_4_group;
      Group taskFormPhoto4Group = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhoto4Group == null) {
        break missingId;
      }

      id = R.id.task_form_photo_5_group;
      Group taskFormPhoto5Group = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhoto5Group == null) {
        break missingId;
      }

      id = R.id.task_form_photo_6_group;
      Group taskFormPhoto6Group = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhoto6Group == null) {
        break missingId;
      }

      id = R.id.task_form_photo_7_group;
      Group taskFormPhoto7Group = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhoto7Group == null) {
        break missingId;
      }

      id = R.id.task_form_photo_8_group;
      Group taskFormPhoto8Group = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhoto8Group == null) {
        break missingId;
      }

      id = R.id.task_form_photo_9_group;
      Group taskFormPhoto9Group = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhoto9Group == null) {
        break missingId;
      }

      // The ImageViews follow the Groups because their names sort after them. Each index again
      // matches the suffix of its layout id.
      id = R.id.task_form_photo_image_view_0;
      ImageView taskFormPhotoImageView0 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhotoImageView0 == null) {
        break missingId;
      }

      id = R.id.task_form_photo_image_view_1;
      ImageView taskFormPhotoImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhotoImageView1 == null) {
        break missingId;
      }

      id = R.id.task_form_photo_image_view_2;
      ImageView taskFormPhotoImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhotoImageView2 == null) {
        break missingId;
      }

      id = R.id.task_form_photo_image_view_3;
      ImageView taskFormPhotoImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhotoImageView3 == null) {
        break missingId;
      }

      id = R.id.task_form_photo_image_view_4;
      ImageView taskFormPhotoImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhotoImageView4 == null) {
        break missingId;
      }

      id = R.id.task_form_photo_image_view_5;
      ImageView taskFormPhotoImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhotoImageView5 == null) {
        break missingId;
      }

      id = R.id.task_form_photo_image_view_6;
      ImageView taskFormPhotoImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhotoImageView6 == null) {
        break missingId;
      }

      id = R.id.task_form_photo_image_view_7;
      ImageView taskFormPhotoImageView7 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhotoImageView7 == null) {
        break missingId;
      }

      id = R.id.task_form_photo_image_view_8;
      ImageView taskFormPhotoImageView8 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhotoImageView8 == null) {
        break missingId;
      }

      id = R.id.task_form_photo_image_view_9;
      ImageView taskFormPhotoImageView9 = ViewBindings.findChildViewById(rootView, id);
      if (taskFormPhotoImageView9 == null) {
        break missingId;
      }

      id = R.id.task_form_send_button;
      Button taskFormSendButton = ViewBindings.findChildViewById(rootView, id);
      if (taskFormSendButton == null) {
        break missingId;
      }

      id = R.id.task_form_title_text_input_edit_text;
      TextInputEditText taskFormTitleTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (taskFormTitleTextInputEditText == null) {
        break missingId;
      }

      // This is the last lookup. Passing this check means all 45 view references are non-null.
      id = R.id.task_form_title_text_input_layout;
      TextInputLayout taskFormTitleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskFormTitleTextInputLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The arguments must stay in the
      // constructor's parameter order, because mixing up two views of the same type would not be
      // caught.
      return new FragmentTaskFormBinding((ConstraintLayout) rootView, taskFormAddPhotoButton0,
          taskFormAddPhotoButton1, taskFormAddPhotoButton2, taskFormAddPhotoButton3,
          taskFormAddPhotoButton4, taskFormAddPhotoButton5, taskFormAddPhotoButton6,
          taskFormAddPhotoButton7, taskFormAddPhotoButton8, taskFormAddPhotoButton9,
          taskFormAssignee, taskFormAssigneeTitle, taskFormCategory, taskFormCategoryTitle,
          taskFormCustomer, taskFormCustomerGroup, taskFormCustomerTitle,
          taskFormDescriptionTextInputEditText, taskFormDescriptionTextInputLayout,
          taskFormDueDate, taskFormDueDateTitle, taskFormDueTime, taskFormPhoto0Group,
          taskFormPhoto1Group, taskFormPhoto2Group, taskFormPhoto3Group, taskFormPhoto4Group,
          taskFormPhoto5Group, taskFormPhoto6Group, taskFormPhoto7Group, taskFormPhoto8Group,
          taskFormPhoto9Group, taskFormPhotoImageView0, taskFormPhotoImageView1,
          taskFormPhotoImageView2, taskFormPhotoImageView3, taskFormPhotoImageView4,
          taskFormPhotoImageView5, taskFormPhotoImageView6, taskFormPhotoImageView7,
          taskFormPhotoImageView8, taskFormPhotoImageView9, taskFormSendButton,
          taskFormTitleTextInputEditText, taskFormTitleTextInputLayout);
    }
    // Reached only through a break. For example, if the layout lacks task_form_due_time, id still
    // holds R.id.task_form_due_time, and getResourceName returns a name of the form
    // package:id/task_form_due_time for the message. The String variable reuses the label's name;
    // labels and variables are separate namespaces in Java, so there is no clash.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path. A caller that wants to recover must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
