/*
 * Binds the item_order layout, a ConstraintLayout root with five TextViews for date, name, number,
 * price and status. Both inflate overloads produce the view tree and finish in bind. bind resolves
 * the TextViews in that order and throws a NullPointerException naming the first one that is
 * absent.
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

public final class ItemOrderBinding implements ViewBinding {
   /**
    * Kept private; getRoot exposes it typed as ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TextView tvDate;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvNo;
   @NonNull
   public final TextView tvPrice;
   @NonNull
   public final TextView tvStatus;

   /**
    * Stores the six views as given; only bind calls it, after every lookup has succeeded.
    */
   private ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvNo, @NonNull TextView tvPrice, @NonNull TextView tvStatus) {
      this.rootView = rootView;
      this.tvDate = tvDate;
      this.tvName = tvName;
      this.tvNo = tvNo;
      this.tvPrice = tvPrice;
      this.tvStatus = tvStatus;
   }

   @NonNull
   public static ItemOrderBinding bind(@NonNull View rootView) {
      // id is updated before every search, so the failure path names the missing view; with
      // tv_date and tv_name present but tv_no absent, the message carries tv_no's resource name
      // and tv_price and tv_status are never looked up.
      int id = R.id.tv_date;
      TextView tvDate = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvDate != null) {
         id = R.id.tv_name;
         TextView tvName = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (tvName != null) {
            id = R.id.tv_no;
            TextView tvNo = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvNo != null) {
               id = R.id.tv_price;
               TextView tvPrice = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (tvPrice != null) {
                  id = R.id.tv_status;
                  TextView tvStatus = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (tvStatus != null) {
                     return new ItemOrderBinding((ConstraintLayout)rootView, tvDate, tvName, tvNo, tvPrice, tvStatus);
                  }
               }
            }
         }
      }

      // getResourceName can itself throw Resources.NotFoundException if the id has no name in the
      // root's Resources.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent and no attachment.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // The inflater never attaches; attachToParent true needs a non-null parent for addView.
      View root = inflater.inflate(R.layout.item_order, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
