/*
 * Binds the dialog_button_help layout: it inflates the layout, or takes a root that is already
 * inflated, then looks up twelve child views by id and holds them in public final fields next to
 * the FrameLayout root. Both inflate overloads end in bind, so every instance is built through
 * bind's lookups, and every field is non-null once construction returns. If the root is not a
 * FrameLayout, or any of the twelve ids is absent, bind throws instead of returning a partial
 * binding.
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

import com.ellerix.mirrorto.R;

public final class DialogButtonHelpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDirect;

  @NonNull
  public final ImageView ivFire;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDirect;

  @NonNull
  public final TextView tvFire;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, which has already checked every view before calling
   * this constructor.
   */
  private DialogButtonHelpBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivClose, @NonNull ImageView ivDirect, @NonNull ImageView ivFire,
      @NonNull ImageView ivFocus, @NonNull TextView tvAdd, @NonNull TextView tvDirect,
      @NonNull TextView tvFire, @NonNull TextView tvFocus, @NonNull TextView tvHelp,
      @NonNull View viewLine, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivDirect = ivDirect;
    this.ivFire = ivFire;
    this.ivFocus = ivFocus;
    this.tvAdd = tvAdd;
    this.tvDirect = tvDirect;
    this.tvFire = tvFire;
    this.tvFocus = tvFocus;
    this.tvHelp = tvHelp;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflated root is returned
   * detached and its layout_ attributes are not turned into layout params for any container.
   */
  @NonNull
  public static DialogButtonHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only to build the root's layout params. If
   * attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogButtonHelpBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_button_help, parent, false);
    // The view is attached here with addView rather than by passing true to the inflater, because
    // with true the inflater would return parent, while bind needs the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order, from iv_add to view_top, and stops at the first lookup that
   * returns null, so only that id is reported. For example, a layout lacking both tv_fire and
   * view_line reports tv_fire alone.
   */
  @NonNull
  public static DialogButtonHelpBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tv_add;
      TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_direct;
      TextView tvDirect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDirect == null) {
        break missingId;
      }

      id = R.id.tv_fire;
      TextView tvFire = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFire == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine and viewTop are kept as plain View, so no cast is applied and a view of any type
      // with these ids is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new DialogButtonHelpBinding((FrameLayout) rootView, ivAdd, ivClose, ivDirect, ivFire,
          ivFocus, tvAdd, tvDirect, tvFire, tvFocus, tvHelp, viewLine, viewTop);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
