/*
 * Holds the receive history layout's root ConstraintLayout together with its single RecyclerView
 * rv_file. The constructor is private, so instances come only from the static inflate overloads or
 * bind. The one-argument inflate passes a null parent and does not attach, so the returned root
 * has no parent until the caller installs it.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public final class ActivityReceiveHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFile;

  private ActivityReceiveHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFile) {
    this.rootView = rootView;
    this.rvFile = rvFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_receive_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was added to parent, so attaching never
    // changes which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_file;
      // A null result means this root holds no rv_file, which sends control past the return to the
      // exception.
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      return new ActivityReceiveHistoryBinding((ConstraintLayout) rootView, rvFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
