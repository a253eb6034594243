/*
 * Binds the item_benefit layout to typed references for its LinearLayout root and ten descendant
 * views: one ImageView, one LinearLayout, two ConstraintLayouts and six TextViews. Both inflate
 * overloads create the view tree and hand it to bind, which looks up each required child by id and
 * throws an exception naming the first one it cannot find. bind can also be called directly on a
 * view that is already inflated. Every public view field is final and set once in the private
 * constructor, so a binding always reflects the tree it was built from.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ItemBenefitBinding implements ViewBinding {
   /**
    * Holds the view that bind was given, cast to LinearLayout; it is private and exposed only
    * through getRoot.
    */
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ImageView ivPlaint;
   @NonNull
   public final LinearLayout layRoot;
   @NonNull
   public final ConstraintLayout laySku;
   @NonNull
   public final ConstraintLayout layStatus;
   @NonNull
   public final TextView tvAddMore;
   @NonNull
   public final TextView tvCancel;
   @NonNull
   public final TextView tvExpires;
   @NonNull
   public final TextView tvExpiresTitle;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvStatus;

   /**
    * Private, so bind is the only way to build a binding; it stores its arguments without checks
    * and relies on bind having found each one.
    */
   private ItemBenefitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlaint, @NonNull LinearLayout layRoot, @NonNull ConstraintLayout laySku, @NonNull ConstraintLayout layStatus, @NonNull TextView tvAddMore, @NonNull TextView tvCancel, @NonNull TextView tvExpires, @NonNull TextView tvExpiresTitle, @NonNull TextView tvName, @NonNull TextView tvStatus) {
      this.rootView = rootView;
      this.ivPlaint = ivPlaint;
      this.layRoot = layRoot;
      this.laySku = laySku;
      this.layStatus = layStatus;
      this.tvAddMore = tvAddMore;
      this.tvCancel = tvCancel;
      this.tvExpires = tvExpires;
      this.tvExpiresTitle = tvExpiresTitle;
      this.tvName = tvName;
      this.tvStatus = tvStatus;
   }

   @NonNull
   public static ItemBenefitBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so when a lookup returns null the code falls out of
      // the nested ifs with id still naming that view; e.g. if ivPlaint and layRoot are found but
      // laySku is not, id is R.id.laySku when the exception is built.
      int id = R.id.ivPlaint;
      ImageView ivPlaint = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivPlaint != null) {
         id = R.id.layRoot;
         LinearLayout layRoot = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
         if (layRoot != null) {
            id = R.id.laySku;
            ConstraintLayout laySku = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (laySku != null) {
               id = R.id.layStatus;
               ConstraintLayout layStatus = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
               if (layStatus != null) {
                  id = R.id.tv_addMore;
                  TextView tvAddMore = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (tvAddMore != null) {
                     id = R.id.tv_cancel;
                     TextView tvCancel = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (tvCancel != null) {
                        id = R.id.tv_expires;
                        TextView tvExpires = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (tvExpires != null) {
                           id = R.id.tv_expires_title;
                           TextView tvExpiresTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (tvExpiresTitle != null) {
                              id = R.id.tv_name;
                              TextView tvName = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (tvName != null) {
                                 id = R.id.tv_status;
                                 TextView tvStatus = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (tvStatus != null) {
                                    // The root cast throws ClassCastException if the view passed
                                    // in is not a LinearLayout, even after all ten children were
                                    // found.
                                    return new ItemBenefitBinding((LinearLayout)rootView, ivPlaint, layRoot, laySku, layStatus, tvAddMore, tvCancel, tvExpires, tvExpiresTitle, tvName, tvStatus);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its full resource name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout params are not generated against any parent, and the
      // view is left unattached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach, so the returned view is the layout root that
      // bind expects; parent is still passed so layout params can be generated. When
      // attachToParent is true, parent must be non-null or addView throws.
      View root = inflater.inflate(R.layout.item_benefit, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      // Returns the same LinearLayout instance that bind received.
      return this.rootView;
   }
}
