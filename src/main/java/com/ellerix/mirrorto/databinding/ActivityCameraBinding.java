/*
 * Gives typed access to the four child views of the activity_camera layout: two ImageViews, a
 * CameraX PreviewView and a third ImageView. The inflate overloads create the tree and pass it to
 * bind, which finds each child by id and throws on the first one that is missing. A binding object
 * exists only when all four were found, and its root must be a ConstraintLayout because bind casts
 * it.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ActivityCameraBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView switchCameraButton;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFullScreen, @NonNull PreviewView previewView,
      @NonNull ImageView switchCameraButton) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFullScreen = ivFullScreen;
    this.previewView = previewView;
    this.switchCameraButton = switchCameraButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only supplies layout parameters; addView below
    // attaches when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break leaves id on the missing view; for
    // example, if previewView is absent, the error names it and switchCameraButton is never
    // searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.previewView;
      // The cast fails with a ClassCastException if a view with this id exists but is not a
      // PreviewView.
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.switchCameraButton;
      ImageView switchCameraButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      return new ActivityCameraBinding((ConstraintLayout) rootView, ivClose, ivFullScreen,
          previewView, switchCameraButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
