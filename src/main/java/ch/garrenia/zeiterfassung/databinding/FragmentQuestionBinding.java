/*
 * Wraps an inflated question screen so callers reach its ten child views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree from the layout
 * resource and hand its root to bind. bind finds each required child by id and builds the object
 * only when every one is present. A binding is immutable once built: getRoot and the public fields
 * always return the views found at bind time.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * <p><b>Binding the question layout</b></p>
 * <p>This class allows access to the UI views in the question layout. The provided bind method provides a
 * binding object which has access to the different layout views.</p>
 *
 * <p>Exemplary usage:
 * {@code
 * private FragmentQuestionBinding binding;
 * binding = FragmentQuestionBinding.inflate(inflater, container, false);
 * View view = binding.getRoot();
 * }</p>
 *
 * <p>
 * The binding is created from {@link R.layout#fragment_question}.
 * </p>
 *
 * @see androidx.viewbinding.ViewBindings
 * @see androidx.viewbinding.ViewBinding
 */
public final class FragmentQuestionBinding implements ViewBinding {
    /**
     * Holds the exact view passed to bind, narrowed to ConstraintLayout by the cast there; getRoot
     * hands it back unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once by the constructor, so it keeps pointing at the view
     * found during bind even if the tree is changed later.
     */
    @NonNull
    public final Button questionConfirmButton;

    @NonNull
    public final TextView questionDescriptionTextView;

    @NonNull
    public final TextView questionInstruction;

    @NonNull
    public final ProgressBar questionProgressBar;

    @NonNull
    public final TextView questionProgressTextView;

    @NonNull
    public final RatingBar questionRatingBar;

    @NonNull
    public final RecyclerView questionRecyclerView;

    @NonNull
    public final TextInputEditText questionTextInputEditText;

    @NonNull
    public final TextInputLayout questionTextInputLayout;

    @NonNull
    public final TextView questionTitleTextView;

    /**
     * Private so that instances come only from bind, whose null checks ensure every argument here
     * is non-null.
     */
    private FragmentQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull Button questionConfirmButton,
            @NonNull TextView questionDescriptionTextView, @NonNull TextView questionInstruction,
            @NonNull ProgressBar questionProgressBar, @NonNull TextView questionProgressTextView,
            @NonNull RatingBar questionRatingBar, @NonNull RecyclerView questionRecyclerView,
            @NonNull TextInputEditText questionTextInputEditText,
            @NonNull TextInputLayout questionTextInputLayout, @NonNull TextView questionTitleTextView) {
        this.rootView = rootView;
        this.questionConfirmButton = questionConfirmButton;
        this.questionDescriptionTextView = questionDescriptionTextView;
        this.questionInstruction = questionInstruction;
        this.questionProgressBar = questionProgressBar;
        this.questionProgressTextView = questionProgressTextView;
        this.questionRatingBar = questionRatingBar;
        this.questionRecyclerView = questionRecyclerView;
        this.questionTextInputEditText = questionTextInputEditText;
        this.questionTextInputLayout = questionTextInputLayout;
        this.questionTitleTextView = questionTitleTextView;
    }

    /**
     * Declares ConstraintLayout as the return type, narrowing ViewBinding's View, so callers can
     * use layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so LayoutInflater ignores the layout_ attributes on the layout's root
     * element, and the result has no layout params until it is added to a container.
     */
    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so the root's layout params are generated for it. Attaching is
        // left to the next step because inflating with attach set to true would return the parent
        // rather than the inflated root that bind needs.
        View root = inflater.inflate(R.layout.fragment_question, parent, false);
        // A true flag needs a non-null parent, since the view is then added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labelled block, skipping the return below and
        // falling through to the error lines with id still holding the failed lookup's id.
        missingId: {
            // Lookups run in this fixed order and stop at the first gap, so when several views are
            // missing only the first one in this order is reported.
            id = R.id.question_confirm_button;
            Button questionConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (questionConfirmButton == null) {
                break missingId;
            }

            id = R.id.question_description_text_view;
            TextView questionDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.question_instruction;
            TextView questionInstruction = ViewBindings.findChildViewById(rootView, id);
            if (questionInstruction == null) {
                break missingId;
            }

            id = R.id.question_progress_bar;
            ProgressBar questionProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (questionProgressBar == null) {
                break missingId;
            }

            id = R.id.question_progress_text_view;
            TextView questionProgressTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionProgressTextView == null) {
                break missingId;
            }

            id = R.id.question_rating_bar;
            RatingBar questionRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (questionRatingBar == null) {
                break missingId;
            }

            id = R.id.question_recycler_view;
            RecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (questionRecyclerView == null) {
                break missingId;
            }

            id = R.id.question_text_input_edit_text;
            TextInputEditText questionTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (questionTextInputEditText == null) {
                break missingId;
            }

            id = R.id.question_text_input_layout;
            TextInputLayout questionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (questionTextInputLayout == null) {
                break missingId;
            }

            id = R.id.question_title_text_view;
            TextView questionTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionTitleTextView == null) {
                break missingId;
            }

            // All ten lookups succeeded. The root view itself must be a ConstraintLayout,
            // otherwise this cast throws ClassCastException.
            return new FragmentQuestionBinding((ConstraintLayout) rootView, questionConfirmButton,
                    questionDescriptionTextView, questionInstruction, questionProgressBar, questionProgressTextView,
                    questionRatingBar, questionRecyclerView, questionTextInputEditText, questionTextInputLayout,
                    questionTitleTextView);
        }
        // For example, if the button and description are found but question_instruction is not, id
        // equals R.id.question_instruction here, and getResourceName turns it into text of the
        // form package:id/question_instruction.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null being returned, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
