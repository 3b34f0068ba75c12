package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

/**
 * <p><b>Binding the questionnaire list</b></p>
 * <p>This class allows access to the UI views in the questionnaire list layout. The nested list layout is bound
 * via {@link GeneralOverviewBinding}.</p>
 *
 * <p>
 * The binding is created from {@link R.layout#fragment_questionnaire_list}.
 * </p>
 *
 * @see androidx.viewbinding.ViewBindings
 * @see androidx.viewbinding.ViewBinding
 */
public final class FragmentQuestionnaireListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GeneralOverviewBinding questionnaireListListLayout;

    private FragmentQuestionnaireListBinding(@NonNull ConstraintLayout rootView,
            @NonNull GeneralOverviewBinding questionnaireListListLayout) {
        this.rootView = rootView;
        this.questionnaireListListLayout = questionnaireListListLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuestionnaireListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionnaireListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false and attaches by hand, so the method binds the inflated root rather than the
        // parent. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_questionnaire_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root of fragment_questionnaire_list, or the cast on
     * return fails.
     */
    @NonNull
    public static FragmentQuestionnaireListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.questionnaire_list_list_layout;
            // The include's root is looked up as a plain View. Only its presence is checked here,
            // and its inner views are resolved by GeneralOverviewBinding.bind.
            View questionnaireListListLayout = ViewBindings.findChildViewById(rootView, id);
            if (questionnaireListListLayout == null) {
                break missingId;
            }
            // The nested binding is built before the root is cast, so an exception from
            // GeneralOverviewBinding.bind comes before any ClassCastException.
            GeneralOverviewBinding binding_questionnaireListListLayout = GeneralOverviewBinding.bind(questionnaireListListLayout);

            return new FragmentQuestionnaireListBinding((ConstraintLayout) rootView, binding_questionnaireListListLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
