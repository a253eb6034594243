/*
 * Gives typed access to the root and five child views of the fragment_cast_screen_u_s_b layout:
 * one image and four text views. The inflate methods build the tree and hand its root to bind,
 * which looks up the children in a fixed order. bind throws a NullPointerException naming the
 * first ID it cannot find, and otherwise builds a binding whose final fields point at the found
 * views.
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

public final class FragmentCastScreenUSBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvBgDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvViewMore;

  private FragmentCastScreenUSBBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvBgDesc, @NonNull TextView tvDesc1, @NonNull TextView tvDown,
      @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvBgDesc = tvBgDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDown = tvDown;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCastScreenUSBBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays unattached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastScreenUSBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only for layout parameters, and the add below
    // is done by hand so bind receives this layout's root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cast_screen_u_s_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastScreenUSBBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_bg_desc;
      TextView tvBgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBgDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentCastScreenUSBBinding((ConstraintLayout) rootView, ivBg, tvBgDesc, tvDesc1,
          tvDown, tvViewMore);
    }
    // Example: with iv_bg and tv_bg_desc present but tv_desc_1 missing, id is R.id.tv_desc_1 and
    // the message ends with package:id/tv_desc_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
