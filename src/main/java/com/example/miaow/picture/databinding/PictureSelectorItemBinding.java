/*
 * Wraps the picture_selector_item layout: a RelativeLayout root with a dim view, an image, an
 * original_box image and serial and tag text views. inflate creates the tree and defers to bind.
 * bind resolves the five children one after another and constructs the binding only when all are
 * present.
 */
package com.example.miaow.picture.databinding;

import D5.SignUtil;

import S2.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.miaow.picture.R;

public final class PictureSelectorItemBinding implements BindingRootProvider {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dim;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView originalBox;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView tag;

  private PictureSelectorItemBinding(@NonNull RelativeLayout rootView, @NonNull View dim,
      @NonNull ImageView image, @NonNull ImageView originalBox, @NonNull TextView serial,
      @NonNull TextView tag) {
    this.rootView = rootView;
    this.dim = dim;
    this.image = image;
    this.originalBox = originalBox;
    this.serial = serial;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent contributes layout parameters only. When attachToParent
    // is true, addView attaches the root, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.picture_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureSelectorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, reports the id that was not found.
    int id;
    // On a miss the break skips the return with id left at the failing lookup. If dim, image and
    // original_box exist but serial does not, id is R.id.serial, so the exception message names
    // serial rather than a later id such as tag.
    missingId: {
      id = R.id.dim;
      View dim = SignUtil.findChildViewById(id, rootView);
      if (dim == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) SignUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.original_box;
      ImageView originalBox = (ImageView) SignUtil.findChildViewById(id, rootView);
      if (originalBox == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = (TextView) SignUtil.findChildViewById(id, rootView);
      if (serial == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = (TextView) SignUtil.findChildViewById(id, rootView);
      if (tag == null) {
        break missingId;
      }

      // The root cast runs only after every child was found, so a tree with all five ids but a
      // non-RelativeLayout root fails here with ClassCastException instead of the missing-view
      // error.
      return new PictureSelectorItemBinding((RelativeLayout) rootView, dim, image, originalBox,
          serial, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
