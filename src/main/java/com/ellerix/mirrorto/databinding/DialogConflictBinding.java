/*
 * Binds the dialog_conflict layout, a FrameLayout root holding a single TextView found by the id
 * tv_content. With only one child there is no labeled block: bind checks the one lookup and throws
 * at once if it returns null.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;

public final class DialogConflictBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  private DialogConflictBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it. Inflating with
   * false keeps the returned view the layout's root.
   */
  @NonNull
  public static DialogConflictBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConflictBinding bind(@NonNull View rootView) {
    int id = R.id.tv_content;
    TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
    // A null lookup throws a NullPointerException whose message carries the full resource name of
    // tv_content.
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if dialog_conflict's root is not a FrameLayout.
    return new DialogConflictBinding((FrameLayout) rootView, tvContent);
  }
}
