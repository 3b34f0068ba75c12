/*
 * Binds the job application form layout to typed view references. Both inflate overloads inflate
 * the layout and end in bind, which finds each required child by its R.id and passes them all to
 * the private constructor. getRoot hands back the NestedScrollView the tree hangs from. Apart from
 * these references the instance holds no state, and it sets no text, listeners or adapters. If any
 * child is missing, binding stops with a NullPointerException that names that ID, so an instance
 * that exists always has every field filled.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentJobApplicationFormBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind takes it from the view it is given
   * and casts it; it is not found by a child lookup.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button jobApplicationFormAddCvButton;

  @NonNull
  public final Button jobApplicationFormAddOtherDocumentsButton;

  @NonNull
  public final TextView jobApplicationFormAddressTitleTextView;

  /**
   * The edit text and its TextInputLayout are looked up separately, each under its own ID. A
   * layout that has only one of the pair still fails binding.
   */
  @NonNull
  public final TextInputEditText jobApplicationFormBirthDateTextInputEditText;

  @NonNull
  public final TextInputLayout jobApplicationFormBirthDateTextInputLayout;

  @NonNull
  public final TextView jobApplicationFormBirthDateTitleTextView;

  @NonNull
  public final TextInputEditText jobApplicationFormCityTextInputEditText;

  @NonNull
  public final TextInputLayout jobApplicationFormCityTextInputLayout;

  @NonNull
  public final TextView jobApplicationFormContactDetailsTitleTextView;

  /**
   * Held only as a reference; nothing in this class styles or changes it.
   */
  @NonNull
  public final ConstraintLayout jobApplicationFormCvBackground;

  /**
   * Only the reference is stored. Nothing here sets an adapter or layout manager, so the list
   * shows nothing until a caller attaches them.
   */
  @NonNull
  public final RecyclerView jobApplicationFormCvList;

  @NonNull
  public final TextView jobApplicationFormCvTitle;

  @NonNull
  public final TextView jobApplicationFormDocumentsTitleTextView;

  @NonNull
  public final TextInputEditText jobApplicationFormEmailAddressTextInputEditText;

  @NonNull
  public final TextInputLayout jobApplicationFormEmailAddressTextInputLayout;

  @NonNull
  public final TextInputEditText jobApplicationFormFamilyNameTextInputEditText;

  @NonNull
  public final TextInputLayout jobApplicationFormFamilyNameTextInputLayout;

  @NonNull
  public final TextInputEditText jobApplicationFormFirstNameTextInputEditText;

  @NonNull
  public final TextInputLayout jobApplicationFormFirstNameTextInputLayout;

  @NonNull
  public final TextView jobApplicationFormNameTitleTextView;

  @NonNull
  public final ConstraintLayout jobApplicationFormOtherDocumentsBackground;

  @NonNull
  public final RecyclerView jobApplicationFormOtherDocumentsList;

  @NonNull
  public final TextView jobApplicationFormOtherDocumentsTitle;

  @NonNull
  public final TextInputEditText jobApplicationFormPhoneNumberTextInputEditText;

  @NonNull
  public final TextInputLayout jobApplicationFormPhoneNumberTextInputLayout;

  @NonNull
  public final TextInputEditText jobApplicationFormPostalCodeTextInputEditText;

  @NonNull
  public final TextInputLayout jobApplicationFormPostalCodeTextInputLayout;

  /**
   * Nothing in this class registers a click listener for this button.
   */
  @NonNull
  public final Button jobApplicationFormSendApplicationButton;

  @NonNull
  public final TextInputEditText jobApplicationFormStreetTextInputEditText;

  @NonNull
  public final TextInputLayout jobApplicationFormStreetTextInputLayout;

  /**
   * Private, so only bind can create an instance, and only bind guarantees that all references are
   * non-null. Many parameters share a type (several TextView, TextInputEditText and
   * TextInputLayout), so swapping two arguments in the call from bind would still compile and
   * would silently put views into the wrong fields.
   */
  private FragmentJobApplicationFormBinding(@NonNull NestedScrollView rootView,
      @NonNull Button jobApplicationFormAddCvButton,
      @NonNull Button jobApplicationFormAddOtherDocumentsButton,
      @NonNull TextView jobApplicationFormAddressTitleTextView,
      @NonNull TextInputEditText jobApplicationFormBirthDateTextInputEditText,
      @NonNull TextInputLayout jobApplicationFormBirthDateTextInputLayout,
      @NonNull TextView jobApplicationFormBirthDateTitleTextView,
      @NonNull TextInputEditText jobApplicationFormCityTextInputEditText,
      @NonNull TextInputLayout jobApplicationFormCityTextInputLayout,
      @NonNull TextView jobApplicationFormContactDetailsTitleTextView,
      @NonNull ConstraintLayout jobApplicationFormCvBackground,
      @NonNull RecyclerView jobApplicationFormCvList, @NonNull TextView jobApplicationFormCvTitle,
      @NonNull TextView jobApplicationFormDocumentsTitleTextView,
      @NonNull TextInputEditText jobApplicationFormEmailAddressTextInputEditText,
      @NonNull TextInputLayout jobApplicationFormEmailAddressTextInputLayout,
      @NonNull TextInputEditText jobApplicationFormFamilyNameTextInputEditText,
      @NonNull TextInputLayout jobApplicationFormFamilyNameTextInputLayout,
      @NonNull TextInputEditText jobApplicationFormFirstNameTextInputEditText,
      @NonNull TextInputLayout jobApplicationFormFirstNameTextInputLayout,
      @NonNull TextView jobApplicationFormNameTitleTextView,
      @NonNull ConstraintLayout jobApplicationFormOtherDocumentsBackground,
      @NonNull RecyclerView jobApplicationFormOtherDocumentsList,
      @NonNull TextView jobApplicationFormOtherDocumentsTitle,
      @NonNull TextInputEditText jobApplicationFormPhoneNumberTextInputEditText,
      @NonNull TextInputLayout jobApplicationFormPhoneNumberTextInputLayout,
      @NonNull TextInputEditText jobApplicationFormPostalCodeTextInputEditText,
      @NonNull TextInputLayout jobApplicationFormPostalCodeTextInputLayout,
      @NonNull Button jobApplicationFormSendApplicationButton,
      @NonNull TextInputEditText jobApplicationFormStreetTextInputEditText,
      @NonNull TextInputLayout jobApplicationFormStreetTextInputLayout) {
    // Stores the references exactly as passed, without checks, so the fields point at the live
    // views in the inflated tree.
    this.rootView = rootView;
    this.jobApplicationFormAddCvButton = jobApplicationFormAddCvButton;
    this.jobApplicationFormAddOtherDocumentsButton = jobApplicationFormAddOtherDocumentsButton;
    this.jobApplicationFormAddressTitleTextView = jobApplicationFormAddressTitleTextView;
    this.jobApplicationFormBirthDateTextInputEditText = jobApplicationFormBirthDateTextInputEditText;
    this.jobApplicationFormBirthDateTextInputLayout = jobApplicationFormBirthDateTextInputLayout;
    this.jobApplicationFormBirthDateTitleTextView = jobApplicationFormBirthDateTitleTextView;
    this.jobApplicationFormCityTextInputEditText = jobApplicationFormCityTextInputEditText;
    this.jobApplicationFormCityTextInputLayout = jobApplicationFormCityTextInputLayout;
    this.jobApplicationFormContactDetailsTitleTextView = jobApplicationFormContactDetailsTitleTextView;
    this.jobApplicationFormCvBackground = jobApplicationFormCvBackground;
    this.jobApplicationFormCvList = jobApplicationFormCvList;
    this.jobApplicationFormCvTitle = jobApplicationFormCvTitle;
    this.jobApplicationFormDocumentsTitleTextView = jobApplicationFormDocumentsTitleTextView;
    this.jobApplicationFormEmailAddressTextInputEditText = jobApplicationFormEmailAddressTextInputEditText;
    this.jobApplicationFormEmailAddressTextInputLayout = jobApplicationFormEmailAddressTextInputLayout;
    this.jobApplicationFormFamilyNameTextInputEditText = jobApplicationFormFamilyNameTextInputEditText;
    this.jobApplicationFormFamilyNameTextInputLayout = jobApplicationFormFamilyNameTextInputLayout;
    this.jobApplicationFormFirstNameTextInputEditText = jobApplicationFormFirstNameTextInputEditText;
    this.jobApplicationFormFirstNameTextInputLayout = jobApplicationFormFirstNameTextInputLayout;
    this.jobApplicationFormNameTitleTextView = jobApplicationFormNameTitleTextView;
    this.jobApplicationFormOtherDocumentsBackground = jobApplicationFormOtherDocumentsBackground;
    this.jobApplicationFormOtherDocumentsList = jobApplicationFormOtherDocumentsList;
    this.jobApplicationFormOtherDocumentsTitle = jobApplicationFormOtherDocumentsTitle;
    this.jobApplicationFormPhoneNumberTextInputEditText = jobApplicationFormPhoneNumberTextInputEditText;
    this.jobApplicationFormPhoneNumberTextInputLayout = jobApplicationFormPhoneNumberTextInputLayout;
    this.jobApplicationFormPostalCodeTextInputEditText = jobApplicationFormPostalCodeTextInputEditText;
    this.jobApplicationFormPostalCodeTextInputLayout = jobApplicationFormPostalCodeTextInputLayout;
    this.jobApplicationFormSendApplicationButton = jobApplicationFormSendApplicationButton;
    this.jobApplicationFormStreetTextInputEditText = jobApplicationFormStreetTextInputEditText;
    this.jobApplicationFormStreetTextInputLayout = jobApplicationFormStreetTextInputLayout;
  }

  /**
   * Narrows ViewBinding.getRoot to NestedScrollView, so callers can use scroll-view methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater therefore has no parent to build LayoutParams from,
   * and the layout root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentJobApplicationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller supply the parent for LayoutParams, and optionally attach the result to it,
   * while still getting the typed binding back.
   */
  @NonNull
  public static FragmentJobApplicationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the view itself. The parent is used only
    // to build LayoutParams, and attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_job_application_form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a child is missing, the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, for example from a fragment's view. It requires a
   * fixed set of children to be present, and rootView must be a NestedScrollView.
   */
  @NonNull
  public static FragmentJobApplicationFormBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Labeled block: each break jumps straight past it to the error path, with id still holding
    // the ID that failed. Only running through to the end reaches the return.
    missingId: {
      // The lookups run in this fixed order. When several views are missing, only the first one in
      // this sequence is reported; for example, if both the CV list and the street layout are
      // absent, the message names the CV list.
      id = R.id.job_application_form_add_cv_button;
      Button jobApplicationFormAddCvButton = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormAddCvButton == null) {
        break missingId;
      }

      id = R.id.job_application_form_add_other_documents_button;
      Button jobApplicationFormAddOtherDocumentsButton = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormAddOtherDocumentsButton == null) {
        break missingId;
      }

      id = R.id.job_application_form_address_title_text_view;
      TextView jobApplicationFormAddressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormAddressTitleTextView == null) {
        break missingId;
      }

      id = R.id.job_application_form_birth_date_text_input_edit_text;
      TextInputEditText jobApplicationFormBirthDateTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormBirthDateTextInputEditText == null) {
        break missingId;
      }

      id = R.id.job_application_form_birth_date_text_input_layout;
      TextInputLayout jobApplicationFormBirthDateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormBirthDateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.job_application_form_birth_date_title_text_view;
      TextView jobApplicationFormBirthDateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormBirthDateTitleTextView == null) {
        break missingId;
      }

      id = R.id.job_application_form_city_text_input_edit_text;
      TextInputEditText jobApplicationFormCityTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormCityTextInputEditText == null) {
        break missingId;
      }

      id = R.id.job_application_form_city_text_input_layout;
      TextInputLayout jobApplicationFormCityTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormCityTextInputLayout == null) {
        break missingId;
      }

      id = R.id.job_application_form_contact_details_title_text_view;
      TextView jobApplicationFormContactDetailsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormContactDetailsTitleTextView == null) {
        break missingId;
      }

      id = R.id.job_application_form_cv_background;
      ConstraintLayout jobApplicationFormCvBackground = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormCvBackground == null) {
        break missingId;
      }

      id = R.id.job_application_form_cv_list;
      RecyclerView jobApplicationFormCvList = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormCvList == null) {
        break missingId;
      }

      id = R.id.job_application_form_cv_title;
      TextView jobApplicationFormCvTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormCvTitle == null) {
        break missingId;
      }

      id = R.id.job_application_form_documents_title_text_view;
      TextView jobApplicationFormDocumentsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormDocumentsTitleTextView == null) {
        break missingId;
      }

      id = R.id.job_application_form_email_address_text_input_edit_text;
      TextInputEditText jobApplicationFormEmailAddressTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormEmailAddressTextInputEditText == null) {
        break missingId;
      }

      id = R.id.job_application_form_email_address_text_input_layout;
      TextInputLayout jobApplicationFormEmailAddressTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormEmailAddressTextInputLayout == null) {
        break missingId;
      }

      id = R.id.job_application_form_family_name_text_input_edit_text;
      TextInputEditText jobApplicationFormFamilyNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormFamilyNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.job_application_form_family_name_text_input_layout;
      TextInputLayout jobApplicationFormFamilyNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormFamilyNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.job_application_form_first_name_text_input_edit_text;
      TextInputEditText jobApplicationFormFirstNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormFirstNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.job_application_form_first_name_text_input_layout;
      TextInputLayout jobApplicationFormFirstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormFirstNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.job_application_form_name_title_text_view;
      TextView jobApplicationFormNameTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormNameTitleTextView == null) {
        break missingId;
      }

      id = R.id.job_application_form_other_documents_background;
      ConstraintLayout jobApplicationFormOtherDocumentsBackground = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormOtherDocumentsBackground == null) {
        break missingId;
      }

      id = R.id.job_application_form_other_documents_list;
      RecyclerView jobApplicationFormOtherDocumentsList = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormOtherDocumentsList == null) {
        break missingId;
      }

      id = R.id.job_application_form_other_documents_title;
      TextView jobApplicationFormOtherDocumentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormOtherDocumentsTitle == null) {
        break missingId;
      }

      id = R.id.job_application_form_phone_number_text_input_edit_text;
      TextInputEditText jobApplicationFormPhoneNumberTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormPhoneNumberTextInputEditText == null) {
        break missingId;
      }

      id = R.id.job_application_form_phone_number_text_input_layout;
      TextInputLayout jobApplicationFormPhoneNumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormPhoneNumberTextInputLayout == null) {
        break missingId;
      }

      id = R.id.job_application_form_postal_code_text_input_edit_text;
      TextInputEditText jobApplicationFormPostalCodeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormPostalCodeTextInputEditText == null) {
        break missingId;
      }

      id = R.id.job_application_form_postal_code_text_input_layout;
      TextInputLayout jobApplicationFormPostalCodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormPostalCodeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.job_application_form_send_application_button;
      Button jobApplicationFormSendApplicationButton = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormSendApplicationButton == null) {
        break missingId;
      }

      id = R.id.job_application_form_street_text_input_edit_text;
      TextInputEditText jobApplicationFormStreetTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormStreetTextInputEditText == null) {
        break missingId;
      }

      id = R.id.job_application_form_street_text_input_layout;
      TextInputLayout jobApplicationFormStreetTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobApplicationFormStreetTextInputLayout == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. If rootView is not a NestedScrollView,
      // this throws ClassCastException instead of the missing-view error.
      return new FragmentJobApplicationFormBinding((NestedScrollView) rootView,
          jobApplicationFormAddCvButton, jobApplicationFormAddOtherDocumentsButton,
          jobApplicationFormAddressTitleTextView, jobApplicationFormBirthDateTextInputEditText,
          jobApplicationFormBirthDateTextInputLayout, jobApplicationFormBirthDateTitleTextView,
          jobApplicationFormCityTextInputEditText, jobApplicationFormCityTextInputLayout,
          jobApplicationFormContactDetailsTitleTextView, jobApplicationFormCvBackground,
          jobApplicationFormCvList, jobApplicationFormCvTitle,
          jobApplicationFormDocumentsTitleTextView, jobApplicationFormEmailAddressTextInputEditText,
          jobApplicationFormEmailAddressTextInputLayout, jobApplicationFormFamilyNameTextInputEditText,
          jobApplicationFormFamilyNameTextInputLayout, jobApplicationFormFirstNameTextInputEditText,
          jobApplicationFormFirstNameTextInputLayout, jobApplicationFormNameTitleTextView,
          jobApplicationFormOtherDocumentsBackground, jobApplicationFormOtherDocumentsList,
          jobApplicationFormOtherDocumentsTitle, jobApplicationFormPhoneNumberTextInputEditText,
          jobApplicationFormPhoneNumberTextInputLayout, jobApplicationFormPostalCodeTextInputEditText,
          jobApplicationFormPostalCodeTextInputLayout, jobApplicationFormSendApplicationButton,
          jobApplicationFormStreetTextInputEditText, jobApplicationFormStreetTextInputLayout);
    }
    // getResources().getResourceName gives the full name in package:type/entry form. For example,
    // a missing street layout yields "<package>:id/job_application_form_street_text_input_layout".
    // The String may share the label's name because labels and variables are separate namespaces
    // in Java.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that inflate through this class see a failed binding as this NullPointerException,
    // carrying the resolved ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
