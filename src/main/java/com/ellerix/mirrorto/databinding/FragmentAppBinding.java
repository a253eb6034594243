/*
 * Binds the fragment_app layout: its root, an ad container, three standalone text views, an extra
 * image ivTop, and six sets of card, icon and title views. The inflate methods build the tree and
 * pass its root to bind. bind checks twenty-three child IDs in a fixed order, throws on the first
 * one absent and names that resource, and otherwise hands all views to the private constructor.
 * Unlike the other fields, lyRoot is never looked up: it is the root view itself, so lyRoot and
 * getRoot() return the same object.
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class FragmentAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView helpBrowserMirror;

  @NonNull
  public final CardView helpMusic;

  @NonNull
  public final CardView helpPhoto;

  @NonNull
  public final CardView helpStream;

  @NonNull
  public final CardView helpVideo;

  @NonNull
  public final CardView helpWhiteboard;

  @NonNull
  public final ImageView ivBrowserMirror;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivStream;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWhiteboard;

  @NonNull
  public final ConstraintLayout lyAd;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching the children for
   * it.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final TextView titleBrowserMirror;

  @NonNull
  public final TextView titleMusic;

  @NonNull
  public final TextView titlePhoto;

  @NonNull
  public final TextView titleStream;

  @NonNull
  public final TextView titleVideo;

  @NonNull
  public final TextView titleWhiteboard;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the argument order in bind's return statement. Views of the same
   * type here, such as six CardViews, seven ImageViews and nine TextViews, could be swapped
   * between fields without any compile error.
   */
  private FragmentAppBinding(@NonNull ConstraintLayout rootView, @NonNull CardView helpBrowserMirror,
      @NonNull CardView helpMusic, @NonNull CardView helpPhoto, @NonNull CardView helpStream,
      @NonNull CardView helpVideo, @NonNull CardView helpWhiteboard,
      @NonNull ImageView ivBrowserMirror, @NonNull ImageView ivMusic, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivStream, @NonNull ImageView ivTop, @NonNull ImageView ivVideo,
      @NonNull ImageView ivWhiteboard, @NonNull ConstraintLayout lyAd,
      @NonNull ConstraintLayout lyRoot, @NonNull TextView titleBrowserMirror,
      @NonNull TextView titleMusic, @NonNull TextView titlePhoto, @NonNull TextView titleStream,
      @NonNull TextView titleVideo, @NonNull TextView titleWhiteboard,
      @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.helpBrowserMirror = helpBrowserMirror;
    this.helpMusic = helpMusic;
    this.helpPhoto = helpPhoto;
    this.helpStream = helpStream;
    this.helpVideo = helpVideo;
    this.helpWhiteboard = helpWhiteboard;
    this.ivBrowserMirror = ivBrowserMirror;
    this.ivMusic = ivMusic;
    this.ivPhoto = ivPhoto;
    this.ivStream = ivStream;
    this.ivTop = ivTop;
    this.ivVideo = ivVideo;
    this.ivWhiteboard = ivWhiteboard;
    this.lyAd = lyAd;
    this.lyRoot = lyRoot;
    this.titleBrowserMirror = titleBrowserMirror;
    this.titleMusic = titleMusic;
    this.titlePhoto = titlePhoto;
    this.titleStream = titleStream;
    this.titleVideo = titleVideo;
    this.titleWhiteboard = titleWhiteboard;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the root is neither added anywhere nor given layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false for the inflater; the optional add below keeps bind working on this
    // layout's root rather than on parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID being sought, so the
    // error path can name it; success returns from inside.
    missingId: {
      // Lookup order decides which ID is reported when several are missing. For example, if both
      // help_music and title_music are absent, only help_music is named, because it is checked
      // first.
      id = R.id.help_browser_mirror;
      CardView helpBrowserMirror = ViewBindings.findChildViewById(rootView, id);
      if (helpBrowserMirror == null) {
        break missingId;
      }

      id = R.id.help_music;
      CardView helpMusic = ViewBindings.findChildViewById(rootView, id);
      if (helpMusic == null) {
        break missingId;
      }

      id = R.id.help_photo;
      CardView helpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (helpPhoto == null) {
        break missingId;
      }

      id = R.id.help_stream;
      CardView helpStream = ViewBindings.findChildViewById(rootView, id);
      if (helpStream == null) {
        break missingId;
      }

      id = R.id.help_video;
      CardView helpVideo = ViewBindings.findChildViewById(rootView, id);
      if (helpVideo == null) {
        break missingId;
      }

      id = R.id.help_whiteboard;
      CardView helpWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (helpWhiteboard == null) {
        break missingId;
      }

      id = R.id.iv_browser_mirror;
      ImageView ivBrowserMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivBrowserMirror == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_stream;
      ImageView ivStream = ViewBindings.findChildViewById(rootView, id);
      if (ivStream == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_whiteboard;
      ImageView ivWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteboard == null) {
        break missingId;
      }

      id = R.id.ly_ad;
      ConstraintLayout lyAd = ViewBindings.findChildViewById(rootView, id);
      if (lyAd == null) {
        break missingId;
      }

      // No lookup is made for lyRoot: the root is cast directly. A layout whose root is not a
      // ConstraintLayout therefore fails here with ClassCastException, after fourteen children
      // were found and before any title view is checked.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.title_browser_mirror;
      TextView titleBrowserMirror = ViewBindings.findChildViewById(rootView, id);
      if (titleBrowserMirror == null) {
        break missingId;
      }

      id = R.id.title_music;
      TextView titleMusic = ViewBindings.findChildViewById(rootView, id);
      if (titleMusic == null) {
        break missingId;
      }

      id = R.id.title_photo;
      TextView titlePhoto = ViewBindings.findChildViewById(rootView, id);
      if (titlePhoto == null) {
        break missingId;
      }

      id = R.id.title_stream;
      TextView titleStream = ViewBindings.findChildViewById(rootView, id);
      if (titleStream == null) {
        break missingId;
      }

      id = R.id.title_video;
      TextView titleVideo = ViewBindings.findChildViewById(rootView, id);
      if (titleVideo == null) {
        break missingId;
      }

      id = R.id.title_whiteboard;
      TextView titleWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (titleWhiteboard == null) {
        break missingId;
      }

      id = R.id.tv_sub_title1;
      TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as lyRoot.
      return new FragmentAppBinding((ConstraintLayout) rootView, helpBrowserMirror, helpMusic,
          helpPhoto, helpStream, helpVideo, helpWhiteboard, ivBrowserMirror, ivMusic, ivPhoto,
          ivStream, ivTop, ivVideo, ivWhiteboard, lyAd, lyRoot, titleBrowserMirror, titleMusic,
          titlePhoto, titleStream, titleVideo, titleWhiteboard, tvSubTitle1, tvSubTitle2, tvTitle);
    }
    // Example: if every view up to title_stream exists but title_stream does not, id is
    // R.id.title_stream, and the message ends with a name of the form package:id/title_stream.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
