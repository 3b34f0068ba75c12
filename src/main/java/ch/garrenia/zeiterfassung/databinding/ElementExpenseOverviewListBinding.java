/*
 * Declares the data-binding holder for a list row that shows one ExpenseOverviewListElement
 * through a state image, a title, two date texts and a layout guideline. A subclass constructor
 * hands in the views, and the shown item lives in mItem, which setItem, left abstract here,
 * updates. Every static inflate and bind overload ends in the base class's inflateInternal or bind
 * with the element_expense_overview_list layout, and the overloads without a component fill in
 * DataBindingUtil's default component before casting the result to this type.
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
import ch.garrenia.zeiterfassung.activities.main.expenses.overview.child.ExpenseOverviewListElement;

public abstract class ElementExpenseOverviewListBinding extends ViewDataBinding {
  @NonNull
  public final Guideline expenseOverviewListElementGuideline;

  @NonNull
  public final ImageView expenseOverviewListElementState;

  @NonNull
  public final TextView expenseOverviewListElementTitleNormal;

  @NonNull
  public final TextView expenseOverviewListEntryElementDateText1;

  @NonNull
  public final TextView expenseOverviewListEntryElementDateText2;

  @Bindable
  protected ExpenseOverviewListElement mItem;

  protected ElementExpenseOverviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline expenseOverviewListElementGuideline, ImageView expenseOverviewListElementState,
      TextView expenseOverviewListElementTitleNormal,
      TextView expenseOverviewListEntryElementDateText1,
      TextView expenseOverviewListEntryElementDateText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expenseOverviewListElementGuideline = expenseOverviewListElementGuideline;
    this.expenseOverviewListElementState = expenseOverviewListElementState;
    this.expenseOverviewListElementTitleNormal = expenseOverviewListElementTitleNormal;
    this.expenseOverviewListEntryElementDateText1 = expenseOverviewListEntryElementDateText1;
    this.expenseOverviewListEntryElementDateText2 = expenseOverviewListEntryElementDateText2;
  }

  /**
   * The implementation in this package stores the item, marks it dirty and schedules a rebind; a
   * null item makes the next rebind write null to every bound view.
   */
  public abstract void setItem(@Nullable ExpenseOverviewListElement Item);

  @Nullable
  public ExpenseOverviewListElement getItem() {
    return mItem;
  }

  @NonNull
  public static ElementExpenseOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ElementExpenseOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because this layout is registered to produce this binding type;
    // inflateInternal decides whether to attach to root.
    return (ElementExpenseOverviewListBinding)inflateInternal(inflater, R.layout.element_expense_overview_list, root, attachToRoot, component);
  }

  @NonNull
  public static ElementExpenseOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the resulting view is never attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ElementExpenseOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is returned detached.
    return (ElementExpenseOverviewListBinding)inflateInternal(inflater, R.layout.element_expense_overview_list, null, false, component);
  }

  @NonNull
  public static ElementExpenseOverviewListBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ElementExpenseOverviewListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from element_expense_overview_list for the cast to hold.
    return (ElementExpenseOverviewListBinding)bind(component, view, R.layout.element_expense_overview_list);
  }
}
