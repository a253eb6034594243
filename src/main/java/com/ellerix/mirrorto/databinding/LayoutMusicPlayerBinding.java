/*
 * Binds the layout_music_player tree: a LinearLayout root with three Buttons stored as the fields
 * next, play and pre. inflate creates the tree, may add it to a parent, and passes it to bind.
 * bind finds each Button by ID and throws if any is absent, so all three fields are always set.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;

public final class LayoutMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button next;

  @NonNull
  public final Button play;

  @NonNull
  public final Button pre;

  private LayoutMusicPlayerBinding(@NonNull LinearLayout rootView, @NonNull Button next,
      @NonNull Button play, @NonNull Button pre) {
    this.rootView = rootView;
    this.next = next;
    this.play = play;
    this.pre = pre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here. addView below does the attach, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_music_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is next, play, pre. The first null breaks out with id naming that view, and
    // later ones are not checked.
    missingId: {
      id = R.id.next;
      Button next = (Button) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = (Button) ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.pre;
      Button pre = (Button) ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutMusicPlayerBinding((LinearLayout) rootView, next, play, pre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
