/*
 * Binds the support-info screen: an instructions text, a RecyclerView and a send button under a
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind, which looks
 * the three children up by id and constructs the binding only when all of them exist. A missing
 * child ends bind with a NullPointerException whose message carries that child's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentProfileSupportInfoBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; the three public fields are descendants found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileSupportInfoInstructions;

  @NonNull
  public final RecyclerView profileSupportInfoRecyclerView;

  @NonNull
  public final Button profileSupportInfoSendButton;

  private FragmentProfileSupportInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileSupportInfoInstructions,
      @NonNull RecyclerView profileSupportInfoRecyclerView,
      @NonNull Button profileSupportInfoSendButton) {
    this.rootView = rootView;
    this.profileSupportInfoInstructions = profileSupportInfoInstructions;
    this.profileSupportInfoRecyclerView = profileSupportInfoRecyclerView;
    this.profileSupportInfoSendButton = profileSupportInfoSendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSupportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSupportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout parameters for the root from it, while false
    // keeps the returned value the root itself. The manual addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.fragment_profile_support_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSupportInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the instructions are present but the recycler view is missing, the break leaves id at the
    // recycler view's id and the send button is never searched for.
    missingId: {
      id = R.id.profile_support_info_instructions;
      TextView profileSupportInfoInstructions = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportInfoInstructions == null) {
        break missingId;
      }

      id = R.id.profile_support_info_recycler_view;
      RecyclerView profileSupportInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.profile_support_info_send_button;
      Button profileSupportInfoSendButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportInfoSendButton == null) {
        break missingId;
      }

      return new FragmentProfileSupportInfoBinding((ConstraintLayout) rootView,
          profileSupportInfoInstructions, profileSupportInfoRecyclerView,
          profileSupportInfoSendButton);
    }
    // Only reachable through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
