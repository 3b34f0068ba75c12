/*
 * Holds typed references to every view of the fragment_absence_create layout, so callers reach
 * them without their own findViewById calls. Callers get an instance through one of the inflate
 * overloads, which turn the layout resource into a view tree and hand its root to bind, or they
 * call bind on a tree they already have. bind looks up each of the twenty-four required child
 * views in a fixed order and builds the object only when all of them are found; the first one that
 * is absent aborts with an exception naming its ID. Every field is final and set once in the
 * private constructor, so a binding always belongs to exactly one tree.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAbsenceCreateBinding implements ViewBinding {
  /**
   * Root of the bound tree. It stays private and is exposed through getRoot, whose return type is
   * narrowed to ScrollView because bind casts the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is filled in bind from the child view with the matching ID. None is
   * null once construction succeeds, because bind stops before the constructor when any lookup
   * returns null.
   */
  @NonNull
  public final Spinner absenceCreateAbsenceTypeSpinner;

  @NonNull
  public final TextView absenceCreateAbsenceTypeTitle;

  @NonNull
  public final Button absenceCreateAddPhotoButton;

  @NonNull
  public final TextView absenceCreateCommentText;

  @NonNull
  public final TextView absenceCreateCommentTitle;

  /**
   * Declared as SwitchMaterial, so the element with this ID must be that class or a subclass. bind
   * assigns the result of the generic lookup to this type, and a mismatch throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final SwitchMaterial absenceCreateCompleteDaySwitch;

  @NonNull
  public final Button absenceCreateDeleteButton;

  @NonNull
  public final TextView absenceCreateEndDate;

  @NonNull
  public final TextView absenceCreateEndDescription;

  @NonNull
  public final TextView absenceCreateEndTime;

  @NonNull
  public final TextInputEditText absenceCreateMessageTextInputEditText;

  @NonNull
  public final TextInputLayout absenceCreateMessageTextInputLayout;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to each view it references,
   * so toggling it shows or hides those views together without a wrapping container.
   */
  @NonNull
  public final Group absenceCreatePhotoGroup;

  @NonNull
  public final ImageView absenceCreatePhotoImageView;

  @NonNull
  public final TextView absenceCreateProcessedByText;

  @NonNull
  public final TextView absenceCreateProcessedByTitle;

  @NonNull
  public final TextView absenceCreateStartDate;

  @NonNull
  public final TextView absenceCreateStartDescription;

  @NonNull
  public final TextView absenceCreateStartTime;

  @NonNull
  public final TextView absenceCreateStateText;

  @NonNull
  public final TextView absenceCreateStateTitle;

  @NonNull
  public final Button absenceCreateSubmitButton;

  @NonNull
  public final TextInputEditText absenceCreateTitleTextInputEditText;

  @NonNull
  public final TextInputLayout absenceCreateTitleTextInputLayout;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null; the arguments are stored as given, in the same order as the fields.
   */
  private FragmentAbsenceCreateBinding(@NonNull ScrollView rootView,
      @NonNull Spinner absenceCreateAbsenceTypeSpinner,
      @NonNull TextView absenceCreateAbsenceTypeTitle,
      @NonNull Button absenceCreateAddPhotoButton, @NonNull TextView absenceCreateCommentText,
      @NonNull TextView absenceCreateCommentTitle,
      @NonNull SwitchMaterial absenceCreateCompleteDaySwitch,
      @NonNull Button absenceCreateDeleteButton, @NonNull TextView absenceCreateEndDate,
      @NonNull TextView absenceCreateEndDescription, @NonNull TextView absenceCreateEndTime,
      @NonNull TextInputEditText absenceCreateMessageTextInputEditText,
      @NonNull TextInputLayout absenceCreateMessageTextInputLayout,
      @NonNull Group absenceCreatePhotoGroup, @NonNull ImageView absenceCreatePhotoImageView,
      @NonNull TextView absenceCreateProcessedByText,
      @NonNull TextView absenceCreateProcessedByTitle, @NonNull TextView absenceCreateStartDate,
      @NonNull TextView absenceCreateStartDescription, @NonNull TextView absenceCreateStartTime,
      @NonNull TextView absenceCreateStateText, @NonNull TextView absenceCreateStateTitle,
      @NonNull Button absenceCreateSubmitButton,
      @NonNull TextInputEditText absenceCreateTitleTextInputEditText,
      @NonNull TextInputLayout absenceCreateTitleTextInputLayout) {
    this.rootView = rootView;
    this.absenceCreateAbsenceTypeSpinner = absenceCreateAbsenceTypeSpinner;
    this.absenceCreateAbsenceTypeTitle = absenceCreateAbsenceTypeTitle;
    this.absenceCreateAddPhotoButton = absenceCreateAddPhotoButton;
    this.absenceCreateCommentText = absenceCreateCommentText;
    this.absenceCreateCommentTitle = absenceCreateCommentTitle;
    this.absenceCreateCompleteDaySwitch = absenceCreateCompleteDaySwitch;
    this.absenceCreateDeleteButton = absenceCreateDeleteButton;
    this.absenceCreateEndDate = absenceCreateEndDate;
    this.absenceCreateEndDescription = absenceCreateEndDescription;
    this.absenceCreateEndTime = absenceCreateEndTime;
    this.absenceCreateMessageTextInputEditText = absenceCreateMessageTextInputEditText;
    this.absenceCreateMessageTextInputLayout = absenceCreateMessageTextInputLayout;
    this.absenceCreatePhotoGroup = absenceCreatePhotoGroup;
    this.absenceCreatePhotoImageView = absenceCreatePhotoImageView;
    this.absenceCreateProcessedByText = absenceCreateProcessedByText;
    this.absenceCreateProcessedByTitle = absenceCreateProcessedByTitle;
    this.absenceCreateStartDate = absenceCreateStartDate;
    this.absenceCreateStartDescription = absenceCreateStartDescription;
    this.absenceCreateStartTime = absenceCreateStartTime;
    this.absenceCreateStateText = absenceCreateStateText;
    this.absenceCreateStateTitle = absenceCreateStateTitle;
    this.absenceCreateSubmitButton = absenceCreateSubmitButton;
    this.absenceCreateTitleTextInputEditText = absenceCreateTitleTextInputEditText;
    this.absenceCreateTitleTextInputLayout = absenceCreateTitleTextInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbsenceCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbsenceCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root, and
    // attachToRoot is always false. With true, inflate would return parent instead of the layout
    // root, and bind would then search under parent and cast parent to ScrollView.
    View root = inflater.inflate(R.layout.fragment_absence_create, parent, false);
    // Attaching happens here, after inflation, so root stays the view that is returned. A true
    // attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups see the same tree either way; a missing view
    // still throws even though root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAbsenceCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks to the code after the
    // block and skips construction. Falling through to the return is the only way out that
    // produces a binding.
    missingId: {
      // Every lookup stores its ID in id before it searches, so at any break id names exactly the
      // view that was not found. Example: if the spinner is found but the title is not, the break
      // leaves id as R.id.absence_create_absence_type_title. Because the lookups run in this
      // order, only the first missing view is reported when several are absent.
      id = R.id.absence_create_absence_type_spinner;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID; the generic result is cast to Spinner on assignment.
      Spinner absenceCreateAbsenceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateAbsenceTypeSpinner == null) {
        break missingId;
      }

      id = R.id.absence_create_absence_type_title;
      TextView absenceCreateAbsenceTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateAbsenceTypeTitle == null) {
        break missingId;
      }

      id = R.id.absence_create_add_photo_button;
      Button absenceCreateAddPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateAddPhotoButton == null) {
        break missingId;
      }

      id = R.id.absence_create_comment_text;
      TextView absenceCreateCommentText = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateCommentText == null) {
        break missingId;
      }

      id = R.id.absence_create_comment_title;
      TextView absenceCreateCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateCommentTitle == null) {
        break missingId;
      }

      id = R.id.absence_create_complete_day_switch;
      SwitchMaterial absenceCreateCompleteDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateCompleteDaySwitch == null) {
        break missingId;
      }

      id = R.id.absence_create_delete_button;
      Button absenceCreateDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateDeleteButton == null) {
        break missingId;
      }

      id = R.id.absence_create_end_date;
      TextView absenceCreateEndDate = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateEndDate == null) {
        break missingId;
      }

      id = R.id.absence_create_end_description;
      TextView absenceCreateEndDescription = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateEndDescription == null) {
        break missingId;
      }

      id = R.id.absence_create_end_time;
      TextView absenceCreateEndTime = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateEndTime == null) {
        break missingId;
      }

      id = R.id.absence_create_message_text_input_edit_text;
      TextInputEditText absenceCreateMessageTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateMessageTextInputEditText == null) {
        break missingId;
      }

      id = R.id.absence_create_message_text_input_layout;
      TextInputLayout absenceCreateMessageTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateMessageTextInputLayout == null) {
        break missingId;
      }

      id = R.id.absence_create_photo_group;
      Group absenceCreatePhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreatePhotoGroup == null) {
        break missingId;
      }

      id = R.id.absence_create_photo_image_view;
      ImageView absenceCreatePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreatePhotoImageView == null) {
        break missingId;
      }

      id = R.id.absence_create_processed_by_text;
      TextView absenceCreateProcessedByText = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateProcessedByText == null) {
        break missingId;
      }

      id = R.id.absence_create_processed_by_title;
      TextView absenceCreateProcessedByTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateProcessedByTitle == null) {
        break missingId;
      }

      id = R.id.absence_create_start_date;
      TextView absenceCreateStartDate = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateStartDate == null) {
        break missingId;
      }

      id = R.id.absence_create_start_description;
      TextView absenceCreateStartDescription = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateStartDescription == null) {
        break missingId;
      }

      id = R.id.absence_create_start_time;
      TextView absenceCreateStartTime = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateStartTime == null) {
        break missingId;
      }

      id = R.id.absence_create_state_text;
      TextView absenceCreateStateText = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateStateText == null) {
        break missingId;
      }

      id = R.id.absence_create_state_title;
      TextView absenceCreateStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateStateTitle == null) {
        break missingId;
      }

      id = R.id.absence_create_submit_button;
      Button absenceCreateSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateSubmitButton == null) {
        break missingId;
      }

      id = R.id.absence_create_title_text_input_edit_text;
      TextInputEditText absenceCreateTitleTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateTitleTextInputEditText == null) {
        break missingId;
      }

      // This is the last required lookup, so reaching the return below means all twenty-four views
      // were found.
      id = R.id.absence_create_title_text_input_layout;
      TextInputLayout absenceCreateTitleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (absenceCreateTitleTextInputLayout == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every child has been found. A root of another type
      // throws ClassCastException, not the missing-ID exception.
      return new FragmentAbsenceCreateBinding((ScrollView) rootView, absenceCreateAbsenceTypeSpinner,
          absenceCreateAbsenceTypeTitle, absenceCreateAddPhotoButton, absenceCreateCommentText,
          absenceCreateCommentTitle, absenceCreateCompleteDaySwitch, absenceCreateDeleteButton,
          absenceCreateEndDate, absenceCreateEndDescription, absenceCreateEndTime,
          absenceCreateMessageTextInputEditText, absenceCreateMessageTextInputLayout,
          absenceCreatePhotoGroup, absenceCreatePhotoImageView, absenceCreateProcessedByText,
          absenceCreateProcessedByTitle, absenceCreateStartDate, absenceCreateStartDescription,
          absenceCreateStartTime, absenceCreateStateText, absenceCreateStateTitle,
          absenceCreateSubmitButton, absenceCreateTitleTextInputEditText,
          absenceCreateTitleTextInputLayout);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into the full package:type/entry name and would itself throw Resources.NotFoundException if
    // these resources did not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example one ending in id/absence_create_end_time
    // when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
