/*
 * Gives typed access to the views of one day entry layout: four text views, two image views, four
 * guidelines, an inner ConstraintLayout and a bottom separator. inflate builds the tree from the
 * day layout and passes it to bind. bind resolves all twelve ids in field order and then either
 * constructs the binding or throws a NullPointerException naming the first id that is missing. The
 * fields are final, so a binding keeps pointing at the views it was bound to, and binding a
 * different root needs a new call to bind.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementTimesheetOverviewListDayBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; it is the same object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timesheetOverviewListDayAbsenceTime;

  @NonNull
  public final TextView timesheetOverviewListDayDate;

  @NonNull
  public final TextView timesheetOverviewListDayDayName;

  @NonNull
  public final ImageView timesheetOverviewListDayExpensesIcon;

  /**
   * The four guidelines position other views and are not drawn. Each is required all the same, so
   * dropping one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline timesheetOverviewListDayGuideline1;

  @NonNull
  public final Guideline timesheetOverviewListDayGuideline2;

  @NonNull
  public final Guideline timesheetOverviewListDayGuideline3;

  @NonNull
  public final Guideline timesheetOverviewListDayGuideline4;

  @NonNull
  public final ImageView timesheetOverviewListDayHolidayIcon;

  /**
   * A nested container. Views inside it are still found, because each lookup searches the whole
   * subtree below the root.
   */
  @NonNull
  public final ConstraintLayout timesheetOverviewListDayInner;

  @NonNull
  public final TextView timesheetOverviewListDayPresenceTime;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View timesheetOverviewListDaySeparatorBottom;

  /**
   * bind is the only caller and passes it only non-null views.
   */
  private ElementTimesheetOverviewListDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timesheetOverviewListDayAbsenceTime,
      @NonNull TextView timesheetOverviewListDayDate,
      @NonNull TextView timesheetOverviewListDayDayName,
      @NonNull ImageView timesheetOverviewListDayExpensesIcon,
      @NonNull Guideline timesheetOverviewListDayGuideline1,
      @NonNull Guideline timesheetOverviewListDayGuideline2,
      @NonNull Guideline timesheetOverviewListDayGuideline3,
      @NonNull Guideline timesheetOverviewListDayGuideline4,
      @NonNull ImageView timesheetOverviewListDayHolidayIcon,
      @NonNull ConstraintLayout timesheetOverviewListDayInner,
      @NonNull TextView timesheetOverviewListDayPresenceTime,
      @NonNull View timesheetOverviewListDaySeparatorBottom) {
    this.rootView = rootView;
    this.timesheetOverviewListDayAbsenceTime = timesheetOverviewListDayAbsenceTime;
    this.timesheetOverviewListDayDate = timesheetOverviewListDayDate;
    this.timesheetOverviewListDayDayName = timesheetOverviewListDayDayName;
    this.timesheetOverviewListDayExpensesIcon = timesheetOverviewListDayExpensesIcon;
    this.timesheetOverviewListDayGuideline1 = timesheetOverviewListDayGuideline1;
    this.timesheetOverviewListDayGuideline2 = timesheetOverviewListDayGuideline2;
    this.timesheetOverviewListDayGuideline3 = timesheetOverviewListDayGuideline3;
    this.timesheetOverviewListDayGuideline4 = timesheetOverviewListDayGuideline4;
    this.timesheetOverviewListDayHolidayIcon = timesheetOverviewListDayHolidayIcon;
    this.timesheetOverviewListDayInner = timesheetOverviewListDayInner;
    this.timesheetOverviewListDayPresenceTime = timesheetOverviewListDayPresenceTime;
    this.timesheetOverviewListDaySeparatorBottom = timesheetOverviewListDaySeparatorBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout_ attributes are left
   * unresolved until the view is added to a container.
   */
  @NonNull
  public static ElementTimesheetOverviewListDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must not be null, because addView is called on it. The
   * root is attached before bind runs, so a failed bind leaves it attached.
   */
  @NonNull
  public static ElementTimesheetOverviewListDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_timesheet_overview_list_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTimesheetOverviewListDayBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so it still names the failing lookup after a break.
    int id;
    // Each null result breaks to the throw below, skipping the remaining lookups and the
    // constructor. If the date view and the separator are both absent, only the date view's id is
    // reported, because it is checked first.
    missingId: {
      id = R.id.timesheet_overview_list_day_absence_time;
      TextView timesheetOverviewListDayAbsenceTime = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayAbsenceTime == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_date;
      TextView timesheetOverviewListDayDate = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayDate == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_day_name;
      TextView timesheetOverviewListDayDayName = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayDayName == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_expenses_icon;
      ImageView timesheetOverviewListDayExpensesIcon = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayExpensesIcon == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_guideline_1;
      Guideline timesheetOverviewListDayGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayGuideline1 == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_guideline_2;
      Guideline timesheetOverviewListDayGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayGuideline2 == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_guideline_3;
      Guideline timesheetOverviewListDayGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayGuideline3 == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_guideline_4;
      Guideline timesheetOverviewListDayGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayGuideline4 == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_holiday_icon;
      ImageView timesheetOverviewListDayHolidayIcon = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayHolidayIcon == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_inner;
      ConstraintLayout timesheetOverviewListDayInner = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayInner == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_presence_time;
      TextView timesheetOverviewListDayPresenceTime = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDayPresenceTime == null) {
        break missingId;
      }

      id = R.id.timesheet_overview_list_day_separator_bottom;
      View timesheetOverviewListDaySeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (timesheetOverviewListDaySeparatorBottom == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ElementTimesheetOverviewListDayBinding((ConstraintLayout) rootView,
          timesheetOverviewListDayAbsenceTime, timesheetOverviewListDayDate,
          timesheetOverviewListDayDayName, timesheetOverviewListDayExpensesIcon,
          timesheetOverviewListDayGuideline1, timesheetOverviewListDayGuideline2,
          timesheetOverviewListDayGuideline3, timesheetOverviewListDayGuideline4,
          timesheetOverviewListDayHolidayIcon, timesheetOverviewListDayInner,
          timesheetOverviewListDayPresenceTime, timesheetOverviewListDaySeparatorBottom);
    }
    // Reached only after a break. The numeric id is turned into its resource name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
