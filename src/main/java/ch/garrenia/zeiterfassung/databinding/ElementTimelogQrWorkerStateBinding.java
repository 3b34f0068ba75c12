/*
 * Gives callers typed access to the ten text views and the guideline of the
 * element_timelog_qr_worker_state layout, plus one bindable WorkerStateElement whose values are
 * shown in them. Every static inflate and bind overload ends in the data binding library with that
 * layout's id. Overloads without a component argument pass DataBindingUtil's default component
 * instead. The item lives in mItem, which getItem reads, but storing it and pushing its values
 * into the views is left to the subclass through the abstract setItem. The constructor only
 * records the view references it is handed.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.garrenia.zeiterfassung.R;
import ch.garrenia.zeiterfassung.activities.main.timelog.qr.states.WorkerStateElement;

public abstract class ElementTimelogQrWorkerStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView timelogQrWorkerStateElementFailureReason;

  @NonNull
  public final TextView timelogQrWorkerStateElementFailureReasonLabel;

  @NonNull
  public final TextView timelogQrWorkerStateElementIsStartScan;

  @NonNull
  public final TextView timelogQrWorkerStateElementIsStartScanLabel;

  @NonNull
  public final TextView timelogQrWorkerStateElementQrText;

  @NonNull
  public final TextView timelogQrWorkerStateElementQrTextLabel;

  @NonNull
  public final TextView timelogQrWorkerStateElementScannedDate;

  @NonNull
  public final TextView timelogQrWorkerStateElementScannedDateLabel;

  @NonNull
  public final TextView timelogQrWorkerStateElementState;

  @NonNull
  public final TextView timelogQrWorkerStateElementStateLabel;

  @NonNull
  public final Guideline timelogQrWorkerStateElementVerticalGuideline;

  @Bindable
  protected WorkerStateElement mItem;

  /**
   * The parameter order is a contract with the subclass, which passes the views out of its
   * mapped-bindings array in exactly this order; swapping two TextView parameters compiles but
   * wires the wrong views to the fields.
   */
  protected ElementTimelogQrWorkerStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView timelogQrWorkerStateElementFailureReason,
      TextView timelogQrWorkerStateElementFailureReasonLabel,
      TextView timelogQrWorkerStateElementIsStartScan,
      TextView timelogQrWorkerStateElementIsStartScanLabel,
      TextView timelogQrWorkerStateElementQrText, TextView timelogQrWorkerStateElementQrTextLabel,
      TextView timelogQrWorkerStateElementScannedDate,
      TextView timelogQrWorkerStateElementScannedDateLabel,
      TextView timelogQrWorkerStateElementState, TextView timelogQrWorkerStateElementStateLabel,
      Guideline timelogQrWorkerStateElementVerticalGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timelogQrWorkerStateElementFailureReason = timelogQrWorkerStateElementFailureReason;
    this.timelogQrWorkerStateElementFailureReasonLabel = timelogQrWorkerStateElementFailureReasonLabel;
    this.timelogQrWorkerStateElementIsStartScan = timelogQrWorkerStateElementIsStartScan;
    this.timelogQrWorkerStateElementIsStartScanLabel = timelogQrWorkerStateElementIsStartScanLabel;
    this.timelogQrWorkerStateElementQrText = timelogQrWorkerStateElementQrText;
    this.timelogQrWorkerStateElementQrTextLabel = timelogQrWorkerStateElementQrTextLabel;
    this.timelogQrWorkerStateElementScannedDate = timelogQrWorkerStateElementScannedDate;
    this.timelogQrWorkerStateElementScannedDateLabel = timelogQrWorkerStateElementScannedDateLabel;
    this.timelogQrWorkerStateElementState = timelogQrWorkerStateElementState;
    this.timelogQrWorkerStateElementStateLabel = timelogQrWorkerStateElementStateLabel;
    this.timelogQrWorkerStateElementVerticalGuideline = timelogQrWorkerStateElementVerticalGuideline;
  }

  /**
   * The implementation must both store the item in mItem and schedule a rebind, since this class
   * has no other path from the item to the views.
   */
  public abstract void setItem(@Nullable WorkerStateElement item);

  @Nullable
  public WorkerStateElement getItem() {
    return mItem;
  }

  @NonNull
  public static ElementTimelogQrWorkerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the library's default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementTimelogQrWorkerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given root and returns the binding the library
    // creates for it, which is cast to this type.
    return (ElementTimelogQrWorkerStateBinding)ViewDataBinding.<ElementTimelogQrWorkerStateBinding>inflateInternal(inflater, R.layout.element_timelog_qr_worker_state, root, attachToRoot, component);
  }

  @NonNull
  public static ElementTimelogQrWorkerStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementTimelogQrWorkerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attaching, so the returned binding's root view is not
    // placed in any parent yet.
    return (ElementTimelogQrWorkerStateBinding)ViewDataBinding.<ElementTimelogQrWorkerStateBinding>inflateInternal(inflater, R.layout.element_timelog_qr_worker_state, null, false, component);
  }

  public static ElementTimelogQrWorkerStateBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElementTimelogQrWorkerStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the library this layout's id so it can build the binding for the existing view tree
    // rather than inflating a new one.
    return (ElementTimelogQrWorkerStateBinding)bind(component, view, R.layout.element_timelog_qr_worker_state);
  }
}
