/*
 * Binds the selected files layout and exposes nine required children: back and top images, two
 * ConstraintLayout groups ly_control and ly_title, the RecyclerView rv_select, texts for file
 * number, file size and title, and a plain View v_help. inflate creates
 * R.layout.activity_selected_files and passes it to bind. bind resolves the nine children in
 * declaration order and fails on the first one that is missing. Construction happens only after
 * every lookup succeeds, so callers can use each public field without null checks.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public final class ActivitySelectedFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout lyControl;

  @NonNull
  public final ConstraintLayout lyTitle;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final TextView tvFileNum;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any widget with id v_help; callers that need a specific
   * subclass must cast.
   */
  @NonNull
  public final View vHelp;

  private ActivitySelectedFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivTop, @NonNull ConstraintLayout lyControl,
      @NonNull ConstraintLayout lyTitle, @NonNull RecyclerView rvSelect,
      @NonNull TextView tvFileNum, @NonNull TextView tvFileSize, @NonNull TextView tvTitle,
      @NonNull View vHelp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTop = ivTop;
    this.lyControl = lyControl;
    this.lyTitle = lyTitle;
    this.rvSelect = rvSelect;
    this.tvFileNum = tvFileNum;
    this.tvFileSize = tvFileSize;
    this.tvTitle = tvTitle;
    this.vHelp = vHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created unattached and without
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selected_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedFilesBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share one id variable and one exit. A view added to the layout stays unbound
    // unless it also gets a lookup here, a field and a constructor argument.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ly_control;
      ConstraintLayout lyControl = ViewBindings.findChildViewById(rootView, id);
      if (lyControl == null) {
        break missingId;
      }

      id = R.id.ly_title;
      ConstraintLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.rv_select;
      // findChildViewById is generic, so the declared local type decides the result type. A view
      // with this id that is not a RecyclerView fails with ClassCastException at this assignment.
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tv_file_num;
      TextView tvFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNum == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_help;
      View vHelp = ViewBindings.findChildViewById(rootView, id);
      if (vHelp == null) {
        break missingId;
      }

      return new ActivitySelectedFilesBinding((ConstraintLayout) rootView, ivBack, ivTop,
          lyControl, lyTitle, rvSelect, tvFileNum, tvFileSize, tvTitle, vHelp);
    }
    // Example: if tv_file_num and v_help are both absent, id still holds R.id.tv_file_num when the
    // break happens, so only tv_file_num is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
