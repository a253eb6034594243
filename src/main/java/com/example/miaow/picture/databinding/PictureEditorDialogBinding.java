/*
 * Binds the picture_editor_dialog layout by resolving each of its required children into a typed
 * final field held alongside the root ConstraintLayout. inflate inflates the layout and, when
 * asked, adds it to a parent, then always funnels the root into bind. bind is where every child is
 * checked. It performs one lookup per field in a fixed sequence, stops at the first miss and
 * throws with that id's resource name; otherwise it passes all views to the private constructor.
 * After that, getRoot and the public fields only return references that bind already validated.
 */
package com.example.miaow.picture.databinding;

import util.SignUtil;

import binding.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.miaow.picture.R;
import com.example.miaow.picture.editor.view.PictureEditorView;

/**
 * Instances are fixed after bind creates them; no field is reassigned and none can be null.
 */
public final class PictureEditorDialogBinding implements BindingRootProvider {
  /**
   * Private so that getRoot, typed as ConstraintLayout, is the single way to reach the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The RelativeLayout fields black, blue, green, purple, red, white and yellow are plain view
   * references; this class attaches no listeners or state to them.
   */
  @NonNull
  public final RelativeLayout black;

  @NonNull
  public final RelativeLayout blue;

  /**
   * Buttons btBack, btNext and btSubmit are bound from ids bt_back, bt_next and bt_submit.
   */
  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final LinearLayout colorBar;

  @NonNull
  public final ImageView colorUndo;

  @NonNull
  public final TextView complete;

  @NonNull
  public final ImageView graffiti;

  @NonNull
  public final RelativeLayout green;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView mosaic;

  @NonNull
  public final ImageView mosaicUndo;

  /**
   * Typed as the project's PictureEditorView, so the layout must declare that class at
   * R.id.pic_editor.
   */
  @NonNull
  public final PictureEditorView picEditor;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final RelativeLayout purple;

  @NonNull
  public final RelativeLayout red;

  @NonNull
  public final ImageView screenshot;

  @NonNull
  public final ImageView sticker;

  /**
   * Holds only the SeekBar reference; reading or reacting to its progress is left to the caller.
   */
  @NonNull
  public final SeekBar strokeWidthBar;

  @NonNull
  public final ImageView strokeWidthPreview;

  /**
   * Typed ImageView, matching the view type this layout has at R.id.text.
   */
  @NonNull
  public final ImageView text;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final LinearLayout toolBar2;

  @NonNull
  public final RelativeLayout white;

  @NonNull
  public final RelativeLayout yellow;

