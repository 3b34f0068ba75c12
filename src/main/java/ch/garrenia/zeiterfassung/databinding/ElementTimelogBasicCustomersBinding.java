/*
 * Gives typed access to the arrow ImageView and the type-name TextView of the
 * element_timelog_basic_customers layout, whose root is a ConstraintLayout. The inflate overloads
 * build the tree and pass its root to bind. bind looks up both views by id, arrow first, and
 * throws naming the first one it cannot find.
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

public final class ElementTimelogBasicCustomersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView timelogBasicCustomersElementArrow;

    @NonNull
    public final TextView timelogBasicCustomersElementTypeName;

    private ElementTimelogBasicCustomersBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView timelogBasicCustomersElementArrow,
            @NonNull TextView timelogBasicCustomersElementTypeName) {
        this.rootView = rootView;
        this.timelogBasicCustomersElementArrow = timelogBasicCustomersElementArrow;
        this.timelogBasicCustomersElementTypeName = timelogBasicCustomersElementTypeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementTimelogBasicCustomersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementTimelogBasicCustomersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater's return value the layout root. With true it would be the
        // parent, which bind would then search and cast.
        View root = inflater.inflate(R.layout.element_timelog_basic_customers, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementTimelogBasicCustomersBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.timelog_basic_customers_element_arrow;
            // The lookup covers the root's descendants, not the root itself. If both views are
            // missing, only the arrow's id is reported because its lookup runs first.
            ImageView timelogBasicCustomersElementArrow = ViewBindings.findChildViewById(rootView, id);
            if (timelogBasicCustomersElementArrow == null) {
                break missingId;
            }

            id = R.id.timelog_basic_customers_element_type_name;
            TextView timelogBasicCustomersElementTypeName = ViewBindings.findChildViewById(rootView, id);
            if (timelogBasicCustomersElementTypeName == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other type throws
            // ClassCastException.
            return new ElementTimelogBasicCustomersBinding((ConstraintLayout) rootView,
                    timelogBasicCustomersElementArrow, timelogBasicCustomersElementTypeName);
        }
        // id holds the id whose lookup just failed. getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
