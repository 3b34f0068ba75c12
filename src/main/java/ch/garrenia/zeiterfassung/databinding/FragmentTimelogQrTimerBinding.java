/*
 * Binds the QR timer screen's layout: nine required children are found by ID and kept in final
 * public fields, among them a scan button, five TextViews, a Chronometer and two nested
 * ConstraintLayouts. Both inflate overloads funnel into bind, which performs the lookups in a
 * fixed order. It then either builds the instance through the private constructor or throws naming
 * the first absent ID. Unlike the project-list binding, the root is cast to ConstraintLayout only
 * when the constructor is called, after every lookup has succeeded.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentTimelogQrTimerBinding implements ViewBinding {
  /**
   * The inflated or passed-in root, returned unchanged by getRoot; it is not among the looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timelogQrInstructionTextView;

  @NonNull
  public final Button timelogQrScanQrCodeButton;

  @NonNull
  public final TextView timelogQrStartInstructionsDescriptionTextView;

  @NonNull
  public final ConstraintLayout timelogQrStartInstructionsLayout;

  @NonNull
  public final TextView timelogQrStartInstructionsTitleTextView;

  @NonNull
  public final TextView timelogQrStateTextView;

  /**
   * A standard Android Chronometer; this binding only hands it over, so starting, stopping and
   * setting its base are up to the caller.
   */
  @NonNull
  public final Chronometer timelogQrTimerChronometer;

  @NonNull
  public final TextView timelogQrTimerDescriptionTextView;

  @NonNull
  public final ConstraintLayout timelogQrTimerLayout;

  private FragmentTimelogQrTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timelogQrInstructionTextView, @NonNull Button timelogQrScanQrCodeButton,
      @NonNull TextView timelogQrStartInstructionsDescriptionTextView,
      @NonNull ConstraintLayout timelogQrStartInstructionsLayout,
      @NonNull TextView timelogQrStartInstructionsTitleTextView,
      @NonNull TextView timelogQrStateTextView, @NonNull Chronometer timelogQrTimerChronometer,
      @NonNull TextView timelogQrTimerDescriptionTextView,
      @NonNull ConstraintLayout timelogQrTimerLayout) {
    this.rootView = rootView;
    this.timelogQrInstructionTextView = timelogQrInstructionTextView;
    this.timelogQrScanQrCodeButton = timelogQrScanQrCodeButton;
    this.timelogQrStartInstructionsDescriptionTextView = timelogQrStartInstructionsDescriptionTextView;
    this.timelogQrStartInstructionsLayout = timelogQrStartInstructionsLayout;
    this.timelogQrStartInstructionsTitleTextView = timelogQrStartInstructionsTitleTextView;
    this.timelogQrStateTextView = timelogQrStateTextView;
    this.timelogQrTimerChronometer = timelogQrTimerChronometer;
    this.timelogQrTimerDescriptionTextView = timelogQrTimerDescriptionTextView;
    this.timelogQrTimerLayout = timelogQrTimerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelogQrTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent container to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelogQrTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. addView below then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timelog_qr_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelogQrTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, which decides which ID the exception reports
      // when several views are absent.
      id = R.id.timelog_qr_instruction_text_view;
      TextView timelogQrInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (timelogQrInstructionTextView == null) {
        break missingId;
      }

      id = R.id.timelog_qr_scan_qr_code_button;
      // A Button is expected here; a plain View or another widget under this ID fails the generic
      // cast at assignment.
      Button timelogQrScanQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (timelogQrScanQrCodeButton == null) {
        break missingId;
      }

      id = R.id.timelog_qr_start_instructions_description_text_view;
      TextView timelogQrStartInstructionsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (timelogQrStartInstructionsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.timelog_qr_start_instructions_layout;
      // Nested layouts are looked up like any other child; their own children are exposed as
      // separate fields, not through a nested binding.
      ConstraintLayout timelogQrStartInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogQrStartInstructionsLayout == null) {
        break missingId;
      }

      id = R.id.timelog_qr_start_instructions_title_text_view;
      TextView timelogQrStartInstructionsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timelogQrStartInstructionsTitleTextView == null) {
        break missingId;
      }

      id = R.id.timelog_qr_state_text_view;
      TextView timelogQrStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (timelogQrStateTextView == null) {
        break missingId;
      }

      id = R.id.timelog_qr_timer_chronometer;
      Chronometer timelogQrTimerChronometer = ViewBindings.findChildViewById(rootView, id);
      if (timelogQrTimerChronometer == null) {
        break missingId;
      }

      id = R.id.timelog_qr_timer_description_text_view;
      TextView timelogQrTimerDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (timelogQrTimerDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.timelog_qr_timer_layout;
      ConstraintLayout timelogQrTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogQrTimerLayout == null) {
        break missingId;
      }

      // The root cast happens only now, so a root of another class passes every lookup and then
      // fails with ClassCastException instead of the missing-view exception.
      return new FragmentTimelogQrTimerBinding((ConstraintLayout) rootView, timelogQrInstructionTextView,
          timelogQrScanQrCodeButton, timelogQrStartInstructionsDescriptionTextView,
          timelogQrStartInstructionsLayout, timelogQrStartInstructionsTitleTextView,
          timelogQrStateTextView, timelogQrTimerChronometer, timelogQrTimerDescriptionTextView,
          timelogQrTimerLayout);
    }
    // For example, a layout without the chronometer yields "Missing required view with ID:
    // ch.garrenia.zeiterfassung:id/timelog_qr_timer_chronometer".
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent view ends in this NullPointerException; no instance is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
