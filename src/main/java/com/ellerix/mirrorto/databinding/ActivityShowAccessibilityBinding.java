/*
 * Binds layout R.layout.activity_show_accessibility to typed fields. inflate creates the hierarchy
 * and passes it to bind, which checks the layout's twelve required child ids in order and hands
 * the views to the private constructor. The constructor stores them in final public fields. The
 * root must be a ConstraintLayout; it is kept in a private field and exposed through getRoot. The
 * first absent child id ends bind with an exception that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ActivityShowAccessibilityBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the bt prefix, bind casts this view to TextView, so the layout can use a TextView or
   * any subclass of it, such as Button.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final ImageView ivAccessibility1;

  @NonNull
  public final ImageView ivAccessibility2;

  @NonNull
  public final ImageView ivAccessibility3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after all twelve lookups have returned
   * non-null views.
   */
  private ActivityShowAccessibilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btCancel, @NonNull TextView btNext, @NonNull ImageView ivAccessibility1,
      @NonNull ImageView ivAccessibility2, @NonNull ImageView ivAccessibility3,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull TextView tvContent1,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btNext = btNext;
    this.ivAccessibility1 = ivAccessibility1;
    this.ivAccessibility2 = ivAccessibility2;
    this.ivAccessibility3 = ivAccessibility3;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.tvContent1 = tvContent1;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowAccessibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params. Attaching happens through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_show_accessibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAccessibilityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup sets id before searching and breaks on null, so the code after this block sees
    // the id that failed.
    missingId: {
      id = R.id.bt_cancel;
      // A view with this id that is not a TextView fails this cast with ClassCastException instead
      // of reaching the missing-view message.
      TextView btCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_next;
      TextView btNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.iv_accessibility_1;
      ImageView ivAccessibility1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccessibility1 == null) {
        break missingId;
      }

      id = R.id.iv_accessibility_2;
      ImageView ivAccessibility2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccessibility2 == null) {
        break missingId;
      }

      id = R.id.iv_accessibility_3;
      ImageView ivAccessibility3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccessibility3 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView tvStep3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout at this point. A layout whose root is some other type
      // fails here, even though all child lookups passed.
      return new ActivityShowAccessibilityBinding((ConstraintLayout) rootView, btCancel, btNext,
          ivAccessibility1, ivAccessibility2, ivAccessibility3, ivBack, ivBg, tvContent1, tvStep1,
          tvStep2, tvStep3, tvTitle);
    }
    // Resolves the failing id to its resource name for the exception message. Only the first
    // absent view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
