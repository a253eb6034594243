/*
 * Binds the item_photo_list layout, a ConstraintLayout root holding one ImageView, iv_image.
 * inflate builds the tree, attaches it if asked, then bind looks up that image.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ItemPhotoListBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Found under R.id.iv_image among the root's descendants.
    */
   @NonNull
   public final ImageView ivImage;

   private ItemPhotoListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage) {
      this.rootView = rootView;
      this.ivImage = ivImage;
   }

   @NonNull
   public static ItemPhotoListBinding bind(@NonNull View rootView) {
      int id = R.id.iv_image;
      // If the view with id iv_image exists but is not an ImageView, this cast throws
      // ClassCastException.
      ImageView ivImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivImage != null) {
         return new ItemPhotoListBinding((ConstraintLayout)rootView, ivImage);
      } else {
         // With a single lookup, this message always names iv_image.
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   @NonNull
   public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached; if attachToParent is true it is added to parent, which
      // must be non-null.
      View root = inflater.inflate(R.layout.item_photo_list, parent, false);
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
