/*
 * Binds the dialog_cast_screen_help layout to a ConstraintLayout root and seven child views.
 * inflate builds the view tree and passes its root to bind, which looks up each child by id and
 * casts it to its declared type. Only when all seven are present does bind build the instance;
 * otherwise it throws, naming the first absent id. Two of the description views are typed as
 * MediumBoldTextView, the rest as plain TextView or ImageView.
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
import com.ellerix.mirrorto.views.MediumBoldTextView;

public final class DialogCastScreenHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btGotIt;

  @NonNull
  public final ImageView ivTip;

  /**
   * Typed MediumBoldTextView rather than TextView, so the cast in bind throws ClassCastException
   * if the view with id tv_desc_1 has another type.
   */
  @NonNull
  public final MediumBoldTextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final MediumBoldTextView tvDesc4;

  @NonNull
  public final TextView tvTip;

  private DialogCastScreenHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btGotIt, @NonNull ImageView ivTip, @NonNull MediumBoldTextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull MediumBoldTextView tvDesc4,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btGotIt = btGotIt;
    this.ivTip = ivTip;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCastScreenHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCastScreenHelpBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, so it stays the layout's own root when
    // passed to bind.
    View root = inflater.inflate(R.layout.dialog_cast_screen_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCastScreenHelpBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Checks run in the order bt_got_it, iv_tip, tv_desc_1 to tv_desc_4, then tv_tip. Each
    // assignment to id comes before its lookup, so a break leaves id on the view that failed.
    missingId: {
      id = R.id.bt_got_it;
      TextView btGotIt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btGotIt == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      // The null check comes after the cast; casting null succeeds in Java, so an absent view
      // still reaches the check instead of failing the cast.
      MediumBoldTextView tvDesc1 = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_3;
      TextView tvDesc3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc_4;
      MediumBoldTextView tvDesc4 = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // All seven views were found. The root cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new DialogCastScreenHelpBinding((ConstraintLayout) rootView, btGotIt, ivTip, tvDesc1,
          tvDesc2, tvDesc3, tvDesc4, tvTip);
    }
    // Turns the int id into its full resource name, so a missing tv_desc_3, for instance, shows up
    // by name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
