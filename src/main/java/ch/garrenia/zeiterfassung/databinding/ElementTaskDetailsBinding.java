/*
 * Gives typed access to five views of the element_task_details layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required view by id in a fixed order. It either returns a binding holding all of
 * them or throws, naming the first id it could not find.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ElementTaskDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view
     * it references in the layout.
     */
    @NonNull
    public final Group taskDetailsElementAdditionalActions;

    @NonNull
    public final TextInputEditText taskDetailsElementCommentEditText;

    @NonNull
    public final TextInputLayout taskDetailsElementCommentLayout;

    @NonNull
    public final Button taskDetailsElementCreateTaskButton;

    @NonNull
    public final SwitchMaterial taskDetailsElementSwitch;

    private ElementTaskDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group taskDetailsElementAdditionalActions,
            @NonNull TextInputEditText taskDetailsElementCommentEditText,
            @NonNull TextInputLayout taskDetailsElementCommentLayout,
            @NonNull Button taskDetailsElementCreateTaskButton,
            @NonNull SwitchMaterial taskDetailsElementSwitch) {
        this.rootView = rootView;
        this.taskDetailsElementAdditionalActions = taskDetailsElementAdditionalActions;
        this.taskDetailsElementCommentEditText = taskDetailsElementCommentEditText;
        this.taskDetailsElementCommentLayout = taskDetailsElementCommentLayout;
        this.taskDetailsElementCreateTaskButton = taskDetailsElementCreateTaskButton;
        this.taskDetailsElementSwitch = taskDetailsElementSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root. With true the inflater returns the
        // parent, and bind would cast and search the parent instead.
        View root = inflater.inflate(R.layout.element_task_details, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementTaskDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.task_details_element_additional_actions;
            // findChildViewById searches below the root and does not match the root's own id. The
            // order of these lookups decides which id is reported: if both the comment field and
            // the switch are missing, the message names the comment field.
            Group taskDetailsElementAdditionalActions = ViewBindings.findChildViewById(rootView, id);
            if (taskDetailsElementAdditionalActions == null) {
                break missingId;
            }

            id = R.id.task_details_element_comment_edit_text;
            TextInputEditText taskDetailsElementCommentEditText = ViewBindings.findChildViewById(rootView, id);
            if (taskDetailsElementCommentEditText == null) {
                break missingId;
            }

            id = R.id.task_details_element_comment_layout;
            TextInputLayout taskDetailsElementCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskDetailsElementCommentLayout == null) {
                break missingId;
            }

            id = R.id.task_details_element_create_task_button;
            Button taskDetailsElementCreateTaskButton = ViewBindings.findChildViewById(rootView, id);
            if (taskDetailsElementCreateTaskButton == null) {
                break missingId;
            }

            id = R.id.task_details_element_switch;
            SwitchMaterial taskDetailsElementSwitch = ViewBindings.findChildViewById(rootView, id);
            if (taskDetailsElementSwitch == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast assumes the layout root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new ElementTaskDetailsBinding((ConstraintLayout) rootView,
                    taskDetailsElementAdditionalActions, taskDetailsElementCommentEditText,
                    taskDetailsElementCommentLayout, taskDetailsElementCreateTaskButton,
                    taskDetailsElementSwitch);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        // getResourceName turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
