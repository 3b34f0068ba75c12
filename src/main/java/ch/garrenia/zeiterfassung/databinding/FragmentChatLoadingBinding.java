/*
 * Gives typed access to fragment_chat_loading, whose one required child is a button under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind, which throws a
 * NullPointerException naming the button's ID if the button is absent.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class FragmentChatLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chatLoadingRetryButton;

  private FragmentChatLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chatLoadingRetryButton) {
    this.rootView = rootView;
    this.chatLoadingRetryButton = chatLoadingRetryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; attachToRoot false keeps root as the view that is
    // returned and passed to bind.
    View root = inflater.inflate(R.layout.fragment_chat_loading, parent, false);
    // Manual attach; a true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single lookup, a break can only mean that this ID is missing.
      id = R.id.chat_loading_retry_button;
      Button chatLoadingRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (chatLoadingRetryButton == null) {
        break missingId;
      }

      // The cast runs after the lookup; a root of another type throws ClassCastException.
      return new FragmentChatLoadingBinding((ConstraintLayout) rootView, chatLoadingRetryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
