/*
 * Binds the fragment_damage_report_form layout, a ScrollView holding a form, to eleven typed view
 * references: title, description and location inputs with their TextInputLayouts, a photo title,
 * hint, image view and add-photo button, and a send button. inflate builds the view tree from the
 * layout resource and hands it to bind. bind looks up each required id in a fixed order and
 * constructs the holder only once all eleven are found. In a constructed instance no public field
 * is null, because bind throws instead of passing a null on.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so the only way to get an instance is through bind or one of the
 * inflate overloads that call it; fields are final and keep the views found at bind time.
 */
public final class FragmentDamageReportFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button damageReportFormAddPhotoButton;

  /**
   * The Material TextInputLayout and the TextInputEditText are separate views with separate ids,
   * so the description field and its layout are bound one by one; the same holds for the title and
   * location pairs.
   */
  @NonNull
  public final TextInputEditText damageReportFormDescriptionTextInputEditText;

  @NonNull
  public final TextInputLayout damageReportFormDescriptionTextInputLayout;

  /**
   * An AutoCompleteTextView rather than a TextInputEditText, so this field can show a drop-down of
   * suggestions as the user types.
   */
  @NonNull
  public final AutoCompleteTextView damageReportFormLocationAutocompleteEditText;

  @NonNull
  public final TextInputLayout damageReportFormLocationTextInputLayout;

  @NonNull
  public final TextView damageReportFormPhotoHint;

  @NonNull
  public final ImageView damageReportFormPhotoImageView;

  @NonNull
  public final TextView damageReportFormPhotoTitle;

  @NonNull
  public final Button damageReportFormSendButton;

  @NonNull
  public final TextInputEditText damageReportFormTitleTextInputEditText;

  @NonNull
  public final TextInputLayout damageReportFormTitleTextInputLayout;

  private FragmentDamageReportFormBinding(@NonNull ScrollView rootView,
      @NonNull Button damageReportFormAddPhotoButton,
      @NonNull TextInputEditText damageReportFormDescriptionTextInputEditText,
      @NonNull TextInputLayout damageReportFormDescriptionTextInputLayout,
      @NonNull AutoCompleteTextView damageReportFormLocationAutocompleteEditText,
      @NonNull TextInputLayout damageReportFormLocationTextInputLayout,
      @NonNull TextView damageReportFormPhotoHint, @NonNull ImageView damageReportFormPhotoImageView,
      @NonNull TextView damageReportFormPhotoTitle, @NonNull Button damageReportFormSendButton,
      @NonNull TextInputEditText damageReportFormTitleTextInputEditText,
      @NonNull TextInputLayout damageReportFormTitleTextInputLayout) {
    this.rootView = rootView;
    this.damageReportFormAddPhotoButton = damageReportFormAddPhotoButton;
    this.damageReportFormDescriptionTextInputEditText = damageReportFormDescriptionTextInputEditText;
    this.damageReportFormDescriptionTextInputLayout = damageReportFormDescriptionTextInputLayout;
    this.damageReportFormLocationAutocompleteEditText = damageReportFormLocationAutocompleteEditText;
    this.damageReportFormLocationTextInputLayout = damageReportFormLocationTextInputLayout;
    this.damageReportFormPhotoHint = damageReportFormPhotoHint;
    this.damageReportFormPhotoImageView = damageReportFormPhotoImageView;
    this.damageReportFormPhotoTitle = damageReportFormPhotoTitle;
    this.damageReportFormSendButton = damageReportFormSendButton;
    this.damageReportFormTitleTextInputEditText = damageReportFormTitleTextInputEditText;
    this.damageReportFormTitleTextInputLayout = damageReportFormTitleTextInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDamageReportFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the result is never attached and the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDamageReportFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only provides layout parameters,
    // and attaching happens by hand just below.
    View root = inflater.inflate(R.layout.fragment_damage_report_form, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDamageReportFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the shared error path after this block; checks run in the
    // listed order, so if several ids are missing only the first one, starting with the add-photo
    // button, is reported.
    missingId: {
      // id is reassigned before every lookup so the error path can name exactly the view that was
      // not found.
      id = R.id.damage_report_form_add_photo_button;
      Button damageReportFormAddPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormAddPhotoButton == null) {
        break missingId;
      }

      id = R.id.damage_report_form_description_text_input_edit_text;
      TextInputEditText damageReportFormDescriptionTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormDescriptionTextInputEditText == null) {
        break missingId;
      }

      id = R.id.damage_report_form_description_text_input_layout;
      TextInputLayout damageReportFormDescriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormDescriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.damage_report_form_location_autocomplete_edit_text;
      AutoCompleteTextView damageReportFormLocationAutocompleteEditText = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormLocationAutocompleteEditText == null) {
        break missingId;
      }

      id = R.id.damage_report_form_location_text_input_layout;
      TextInputLayout damageReportFormLocationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormLocationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.damage_report_form_photo_hint;
      TextView damageReportFormPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormPhotoHint == null) {
        break missingId;
      }

      id = R.id.damage_report_form_photo_image_view;
      ImageView damageReportFormPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormPhotoImageView == null) {
        break missingId;
      }

      id = R.id.damage_report_form_photo_title;
      TextView damageReportFormPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormPhotoTitle == null) {
        break missingId;
      }

      id = R.id.damage_report_form_send_button;
      Button damageReportFormSendButton = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormSendButton == null) {
        break missingId;
      }

      id = R.id.damage_report_form_title_text_input_edit_text;
      TextInputEditText damageReportFormTitleTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormTitleTextInputEditText == null) {
        break missingId;
      }

      id = R.id.damage_report_form_title_text_input_layout;
      TextInputLayout damageReportFormTitleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFormTitleTextInputLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a view that is not a ScrollView, for
      // example a child of the form instead of its root.
      return new FragmentDamageReportFormBinding((ScrollView) rootView,
          damageReportFormAddPhotoButton, damageReportFormDescriptionTextInputEditText,
          damageReportFormDescriptionTextInputLayout, damageReportFormLocationAutocompleteEditText,
          damageReportFormLocationTextInputLayout, damageReportFormPhotoHint,
          damageReportFormPhotoImageView, damageReportFormPhotoTitle,
          damageReportFormSendButton, damageReportFormTitleTextInputEditText,
          damageReportFormTitleTextInputLayout);
    }
    // getResourceName turns the numeric id back into its full package:id/entry name, so the
    // message reads like "Missing required view with ID:
    // <package>:id/damage_report_form_send_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
