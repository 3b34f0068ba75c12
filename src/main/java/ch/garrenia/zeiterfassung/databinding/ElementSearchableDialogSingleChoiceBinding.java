/*
 * Declares the data-binding contract for a single-choice row in a searchable dialog: one TextView
 * plus a bindable SearchableDialogElement item. The inflate and bind overloads without a component
 * fall through to the deprecated overloads using the library's default component. ViewDataBinding
 * then creates the concrete implementation that actually copies the item's text into the view.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.garrenia.zeiterfassung.R;
import ch.garrenia.zeiterfassung.searchableDialog.SearchableDialogElement;

public abstract class ElementSearchableDialogSingleChoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchableDialogSingleChoiceElementTextView;

  /**
   * The subclass writes this field in setItem. getItem only reads it, and it stays null until an
   * item is set.
   */
  @Bindable
  protected SearchableDialogElement mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The implementation
   * passes zero.
   */
  protected ElementSearchableDialogSingleChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView searchableDialogSingleChoiceElementTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchableDialogSingleChoiceElementTextView = searchableDialogSingleChoiceElementTextView;
  }

  /**
   * Abstract so the implementation can flag the item dirty and schedule a rebind, not just store
   * the value.
   */
  public abstract void setItem(@Nullable SearchableDialogElement Item);

  @Nullable
  public SearchableDialogElement getItem() {
    return mItem;
  }

  @NonNull
  public static ElementSearchableDialogSingleChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, which is null unless one was installed
    // globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementSearchableDialogSingleChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing the layout id lets the data-binding library pick the matching implementation class
    // for this layout.
    return ViewDataBinding.<ElementSearchableDialogSingleChoiceBinding>inflateInternal(inflater, R.layout.element_searchable_dialog_single_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ElementSearchableDialogSingleChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementSearchableDialogSingleChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the other inflate, but with no parent and no attaching, so layout parameters are not
    // taken from any container.
    return ViewDataBinding.<ElementSearchableDialogSingleChoiceBinding>inflateInternal(inflater, R.layout.element_searchable_dialog_single_choice, null, false, component);
  }

  @NonNull
  public static ElementSearchableDialogSingleChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementSearchableDialogSingleChoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout, because the library maps the
    // layout id to this binding's implementation.
    return (ElementSearchableDialogSingleChoiceBinding) bind(component, view, R.layout.element_searchable_dialog_single_choice);
  }
}
