/*
 * Wraps the item_product_new layout so callers get its views as typed fields instead of looking
 * them up. The inflate methods build the view tree from the layout and hand its root to bind. bind
 * checks for each required child by id and builds an immutable holder only when all of them are
 * present. The root ConstraintLayout doubles as lyItem, so only the three text views are looked
 * up. The first absent view stops binding with an exception that names its id.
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

public final class ItemProductNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lyItem;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvSavePrice;

  private ItemProductNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyItem, @NonNull TextView tvActualPrice,
      @NonNull TextView tvPlanName, @NonNull TextView tvSavePrice) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.tvActualPrice = tvActualPrice;
    this.tvPlanName = tvPlanName;
    this.tvSavePrice = tvSavePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductNewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off lets the root pick up layout params suited to the
    // parent's type, while still returning the inflated root rather than the parent; attaching,
    // when asked, is done by hand just after.
    View root = inflater.inflate(R.layout.item_product_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // lyItem is the root view itself, not a child, so it is cast rather than looked up;
      // findChildViewById searches only the views below the root.
      ConstraintLayout lyItem = (ConstraintLayout) rootView;

      id = R.id.tv_actual_price;
      TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_save_price;
      TextView tvSavePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePrice == null) {
        break missingId;
      }

      // The same root object fills both rootView and lyItem, so getRoot() and lyItem always refer
      // to one view.
      return new ItemProductNewBinding((ConstraintLayout) rootView, lyItem, tvActualPrice,
          tvPlanName, tvSavePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
