/*
 * Wraps one inflated layout_ime view tree in an object whose final fields hold six of its child
 * views, so callers reach them without doing their own lookups. Either inflate overload builds the
 * tree and hands its root to bind. bind can also be called directly on a tree inflated by other
 * means. It fetches each child by ID in a fixed order and throws if any is absent, so a returned
 * instance always has every field set.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;

public final class LayoutImeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImeIcon;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final RelativeLayout rlShow;

  @NonNull
  public final LinearLayout rlSwitch;

  @NonNull
  public final TextView tvIme;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling this.
   */
  private LayoutImeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImeIcon,
      @NonNull ImageView ivShow, @NonNull RelativeLayout rlShow, @NonNull LinearLayout rlSwitch,
      @NonNull TextView tvIme, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivImeIcon = ivImeIcon;
    this.ivShow = ivShow;
    this.rlShow = rlShow;
    this.rlSwitch = rlSwitch;
    this.tvIme = tvIme;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. The add is done below instead, so bind gets the layout's own
    // root rather than parent. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_ime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the ID just looked up, so the exception names the first missing
    // child. For example, if iv_ime_icon is found but iv_show is not, the message names iv_show
    // and the later IDs are never checked.
    missingId: {
      id = R.id.iv_ime_icon;
      ImageView ivImeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImeIcon == null) {
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.rl_show;
      RelativeLayout rlShow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShow == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      LinearLayout rlSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.tv_ime;
      TextView tvIme = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIme == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // This root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new LayoutImeBinding((LinearLayout) rootView, ivImeIcon, ivShow, rlShow, rlSwitch,
          tvIme, viewTop);
    }
    // getResourceName turns the int ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
