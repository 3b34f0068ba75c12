/*
 * Binds the completion screen layout to a typed object holding its progress bar, submit button and
 * three text views. inflate builds the tree from fragment_questions_completed and passes its root
 * to bind. bind resolves the five children by id in a fixed order, then either returns a binding
 * holding all of them or throws, naming the first id it could not find.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

/**
 * <p><b>Binding the questionnaire completion screen</b></p>
 * <p>This class allows access to the UI views in the questionnaire completion layout.</p>
 *
 * <p>
 * The binding is created from {@link R.layout#fragment_questions_completed}.
 * </p>
 *
 * @see androidx.viewbinding.ViewBindings
 * @see androidx.viewbinding.ViewBinding
 */
public final class FragmentQuestionsCompletedBinding implements ViewBinding {
    /**
     * Same instance as the view given to bind, cast to ConstraintLayout, and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar questionsCompletedProgressBar;

    @NonNull
    public final TextView questionsCompletedProgressTextView;

    @NonNull
    public final Button questionsCompletedSubmitButton;

    @NonNull
    public final TextView questionsCompletedTextTextView;

    @NonNull
    public final TextView questionsCompletedTitleTextView;

    /**
     * Only bind calls this constructor, after confirming all five views are non-null.
     */
    private FragmentQuestionsCompletedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar questionsCompletedProgressBar,
            @NonNull TextView questionsCompletedProgressTextView,
            @NonNull Button questionsCompletedSubmitButton,
            @NonNull TextView questionsCompletedTextTextView,
            @NonNull TextView questionsCompletedTitleTextView) {
        this.rootView = rootView;
        this.questionsCompletedProgressBar = questionsCompletedProgressBar;
        this.questionsCompletedProgressTextView = questionsCompletedProgressTextView;
        this.questionsCompletedSubmitButton = questionsCompletedSubmitButton;
        this.questionsCompletedTextTextView = questionsCompletedTextTextView;
        this.questionsCompletedTitleTextView = questionsCompletedTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root element's layout_ attributes are not
     * applied until a caller adds the view to a container.
     */
    @NonNull
    public static FragmentQuestionsCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionsCompletedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with false lets the inflater create matching layout params while still
        // returning the inflated root itself, which bind requires.
        View root = inflater.inflate(R.layout.fragment_questions_completed, parent, false);
        // When true, parent must not be null because the root is added to it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionsCompletedBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A null result breaks out of this block to the error path below, leaving id set to the
        // lookup that failed.
        missingId: {
            // If both the progress bar and the submit button were missing, only
            // questions_completed_progress_bar would be reported, because it is checked first.
            id = R.id.questions_completed_progress_bar;
            ProgressBar questionsCompletedProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (questionsCompletedProgressBar == null) {
                break missingId;
            }

            id = R.id.questions_completed_progress_text_view;
            TextView questionsCompletedProgressTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionsCompletedProgressTextView == null) {
                break missingId;
            }

            id = R.id.questions_completed_submit_button;
            Button questionsCompletedSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (questionsCompletedSubmitButton == null) {
                break missingId;
            }

            id = R.id.questions_completed_text_text_view;
            TextView questionsCompletedTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionsCompletedTextTextView == null) {
                break missingId;
            }

            id = R.id.questions_completed_title_text_view;
            TextView questionsCompletedTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionsCompletedTitleTextView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast requires the root itself to be
            // a ConstraintLayout.
            return new FragmentQuestionsCompletedBinding((ConstraintLayout) rootView,
                    questionsCompletedProgressBar, questionsCompletedProgressTextView,
                    questionsCompletedSubmitButton, questionsCompletedTextTextView,
                    questionsCompletedTitleTextView);
        }
        // getResourceName converts the numeric id back into its package:type/name form, so the
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
