/*
 * Gives typed access to the views of the fragment_absence_overview layout, whose root is a
 * ConstraintLayout. inflate builds the tree from the layout resource and passes its root to bind.
 * bind finds the eight required children in a fixed order and constructs the binding only when
 * every one of them exists. If a child is absent, bind throws a NullPointerException naming the
 * first missing ID, and no binding is created.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAbsenceOverviewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton absenceOverviewFab;

  @NonNull
  public final TabLayout absenceOverviewTabLayout;

  /**
   * A ConstraintLayout Barrier is a helper that takes its position from an edge of the views it
   * references, so views constrained to it move with them. bind still requires it like any other
   * child.
   */
  @NonNull
  public final Barrier absenceOverviewVacationBalanceBarrierBottom;

  /**
   * Typed as plain View, so a view of any class with this ID in the layout satisfies the
   * assignment.
   */
  @NonNull
  public final View absenceOverviewVacationBalanceBorderBottom;

  /**
   * A Group helper; its visibility is applied to each view it references.
   */
  @NonNull
  public final Group absenceOverviewVacationBalanceGroup;

  @NonNull
  public final TextView absenceOverviewVacationBalanceLabel;

  @NonNull
  public final TextView absenceOverviewVacationBalanceNumber;

  @NonNull
  public final ViewPager2 absenceOverviewViewPager;

  /**
   * Private; only bind calls it, after checking that every argument is non-null.
   */
  private FragmentAbsenceOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton absenceOverviewFab, @NonNull TabLayout absenceOverviewTabLayout,
      @NonNull Barrier absenceOverviewVacationBalanceBarrierBottom,
      @NonNull View absenceOverviewVacationBalanceBorderBottom,
      @NonNull Group absenceOverviewVacationBalanceGroup,
      @NonNull TextView absenceOverviewVacationBalanceLabel,
      @NonNull TextView absenceOverviewVacationBalanceNumber,
      @NonNull ViewPager2 absenceOverviewViewPager) {
    this.rootView = rootView;
    this.absenceOverviewFab = absenceOverviewFab;
    this.absenceOverviewTabLayout = absenceOverviewTabLayout;
    this.absenceOverviewVacationBalanceBarrierBottom = absenceOverviewVacationBalanceBarrierBottom;
    this.absenceOverviewVacationBalanceBorderBottom = absenceOverviewVacationBalanceBorderBottom;
    this.absenceOverviewVacationBalanceGroup = absenceOverviewVacationBalanceGroup;
    this.absenceOverviewVacationBalanceLabel = absenceOverviewVacationBalanceLabel;
    this.absenceOverviewVacationBalanceNumber = absenceOverviewVacationBalanceNumber;
    this.absenceOverviewViewPager = absenceOverviewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbsenceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbsenceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters and attachToRoot stays false, so inflate returns
    // the layout root itself rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_absence_overview, parent, false);
    // Attaching is done here by hand. A true flag with a null parent throws NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbsenceOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each ID is stored before its lookup, so after a break id names the missing view. The
      // lookups run in this order, and only the first missing view is reported.
      id = R.id.absence_overview_fab;
      FloatingActionButton absenceOverviewFab = ViewBindings.findChildViewById(rootView, id);
      if (absenceOverviewFab == null) {
        break missingId;
      }

      id = R.id.absence_overview_tab_layout;
      TabLayout absenceOverviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (absenceOverviewTabLayout == null) {
        break missingId;
      }

      id = R.id.absence_overview_vacation_balance_barrier_bottom;
      Barrier absenceOverviewVacationBalanceBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (absenceOverviewVacationBalanceBarrierBottom == null) {
        break missingId;
      }

      id = R.id.absence_overview_vacation_balance_border_bottom;
      // Looked up as plain View, so no cast can fail here; a null result still breaks out like the
      // others.
      View absenceOverviewVacationBalanceBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (absenceOverviewVacationBalanceBorderBottom == null) {
        break missingId;
      }

      id = R.id.absence_overview_vacation_balance_group;
      Group absenceOverviewVacationBalanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (absenceOverviewVacationBalanceGroup == null) {
        break missingId;
      }

      id = R.id.absence_overview_vacation_balance_label;
      TextView absenceOverviewVacationBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (absenceOverviewVacationBalanceLabel == null) {
        break missingId;
      }

      id = R.id.absence_overview_vacation_balance_number;
      TextView absenceOverviewVacationBalanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (absenceOverviewVacationBalanceNumber == null) {
        break missingId;
      }

      id = R.id.absence_overview_view_pager;
      ViewPager2 absenceOverviewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (absenceOverviewViewPager == null) {
        break missingId;
      }

      // The cast happens after all eight lookups; a root of another type throws
      // ClassCastException.
      return new FragmentAbsenceOverviewBinding((ConstraintLayout) rootView, absenceOverviewFab,
          absenceOverviewTabLayout, absenceOverviewVacationBalanceBarrierBottom,
          absenceOverviewVacationBalanceBorderBottom, absenceOverviewVacationBalanceGroup,
          absenceOverviewVacationBalanceLabel, absenceOverviewVacationBalanceNumber,
          absenceOverviewViewPager);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
