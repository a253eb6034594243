/*
 * Wraps the picture_selector_dialog layout: a RelativeLayout root whose children include title and
 * tab bars, album and original LinearLayouts with their box images, text views for album name,
 * config and preview, a back image and a RecyclerView list. Callers either inflate a new tree or
 * pass an existing one to bind. bind resolves eleven children and builds the binding, or throws
 * naming the first child it could not find. The constructor is private, so instances come only
 * from bind and expose getRoot and the public final fields.
 */
package com.example.miaow.picture.databinding;

import D5.SignUtil;

import S2.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.miaow.picture.R;

public final class PictureSelectorDialogBinding implements BindingRootProvider {
  /**
   * The same view that was passed to bind, cast to RelativeLayout, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout album;

  @NonNull
  public final ImageView albumBox;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView config;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout original;

  @NonNull
  public final ImageView originalBox;

  @NonNull
  public final TextView preview;

  @NonNull
  public final RelativeLayout tabBar;

  @NonNull
  public final RelativeLayout titleBar;

  private PictureSelectorDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout album, @NonNull ImageView albumBox, @NonNull TextView albumName,
      @NonNull ImageView back, @NonNull TextView config, @NonNull RecyclerView list,
      @NonNull LinearLayout original, @NonNull ImageView originalBox, @NonNull TextView preview,
      @NonNull RelativeLayout tabBar, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.album = album;
    this.albumBox = albumBox;
    this.albumName = albumName;
    this.back = back;
    this.config = config;
    this.list = list;
    this.original = original;
    this.originalBox = originalBox;
    this.preview = preview;
    this.tabBar = tabBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout parameters; the manual
    // addView below does the attaching. The one-argument inflate passes a null parent, so the root
    // then gets no parent-derived layout parameters.
    View root = inflater.inflate(R.layout.picture_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureSelectorDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, reports the id that was not found.
    int id;
    // Lookups run in the order written, and the first null ends them. When several children are
    // absent, only the earliest is reported: if both album and list are missing, the message names
    // album.
    missingId: {
      id = R.id.album;
      LinearLayout album = (LinearLayout) SignUtil.findChildViewById(id, rootView);
      if (album == null) {
        break missingId;
      }

      id = R.id.album_box;
      ImageView albumBox = (ImageView) SignUtil.findChildViewById(id, rootView);
      if (albumBox == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = (TextView) SignUtil.findChildViewById(id, rootView);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) SignUtil.findChildViewById(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.config;
      TextView config = (TextView) SignUtil.findChildViewById(id, rootView);
      if (config == null) {
        break missingId;
      }

      id = R.id.list;
      // Each cast in this block throws ClassCastException when the view carrying that id has
      // another type; here a non-RecyclerView with id list would fail even though it was found.
      RecyclerView list = (RecyclerView) SignUtil.findChildViewById(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.original;
      LinearLayout original = (LinearLayout) SignUtil.findChildViewById(id, rootView);
      if (original == null) {
        break missingId;
      }

      id = R.id.original_box;
      ImageView originalBox = (ImageView) SignUtil.findChildViewById(id, rootView);
      if (originalBox == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = (TextView) SignUtil.findChildViewById(id, rootView);
      if (preview == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      RelativeLayout tabBar = (RelativeLayout) SignUtil.findChildViewById(id, rootView);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = (RelativeLayout) SignUtil.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      return new PictureSelectorDialogBinding((RelativeLayout) rootView, album, albumBox,
          albumName, back, config, list, original, originalBox, preview, tabBar, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
