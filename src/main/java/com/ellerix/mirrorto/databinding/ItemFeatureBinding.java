/*
 * Binds the item_feature layout, whose FrameLayout root holds a single ExpandableLayout from the
 * skydoves expandable layout library. inflate builds the tree, attaches it if asked, then bind
 * finds that child.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;
import com.skydoves.expandablelayout.ExpandableLayout;

public final class ItemFeatureBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final ExpandableLayout expandable;

   private ItemFeatureBinding(@NonNull FrameLayout rootView, @NonNull ExpandableLayout expandable) {
      this.rootView = rootView;
      this.expandable = expandable;
   }

   @NonNull
   public static ItemFeatureBinding bind(@NonNull View rootView) {
      int id = R.id.expandable;
      // The search covers the root's descendants, not the root itself, so the ExpandableLayout
      // must sit below the FrameLayout.
      ExpandableLayout expandable = (ExpandableLayout)ViewBindings.findChildViewById(rootView, id);
      if (expandable != null) {
         return new ItemFeatureBinding((FrameLayout)rootView, expandable);
      } else {
         // There is only one lookup, so this message always names expandable.
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   @NonNull
   public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached and added to parent afterwards when asked; parent must be
      // non-null in that case.
      View root = inflater.inflate(R.layout.item_feature, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
