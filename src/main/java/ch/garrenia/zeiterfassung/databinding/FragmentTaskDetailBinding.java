/*
 * Binds the task detail layout, giving typed access to its done button and recycler view. inflate
 * builds the tree from fragment_task_detail and passes the root to bind. bind finds both children
 * by id and throws a NullPointerException naming the first missing one.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

/**
 * <p><b>Binding the TaskDetail components</b></p>
 * <p>This class allows access to the UI views in the TaskDetail layout.</p>
 *
 * <p>
 * The binding is created from {@link R.layout#fragment_task_detail}.
 * </p>
 *
 * @see androidx.viewbinding.ViewBindings
 * @see androidx.viewbinding.ViewBinding
 */
public final class FragmentTaskDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button taskDetailDoneButton;

    @NonNull
    public final RecyclerView taskDetailRecyclerView;

    /**
     * Only bind constructs instances, and only after both lookups returned non-null views.
     */
    private FragmentTaskDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button taskDetailDoneButton, @NonNull RecyclerView taskDetailRecyclerView) {
        this.rootView = rootView;
        this.taskDetailDoneButton = taskDetailDoneButton;
        this.taskDetailRecyclerView = taskDetailRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false produces layout params fitted to the parent while still
        // returning the inflated root. Attachment, when asked for, happens in the next step and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The button is checked first, so with both views missing the message names
        // task_detail_done_button and the recycler view is never looked up.
        missingId: {
            id = R.id.task_detail_done_button;
            Button taskDetailDoneButton = ViewBindings.findChildViewById(rootView, id);
            if (taskDetailDoneButton == null) {
                break missingId;
            }

            id = R.id.task_detail_recycler_view;
            RecyclerView taskDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (taskDetailRecyclerView == null) {
                break missingId;
            }

            // The root given to bind must be a ConstraintLayout for this cast to succeed.
            return new FragmentTaskDetailBinding((ConstraintLayout) rootView, taskDetailDoneButton,
                    taskDetailRecyclerView);
        }
        // id still holds the failed lookup when control arrives here after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
