/*
 * Wraps a view tree built from the suspension_keyboard layout and gives callers typed fields for
 * its fifteen child views, so they need no repeated lookups. Both inflate overloads build the tree
 * from the layout resource and pass its root to bind. bind finds each child by ID, stops at the
 * first one that is absent, and otherwise hands all of them to the private constructor. Every
 * field is final and set once, so a binding always refers to the tree it was built from and never
 * looks anything up again.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ellerix.mirrorto.R;

public final class SuspensionKeyboardBinding implements ViewBinding {
  /**
   * Root of the tree; every view in the public fields was found under it by bind, and getRoot
   * hands back this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDirect;

  @NonNull
  public final ImageView ivFire;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivHelp;

  /**
   * Unlike the other icons this one is typed as AppCompatImageView, so bind casts to that class
   * and a layout that declared a plain ImageView here would throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivKeyboard;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvKeyboard;

  @NonNull
  public final View viewFocus;

  @NonNull
  public final View viewKeyboard;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewSelect;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SuspensionKeyboardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDirect, @NonNull ImageView ivFire,
      @NonNull ImageView ivFocus, @NonNull ImageView ivHelp,
      @NonNull AppCompatImageView ivKeyboard, @NonNull ImageView ivReset,
      @NonNull ImageView ivSelect, @NonNull TextView tvKeyboard, @NonNull View viewFocus,
      @NonNull View viewKeyboard, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewSelect) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivDirect = ivDirect;
    this.ivFire = ivFire;
    this.ivFocus = ivFocus;
    this.ivHelp = ivHelp;
    this.ivKeyboard = ivKeyboard;
    this.ivReset = ivReset;
    this.ivSelect = ivSelect;
    this.tvKeyboard = tvKeyboard;
    this.viewFocus = viewFocus;
    this.viewKeyboard = viewKeyboard;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attach, so the root is built without layout params from any
   * container.
   */
  @NonNull
  public static SuspensionKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspensionKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attach stays false
    // here; attaching is done separately below. When attachToParent is true the parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.suspension_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspensionKeyboardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls to the throw
    // below; only when all fifteen lookups succeed does control reach the return.
    missingId: {
      // The order of these steps fixes which ID is reported. For example, if iv_add and iv_delete
      // are found but iv_direct is not, the break leaves id equal to R.id.iv_direct and the later
      // IDs are never checked.
      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_direct;
      ImageView ivDirect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDirect == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      ImageView ivFire = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      AppCompatImageView ivKeyboard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_keyboard;
      TextView tvKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard == null) {
        break missingId;
      }

      id = R.id.view_focus;
      View viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      id = R.id.view_keyboard;
      View viewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboard == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, so a root of another type throws
      // ClassCastException even when every child was found.
      return new SuspensionKeyboardBinding((FrameLayout) rootView, ivAdd, ivDelete, ivDirect,
          ivFire, ivFocus, ivHelp, ivKeyboard, ivReset, ivSelect, tvKeyboard, viewFocus, viewKeyboard,
          viewLine1, viewLine2, viewSelect);
    }
    // Converts the numeric ID into its full resource name so the message names the view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block; only the first missing ID
    // in lookup order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
