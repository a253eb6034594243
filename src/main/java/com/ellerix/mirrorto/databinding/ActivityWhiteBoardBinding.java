/*
 * Binds the views of the activity_white_board layout to typed fields. inflate builds the view tree
 * from the layout and hands its root to bind. bind looks up each of twenty-three child ids, casts
 * each view to its declared type and passes them all to the private constructor. A caller either
 * inflates the layout or binds a root that is already inflated, and the resulting object only
 * holds references and does no work of its own. If any id is absent, bind throws instead of
 * returning a partly filled binding, so every public field is non-null once an instance exists.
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

import com.example.miaow.picture.editor.view.PictureEditorView;
import com.ellerix.mirrorto.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * which layout it came from.
 */
public final class ActivityWhiteBoardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot. bind casts whatever
   * view it is given to ConstraintLayout, so binding a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Eighteen ImageView fields, ivBack through ivYellow, are each set from the view whose id is the
   * field name in snake case; for example, ivChineseBrush comes from iv_chinese_brush.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivChineseBrush;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivLarge;

  @NonNull
  public final ImageView ivMarkerPen;

  @NonNull
  public final ImageView ivMedium;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPen;

  @NonNull
  public final ImageView ivPencil;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final ImageView ivStroke;

  @NonNull
  public final ImageView ivWhite;

  @NonNull
  public final ImageView ivYellow;

  /**
   * These are the four ConstraintLayout children with ly_ ids. They are inner layouts, separate
   * from rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout lyColor;

  @NonNull
  public final ConstraintLayout lyFun;

  @NonNull
  public final ConstraintLayout lyPen;

  @NonNull
  public final ConstraintLayout lyStroke;

  /**
   * Found under the id pic_editor. bind's cast requires the layout to declare PictureEditorView or
   * a subclass at that id.
   */
  @NonNull
  public final PictureEditorView picEditor;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null. The parameter order must match the argument order in bind: most
   * parameters share the ImageView type, so a swap would still compile but would mix up fields.
   */
  private ActivityWhiteBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBlack, @NonNull ImageView ivBlue, @NonNull ImageView ivChineseBrush,
      @NonNull ImageView ivColor, @NonNull ImageView ivLarge, @NonNull ImageView ivMarkerPen,
      @NonNull ImageView ivMedium, @NonNull ImageView ivMirror, @NonNull ImageView ivNext,
      @NonNull ImageView ivPen, @NonNull ImageView ivPencil, @NonNull ImageView ivPrevious,
      @NonNull ImageView ivRed, @NonNull ImageView ivSmall, @NonNull ImageView ivStroke,
      @NonNull ImageView ivWhite, @NonNull ImageView ivYellow, @NonNull ConstraintLayout lyColor,
      @NonNull ConstraintLayout lyFun, @NonNull ConstraintLayout lyPen,
      @NonNull ConstraintLayout lyStroke, @NonNull PictureEditorView picEditor) {
    // Each reference is assigned as is. No checking happens here, because bind has already done
    // it.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBlack = ivBlack;
    this.ivBlue = ivBlue;
    this.ivChineseBrush = ivChineseBrush;
    this.ivColor = ivColor;
    this.ivLarge = ivLarge;
    this.ivMarkerPen = ivMarkerPen;
    this.ivMedium = ivMedium;
    this.ivMirror = ivMirror;
    this.ivNext = ivNext;
    this.ivPen = ivPen;
    this.ivPencil = ivPencil;
    this.ivPrevious = ivPrevious;
    this.ivRed = ivRed;
    this.ivSmall = ivSmall;
    this.ivStroke = ivStroke;
    this.ivWhite = ivWhite;
    this.ivYellow = ivYellow;
    this.lyColor = lyColor;
    this.lyFun = lyFun;
    this.lyPen = lyPen;
    this.lyStroke = lyStroke;
    this.picEditor = picEditor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind, narrowed to ConstraintLayout instead of
    // the plain View that ViewBinding declares.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached. The caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself. The parent, when given, is used
    // only to build layout parameters for the root, which keeps the returned view the layout's own
    // top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_white_board, parent, false);
    // Attaching happens here instead, after inflation. If attachToParent is true, parent must not
    // be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, because its lookups search only beneath
    // root.
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below and stop at the first missing id. For example, if iv_back
   * and iv_black are found but iv_blue is not, id is left at R.id.iv_blue, the labeled block is
   * exited and the error names that id.
   */
  @NonNull
  public static ActivityWhiteBoardBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // Every break leaves this block and falls through to the error code after it. The only normal
    // return is the constructor call at the block's end.
    missingId: {
      id = R.id.iv_back;
      // ViewBindings.findChildViewById searches the views beneath rootView. The cast assumes the
      // layout declares an ImageView for this id; a view of another type raises ClassCastException
      // here rather than the missing-view error.
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_black;
      ImageView ivBlack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.iv_blue;
      ImageView ivBlue = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.iv_chinese_brush;
      ImageView ivChineseBrush = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChineseBrush == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_large;
      ImageView ivLarge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLarge == null) {
        break missingId;
      }

      id = R.id.iv_marker_pen;
      ImageView ivMarkerPen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerPen == null) {
        break missingId;
      }

      id = R.id.iv_medium;
      ImageView ivMedium = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedium == null) {
        break missingId;
      }

      id = R.id.iv_mirror;
      ImageView ivMirror = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pen;
      ImageView ivPen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.iv_pencil;
      ImageView ivPencil = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPencil == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.iv_stroke;
      ImageView ivStroke = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStroke == null) {
        break missingId;
      }

      id = R.id.iv_white;
      ImageView ivWhite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWhite == null) {
        break missingId;
      }

      id = R.id.iv_yellow;
      ImageView ivYellow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivYellow == null) {
        break missingId;
      }

      id = R.id.ly_color;
      ConstraintLayout lyColor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyColor == null) {
        break missingId;
      }

      id = R.id.ly_fun;
      ConstraintLayout lyFun = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyFun == null) {
        break missingId;
      }

      id = R.id.ly_pen;
      ConstraintLayout lyPen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyPen == null) {
        break missingId;
      }

      id = R.id.ly_stroke;
      ConstraintLayout lyStroke = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyStroke == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call below means all twenty-three ids
      // were found.
      id = R.id.pic_editor;
      PictureEditorView picEditor = (PictureEditorView) ViewBindings.findChildViewById(rootView, id);
      if (picEditor == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all children are found, so a missing child
      // is reported before a wrong root type would be.
      return new ActivityWhiteBoardBinding((ConstraintLayout) rootView, ivBack, ivBlack, ivBlue,
          ivChineseBrush, ivColor, ivLarge, ivMarkerPen, ivMedium, ivMirror, ivNext, ivPen, ivPencil,
          ivPrevious, ivRed, ivSmall, ivStroke, ivWhite, ivYellow, lyColor, lyFun, lyPen, lyStroke,
          picEditor);
    }
    // Converts the numeric id still held in id into its full resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes callers see the problem at bind time instead of meeting a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
