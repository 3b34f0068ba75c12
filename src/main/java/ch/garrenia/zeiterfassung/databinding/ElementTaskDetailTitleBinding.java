/*
 * Wraps the element_task_detail_title layout, whose root is itself a TextView, so getRoot and the
 * public title field return the same object. Both inflate overloads create the view and pass it to
 * bind, which only checks for null and casts.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.garrenia.zeiterfassung.R;

public final class ElementTaskDetailTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView taskDetailTitleElementTextView;

    private ElementTaskDetailTitleBinding(@NonNull TextView rootView, @NonNull TextView taskDetailTitleElementTextView) {
        this.rootView = rootView;
        this.taskDetailTitleElementTextView = taskDetailTitleElementTextView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementTaskDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementTaskDetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root rather than the parent. Attaching happens
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.element_task_detail_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementTaskDetailTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens here. A root that is not a TextView fails with
        // ClassCastException.
        TextView taskDetailTitleElementTextView = (TextView) rootView;

        return new ElementTaskDetailTitleBinding((TextView) rootView, taskDetailTitleElementTextView);
    }
}
