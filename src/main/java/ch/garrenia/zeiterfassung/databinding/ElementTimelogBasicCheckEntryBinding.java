/*
 * Declares the data-binding type for the element_timelog_basic_check_entry layout: two TextViews
 * for a label and a value, plus a bindable CheckEntryElement item. A subclass fills the views from
 * the item; this type only holds the view references and the item. Every inflate and bind overload
 * hands the layout id to the data-binding runtime, with either the default component or one passed
 * in.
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
import ch.garrenia.zeiterfassung.activities.main.timelog.basic.checkEntry.CheckEntryElement;

public abstract class ElementTimelogBasicCheckEntryBinding extends ViewDataBinding {
    @NonNull
    public final TextView timelogBasicCheckEntryElementLabel;

    @NonNull
    public final TextView timelogBasicCheckEntryElementValue;

    /**
     * Read by getItem and written by the subclass's setItem, which also schedules the views to
     * refresh. It starts out null.
     */
    @Bindable
    protected CheckEntryElement mItem;

    protected ElementTimelogBasicCheckEntryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView timelogBasicCheckEntryElementLabel,
            TextView timelogBasicCheckEntryElementValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timelogBasicCheckEntryElementLabel = timelogBasicCheckEntryElementLabel;
        this.timelogBasicCheckEntryElementValue = timelogBasicCheckEntryElementValue;
    }

    /**
     * The subclass implements this so that assigning an item also marks the binding dirty. A null
     * item clears both texts on the next bind.
     */
    public abstract void setItem(@Nullable CheckEntryElement item);

    @Nullable
    public CheckEntryElement getItem() {
        return mItem;
    }

    @NonNull
    public static ElementTimelogBasicCheckEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElementTimelogBasicCheckEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ElementTimelogBasicCheckEntryBinding>inflateInternal(inflater, R.layout.element_timelog_basic_check_entry, root, attachToRoot, component);
    }

    @NonNull
    public static ElementTimelogBasicCheckEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElementTimelogBasicCheckEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy itself.
        return ViewDataBinding.<ElementTimelogBasicCheckEntryBinding>inflateInternal(inflater, R.layout.element_timelog_basic_check_entry, null, false, component);
    }

    public static ElementTimelogBasicCheckEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ElementTimelogBasicCheckEntryBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The runtime picks the binding registered for this layout id, and the cast narrows the
        // result to this abstract type.
        return (ElementTimelogBasicCheckEntryBinding)bind(component, view, R.layout.element_timelog_basic_check_entry);
    }
}
