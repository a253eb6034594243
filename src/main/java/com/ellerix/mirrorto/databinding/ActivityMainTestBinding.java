/*
 * Gives typed access to the views of the activity_main_test layout. Each inflate overload builds
 * the view tree from that layout and passes its root to bind. bind looks up every required child
 * by id and, only when all eight are found, hands them to the private constructor. Callers can
 * also call bind directly on a tree that is already inflated. The root is read through getRoot,
 * and the children are public final fields that are set once in the constructor.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityMainTestBinding implements ViewBinding {
  /**
   * Private so that the root is reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final EditText edUrl;

  @NonNull
  public final SurfaceViewRenderer localRenderer;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final EditText peerIdEditText;

  @NonNull
  public final SurfaceViewRenderer remoteRenderer;

  @NonNull
  public final Button scan;

  @NonNull
  public final Button start;

  /**
   * The constructor is private, so instances come only from bind, after every child lookup has
   * returned a non-null view.
   */
  private ActivityMainTestBinding(@NonNull RelativeLayout rootView, @NonNull Button callButton,
      @NonNull EditText edUrl, @NonNull SurfaceViewRenderer localRenderer,
      @NonNull Button logoutButton, @NonNull EditText peerIdEditText,
      @NonNull SurfaceViewRenderer remoteRenderer, @NonNull Button scan, @NonNull Button start) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.edUrl = edUrl;
    this.localRenderer = localRenderer;
    this.logoutButton = logoutButton;
    this.peerIdEditText = peerIdEditText;
    this.remoteRenderer = remoteRenderer;
    this.scan = scan;
    this.start = start;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and gets no
    // parent-derived layout params, so the caller must place getRoot() in a hierarchy, for example
    // via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can compute layout params; attaching is left to
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTestBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the id being searched. For
    // example, if callButton is found but edUrl is not, id equals R.id.edUrl, the later lookups
    // never run, and the message names edUrl.
    missingId: {
      id = R.id.callButton;
      Button callButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.edUrl;
      EditText edUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edUrl == null) {
        break missingId;
      }

      id = R.id.localRenderer;
      SurfaceViewRenderer localRenderer = (SurfaceViewRenderer) ViewBindings.findChildViewById(rootView, id);
      if (localRenderer == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.peerIdEditText;
      EditText peerIdEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (peerIdEditText == null) {
        break missingId;
      }

      id = R.id.remoteRenderer;
      SurfaceViewRenderer remoteRenderer = (SurfaceViewRenderer) ViewBindings.findChildViewById(rootView, id);
      if (remoteRenderer == null) {
        break missingId;
      }

      id = R.id.scan;
      Button scan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.start;
      Button start = (Button) ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout; binding a root of any other type
      // throws ClassCastException here even when all children exist.
      return new ActivityMainTestBinding((RelativeLayout) rootView, callButton, edUrl,
          localRenderer, logoutButton, peerIdEditText, remoteRenderer, scan, start);
    }
    // Reached only through a break, so the id here is the first one in lookup order that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
