/*
 * Binds the suspension_virtual_keyboard layout and exposes its twelve required child views, two
 * ConstraintLayouts, six ImageViews and four plain Views, as final typed fields under a
 * FrameLayout root. The inflate overloads build the tree from the layout resource and pass the
 * root to bind. bind looks the children up in a fixed order, stops at the first absent one and
 * throws with its name; otherwise it passes all of them to the private constructor.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class SuspensionVirtualKeyboardBinding implements ViewBinding {
  /**
   * The FrameLayout that bind received; every field below was found under it and getRoot returns
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clVirtualKeyboard;

  @NonNull
  public final ConstraintLayout clVirtualKeyboardPut;

  /**
   * Typed as a plain ImageView here, while SuspensionKeyboardBinding casts the same iv_keyboard ID
   * to AppCompatImageView; each binding's casts follow its own layout.
   */
  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelectPut;

  @NonNull
  public final ImageView ivSetup;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final View viewFocus;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewVirtualKeyboard;

  @NonNull
  public final View viewVirtualKeyboardPut;

  /**
   * Private, so the only way to get an instance is through bind, after all twelve lookups have
   * succeeded.
   */
  private SuspensionVirtualKeyboardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clVirtualKeyboard,
      @NonNull ConstraintLayout clVirtualKeyboardPut, @NonNull ImageView ivKeyboard,
      @NonNull ImageView ivSave, @NonNull ImageView ivSelect, @NonNull ImageView ivSelectPut,
      @NonNull ImageView ivSetup, @NonNull ImageView ivSwitch, @NonNull View viewFocus,
      @NonNull View viewLine, @NonNull View viewVirtualKeyboard,
      @NonNull View viewVirtualKeyboardPut) {
    this.rootView = rootView;
    this.clVirtualKeyboard = clVirtualKeyboard;
    this.clVirtualKeyboardPut = clVirtualKeyboardPut;
    this.ivKeyboard = ivKeyboard;
    this.ivSave = ivSave;
    this.ivSelect = ivSelect;
    this.ivSelectPut = ivSelectPut;
    this.ivSetup = ivSetup;
    this.ivSwitch = ivSwitch;
    this.viewFocus = viewFocus;
    this.viewLine = viewLine;
    this.viewVirtualKeyboard = viewVirtualKeyboard;
    this.viewVirtualKeyboardPut = viewVirtualKeyboardPut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root is built without layout params from any container.
   */
  @NonNull
  public static SuspensionVirtualKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspensionVirtualKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only uses the parent for layout params; the
    // addView below does the attaching and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.suspension_virtual_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspensionVirtualKeyboardBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that its last value, the ID whose lookup failed, is still
    // available after the break.
    int id;
    // Any null result breaks out of this block past the return to the throw below, so a binding is
    // returned only when all twelve views exist.
    missingId: {
      id = R.id.cl_virtual_keyboard;
      ConstraintLayout clVirtualKeyboard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVirtualKeyboard == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported. For example, if cl_virtual_keyboard is
      // found but cl_virtual_keyboard_put is not, id holds R.id.cl_virtual_keyboard_put when the
      // break happens and iv_keyboard onward are never searched.
      id = R.id.cl_virtual_keyboard_put;
      ConstraintLayout clVirtualKeyboardPut =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVirtualKeyboardPut == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      ImageView ivKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_put;
      ImageView ivSelectPut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPut == null) {
        break missingId;
      }

      id = R.id.iv_setup;
      ImageView ivSetup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetup == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.view_focus;
      View viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_virtual_keyboard;
      View viewVirtualKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewVirtualKeyboard == null) {
        break missingId;
      }

      id = R.id.view_virtual_keyboard_put;
      View viewVirtualKeyboardPut = ViewBindings.findChildViewById(rootView, id);
      if (viewVirtualKeyboardPut == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of another type throws
      // ClassCastException after all the lookups have passed.
      return new SuspensionVirtualKeyboardBinding((FrameLayout) rootView, clVirtualKeyboard,
          clVirtualKeyboardPut, ivKeyboard, ivSave, ivSelect, ivSelectPut, ivSetup, ivSwitch,
          viewFocus, viewLine, viewVirtualKeyboard, viewVirtualKeyboardPut);
    }
    // Turns the numeric ID left by the break into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
