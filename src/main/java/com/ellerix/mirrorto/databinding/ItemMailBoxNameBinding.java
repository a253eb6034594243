/*
 * Binds the item_mail_box_name layout, whose root is itself the only bound view: a single TextView
 * serves as both root and tvTitle, so no child lookup is done.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;

public final class ItemMailBoxNameBinding implements ViewBinding {
   @NonNull
   private final TextView rootView;
   /**
    * Refers to the same TextView object as rootView.
    */
   @NonNull
   public final TextView tvTitle;

   private ItemMailBoxNameBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.tvTitle = tvTitle;
   }

   @NonNull
   public static ItemMailBoxNameBinding bind(@NonNull View rootView) {
      // A null view fails here with a NullPointerException whose message is "rootView", before any
      // cast.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // A root that is not a TextView throws ClassCastException.
         TextView tvTitle = (TextView)rootView;
         return new ItemMailBoxNameBinding((TextView)rootView, tvTitle);
      }
   }

   @NonNull
   public static ItemMailBoxNameBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemMailBoxNameBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached and added to parent only when attachToParent is true.
      View root = inflater.inflate(R.layout.item_mail_box_name, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return this.rootView;
   }
}
