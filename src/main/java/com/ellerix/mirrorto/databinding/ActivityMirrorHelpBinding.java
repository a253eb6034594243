/*
 * Gives typed access to the views of the activity_mirror_help layout. The inflate overloads build
 * the tree and delegate to bind. bind checks five child ids in turn and constructs the binding
 * only when all of them resolve. A missing child stops the lookups and produces an exception that
 * names its id. getRoot returns the root as a FrameLayout.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;

public final class ActivityMirrorHelpBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitelBar;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView topCenter;

  /**
   * Private: reached only from bind once all five views are known to be non-null.
   */
  private ActivityMirrorHelpBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llTitelBar, @NonNull TextView textView3,
      @NonNull TextView topCenter) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.llTitelBar = llTitelBar;
    this.textView3 = textView3;
    this.topCenter = topCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMirrorHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMirrorHelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout params; when attachToParent is true, the
    // addView call below does the attaching and fails if parent is null.
    View root = inflater.inflate(R.layout.activity_mirror_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMirrorHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it names the child that was not
    // found. For example, a tree holding everything except ll_titel_bar leaves id equal to
    // R.id.ll_titel_bar, and textView3 and top_center are never looked up.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_titel_bar;
      LinearLayout llTitelBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitelBar == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.top_center;
      TextView topCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topCenter == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityMirrorHelpBinding((FrameLayout) rootView, imageView, ivBack, llTitelBar,
          textView3, topCenter);
    }
    // The message reads "Missing required view with ID: " followed by a name such as
    // com.ellerix.mirrorto:id/top_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
