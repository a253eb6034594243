/*
 * Binds the dialog_back layout, a ConstraintLayout root with three TextViews under bt_cancel,
 * bt_discard and tv_title, to typed fields. inflate builds the tree and hands its root to bind.
 * bind finds the three ids in order and returns a binding only when all of them exist; otherwise
 * it throws with the first missing id's name.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class DialogBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * DialogAccessibilityPermissionBinding also looks up bt_cancel. Each binding searches only
   * beneath its own root, so the shared id does not mix their views.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btDiscard;

  @NonNull
  public final TextView tvTitle;

  private DialogBackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btDiscard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btDiscard = btDiscard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater, so a true value with
    // a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_discard;
      TextView btDiscard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btDiscard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBackBinding((ConstraintLayout) rootView, btCancel, btDiscard, tvTitle);
    }
    // Reached only when a lookup returned null. The exception is a NullPointerException with the
    // resource name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
