/*
 * Binds the item_file_transfer layout: a ConstraintLayout root with a type ImageView, a
 * ProgressBar and four TextViews for name, received size, state and suffix. inflate creates the
 * view tree and passes it to bind. bind looks up each child in a fixed order and throws on the
 * first one not found, so every field of a returned binding is non-null.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ItemFileTransferBinding implements ViewBinding {
   /**
    * The root view as bind received it, cast to ConstraintLayout; getRoot returns it.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView ivType;
   @NonNull
   public final ProgressBar progress;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvReceiveSize;
   @NonNull
   public final TextView tvState;
   @NonNull
   public final TextView tvSuffix;

   private ItemFileTransferBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivType, @NonNull ProgressBar progress, @NonNull TextView tvName, @NonNull TextView tvReceiveSize, @NonNull TextView tvState, @NonNull TextView tvSuffix) {
      this.rootView = rootView;
      this.ivType = ivType;
      this.progress = progress;
      this.tvName = tvName;
      this.tvReceiveSize = tvReceiveSize;
      this.tvState = tvState;
      this.tvSuffix = tvSuffix;
   }

   @NonNull
   public static ItemFileTransferBinding bind(@NonNull View rootView) {
      // The six lookups run iv_type, progress, tv_name, tv_receive_size, tv_state, tv_suffix, and
      // id tracks the current one; so if progress is absent, the message names progress and the
      // four TextViews are never searched.
      int id = R.id.iv_type;
      ImageView ivType = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivType != null) {
         id = R.id.progress;
         // A child found under the right id but of another class fails this cast with
         // ClassCastException instead of reaching the missing-view message.
         ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
         if (progress != null) {
            id = R.id.tv_name;
            TextView tvName = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvName != null) {
               id = R.id.tv_receive_size;
               TextView tvReceiveSize = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (tvReceiveSize != null) {
                  id = R.id.tv_state;
                  TextView tvState = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (tvState != null) {
                     id = R.id.tv_suffix;
                     TextView tvSuffix = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (tvSuffix != null) {
                        return new ItemFileTransferBinding((ConstraintLayout)rootView, ivType, progress, tvName, tvReceiveSize, tvState, tvSuffix);
                     }
                  }
               }
            }
         }
      }

      // Reached only by falling out of the nested ifs, so id here is the first id whose lookup
      // returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemFileTransferBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemFileTransferBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // Always inflates without attaching so that the returned view is the layout root bind
      // expects; attachment, when requested, happens next and needs a non-null parent.
      View root = inflater.inflate(R.layout.item_file_transfer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // The same instance for the whole life of the binding.
      return this.rootView;
   }
}
