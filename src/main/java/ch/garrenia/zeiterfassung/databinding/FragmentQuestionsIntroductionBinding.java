/*
 * Binds the questionnaire introduction layout to an object holding its name and description text
 * views and the button that starts the questions. Either inflate overload builds the tree from
 * fragment_questions_introduction and forwards the root to bind. bind checks three ids in turn and
 * returns a binding only when every view is found.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

/**
 * <p><b>Binding the questionnaire introduction screen</b></p>
 * <p>This class allows access to the UI views in the questionnaire introduction layout.</p>
 *
 * <p>
 * The binding is created from {@link R.layout#fragment_questions_introduction}.
 * </p>
 *
 * @see androidx.viewbinding.ViewBindings
 * @see androidx.viewbinding.ViewBinding
 */
public final class FragmentQuestionsIntroductionBinding implements ViewBinding {
    /**
     * The view bind received, kept as a ConstraintLayout after the cast and returned as-is by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView questionsIntroductionDescription;

    @NonNull
    public final TextView questionsIntroductionName;

    @NonNull
    public final Button questionsIntroductionStartQuestionsButton;

    /**
     * Reached only through bind, so each argument has already passed a null check.
     */
    private FragmentQuestionsIntroductionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView questionsIntroductionDescription,
            @NonNull TextView questionsIntroductionName,
            @NonNull Button questionsIntroductionStartQuestionsButton) {
        this.rootView = rootView;
        this.questionsIntroductionDescription = questionsIntroductionDescription;
        this.questionsIntroductionName = questionsIntroductionName;
        this.questionsIntroductionStartQuestionsButton = questionsIntroductionStartQuestionsButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the inflater drops the root element's layout_ attributes; use the
     * three-argument form when the view will go into a known container.
     */
    @NonNull
    public static FragmentQuestionsIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionsIntroductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching inside inflate would make it return the parent, so attachment is done
        // separately and bind gets the inflated root.
        View root = inflater.inflate(R.layout.fragment_questions_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionsIntroductionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A break from this block skips the return and lands on the error lines, with id naming
        // the lookup that came back null.
        missingId: {
            id = R.id.questions_introduction_description;
            TextView questionsIntroductionDescription = ViewBindings.findChildViewById(rootView, id);
            if (questionsIntroductionDescription == null) {
                break missingId;
            }

            id = R.id.questions_introduction_name;
            TextView questionsIntroductionName = ViewBindings.findChildViewById(rootView, id);
            if (questionsIntroductionName == null) {
                break missingId;
            }

            // Checked last, so its absence is reported only when the description and name views
            // were both found.
            id = R.id.questions_introduction_start_questions_button;
            Button questionsIntroductionStartQuestionsButton = ViewBindings.findChildViewById(rootView, id);
            if (questionsIntroductionStartQuestionsButton == null) {
                break missingId;
            }

            return new FragmentQuestionsIntroductionBinding((ConstraintLayout) rootView,
                    questionsIntroductionDescription, questionsIntroductionName,
                    questionsIntroductionStartQuestionsButton);
        }
        // Converts the failing id into its package:id/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
