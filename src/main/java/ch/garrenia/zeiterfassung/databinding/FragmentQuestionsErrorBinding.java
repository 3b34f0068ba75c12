/*
 * Binds the questionnaire error layout, exposing its refresh button and message text view through
 * final fields. inflate creates the view tree from fragment_questions_error, and bind locates both
 * children by id, throwing if either is absent.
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
 * <p><b>Binding the questionnaire error screen</b></p>
 * <p>This class allows access to the UI views in the questionnaire error layout.</p>
 *
 * <p>
 * The binding is created from {@link R.layout#fragment_questions_error}.
 * </p>
 *
 * @see androidx.viewbinding.ViewBindings
 * @see androidx.viewbinding.ViewBinding
 */
public final class FragmentQuestionsErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button questionsErrorRefreshButton;

    @NonNull
    public final TextView questionsErrorTextView;

    /**
     * Private. bind is the only caller and passes it two views it has already checked for null.
     */
    private FragmentQuestionsErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button questionsErrorRefreshButton, @NonNull TextView questionsErrorTextView) {
        this.rootView = rootView;
        this.questionsErrorRefreshButton = questionsErrorRefreshButton;
        this.questionsErrorTextView = questionsErrorTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuestionsErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only shapes the generated layout params. The root is attached
     * afterwards by addView so that bind receives the inflated root rather than the parent.
     */
    @NonNull
    public static FragmentQuestionsErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_questions_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionsErrorBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The refresh button is looked up before the text view, so if both are missing the
        // exception names questions_error_refresh_button.
        missingId: {
            id = R.id.questions_error_refresh_button;
            Button questionsErrorRefreshButton = ViewBindings.findChildViewById(rootView, id);
            if (questionsErrorRefreshButton == null) {
                break missingId;
            }

            id = R.id.questions_error_text_view;
            TextView questionsErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionsErrorTextView == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentQuestionsErrorBinding((ConstraintLayout) rootView,
                    questionsErrorRefreshButton, questionsErrorTextView);
        }
        // The failing id, still held in id after the break, is turned into its resource name,
        // giving a message such as Missing required view with ID:
        // package:id/questions_error_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
