/*
 * Gives typed access to six views of the element_timelog_basic_entry_list layout, all under a
 * ConstraintLayout root. They are the customer name, date, time and info texts, an info image, and
 * an inner ConstraintLayout for the info area. The inflate overloads produce the root and pass it
 * to bind. bind looks up each view by id in declaration order and returns a binding only when all
 * six are present. Otherwise it throws with the resource name of the first missing id, and later
 * lookups are never attempted.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementTimelogBasicEntryListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView timelogBasicEntryListCustomerNameTextView;

    @NonNull
    public final TextView timelogBasicEntryListDateTextView;

    @NonNull
    public final ImageView timelogBasicEntryListInfoImageView;

    /**
     * A nested ConstraintLayout, distinct from rootView. The lookups in bind search the whole
     * subtree, so views are found whether or not they sit inside it.
     */
    @NonNull
    public final ConstraintLayout timelogBasicEntryListInfoLayout;

    @NonNull
    public final TextView timelogBasicEntryListInfoTextView;

    @NonNull
    public final TextView timelogBasicEntryListTimeTextView;

    private ElementTimelogBasicEntryListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView timelogBasicEntryListCustomerNameTextView,
            @NonNull TextView timelogBasicEntryListDateTextView,
            @NonNull ImageView timelogBasicEntryListInfoImageView,
            @NonNull ConstraintLayout timelogBasicEntryListInfoLayout,
            @NonNull TextView timelogBasicEntryListInfoTextView,
            @NonNull TextView timelogBasicEntryListTimeTextView) {
        this.rootView = rootView;
        this.timelogBasicEntryListCustomerNameTextView = timelogBasicEntryListCustomerNameTextView;
        this.timelogBasicEntryListDateTextView = timelogBasicEntryListDateTextView;
        this.timelogBasicEntryListInfoImageView = timelogBasicEntryListInfoImageView;
        this.timelogBasicEntryListInfoLayout = timelogBasicEntryListInfoLayout;
        this.timelogBasicEntryListInfoTextView = timelogBasicEntryListInfoTextView;
        this.timelogBasicEntryListTimeTextView = timelogBasicEntryListTimeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementTimelogBasicEntryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementTimelogBasicEntryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root. With true the inflater would return the
        // parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.element_timelog_basic_entry_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementTimelogBasicEntryListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.timelog_basic_entry_list_customer_name_text_view;
            // findChildViewById matches descendants of the root but not the root itself. It
            // returns null rather than throwing when the id is absent.
            TextView timelogBasicEntryListCustomerNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (timelogBasicEntryListCustomerNameTextView == null) {
                break missingId;
            }

            id = R.id.timelog_basic_entry_list_date_text_view;
            TextView timelogBasicEntryListDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (timelogBasicEntryListDateTextView == null) {
                break missingId;
            }

            id = R.id.timelog_basic_entry_list_info_image_view;
            ImageView timelogBasicEntryListInfoImageView = ViewBindings.findChildViewById(rootView, id);
            if (timelogBasicEntryListInfoImageView == null) {
                break missingId;
            }

            id = R.id.timelog_basic_entry_list_info_layout;
            // This is found like the other views even though it is a container. A missing info
            // area stops the lookups here, before the info text view is tried.
            ConstraintLayout timelogBasicEntryListInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (timelogBasicEntryListInfoLayout == null) {
                break missingId;
            }

            id = R.id.timelog_basic_entry_list_info_text_view;
            // Example: if a layout lacks both this text view and the time view, bind breaks out
            // here. The exception names timelog_basic_entry_list_info_text_view, and the time
            // lookup never runs.
            TextView timelogBasicEntryListInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (timelogBasicEntryListInfoTextView == null) {
                break missingId;
            }

            id = R.id.timelog_basic_entry_list_time_text_view;
            TextView timelogBasicEntryListTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timelogBasicEntryListTimeTextView == null) {
                break missingId;
            }

            // Four of the arguments are TextViews. Swapping two of them would still compile but
            // bind the wrong views, so the order must match the constructor's parameters.
            return new ElementTimelogBasicEntryListBinding((ConstraintLayout) rootView,
                    timelogBasicEntryListCustomerNameTextView, timelogBasicEntryListDateTextView,
                    timelogBasicEntryListInfoImageView, timelogBasicEntryListInfoLayout,
                    timelogBasicEntryListInfoTextView, timelogBasicEntryListTimeTextView);
        }
        // id still holds the failed id. getResourceName yields its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
