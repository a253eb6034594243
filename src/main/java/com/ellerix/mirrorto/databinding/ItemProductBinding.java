/*
 * Binds the item_product layout, a ConstraintLayout root with a discount ImageView and four
 * TextViews for plan name, day, actual price and virtual price. bind looks these up in order and
 * throws on the first one that is absent. lyItem is not looked up; it is taken from the root
 * itself. inflate builds the tree and delegates to bind.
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

public final class ItemProductBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView ivDiscount;
   /**
    * The same ConstraintLayout object as rootView, so changes made through either field act on one
    * view.
    */
   @NonNull
   public final ConstraintLayout lyItem;
   @NonNull
   public final TextView tvActualPrice;
   @NonNull
   public final TextView tvDay;
   @NonNull
   public final TextView tvPlanName;
   @NonNull
   public final TextView tvVirtualPrice;

   private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDiscount, @NonNull ConstraintLayout lyItem, @NonNull TextView tvActualPrice, @NonNull TextView tvDay, @NonNull TextView tvPlanName, @NonNull TextView tvVirtualPrice) {
      this.rootView = rootView;
      this.ivDiscount = ivDiscount;
      this.lyItem = lyItem;
      this.tvActualPrice = tvActualPrice;
      this.tvDay = tvDay;
      this.tvPlanName = tvPlanName;
      this.tvVirtualPrice = tvVirtualPrice;
   }

   @NonNull
   public static ItemProductBinding bind(@NonNull View rootView) {
      // The lookup order is iv_discount, tv_actual_price, tv_day, tv_plan_name, tv_virtual_price;
      // e.g. with tv_day absent, id holds R.id.tv_day and the last two are never searched.
      int id = R.id.iv_discount;
      ImageView ivDiscount = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount != null) {
         // lyItem is the root cast rather than a searched child, so it cannot be missing and id is
         // not changed for it; a missing-view error can only name iv_discount or one of the
         // TextViews.
         ConstraintLayout lyItem = (ConstraintLayout)rootView;
         id = R.id.tv_actual_price;
         TextView tvActualPrice = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (tvActualPrice != null) {
            id = R.id.tv_day;
            TextView tvDay = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvDay != null) {
               id = R.id.tv_plan_name;
               TextView tvPlanName = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (tvPlanName != null) {
                  id = R.id.tv_virtual_price;
                  TextView tvVirtualPrice = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (tvVirtualPrice != null) {
                     // rootView is cast again here; a root that is not a ConstraintLayout would
                     // already have failed at the lyItem cast once iv_discount was found.
                     return new ItemProductBinding((ConstraintLayout)rootView, ivDiscount, lyItem, tvActualPrice, tvDay, tvPlanName, tvVirtualPrice);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // Inflating without attaching keeps the returned view as the layout root for bind; with
      // attachToParent true, parent must be non-null.
      View root = inflater.inflate(R.layout.item_product, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // The same object as lyItem.
      return this.rootView;
   }
}
