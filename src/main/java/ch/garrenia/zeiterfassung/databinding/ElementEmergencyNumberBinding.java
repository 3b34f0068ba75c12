/*
 * Declares the data-binding contract for one emergency-number row: typed fields for three
 * TextViews, a guideline and a barrier, plus a bindable item holding the EmergencyNumber shown.
 * setItem is abstract; ElementEmergencyNumberBindingImpl implements it and maps item properties
 * onto the views. The static inflate and bind overloads delegate to ViewDataBinding with the
 * element_emergency_number layout. When no component is given, they use DataBindingUtil's default
 * component.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.garrenia.zeiterfassung.R;
import ch.garrenia.zeiterfassung.data.emergency.EmergencyNumber;

public abstract class ElementEmergencyNumberBinding extends ViewDataBinding {
  /**
   * Current row data, null until setItem runs; the implementing class reads it when rebinding the
   * views.
   */
  @Nullable
  @Bindable
  protected EmergencyNumber mItem;

  @NonNull
  public final TextView emergencyNumberElementDescription;

  @NonNull
  public final Guideline emergencyNumberElementGuideline;

  @NonNull
  public final Barrier emergencyNumberElementHorizontalBarrier;

  @NonNull
  public final TextView emergencyNumberElementPhoneNumber;

  @NonNull
  public final TextView emergencyNumberElementTitle;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * ElementEmergencyNumberBindingImpl passes 0.
   */
  protected ElementEmergencyNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emergencyNumberElementDescription, Guideline emergencyNumberElementGuideline,
      Barrier emergencyNumberElementHorizontalBarrier, TextView emergencyNumberElementPhoneNumber,
      TextView emergencyNumberElementTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emergencyNumberElementDescription = emergencyNumberElementDescription;
    this.emergencyNumberElementGuideline = emergencyNumberElementGuideline;
    this.emergencyNumberElementHorizontalBarrier = emergencyNumberElementHorizontalBarrier;
    this.emergencyNumberElementPhoneNumber = emergencyNumberElementPhoneNumber;
    this.emergencyNumberElementTitle = emergencyNumberElementTitle;
  }

  /**
   * Stores the item and schedules a rebind; in ElementEmergencyNumberBindingImpl a null item
   * clears the row's texts.
   */
  public abstract void setItem(@Nullable EmergencyNumber Item);

  @Nullable
  public EmergencyNumber getItem() {
    return mItem;
  }

  @NonNull
  public static ElementEmergencyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementEmergencyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands inflation and binding creation to ViewDataBinding for the element_emergency_number
    // layout with the given component.
    return ViewDataBinding.<ElementEmergencyNumberBinding>inflateInternal(inflater, R.layout.element_emergency_number, root, attachToRoot, component);
  }

  @NonNull
  public static ElementEmergencyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementEmergencyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ElementEmergencyNumberBinding>inflateInternal(inflater, R.layout.element_emergency_number, null, false, component);
  }

  public static ElementEmergencyNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElementEmergencyNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding that the inherited bind builds for this layout id to this type.
    return (ElementEmergencyNumberBinding)bind(component, view, R.layout.element_emergency_number);
  }
}
