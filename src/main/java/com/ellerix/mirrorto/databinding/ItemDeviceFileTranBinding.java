/*
 * Binds the item_device_file_tran layout, exposing its ConstraintLayout root plus two ImageViews
 * (platform and loading) and two TextViews (device name and tvMirroing). inflate builds the tree
 * without attaching it, adds it to the parent if asked, then calls bind. bind resolves the four
 * children in declaration order and stops at the first one that is absent.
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

public final class ItemDeviceFileTranBinding implements ViewBinding {
   /**
    * The view handed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView ivDevicePlatform;
   @NonNull
   public final ImageView ivLoading;
   @NonNull
   public final TextView tvDeviceName;
   @NonNull
   public final TextView tvMirroing;

   private ItemDeviceFileTranBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevicePlatform, @NonNull ImageView ivLoading, @NonNull TextView tvDeviceName, @NonNull TextView tvMirroing) {
      this.rootView = rootView;
      this.ivDevicePlatform = ivDevicePlatform;
      this.ivLoading = ivLoading;
      this.tvDeviceName = tvDeviceName;
      this.tvMirroing = tvMirroing;
   }

   @NonNull
   public static ItemDeviceFileTranBinding bind(@NonNull View rootView) {
      // Each step sets id before searching, so the failure path reports the exact view that was
      // missing; with three of four present and tv_mirroing absent, the message ends in the
      // resource name of tv_mirroing.
      int id = R.id.iv_device_platform;
      ImageView ivDevicePlatform = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivDevicePlatform != null) {
         id = R.id.iv_loading;
         ImageView ivLoading = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (ivLoading != null) {
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName != null) {
               id = R.id.tv_mirroing;
               TextView tvMirroing = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (tvMirroing != null) {
                  // A root of any type other than ConstraintLayout fails here with
                  // ClassCastException, after all children were found.
                  return new ItemDeviceFileTranBinding((ConstraintLayout)rootView, ivDevicePlatform, ivLoading, tvDeviceName, tvMirroing);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemDeviceFileTranBinding inflate(@NonNull LayoutInflater inflater) {
      // Convenience overload with no parent and no attachment.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemDeviceFileTranBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // parent is used only to compute layout params; attachment waits until after inflation so
      // that bind always receives the layout root.
      View root = inflater.inflate(R.layout.item_device_file_tran, parent, false);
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
