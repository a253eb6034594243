/*
 * Binds the send file waiting layout and collects ten required children: three images (device,
 * receiving device, state), three ConstraintLayout groups (control, receive, self) and four texts
 * named control, receive, self and state. inflate builds R.layout.activity_send_file_waiting and
 * delegates to bind. bind resolves the images first, then the groups, then the texts, and
 * constructs the holder only when all ten are present. Any missing child ends binding with a
 * NullPointerException that names that child, so no instance ever carries a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ActivitySendFileWaitingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivReceiveDevice;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ConstraintLayout lyControl;

  @NonNull
  public final ConstraintLayout lyReceive;

  @NonNull
  public final ConstraintLayout lySelf;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSelf;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so the only way to obtain an instance is through bind, which ensures every argument
   * is non-null.
   */
  private ActivitySendFileWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull ImageView ivReceiveDevice, @NonNull ImageView ivState,
      @NonNull ConstraintLayout lyControl, @NonNull ConstraintLayout lyReceive,
      @NonNull ConstraintLayout lySelf, @NonNull TextView tvControl, @NonNull TextView tvReceive,
      @NonNull TextView tvSelf, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivReceiveDevice = ivReceiveDevice;
    this.ivState = ivState;
    this.lyControl = lyControl;
    this.lyReceive = lyReceive;
    this.lySelf = lySelf;
    this.tvControl = tvControl;
    this.tvReceive = tvReceive;
    this.tvSelf = tvSelf;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFileWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFileWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_file_waiting, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws NullPointerException; the
      // nullable annotation on parent does not cover that combination.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFileWaitingBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so at the break id identifies exactly the view
    // whose lookup returned null.
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_receive_device;
      ImageView ivReceiveDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveDevice == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ly_control;
      ConstraintLayout lyControl = ViewBindings.findChildViewById(rootView, id);
      if (lyControl == null) {
        break missingId;
      }

      id = R.id.ly_receive;
      ConstraintLayout lyReceive = ViewBindings.findChildViewById(rootView, id);
      if (lyReceive == null) {
        break missingId;
      }

      id = R.id.ly_self;
      ConstraintLayout lySelf = ViewBindings.findChildViewById(rootView, id);
      if (lySelf == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_self;
      TextView tvSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf == null) {
        break missingId;
      }

      id = R.id.tv_state;
      // Last required lookup; reaching the return below means all ten views were found under
      // rootView.
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // rootView itself is cast, not searched, so the root must be the ConstraintLayout declared
      // in the layout file.
      return new ActivitySendFileWaitingBinding((ConstraintLayout) rootView, ivDevice,
          ivReceiveDevice, ivState, lyControl, lyReceive, lySelf, tvControl, tvReceive, tvSelf,
          tvState);
    }
    // Example: a layout missing only ly_self passes the three image lookups and two group lookups,
    // breaks with id equal to R.id.ly_self, and reports "<package>:id/ly_self".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
