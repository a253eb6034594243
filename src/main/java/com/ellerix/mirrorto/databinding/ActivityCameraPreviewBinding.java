/*
 * Gives typed access to the four child views of the activity_camera_preview layout: three
 * AppCompatImageViews and a CameraX PreviewView. The inflate overloads build the tree and pass it
 * to bind. bind searches below the root for each id in declaration order and throws on the first
 * missing view, so every field of a returned binding is non-null. The root must be a
 * ConstraintLayout for bind's cast and for getRoot's return type.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ActivityCameraPreviewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final AppCompatImageView switchCamera;

  @NonNull
  public final AppCompatImageView toggleAspect;

  /**
   * Private, so bind is the only way to create an instance; the three AppCompatImageView
   * parameters share a type, so their order must match the call in bind.
   */
  private ActivityCameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull PreviewView previewView,
      @NonNull AppCompatImageView switchCamera, @NonNull AppCompatImageView toggleAspect) {
    this.rootView = rootView;
    this.close = close;
    this.previewView = previewView;
    this.switchCamera = switchCamera;
    this.toggleAspect = toggleAspect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout parameters; attaching is
    // done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id it searched for; for example, a
    // missing switchCamera yields a message naming it, and toggleAspect is not searched.
    missingId: {
      id = R.id.close;
      // The cast requires an AppCompatImageView or a subclass; a plain ImageView under this id
      // would cause a ClassCastException.
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      AppCompatImageView switchCamera = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.toggleAspect;
      AppCompatImageView toggleAspect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (toggleAspect == null) {
        break missingId;
      }

      return new ActivityCameraPreviewBinding((ConstraintLayout) rootView, close, previewView,
          switchCamera, toggleAspect);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
