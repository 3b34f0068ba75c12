/*
 * Maps layout resource ids and root-view tags to the generated binding classes for seven item
 * layouts. A binding request turns the resource id into a local constant from 1 to 7 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag against the expected "layout/..._0"
 * string and builds the matching BindingImpl. getLayoutId goes the other way, from tag string to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString turns BR ids back into names.
 * All lookup tables are filled once in static initializers and only read afterwards.
 */
package ch.garrenia.zeiterfassung;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.garrenia.zeiterfassung.databinding.ElementEmergencyNumberBindingImpl;
import ch.garrenia.zeiterfassung.databinding.ElementExpenseOverviewListBindingImpl;
import ch.garrenia.zeiterfassung.databinding.ElementGeneralOverviewListBindingImpl;
import ch.garrenia.zeiterfassung.databinding.ElementNewsListBindingImpl;
import ch.garrenia.zeiterfassung.databinding.ElementSearchableDialogSingleChoiceBindingImpl;
import ch.garrenia.zeiterfassung.databinding.ElementTimelogBasicCheckEntryBindingImpl;
import ch.garrenia.zeiterfassung.databinding.ElementTimelogQrWorkerStateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ELEMENTEMERGENCYNUMBER = 1;

  private static final int LAYOUT_ELEMENTEXPENSEOVERVIEWLIST = 2;

  private static final int LAYOUT_ELEMENTGENERALOVERVIEWLIST = 3;

  private static final int LAYOUT_ELEMENTNEWSLIST = 4;

  private static final int LAYOUT_ELEMENTSEARCHABLEDIALOGSINGLECHOICE = 5;

  private static final int LAYOUT_ELEMENTTIMELOGBASICCHECKENTRY = 6;

  private static final int LAYOUT_ELEMENTTIMELOGQRWORKERSTATE = 7;

  /**
   * Resource id to local constant; the constants start at 1 so that 0 can mean "not a layout of
   * this mapper".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_emergency_number, LAYOUT_ELEMENTEMERGENCYNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_expense_overview_list, LAYOUT_ELEMENTEXPENSEOVERVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_general_overview_list, LAYOUT_ELEMENTGENERALOVERVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_news_list, LAYOUT_ELEMENTNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_searchable_dialog_single_choice, LAYOUT_ELEMENTSEARCHABLEDIALOGSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_timelog_basic_check_entry, LAYOUT_ELEMENTTIMELOGBASICCHECKENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_timelog_qr_worker_state, LAYOUT_ELEMENTTIMELOGQRWORKERSTATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layout id fails the > 0 test
    // and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag was set from the layout file and tells which layout variant the view came from; a
      // view without one cannot be matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ELEMENTEMERGENCYNUMBER: {
          // Example: R.layout.element_news_list maps to 4, and only a tag equal to
          // "layout/element_news_list_0" builds ElementNewsListBindingImpl; any other tag throws
          // instead of returning null.
          if ("layout/element_emergency_number_0".equals(tag)) {
            return new ElementEmergencyNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for element_emergency_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEMENTEXPENSEOVERVIEWLIST: {
          if ("layout/element_expense_overview_list_0".equals(tag)) {
            return new ElementExpenseOverviewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for element_expense_overview_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEMENTGENERALOVERVIEWLIST: {
          if ("layout/element_general_overview_list_0".equals(tag)) {
            return new ElementGeneralOverviewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for element_general_overview_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEMENTNEWSLIST: {
          if ("layout/element_news_list_0".equals(tag)) {
            return new ElementNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for element_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEMENTSEARCHABLEDIALOGSINGLECHOICE: {
          if ("layout/element_searchable_dialog_single_choice_0".equals(tag)) {
            return new ElementSearchableDialogSingleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for element_searchable_dialog_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEMENTTIMELOGBASICCHECKENTRY: {
          if ("layout/element_timelog_basic_check_entry_0".equals(tag)) {
            return new ElementTimelogBasicCheckEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for element_timelog_basic_check_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEMENTTIMELOGQRWORKERSTATE: {
          if ("layout/element_timelog_qr_worker_state_0".equals(tag)) {
            return new ElementTimelogQrWorkerStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for element_timelog_qr_worker_state is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup table, since every known constant either
    // returns or throws in its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for a known layout a missing tag throws just as
      // in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded: a tag not in the table gives a null Integer, which is turned into 0
    // rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so only 0 and 1 give a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the base adapters mapper, so its capacity is 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The two entries mirror the constants in BR: 0 is "_all" and 1 is "item".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  /**
   * This is the inverse of the tag checks in getDataBinder: each tag string there maps back to the
   * resource id of its layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/element_emergency_number_0", R.layout.element_emergency_number);
      sKeys.put("layout/element_expense_overview_list_0", R.layout.element_expense_overview_list);
      sKeys.put("layout/element_general_overview_list_0", R.layout.element_general_overview_list);
      sKeys.put("layout/element_news_list_0", R.layout.element_news_list);
      sKeys.put("layout/element_searchable_dialog_single_choice_0", R.layout.element_searchable_dialog_single_choice);
      sKeys.put("layout/element_timelog_basic_check_entry_0", R.layout.element_timelog_basic_check_entry);
      sKeys.put("layout/element_timelog_qr_worker_state_0", R.layout.element_timelog_qr_worker_state);
    }
  }
}
