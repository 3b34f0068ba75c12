/*
 * Gives typed access to the views of the fragment_timelog_basic_edited_detail layout: two
 * separators, a centre guideline and two title/value text pairs for the comment and the editor,
 * all within a ConstraintLayout root. Instances come only from the static factories, since the
 * constructor is private. inflate creates the tree and delegates to bind, which checks each of the
 * seven children before constructing. The fields are final, so a binding keeps the views found at
 * bind time even if the hierarchy later changes.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentTimelogBasicEditedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View timelogBasicEditedDetailBottomSeparator;

  @NonNull
  public final Guideline timelogBasicEditedDetailCenterGuideline;

  @NonNull
  public final TextView timelogBasicEditedDetailComment;

  @NonNull
  public final TextView timelogBasicEditedDetailCommentTitle;

  @NonNull
  public final TextView timelogBasicEditedDetailEditedBy;

  @NonNull
  public final TextView timelogBasicEditedDetailEditedByTitle;

  @NonNull
  public final View timelogBasicEditedDetailUpperSeparator;

  private FragmentTimelogBasicEditedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View timelogBasicEditedDetailBottomSeparator,
      @NonNull Guideline timelogBasicEditedDetailCenterGuideline,
      @NonNull TextView timelogBasicEditedDetailComment,
      @NonNull TextView timelogBasicEditedDetailCommentTitle,
      @NonNull TextView timelogBasicEditedDetailEditedBy,
      @NonNull TextView timelogBasicEditedDetailEditedByTitle,
      @NonNull View timelogBasicEditedDetailUpperSeparator) {
    this.rootView = rootView;
    this.timelogBasicEditedDetailBottomSeparator = timelogBasicEditedDetailBottomSeparator;
    this.timelogBasicEditedDetailCenterGuideline = timelogBasicEditedDetailCenterGuideline;
    this.timelogBasicEditedDetailComment = timelogBasicEditedDetailComment;
    this.timelogBasicEditedDetailCommentTitle = timelogBasicEditedDetailCommentTitle;
    this.timelogBasicEditedDetailEditedBy = timelogBasicEditedDetailEditedBy;
    this.timelogBasicEditedDetailEditedByTitle = timelogBasicEditedDetailEditedByTitle;
    this.timelogBasicEditedDetailUpperSeparator = timelogBasicEditedDetailUpperSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelogBasicEditedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelogBasicEditedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters for the root here; attaching happens
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timelog_basic_edited_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelogBasicEditedDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces seven nested null checks: each failed lookup breaks out with id
    // still set to the view it was searching for. For example, if the comment title is missing, id
    // holds timelog_basic_edited_detail_comment_title when the block ends, and the later children
    // are never searched.
    missingId: {
      id = R.id.timelog_basic_edited_detail_bottom_separator;
      View timelogBasicEditedDetailBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEditedDetailBottomSeparator == null) {
        break missingId;
      }

      id = R.id.timelog_basic_edited_detail_center_guideline;
      Guideline timelogBasicEditedDetailCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEditedDetailCenterGuideline == null) {
        break missingId;
      }

      id = R.id.timelog_basic_edited_detail_comment;
      TextView timelogBasicEditedDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEditedDetailComment == null) {
        break missingId;
      }

      id = R.id.timelog_basic_edited_detail_comment_title;
      TextView timelogBasicEditedDetailCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEditedDetailCommentTitle == null) {
        break missingId;
      }

      id = R.id.timelog_basic_edited_detail_edited_by;
      TextView timelogBasicEditedDetailEditedBy = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEditedDetailEditedBy == null) {
        break missingId;
      }

      id = R.id.timelog_basic_edited_detail_edited_by_title;
      TextView timelogBasicEditedDetailEditedByTitle = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEditedDetailEditedByTitle == null) {
        break missingId;
      }

      id = R.id.timelog_basic_edited_detail_upper_separator;
      View timelogBasicEditedDetailUpperSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timelogBasicEditedDetailUpperSeparator == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new FragmentTimelogBasicEditedDetailBinding((ConstraintLayout) rootView,
          timelogBasicEditedDetailBottomSeparator, timelogBasicEditedDetailCenterGuideline,
          timelogBasicEditedDetailComment, timelogBasicEditedDetailCommentTitle,
          timelogBasicEditedDetailEditedBy, timelogBasicEditedDetailEditedByTitle,
          timelogBasicEditedDetailUpperSeparator);
    }
    // Only a break from the block above reaches here, so id names a view that was not found; the
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
