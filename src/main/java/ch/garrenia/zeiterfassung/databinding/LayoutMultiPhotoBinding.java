/*
 * Wraps the inflated multi-photo layout and exposes thirty child views as final fields: ten
 * buttons, ten ConstraintLayout groups and ten image views, numbered 0 to 9. Both inflate methods
 * end in bind, and callers may also pass an already inflated root to bind directly. bind resolves
 * every view by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find. A finished binding object therefore never holds a null field, and it keeps no
 * mutable state after construction.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.garrenia.zeiterfassung.R;

public final class LayoutMultiPhotoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the inflated root to
   * ConstraintLayout, so a layout whose top element is another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The digit in each button name matches the group and image view with the same number. No array
   * or list is kept, so code that works over all slots must address each field by name.
   */
  @NonNull
  public final Button multiPhotoAddPhotoButton0;

  @NonNull
  public final Button multiPhotoAddPhotoButton1;

  @NonNull
  public final Button multiPhotoAddPhotoButton2;

  @NonNull
  public final Button multiPhotoAddPhotoButton3;

  @NonNull
  public final Button multiPhotoAddPhotoButton4;

  @NonNull
  public final Button multiPhotoAddPhotoButton5;

  @NonNull
  public final Button multiPhotoAddPhotoButton6;

  @NonNull
  public final Button multiPhotoAddPhotoButton7;

  @NonNull
  public final Button multiPhotoAddPhotoButton8;

  @NonNull
  public final Button multiPhotoAddPhotoButton9;

  /**
   * Groups are ConstraintLayout helpers. Setting a group's visibility applies it to every view the
   * group references in the layout, not only to the group itself.
   */
  @NonNull
  public final Group multiPhotoGroup0;

  @NonNull
  public final Group multiPhotoGroup1;

  @NonNull
  public final Group multiPhotoGroup2;

  @NonNull
  public final Group multiPhotoGroup3;

  @NonNull
  public final Group multiPhotoGroup4;

  @NonNull
  public final Group multiPhotoGroup5;

  @NonNull
  public final Group multiPhotoGroup6;

  @NonNull
  public final Group multiPhotoGroup7;

  @NonNull
  public final Group multiPhotoGroup8;

  @NonNull
  public final Group multiPhotoGroup9;

  @NonNull
  public final ImageView multiPhotoImageView0;

  @NonNull
  public final ImageView multiPhotoImageView1;

  @NonNull
  public final ImageView multiPhotoImageView2;

  @NonNull
  public final ImageView multiPhotoImageView3;

  @NonNull
  public final ImageView multiPhotoImageView4;

  @NonNull
  public final ImageView multiPhotoImageView5;

  @NonNull
  public final ImageView multiPhotoImageView6;

  @NonNull
  public final ImageView multiPhotoImageView7;

  @NonNull
  public final ImageView multiPhotoImageView8;

  @NonNull
  public final ImageView multiPhotoImageView9;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The parameter order is buttons, then groups, then image views, each 0 to 9.
   * It must match the call in bind, because arguments of one kind share a type and a swap would
   * still compile.
   */
  private LayoutMultiPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button multiPhotoAddPhotoButton0, @NonNull Button multiPhotoAddPhotoButton1,
      @NonNull Button multiPhotoAddPhotoButton2, @NonNull Button multiPhotoAddPhotoButton3,
      @NonNull Button multiPhotoAddPhotoButton4, @NonNull Button multiPhotoAddPhotoButton5,
      @NonNull Button multiPhotoAddPhotoButton6, @NonNull Button multiPhotoAddPhotoButton7,
      @NonNull Button multiPhotoAddPhotoButton8, @NonNull Button multiPhotoAddPhotoButton9,
      @NonNull Group multiPhotoGroup0, @NonNull Group multiPhotoGroup1,
      @NonNull Group multiPhotoGroup2, @NonNull Group multiPhotoGroup3,
      @NonNull Group multiPhotoGroup4, @NonNull Group multiPhotoGroup5,
      @NonNull Group multiPhotoGroup6, @NonNull Group multiPhotoGroup7,
      @NonNull Group multiPhotoGroup8, @NonNull Group multiPhotoGroup9,
      @NonNull ImageView multiPhotoImageView0, @NonNull ImageView multiPhotoImageView1,
      @NonNull ImageView multiPhotoImageView2, @NonNull ImageView multiPhotoImageView3,
      @NonNull ImageView multiPhotoImageView4, @NonNull ImageView multiPhotoImageView5,
      @NonNull ImageView multiPhotoImageView6, @NonNull ImageView multiPhotoImageView7,
      @NonNull ImageView multiPhotoImageView8, @NonNull ImageView multiPhotoImageView9) {
    this.rootView = rootView;
    this.multiPhotoAddPhotoButton0 = multiPhotoAddPhotoButton0;
    this.multiPhotoAddPhotoButton1 = multiPhotoAddPhotoButton1;
    this.multiPhotoAddPhotoButton2 = multiPhotoAddPhotoButton2;
    this.multiPhotoAddPhotoButton3 = multiPhotoAddPhotoButton3;
    this.multiPhotoAddPhotoButton4 = multiPhotoAddPhotoButton4;
    this.multiPhotoAddPhotoButton5 = multiPhotoAddPhotoButton5;
    this.multiPhotoAddPhotoButton6 = multiPhotoAddPhotoButton6;
    this.multiPhotoAddPhotoButton7 = multiPhotoAddPhotoButton7;
    this.multiPhotoAddPhotoButton8 = multiPhotoAddPhotoButton8;
    this.multiPhotoAddPhotoButton9 = multiPhotoAddPhotoButton9;
    this.multiPhotoGroup0 = multiPhotoGroup0;
    this.multiPhotoGroup1 = multiPhotoGroup1;
    this.multiPhotoGroup2 = multiPhotoGroup2;
    this.multiPhotoGroup3 = multiPhotoGroup3;
    this.multiPhotoGroup4 = multiPhotoGroup4;
    this.multiPhotoGroup5 = multiPhotoGroup5;
    this.multiPhotoGroup6 = multiPhotoGroup6;
    this.multiPhotoGroup7 = multiPhotoGroup7;
    this.multiPhotoGroup8 = multiPhotoGroup8;
    this.multiPhotoGroup9 = multiPhotoGroup9;
    this.multiPhotoImageView0 = multiPhotoImageView0;
    this.multiPhotoImageView1 = multiPhotoImageView1;
    this.multiPhotoImageView2 = multiPhotoImageView2;
    this.multiPhotoImageView3 = multiPhotoImageView3;
    this.multiPhotoImageView4 = multiPhotoImageView4;
    this.multiPhotoImageView5 = multiPhotoImageView5;
    this.multiPhotoImageView6 = multiPhotoImageView6;
    this.multiPhotoImageView7 = multiPhotoImageView7;
    this.multiPhotoImageView8 = multiPhotoImageView8;
    this.multiPhotoImageView9 = multiPhotoImageView9;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, so attaching or detaching it
   * moves the hierarchy that holds all thirty fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutMultiPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView without a null check.
   */
  @NonNull
  public static LayoutMultiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent so the root's layout parameters are built for that container,
    // but attach is always false. With attach true the inflater would return the parent, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.layout_multi_photo, parent, false);
    // For example, inflate(inflater, list, true) appends the new root as the last child of list
    // and still returns the binding for that root. With false the root is sized for list but left
    // detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiPhotoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup jumps past the return to the error path below, with id still
    // holding the ID that failed. The block always ends in a return, so the error path is reached
    // only through a break.
    missingId: {
      // Lookups run as buttons 0 to 9, then groups 0 to 9, then image views 0 to 9. Only the first
      // missing view in this order is reported: with button 3 and image view 7 both absent, the
      // message names button 3.
      id = R.id.multi_photo_add_photo_button_0;
      // findChildViewById returns null when no matching view is found. Its generic result is cast
      // to Button on assignment, so a view with this ID but another class throws
      // ClassCastException here rather than being reported as missing.
      Button multiPhotoAddPhotoButton0 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoAddPhotoButton0 == null) {
        break missingId;
      }

      id = R.id.multi_photo_add_photo_button_1;
      Button multiPhotoAddPhotoButton1 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoAddPhotoButton1 == null) {
        break missingId;
      }

      id = R.id.multi_photo_add_photo_button_2;
      Button multiPhotoAddPhotoButton2 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoAddPhotoButton2 == null) {
        break missingId;
      }

      id = R.id.multi_photo_add_photo_button_3;
      Button multiPhotoAddPhotoButton3 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoAddPhotoButton3 == null) {
        break missingId;
      }

      id = R.id.multi_photo_add_photo_button_4;
      Button multiPhotoAddPhotoButton4 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoAddPhotoButton4 == null) {
        break missingId;
      }

      id = R.id.multi_photo_add_photo_button_5;
      Button multiPhotoAddPhotoButton5 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoAddPhotoButton5 == null) {
        break missingId;
      }

      id = R.id.multi_photo_add_photo_button_6;
      Button multiPhotoAddPhotoButton6 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoAddPhotoButton6 == null) {
        break missingId;
      }

      id = R.id.multi_photo_add_photo_button_7;
      Button multiPhotoAddPhotoButton7 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoAddPhotoButton7 == null) {
        break missingId;
      }

      id = R.id.multi_photo_add_photo_button_8;
      Button multiPhotoAddPhotoButton8 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoAddPhotoButton8 == null) {
        break missingId;
      }

      id = R.id.multi_photo_add_photo_button_9;
      Button multiPhotoAddPhotoButton9 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoAddPhotoButton9 == null) {
        break missingId;
      }

      // A Group is itself a View in the hierarchy, so it is found by ID the same way as the
      // buttons.
      id = R.id.multi_photo_group_0;
      Group multiPhotoGroup0 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoGroup0 == null) {
        break missingId;
      }

      id = R.id.multi_photo_group_1;
      Group multiPhotoGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoGroup1 == null) {
        break missingId;
      }

      id = R.id.multi_photo_group_2;
      Group multiPhotoGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoGroup2 == null) {
        break missingId;
      }

      id = R.id.multi_photo_group_3;
      Group multiPhotoGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoGroup3 == null) {
        break missingId;
      }

      id = R.id.multi_photo_group_4;
      Group multiPhotoGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoGroup4 == null) {
        break missingId;
      }

      id = R.id.multi_photo_group_5;
      Group multiPhotoGroup5 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoGroup5 == null) {
        break missingId;
      }

      id = R.id.multi_photo_group_6;
      Group multiPhotoGroup6 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoGroup6 == null) {
        break missingId;
      }

      id = R.id.multi_photo_group_7;
      Group multiPhotoGroup7 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoGroup7 == null) {
        break missingId;
      }

      id = R.id.multi_photo_group_8;
      Group multiPhotoGroup8 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoGroup8 == null) {
        break missingId;
      }

      id = R.id.multi_photo_group_9;
      Group multiPhotoGroup9 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoGroup9 == null) {
        break missingId;
      }

      id = R.id.multi_photo_image_view_0;
      ImageView multiPhotoImageView0 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoImageView0 == null) {
        break missingId;
      }

      id = R.id.multi_photo_image_view_1;
      ImageView multiPhotoImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoImageView1 == null) {
        break missingId;
      }

      id = R.id.multi_photo_image_view_2;
      ImageView multiPhotoImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoImageView2 == null) {
        break missingId;
      }

      id = R.id.multi_photo_image_view_3;
      ImageView multiPhotoImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoImageView3 == null) {
        break missingId;
      }

      id = R.id.multi_photo_image_view_4;
      ImageView multiPhotoImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoImageView4 == null) {
        break missingId;
      }

      id = R.id.multi_photo_image_view_5;
      ImageView multiPhotoImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoImageView5 == null) {
        break missingId;
      }

      id = R.id.multi_photo_image_view_6;
      ImageView multiPhotoImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoImageView6 == null) {
        break missingId;
      }

      id = R.id.multi_photo_image_view_7;
      ImageView multiPhotoImageView7 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoImageView7 == null) {
        break missingId;
      }

      id = R.id.multi_photo_image_view_8;
      ImageView multiPhotoImageView8 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoImageView8 == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, all thirty locals are non-null and the
      // constructor can run.
      id = R.id.multi_photo_image_view_9;
      ImageView multiPhotoImageView9 = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoImageView9 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a missing child
      // is reported before a root of the wrong type.
      return new LayoutMultiPhotoBinding((ConstraintLayout) rootView, multiPhotoAddPhotoButton0,
          multiPhotoAddPhotoButton1, multiPhotoAddPhotoButton2, multiPhotoAddPhotoButton3,
          multiPhotoAddPhotoButton4, multiPhotoAddPhotoButton5, multiPhotoAddPhotoButton6,
          multiPhotoAddPhotoButton7, multiPhotoAddPhotoButton8, multiPhotoAddPhotoButton9,
          multiPhotoGroup0, multiPhotoGroup1, multiPhotoGroup2, multiPhotoGroup3, multiPhotoGroup4,
          multiPhotoGroup5, multiPhotoGroup6, multiPhotoGroup7, multiPhotoGroup8, multiPhotoGroup9,
          multiPhotoImageView0, multiPhotoImageView1, multiPhotoImageView2, multiPhotoImageView3,
          multiPhotoImageView4, multiPhotoImageView5, multiPhotoImageView6, multiPhotoImageView7,
          multiPhotoImageView8, multiPhotoImageView9);
    }
    // Turns the failing numeric ID into its full resource name, in package:type/entry form, for a
    // readable message. getResourceName throws Resources.NotFoundException if the ID is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it. No partial binding object
    // is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
