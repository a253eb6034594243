/*
 * Binds the layout_keyboard_second tree so that two ImageViews and six TextViews become public
 * final fields on one object whose root is a ConstraintLayout. inflate builds the tree from the
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind can also wrap
 * a tree inflated by other means. It resolves all eight children by ID in declaration order and
 * either returns a fully populated instance or throws, so callers never see a partly filled
 * binding.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class LayoutKeyboardSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final TextView tvAddKeyboard;

  @NonNull
  public final TextView tvAddKeyboardDesc;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvSwitchKeyboard;

  @NonNull
  public final TextView tvSwitchKeyboardDesc;

  /**
   * Reachable only through bind, which has already rejected any null child.
   */
  private LayoutKeyboardSecondBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFirst,
      @NonNull ImageView ivSecond, @NonNull TextView tvAddKeyboard,
      @NonNull TextView tvAddKeyboardDesc, @NonNull TextView tvGoSetting,
      @NonNull TextView tvSwitch, @NonNull TextView tvSwitchKeyboard,
      @NonNull TextView tvSwitchKeyboardDesc) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.tvAddKeyboard = tvAddKeyboard;
    this.tvAddKeyboardDesc = tvAddKeyboardDesc;
    this.tvGoSetting = tvGoSetting;
    this.tvSwitch = tvSwitch;
    this.tvSwitchKeyboard = tvSwitchKeyboard;
    this.tvSwitchKeyboardDesc = tvSwitchKeyboardDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardSecondBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The inflater then returns the
    // layout's root rather than parent, which is what bind needs, while the root still gets layout
    // params suited to parent.
    View root = inflater.inflate(R.layout.layout_keyboard_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardSecondBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks to the throw with id naming that
    // view. For example, with tv_go_setting absent, the five lookups before it succeed, id is
    // reassigned to tv_go_setting, the lookup returns null, and the message names it while the
    // last three are skipped.
    missingId: {
      id = R.id.iv_first;
      ImageView ivFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView ivSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.tv_add_keyboard;
      // A view found under this ID but of another type fails here with ClassCastException, not
      // with the missing-view exception.
      TextView tvAddKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_add_keyboard_desc;
      TextView tvAddKeyboardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddKeyboardDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_setting;
      TextView tvGoSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_switch_keyboard;
      TextView tvSwitchKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_switch_keyboard_desc;
      TextView tvSwitchKeyboardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchKeyboardDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new LayoutKeyboardSecondBinding((ConstraintLayout) rootView, ivFirst, ivSecond,
          tvAddKeyboard, tvAddKeyboardDesc, tvGoSetting, tvSwitch, tvSwitchKeyboard,
          tvSwitchKeyboardDesc);
    }
    // The resource name, not the raw int, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
