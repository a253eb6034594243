/*
 * Binds the layout_monitor tree, a LinearLayout root holding three TextViews, and exposes each
 * child as a final field. inflate inflates the layout and optionally attaches it before calling
 * bind. bind finds the three children by ID and throws an exception naming the first one it cannot
 * find, so a returned binding never holds a null field.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;

public final class LayoutMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDownloadSpeedInfo;

  @NonNull
  public final TextView tvUploadSpeedInfo;

  private LayoutMonitorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppName,
      @NonNull TextView tvDownloadSpeedInfo, @NonNull TextView tvUploadSpeedInfo) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvDownloadSpeedInfo = tvDownloadSpeedInfo;
    this.tvUploadSpeedInfo = tvUploadSpeedInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonitorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. The attach is done separately so the returned root
    // is the layout's own, not parent. attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonitorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on break it holds exactly the ID that came back
    // null. For example, it names tv_download_speed_info if only that child is missing, and
    // tv_app_name if every child is missing.
    missingId: {
      id = R.id.tv_app_name;
      TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_download_speed_info;
      TextView tvDownloadSpeedInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeedInfo == null) {
        break missingId;
      }

      id = R.id.tv_upload_speed_info;
      TextView tvUploadSpeedInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSpeedInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutMonitorBinding((LinearLayout) rootView, tvAppName, tvDownloadSpeedInfo,
          tvUploadSpeedInfo);
    }
    // Converts the int ID to its resource name for the message, which is then thrown as a
    // NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
