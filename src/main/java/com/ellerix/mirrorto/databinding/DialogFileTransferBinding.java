/*
 * Binds the dialog_file_transfer layout, whose only bound child is a RecyclerView under a
 * ConstraintLayout root. inflate creates the view tree, and bind finds the list or throws a
 * NullPointerException naming rv_transfer if it is absent.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public final class DialogFileTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTransfer;

  private DialogFileTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTransfer) {
    this.rootView = rootView;
    this.rvTransfer = rvTransfer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileTransferBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A supplied parent only shapes the layout params here. With attachToParent true the view is
    // added afterwards, and a null parent at that point throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_file_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileTransferBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_transfer;
      RecyclerView rvTransfer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTransfer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout. The RecyclerView is
      // returned without any adapter or layout manager set by this class.
      return new DialogFileTransferBinding((ConstraintLayout) rootView, rvTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
