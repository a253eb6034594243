/*
 * Binds the item_device layout: bind finds an ImageView for the device platform, an ImageView for
 * start and a TextView for the device name beneath a ConstraintLayout root. Both inflate overloads
 * build the tree and delegate to bind. A missing child stops the lookup chain and raises a
 * NullPointerException that names it.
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

public final class ItemDeviceBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView ivDevicePlatform;
   @NonNull
   public final ImageView ivStart;
   @NonNull
   public final TextView tvDeviceName;

   private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevicePlatform, @NonNull ImageView ivStart, @NonNull TextView tvDeviceName) {
      this.rootView = rootView;
      this.ivDevicePlatform = ivDevicePlatform;
      this.ivStart = ivStart;
      this.tvDeviceName = tvDeviceName;
   }

   @NonNull
   public static ItemDeviceBinding bind(@NonNull View rootView) {
      // Lookups run in the order iv_device_platform, iv_start, tv_device_name, and id always holds
      // the one just tried; so if iv_start is absent, the message names iv_start and
      // tv_device_name is never searched.
      int id = R.id.iv_device_platform;
      ImageView ivDevicePlatform = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivDevicePlatform != null) {
         id = R.id.iv_start;
         ImageView ivStart = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (ivStart != null) {
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName != null) {
               // Casting the root throws ClassCastException if it is not a ConstraintLayout.
               return new ItemDeviceBinding((ConstraintLayout)rootView, ivDevicePlatform, ivStart, tvDeviceName);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches; when attachToParent is true the root is added to parent here,
      // so parent must then be non-null.
      View root = inflater.inflate(R.layout.item_device, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Narrows ViewBinding's root type to ConstraintLayout.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
