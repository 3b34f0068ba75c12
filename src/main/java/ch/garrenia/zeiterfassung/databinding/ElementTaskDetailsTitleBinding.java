/*
 * Gives typed access to the single title TextView inside the element_task_details_title layout,
 * whose root is a ConstraintLayout. The inflate overloads produce the root and hand it to bind,
 * which finds the TextView by id or throws.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class ElementTaskDetailsTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView taskDetailsElementTitleTextView;

    private ElementTaskDetailsTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView taskDetailsElementTitleTextView) {
        this.rootView = rootView;
        this.taskDetailsElementTitleTextView = taskDetailsElementTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementTaskDetailsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementTaskDetailsTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root rather than the parent,
        // which is the view bind expects to search and cast.
        View root = inflater.inflate(R.layout.element_task_details_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementTaskDetailsTitleBinding bind(@NonNull View rootView) {
        // With only one required view, the missing-view case is handled inline instead of in a
        // labeled block.
        int id = R.id.task_details_element_title_text_view;
        TextView taskDetailsElementTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (taskDetailsElementTitleTextView == null) {
            // Converts the numeric id into its resource name so the exception message says which
            // view is absent from the inflated layout.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
        return new ElementTaskDetailsTitleBinding((ConstraintLayout) rootView,
                taskDetailsElementTitleTextView);
    }
}
