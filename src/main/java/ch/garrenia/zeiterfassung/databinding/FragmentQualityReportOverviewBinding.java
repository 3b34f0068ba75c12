/*
 * Wraps the quality-report overview screen's view tree in a holder with typed references to a
 * floating action button, a tab layout and a ViewPager2. Both inflate overloads pass the root to
 * bind. bind looks up the three children by id in that order and throws a NullPointerException
 * naming the first id it cannot find. No nested binding is built here, so every field is a plain
 * view.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentQualityReportOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed by the unchecked cast in bind, so a different view class under this id throws
   * ClassCastException there.
   */
  @NonNull
  public final FloatingActionButton qualityReportOverviewFab;

  @NonNull
  public final TabLayout qualityReportOverviewTabLayout;

  @NonNull
  public final ViewPager2 qualityReportOverviewViewPager;

  private FragmentQualityReportOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton qualityReportOverviewFab,
      @NonNull TabLayout qualityReportOverviewTabLayout,
      @NonNull ViewPager2 qualityReportOverviewViewPager) {
    this.rootView = rootView;
    this.qualityReportOverviewFab = qualityReportOverviewFab;
    this.qualityReportOverviewTabLayout = qualityReportOverviewTabLayout;
    this.qualityReportOverviewViewPager = qualityReportOverviewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityReportOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualityReportOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating. A true attachToParent needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quality_report_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualityReportOverviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.quality_report_overview_fab;
      FloatingActionButton qualityReportOverviewFab = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewFab == null) {
        break missingId;
      }

      // Reached only once the button was found. If the button and the tabs are both absent, the
      // error names the button.
      id = R.id.quality_report_overview_tab_layout;
      TabLayout qualityReportOverviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewTabLayout == null) {
        break missingId;
      }

      id = R.id.quality_report_overview_view_pager;
      ViewPager2 qualityReportOverviewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (qualityReportOverviewViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups.
      return new FragmentQualityReportOverviewBinding((ConstraintLayout) rootView,
          qualityReportOverviewFab, qualityReportOverviewTabLayout, qualityReportOverviewViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
