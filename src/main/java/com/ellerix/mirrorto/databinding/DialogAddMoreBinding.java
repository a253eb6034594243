/*
 * Binds the dialog_add_more layout, a ConstraintLayout root with an ImageView (iv_close), a
 * RecyclerView and a TextView, to typed fields. inflate builds the tree and passes its root to
 * bind. bind looks up the three ids in order and either returns a binding with all three set or
 * throws, naming the first one not found.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public final class DialogAddMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Found under the id recycleView, which, unlike the other ids here, is not in snake case; the
   * field name follows it unchanged.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvBuy;

  private DialogAddMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recycleView, @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the next step does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_add_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMoreBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed. The root cast requires the layout's top view
      // to be a ConstraintLayout.
      return new DialogAddMoreBinding((ConstraintLayout) rootView, ivClose, recycleView, tvBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
