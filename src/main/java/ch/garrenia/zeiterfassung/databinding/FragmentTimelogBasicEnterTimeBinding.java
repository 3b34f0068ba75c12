/*
 * Gives typed, named access to every required view of the time-entry screen layout. Both inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind casts the
 * root to ConstraintLayout, looks up each child by id in a fixed order, and hands all results to
 * the private constructor. If any lookup finds nothing, bind throws a NullPointerException naming
 * the missing resource, so a caller gets either a fully populated binding or no binding at all.
 * The fields are final and set once, so a binding never changes which views it points to.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Instances can only be obtained through inflate or bind, because the constructor is private.
 */
public final class FragmentTimelogBasicEnterTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object here and to timelogBasicEnterTimeBackground,
   * so both refer to one layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id like the others. It is the root ConstraintLayout itself,
   * which makes it identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout timelogBasicEnterTimeBackground;

  @NonNull
  public final Button timelogBasicEnterTimeButton;

  @NonNull
  public final ConstraintLayout timelogBasicEnterTimeContentLayout;

  @NonNull
  public final TextView timelogBasicEnterTimeDate;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view it
   * references, and the layout resource decides which views those are.
   */
  @NonNull
  public final Group timelogBasicEnterTimeDateGroup;

  @NonNull
  public final TextView timelogBasicEnterTimeDateLabel;

  @NonNull
  public final View timelogBasicEnterTimeDateSeparator;

  @NonNull
  public final TextView timelogBasicEnterTimeEndTime;

  @NonNull
  public final Group timelogBasicEnterTimeEndTimeGroup;

  @NonNull
  public final TextView timelogBasicEnterTimeEndTimeLabel;

  @NonNull
  public final View timelogBasicEnterTimeEndTimeSeparator;

  @NonNull
  public final CheckBox timelogBasicEnterTimeExpensesCheckbox;

  @NonNull
  public final Group timelogBasicEnterTimeExpensesGroup;

  @NonNull
  public final View timelogBasicEnterTimeExpensesSeparator;

  /**
   * A ConstraintLayout Guideline is an invisible anchor that other views are positioned against.
   * It is bound here only so code can move it.
   */
  @NonNull
  public final Guideline timelogBasicEnterTimeGuidelineCenter;

  @NonNull
  public final TextView timelogBasicEnterTimeHeader;

  @NonNull
  public final Group timelogBasicEnterTimeHeaderGroup;

  @NonNull
  public final View timelogBasicEnterTimeHeaderSeparator;

  @NonNull
  public final CheckBox timelogBasicEnterTimeHolidayCheckbox;

  @NonNull
  public final Group timelogBasicEnterTimeHolidayGroup;

  @NonNull
  public final View timelogBasicEnterTimeHolidaySeparator;

  @NonNull
  public final ScrollView timelogBasicEnterTimeScrollView;

  @NonNull
  public final TextView timelogBasicEnterTimeStartTime;

  @NonNull
  public final Group timelogBasicEnterTimeStartTimeGroup;

  @NonNull
  public final TextView timelogBasicEnterTimeStartTimeLabel;

  @NonNull
  public final View timelogBasicEnterTimeStartTimeSeparator;

  @NonNull
  public final TextView timelogBasicEnterTimeTimespan;

  @NonNull
  public final Group timelogBasicEnterTimeTimespanGroup;

  @NonNull
  public final TextView timelogBasicEnterTimeTimespanLabel;

  @NonNull
  public final View timelogBasicEnterTimeTimespanSeparator;

  /**
   * Many parameters share a type (TextView, View, Group), so swapping two arguments in the call
   * from bind would still compile but would wire fields to the wrong views. The argument order in
   * bind must follow this parameter list exactly.
   */
  private FragmentTimelogBasicEnterTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout timelogBasicEnterTimeBackground,
      @NonNull Button timelogBasicEnterTimeButton,
      @NonNull ConstraintLayout timelogBasicEnterTimeContentLayout,
      @NonNull TextView timelogBasicEnterTimeDate, @NonNull Group timelogBasicEnterTimeDateGroup,
      @NonNull TextView timelogBasicEnterTimeDateLabel,
      @NonNull View timelogBasicEnterTimeDateSeparator,
      @NonNull TextView timelogBasicEnterTimeEndTime,
      @NonNull Group timelogBasicEnterTimeEndTimeGroup,
      @NonNull TextView timelogBasicEnterTimeEndTimeLabel,
      @NonNull View timelogBasicEnterTimeEndTimeSeparator,
      @NonNull CheckBox timelogBasicEnterTimeExpensesCheckbox,
      @NonNull Group timelogBasicEnterTimeExpensesGroup,
      @NonNull View timelogBasicEnterTimeExpensesSeparator,
      @NonNull Guideline timelogBasicEnterTimeGuidelineCenter,
      @NonNull TextView timelogBasicEnterTimeHeader, @NonNull Group timelogBasicEnterTimeHeaderGroup,
      @NonNull View timelogBasicEnterTimeHeaderSeparator,
      @NonNull CheckBox timelogBasicEnterTimeHolidayCheckbox,
      @NonNull Group timelogBasicEnterTimeHolidayGroup,
      @NonNull View timelogBasicEnterTimeHolidaySeparator,
      @NonNull ScrollView timelogBasicEnterTimeScrollView,
      @NonNull TextView timelogBasicEnterTimeStartTime,
      @NonNull Group timelogBasicEnterTimeStartTimeGroup,
      @NonNull TextView timelogBasicEnterTimeStartTimeLabel,
      @NonNull View timelogBasicEnterTimeStartTimeSeparator,
      @NonNull TextView timelogBasicEnterTimeTimespan,
      @NonNull Group timelogBasicEnterTimeTimespanGroup,
      @NonNull TextView timelogBasicEnterTimeTimespanLabel,
      @NonNull View timelogBasicEnterTimeTimespanSeparator) {
    this.rootView = rootView;
    this.timelogBasicEnterTimeBackground = timelogBasicEnterTimeBackground;
    this.timelogBasicEnterTimeButton = timelogBasicEnterTimeButton;
    this.timelogBasicEnterTimeContentLayout = timelogBasicEnterTimeContentLayout;
    this.timelogBasicEnterTimeDate = timelogBasicEnterTimeDate;
    this.timelogBasicEnterTimeDateGroup = timelogBasicEnterTimeDateGroup;
    this.timelogBasicEnterTimeDateLabel = timelogBasicEnterTimeDateLabel;
    this.timelogBasicEnterTimeDateSeparator = timelogBasicEnterTimeDateSeparator;
    this.timelogBasicEnterTimeEndTime = timelogBasicEnterTimeEndTime;
    this.timelogBasicEnterTimeEndTimeGroup = timelogBasicEnterTimeEndTimeGroup;
    this.timelogBasicEnterTimeEndTimeLabel = timelogBasicEnterTimeEndTimeLabel;
    this.timelogBasicEnterTimeEndTimeSeparator = timelogBasicEnterTimeEndTimeSeparator;
    this.timelogBasicEnterTimeExpensesCheckbox = timelogBasicEnterTimeExpensesCheckbox;
    this.timelogBasicEnterTimeExpensesGroup = timelogBasicEnterTimeExpensesGroup;
    this.timelogBasicEnterTimeExpensesSeparator = timelogBasicEnterTimeExpensesSeparator;
    this.timelogBasicEnterTimeGuidelineCenter = timelogBasicEnterTimeGuidelineCenter;
    this.timelogBasicEnterTimeHeader = timelogBasicEnterTimeHeader;
    this.timelogBasicEnterTimeHeaderGroup = timelogBasicEnterTimeHeaderGroup;
    this.timelogBasicEnterTimeHeaderSeparator = timelogBasicEnterTimeHeaderSeparator;
    this.timelogBasicEnterTimeHolidayCheckbox = timelogBasicEnterTimeHolidayCheckbox;
    this.timelogBasicEnterTimeHolidayGroup = timelogBasicEnterTimeHolidayGroup;
    this.timelogBasicEnterTimeHolidaySeparator = timelogBasicEnterTimeHolidaySeparator;
    this.timelogBasicEnterTimeScrollView = timelogBasicEnterTimeScrollView;
    this.timelogBasicEnterTimeStartTime = timelogBasicEnterTimeStartTime;
    this.timelogBasicEnterTimeStartTimeGroup = timelogBasicEnterTimeStartTimeGroup;
    this.timelogBasicEnterTimeStartTimeLabel = timelogBasicEnterTimeStartTimeLabel;
    this.timelogBasicEnterTimeStartTimeSeparator = timelogBasicEnterTimeStartTimeSeparator;
    this.timelogBasicEnterTimeTimespan = timelogBasicEnterTimeTimespan;
    this.timelogBasicEnterTimeTimespanGroup = timelogBasicEnterTimeTimespanGroup;
    this.timelogBasicEnterTimeTimespanLabel = timelogBasicEnterTimeTimespanLabel;
    this.timelogBasicEnterTimeTimespanSeparator = timelogBasicEnterTimeTimespanSeparator;
  }

  /**
   * The return type narrows ViewBinding.getRoot from View to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The view comes back detached, and the inflater has no parent
   * from which to build layout parameters for the root.
   */
  @NonNull
  public static FragmentTimelogBasicEnterTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelogBasicEnterTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. Passing
    // parent still lets the inflater create matching layout parameters. A true attachToParent
    // requires a non-null parent, otherwise parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_timelog_basic_enter_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated layout root, not parent, so the binding is the same whether or not the
    // view was attached.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every id looked up below, anywhere in its
   * descendant tree. A root of any other class fails with a ClassCastException at the cast, before
   * any lookup runs.
   */
  @NonNull
  public static FragmentTimelogBasicEnterTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the id that was not found.
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails here rather than as a
      // missing-view error.
      ConstraintLayout _root = (ConstraintLayout) rootView;

      id = R.id.timelog_basic_enter_time_button;
      // findChildViewById is generic, so the result is cast to the declared variable type. A view
      // with the right id but an incompatible class would therefore fail with a ClassCastException
      // rather than returning null.
      Button timelogBasicEnterTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeButton == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_content_layout;
      ConstraintLayout timelogBasicEnterTimeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeContentLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence and stop at the first miss. For example, if both the date
      // and end-time views were missing, only the date id would be reported, because it is checked
      // first.
      id = R.id.timelog_basic_enter_time_date;
      TextView timelogBasicEnterTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeDate == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_date_group;
      Group timelogBasicEnterTimeDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeDateGroup == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_date_label;
      TextView timelogBasicEnterTimeDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeDateLabel == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_date_separator;
      View timelogBasicEnterTimeDateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeDateSeparator == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_end_time;
      TextView timelogBasicEnterTimeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeEndTime == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_end_time_group;
      Group timelogBasicEnterTimeEndTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeEndTimeGroup == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_end_time_label;
      TextView timelogBasicEnterTimeEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_end_time_separator;
      View timelogBasicEnterTimeEndTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeEndTimeSeparator == null) {
        break missingId;
      }

      // The checkbox states are read directly from these views. The binding stores no checked
      // value of its own.
      id = R.id.timelog_basic_enter_time_expenses_checkbox;
      CheckBox timelogBasicEnterTimeExpensesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeExpensesCheckbox == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_expenses_group;
      Group timelogBasicEnterTimeExpensesGroup = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeExpensesGroup == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_expenses_separator;
      View timelogBasicEnterTimeExpensesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeExpensesSeparator == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_guideline_center;
      Guideline timelogBasicEnterTimeGuidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeGuidelineCenter == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_header;
      TextView timelogBasicEnterTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeHeader == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_header_group;
      Group timelogBasicEnterTimeHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeHeaderGroup == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_header_separator;
      View timelogBasicEnterTimeHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_holiday_checkbox;
      CheckBox timelogBasicEnterTimeHolidayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeHolidayCheckbox == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_holiday_group;
      Group timelogBasicEnterTimeHolidayGroup = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeHolidayGroup == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_holiday_separator;
      View timelogBasicEnterTimeHolidaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeHolidaySeparator == null) {
        break missingId;
      }

      // The scroll view is looked up by id like any other child, so it can sit at any depth under
      // the root.
      id = R.id.timelog_basic_enter_time_scroll_view;
      ScrollView timelogBasicEnterTimeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeScrollView == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_start_time;
      TextView timelogBasicEnterTimeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeStartTime == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_start_time_group;
      Group timelogBasicEnterTimeStartTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeStartTimeGroup == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_start_time_label;
      TextView timelogBasicEnterTimeStartTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_start_time_separator;
      View timelogBasicEnterTimeStartTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeStartTimeSeparator == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_timespan;
      TextView timelogBasicEnterTimeTimespan = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeTimespan == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_timespan_group;
      Group timelogBasicEnterTimeTimespanGroup = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeTimespanGroup == null) {
        break missingId;
      }

      id = R.id.timelog_basic_enter_time_timespan_label;
      TextView timelogBasicEnterTimeTimespanLabel = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeTimespanLabel == null) {
        break missingId;
      }

      // Getting past this check means all 29 id lookups succeeded. Only then is the constructor
      // reached.
      id = R.id.timelog_basic_enter_time_timespan_separator;
      View timelogBasicEnterTimeTimespanSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEnterTimeTimespanSeparator == null) {
        break missingId;
      }

      // The root layout itself serves as the background view.
      return new FragmentTimelogBasicEnterTimeBinding(_root,
          _root, timelogBasicEnterTimeButton,
          timelogBasicEnterTimeContentLayout, timelogBasicEnterTimeDate,
          timelogBasicEnterTimeDateGroup, timelogBasicEnterTimeDateLabel,
          timelogBasicEnterTimeDateSeparator, timelogBasicEnterTimeEndTime,
          timelogBasicEnterTimeEndTimeGroup, timelogBasicEnterTimeEndTimeLabel,
          timelogBasicEnterTimeEndTimeSeparator, timelogBasicEnterTimeExpensesCheckbox,
          timelogBasicEnterTimeExpensesGroup, timelogBasicEnterTimeExpensesSeparator,
          timelogBasicEnterTimeGuidelineCenter, timelogBasicEnterTimeHeader,
          timelogBasicEnterTimeHeaderGroup, timelogBasicEnterTimeHeaderSeparator,
          timelogBasicEnterTimeHolidayCheckbox, timelogBasicEnterTimeHolidayGroup,
          timelogBasicEnterTimeHolidaySeparator, timelogBasicEnterTimeScrollView,
          timelogBasicEnterTimeStartTime, timelogBasicEnterTimeStartTimeGroup,
          timelogBasicEnterTimeStartTimeLabel, timelogBasicEnterTimeStartTimeSeparator,
          timelogBasicEnterTimeTimespan, timelogBasicEnterTimeTimespanGroup,
          timelogBasicEnterTimeTimespanLabel, timelogBasicEnterTimeTimespanSeparator);
    }
    // Reached only through a break. getResources().getResourceName turns the numeric id into its
    // qualified name of the form package:type/entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never see a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
