/*
 * Wraps the views of the picture_clip_dialog layout so callers reach each required child as a
 * typed final field instead of looking views up repeatedly. Either inflate overload inflates the
 * layout and passes its root to bind, or a caller can call bind directly on a view tree that
 * already holds this layout. bind resolves every child id in a fixed order. It then either builds
 * the binding from all of them or throws, naming the first id that was absent, so a constructed
 * binding never holds a null field. getRoot returns the same top-level view that bind received.
 */
package com.example.miaow.picture.databinding;

import util.SignUtil;

import binding.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.miaow.picture.R;
import com.example.miaow.picture.clip.view.PictureClipView;

/**
 * Every field is assigned once in the private constructor, and bind is the only path that calls
 * that constructor, so an instance is fixed after creation.
 */
public final class PictureClipDialogBinding implements BindingRootProvider {
  /**
   * Private and exposed through getRoot, which narrows the interface's return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CheckBox fields come from ids cb_1_1 through cb_free, and the TextView fields below come
   * from the tv_ ids; each references a view inside rootView, not a copy.
   */
  @NonNull
  public final CheckBox cb11;

  @NonNull
  public final CheckBox cb169;

  @NonNull
  public final CheckBox cb23;

  @NonNull
  public final CheckBox cb32;

  @NonNull
  public final CheckBox cb34;

  @NonNull
  public final CheckBox cb43;

  @NonNull
  public final CheckBox cb916;

  @NonNull
  public final CheckBox cbFree;

  /**
   * Held as the project's PictureClipView type, so the view the layout declares at R.id.clip has
   * to be of that class for bind to produce it.
   */
  @NonNull
  public final PictureClipView clip;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ConstraintLayout llBtm;

  @NonNull
  public final HorizontalScrollView net;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv169;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv34;

  @NonNull
  public final TextView tv43;

  @NonNull
  public final TextView tv916;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFreedom;

  @NonNull
  public final TextView tvSave;