  /**
   * Only assigns its arguments; non-nullness of each one is guaranteed by bind, which is the only
   * caller.
   */
  private PictureEditorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout black, @NonNull RelativeLayout blue, @NonNull Button btBack,
      @NonNull Button btNext, @NonNull Button btSubmit, @NonNull LinearLayout colorBar,
      @NonNull ImageView colorUndo, @NonNull TextView complete, @NonNull ImageView graffiti,
      @NonNull RelativeLayout green, @NonNull ImageView ivResult, @NonNull ImageView mosaic,
      @NonNull ImageView mosaicUndo, @NonNull PictureEditorView picEditor,
      @NonNull ImageView progress, @NonNull RelativeLayout purple, @NonNull RelativeLayout red,
      @NonNull ImageView screenshot, @NonNull ImageView sticker, @NonNull SeekBar strokeWidthBar,
      @NonNull ImageView strokeWidthPreview, @NonNull ImageView text, @NonNull LinearLayout toolBar,
      @NonNull LinearLayout toolBar2, @NonNull RelativeLayout white,
      @NonNull RelativeLayout yellow) {
    this.rootView = rootView;
    this.back = back;
    this.black = black;
    this.blue = blue;
    this.btBack = btBack;
    this.btNext = btNext;
    this.btSubmit = btSubmit;
    this.colorBar = colorBar;
    this.colorUndo = colorUndo;
    this.complete = complete;
    this.graffiti = graffiti;
    this.green = green;
    this.ivResult = ivResult;
    this.mosaic = mosaic;
    this.mosaicUndo = mosaicUndo;
    this.picEditor = picEditor;
    this.progress = progress;
    this.purple = purple;
    this.red = red;
    this.screenshot = screenshot;
    this.sticker = sticker;
    this.strokeWidthBar = strokeWidthBar;
    this.strokeWidthPreview = strokeWidthPreview;
    this.text = text;
    this.toolBar = toolBar;
    this.toolBar2 = toolBar2;
    this.white = white;
    this.yellow = yellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which is the inflated layout's root when the binding came
    // from inflate.
    return rootView;
  }

  @NonNull
  public static PictureEditorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureEditorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses the parent only for layout params
    // and returns the layout root itself. If true were passed, the inflater would return the
    // parent, and bind would then be searching from the wrong view.
    View root = inflater.inflate(R.layout.picture_editor_dialog, parent, false);
    // When the flag is true, the parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so the lookup works on the same fully inflated tree in both cases.
    return bind(root);
  }

  @NonNull
  public static PictureEditorDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out to report its id.
    int id;
    // A miss breaks out of this labeled block, bypassing the constructor call, so execution
    // continues at the throw with id holding the failing lookup. Example: if back, black and blue
    // resolve but bt_back does not, id equals R.id.bt_back at the throw, and the lookups of
    // bt_next onward never run.
    missingId: {
      // Storing id before each lookup is what lets the code after the block report the exact
      // missing view; that report only ever names the first miss in this order.
      id = R.id.back;
      ImageView back = SignUtil.findChildViewById(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.black;
      RelativeLayout black = SignUtil.findChildViewById(id, rootView);
      if (black == null) {
        break missingId;
      }

      id = R.id.blue;
      RelativeLayout blue = SignUtil.findChildViewById(id, rootView);
      if (blue == null) {
        break missingId;
      }

      id = R.id.bt_back;
      Button btBack = SignUtil.findChildViewById(id, rootView);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = SignUtil.findChildViewById(id, rootView);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      Button btSubmit = SignUtil.findChildViewById(id, rootView);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.color_bar;
      LinearLayout colorBar = SignUtil.findChildViewById(id, rootView);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.color_undo;
      ImageView colorUndo = SignUtil.findChildViewById(id, rootView);
      if (colorUndo == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = SignUtil.findChildViewById(id, rootView);
      if (complete == null) {
        break missingId;
      }

      id = R.id.graffiti;
      ImageView graffiti = SignUtil.findChildViewById(id, rootView);
      if (graffiti == null) {
        break missingId;
      }

      id = R.id.green;
      RelativeLayout green = SignUtil.findChildViewById(id, rootView);
      if (green == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = SignUtil.findChildViewById(id, rootView);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.mosaic;
      ImageView mosaic = SignUtil.findChildViewById(id, rootView);
      if (mosaic == null) {
        break missingId;
      }

      id = R.id.mosaic_undo;
      ImageView mosaicUndo = SignUtil.findChildViewById(id, rootView);
      if (mosaicUndo == null) {
        break missingId;
      }

      id = R.id.pic_editor;
      PictureEditorView picEditor = SignUtil.findChildViewById(id, rootView);
      if (picEditor == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = SignUtil.findChildViewById(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.purple;
      RelativeLayout purple = SignUtil.findChildViewById(id, rootView);
      if (purple == null) {
        break missingId;
      }

      id = R.id.red;
      RelativeLayout red = SignUtil.findChildViewById(id, rootView);
      if (red == null) {
        break missingId;
      }

      id = R.id.screenshot;
      ImageView screenshot = SignUtil.findChildViewById(id, rootView);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.sticker;
      ImageView sticker = SignUtil.findChildViewById(id, rootView);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.stroke_width_bar;
      SeekBar strokeWidthBar = SignUtil.findChildViewById(id, rootView);
      if (strokeWidthBar == null) {
        break missingId;
      }

      id = R.id.stroke_width_preview;
      ImageView strokeWidthPreview = SignUtil.findChildViewById(id, rootView);
      if (strokeWidthPreview == null) {
        break missingId;
      }

      id = R.id.text;
      ImageView text = SignUtil.findChildViewById(id, rootView);
      if (text == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      LinearLayout toolBar = SignUtil.findChildViewById(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar2;
      LinearLayout toolBar2 = SignUtil.findChildViewById(id, rootView);
      if (toolBar2 == null) {
        break missingId;
      }

      id = R.id.white;
      RelativeLayout white = SignUtil.findChildViewById(id, rootView);
      if (white == null) {
        break missingId;
      }

      id = R.id.yellow;
      RelativeLayout yellow = SignUtil.findChildViewById(id, rootView);
      if (yellow == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout; a different root type
      // throws ClassCastException here even after every child was found.
      return new PictureEditorDialogBinding((ConstraintLayout) rootView, back, black, blue, btBack,
          btNext, btSubmit, colorBar, colorUndo, complete, graffiti, green, ivResult, mosaic,
          mosaicUndo, picEditor, progress, purple, red, screenshot, sticker, strokeWidthBar,
          strokeWidthPreview, text, toolBar, toolBar2, white, yellow);
    }
    // Turns the int id into its package:type/name string so the error names the view. In the
    // example above, the message ends in id/bt_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that guard against a broken layout must catch
    // that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
