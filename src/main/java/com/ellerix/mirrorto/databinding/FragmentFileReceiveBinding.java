/*
 * Gives typed access to the root and three child views of the fragment_file_receive layout. Both
 * inflate overloads end in bind, which either returns an object with every field set or throws, so
 * a caller never holds a partly filled binding. bind can also be called directly on a view that
 * already holds this layout.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public final class FragmentFileReceiveBinding implements ViewBinding {

  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout instead
   * of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReceiveFile;

  @NonNull
  public final TextView tvSetPath;

  @NonNull
  public final TextView tvTip;

  private FragmentFileReceiveBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView rvReceiveFile, @NonNull final TextView tvSetPath,
      @NonNull final TextView tvTip) {
    this.rootView = rootView;
    this.rvReceiveFile = rvReceiveFile;
    this.tvSetPath = tvSetPath;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileReceiveBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileReceiveBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent. When a
    // parent is given it still supplies layout params, and attaching happens by hand below.
    final View root = inflater.inflate(R.layout.fragment_file_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileReceiveBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view. If tv_set_path
    // and tv_tip were both absent, the message would name only tv_set_path.
    missingId: {
      id = R.id.rv_receive_file;
      final RecyclerView rvReceiveFile = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReceiveFile == null) {
        break missingId;
      }
      id = R.id.tv_set_path;
      final TextView tvSetPath = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetPath == null) {
        break missingId;
      }
      id = R.id.tv_tip;
      final TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }
      return new FragmentFileReceiveBinding((ConstraintLayout) rootView, rvReceiveFile, tvSetPath,
          tvTip);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