  /**
   * Only stores its arguments and checks none of them; it relies on bind having rejected every
   * null before calling it.
   */
  private PictureClipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb11,
      @NonNull CheckBox cb169, @NonNull CheckBox cb23, @NonNull CheckBox cb32,
      @NonNull CheckBox cb34, @NonNull CheckBox cb43, @NonNull CheckBox cb916,
      @NonNull CheckBox cbFree, @NonNull PictureClipView clip, @NonNull ImageView ivMirror,
      @NonNull ImageView ivRotate, @NonNull ConstraintLayout llBtm,
      @NonNull HorizontalScrollView net, @NonNull ImageView progress, @NonNull TextView tv11,
      @NonNull TextView tv169, @NonNull TextView tv23, @NonNull TextView tv32,
      @NonNull TextView tv34, @NonNull TextView tv43, @NonNull TextView tv916,
      @NonNull TextView tvCancel, @NonNull TextView tvFreedom, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cb11 = cb11;
    this.cb169 = cb169;
    this.cb23 = cb23;
    this.cb32 = cb32;
    this.cb34 = cb34;
    this.cb43 = cb43;
    this.cb916 = cb916;
    this.cbFree = cbFree;
    this.clip = clip;
    this.ivMirror = ivMirror;
    this.ivRotate = ivRotate;
    this.llBtm = llBtm;
    this.net = net;
    this.progress = progress;
    this.tv11 = tv11;
    this.tv169 = tv169;
    this.tv23 = tv23;
    this.tv32 = tv32;
    this.tv34 = tv34;
    this.tv43 = tv43;
    this.tv916 = tv916;
    this.tvCancel = tvCancel;
    this.tvFreedom = tvFreedom;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view handed to bind, which is the freshly inflated layout root when the
    // binding came from inflate.
    return rootView;
  }

  @NonNull
  public static PictureClipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureClipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the inflater builds layout params from the parent
    // without adding the view. Adding is done separately below, so bind always receives the
    // layout's own root; with attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.picture_clip_dialog, parent, false);
    // A true flag needs a non-null parent; the one-argument overload always passes false, so this
    // branch never runs from there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureClipDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out to report its id.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return, so control falls to
    // the throw with id still set to the failing lookup. Example: if cb_1_1 and cb_16_9 are found
    // but cb_2_3 is not, id equals R.id.cb_2_3 at the throw, and no later lookups run. When
    // several views are absent, only the first in this order is reported.
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the missing view.
      id = R.id.cb_1_1;
      CheckBox cb11 = SignUtil.findChildViewById(id, rootView);
      if (cb11 == null) {
        break missingId;
      }

      id = R.id.cb_16_9;
      CheckBox cb169 = SignUtil.findChildViewById(id, rootView);
      if (cb169 == null) {
        break missingId;
      }

      id = R.id.cb_2_3;
      CheckBox cb23 = SignUtil.findChildViewById(id, rootView);
      if (cb23 == null) {
        break missingId;
      }

      id = R.id.cb_3_2;
      CheckBox cb32 = SignUtil.findChildViewById(id, rootView);
      if (cb32 == null) {
        break missingId;
      }

      id = R.id.cb_3_4;
      CheckBox cb34 = SignUtil.findChildViewById(id, rootView);
      if (cb34 == null) {
        break missingId;
      }

      id = R.id.cb_4_3;
      CheckBox cb43 = SignUtil.findChildViewById(id, rootView);
      if (cb43 == null) {
        break missingId;
      }

      id = R.id.cb_9_16;
      CheckBox cb916 = SignUtil.findChildViewById(id, rootView);
      if (cb916 == null) {
        break missingId;
      }

      id = R.id.cb_free;
      CheckBox cbFree = SignUtil.findChildViewById(id, rootView);
      if (cbFree == null) {
        break missingId;
      }

      id = R.id.clip;
      PictureClipView clip = SignUtil.findChildViewById(id, rootView);
      if (clip == null) {
        break missingId;
      }

      id = R.id.iv_mirror;
      ImageView ivMirror = SignUtil.findChildViewById(id, rootView);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = SignUtil.findChildViewById(id, rootView);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ll_btm;
      ConstraintLayout llBtm = SignUtil.findChildViewById(id, rootView);
      if (llBtm == null) {
        break missingId;
      }

      id = R.id.net;
      HorizontalScrollView net = SignUtil.findChildViewById(id, rootView);
      if (net == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = SignUtil.findChildViewById(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_1_1;
      TextView tv11 = SignUtil.findChildViewById(id, rootView);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_16_9;
      TextView tv169 = SignUtil.findChildViewById(id, rootView);
      if (tv169 == null) {
        break missingId;
      }

      id = R.id.tv_2_3;
      TextView tv23 = SignUtil.findChildViewById(id, rootView);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv_3_2;
      TextView tv32 = SignUtil.findChildViewById(id, rootView);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv_3_4;
      TextView tv34 = SignUtil.findChildViewById(id, rootView);
      if (tv34 == null) {
        break missingId;
      }

      id = R.id.tv_4_3;
      TextView tv43 = SignUtil.findChildViewById(id, rootView);
      if (tv43 == null) {
        break missingId;
      }

      id = R.id.tv_9_16;
      TextView tv916 = SignUtil.findChildViewById(id, rootView);
      if (tv916 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = SignUtil.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_freedom;
      TextView tvFreedom = SignUtil.findChildViewById(id, rootView);
      if (tvFreedom == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = SignUtil.findChildViewById(id, rootView);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, even when all children were found.
      return new PictureClipDialogBinding((ConstraintLayout) rootView, cb11, cb169, cb23, cb32,
          cb34, cb43, cb916, cbFree, clip, ivMirror, ivRotate, llBtm, net, progress, tv11, tv169,
          tv23, tv32, tv34, tv43, tv916, tvCancel, tvFreedom, tvSave);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable. In the example above, it ends in id/cb_2_3.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException, so code that handles a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
