/*
 * Abstract binding for the general overview list row: it holds final references to the six views
 * of R.layout.element_general_overview_list and one bindable item, and leaves setItem and the
 * binding logic to a subclass. Callers get an instance from one of the inflate overloads, or from
 * bind on an existing view; each path passes the layout id so DataBindingUtil can resolve the
 * concrete subclass. The overloads without a component argument fill in DataBindingUtil's default
 * component, so only the deprecated ones accept a component explicitly.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.garrenia.zeiterfassung.R;
import ch.garrenia.zeiterfassung.data.GeneralOverviewListElement;

public abstract class ElementGeneralOverviewListBinding extends ViewDataBinding {
  @NonNull
  public final Guideline generalOverviewListElementGuideline;

  @NonNull
  public final ImageView generalOverviewListElementState;

  @NonNull
  public final TextView generalOverviewListElementTitleBold;

  @NonNull
  public final TextView generalOverviewListElementTitleNormal;

  @NonNull
  public final TextView generalOverviewListEntryElementDateText1;

  @NonNull
  public final TextView generalOverviewListEntryElementDateText2;

  /**
   * Item behind getItem; the base class only reads it, and the subclass's setItem writes it and
   * schedules the rebind that pushes its values into the views.
   */
  @Bindable
  protected GeneralOverviewListElement mItem;

  /**
   * Only subclasses call this, passing views already looked up from the inflated tree;
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ElementGeneralOverviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline generalOverviewListElementGuideline, ImageView generalOverviewListElementState,
      TextView generalOverviewListElementTitleBold, TextView generalOverviewListElementTitleNormal,
      TextView generalOverviewListEntryElementDateText1,
      TextView generalOverviewListEntryElementDateText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.generalOverviewListElementGuideline = generalOverviewListElementGuideline;
    this.generalOverviewListElementState = generalOverviewListElementState;
    this.generalOverviewListElementTitleBold = generalOverviewListElementTitleBold;
    this.generalOverviewListElementTitleNormal = generalOverviewListElementTitleNormal;
    this.generalOverviewListEntryElementDateText1 = generalOverviewListEntryElementDateText1;
    this.generalOverviewListEntryElementDateText2 = generalOverviewListEntryElementDateText2;
  }

  /**
   * In the subclass this stores the item, marks it dirty and requests a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable GeneralOverviewListElement Item);

  @Nullable
  public GeneralOverviewListElement getItem() {
    return mItem;
  }

  @NonNull
  public static ElementGeneralOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root; with false, root, if given,
    // still supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementGeneralOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElementGeneralOverviewListBinding>inflateInternal(inflater, R.layout.element_general_overview_list, root, attachToRoot, component);
  }

  @NonNull
  public static ElementGeneralOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementGeneralOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ElementGeneralOverviewListBinding>inflateInternal(inflater, R.layout.element_general_overview_list, null, false, component);
  }

  @NonNull
  public static ElementGeneralOverviewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementGeneralOverviewListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the concrete binding class, and the view must come from that layout
    // for its child views to be found.
    return (ElementGeneralOverviewListBinding)bind(component, view, R.layout.element_general_overview_list);
  }
}
