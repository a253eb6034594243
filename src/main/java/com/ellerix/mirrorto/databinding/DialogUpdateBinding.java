/*
 * Gives typed, direct references to the root and nine child views of the dialog_update layout, so
 * callers need not look each view up. Both inflate methods build the view tree from that layout
 * and hand its root to bind. bind can also take a tree inflated elsewhere: it finds the nine
 * children by ID in a fixed order and passes them, with the root, to the private constructor.
 * Every reference is final and set once, so a binding always points at the tree it was built from.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.views.MaxHeightNestedScrollView;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgUpdate;

  @NonNull
  public final Button btAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout lyConfirm;

  @NonNull
  public final MaxHeightNestedScrollView nsContent;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWhatNews;

  @NonNull
  public final View viewHelp;

  @NonNull
  public final View viewHelpBg;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each public field is
   * non-null for the life of the binding.
   */
  private DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgUpdate,
      @NonNull Button btAgree, @NonNull ImageView ivClose, @NonNull ConstraintLayout lyConfirm,
      @NonNull MaxHeightNestedScrollView nsContent, @NonNull TextView tvVersion,
      @NonNull TextView tvWhatNews, @NonNull View viewHelp, @NonNull View viewHelpBg) {
    this.rootView = rootView;
    this.bgUpdate = bgUpdate;
    this.btAgree = btAgree;
    this.ivClose = ivClose;
    this.lyConfirm = lyConfirm;
    this.nsContent = nsContent;
    this.tvVersion = tvVersion;
    this.tvWhatNews = tvWhatNews;
    this.viewHelp = viewHelp;
    this.viewHelpBg = viewHelpBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives the root no layout parameters from a parent and adds
    // it nowhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, and parent is passed only so the root receives layout
    // parameters suited to it. The add happens separately below, so bind always receives this
    // layout's own root rather than the parent. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup leaves the labelled block at once, with id still holding the ID that was
    // being sought; on success the method returns from inside the block.
    missingId: {
      id = R.id.bg_update;
      ImageView bgUpdate = ViewBindings.findChildViewById(rootView, id);
      if (bgUpdate == null) {
        break missingId;
      }

      id = R.id.bt_agree;
      Button btAgree = ViewBindings.findChildViewById(rootView, id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ly_confirm;
      ConstraintLayout lyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lyConfirm == null) {
        break missingId;
      }

      id = R.id.ns_content;
      MaxHeightNestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_what_news;
      TextView tvWhatNews = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatNews == null) {
        break missingId;
      }

      id = R.id.view_help;
      View viewHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewHelp == null) {
        break missingId;
      }

      id = R.id.view_help_bg;
      View viewHelpBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHelpBg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException, after all nine children were found.
      return new DialogUpdateBinding((ConstraintLayout) rootView, bgUpdate, btAgree, ivClose,
          lyConfirm, nsContent, tvVersion, tvWhatNews, viewHelp, viewHelpBg);
    }
    // Example: if tv_version is absent but the four views checked before it exist, id is
    // R.id.tv_version here. The message then ends with a name of the form package:id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
