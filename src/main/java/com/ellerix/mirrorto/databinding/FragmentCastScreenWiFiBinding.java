/*
 * Gives typed access to the root of the fragment_cast_screen_wi_fi layout and five children: two
 * text views, two plain views and a ViewPager2. The inflate methods build the tree and pass its
 * root to bind, which looks up each child by ID in a fixed order. bind throws on the first ID it
 * cannot find, naming that resource, and otherwise builds a binding with final fields set once.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ellerix.mirrorto.R;

public final class FragmentCastScreenWiFiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgSelectFunction;

  @NonNull
  public final TextView tvAdbWireless;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCastScreenWiFiBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgSelectFunction, @NonNull TextView tvAdbWireless, @NonNull TextView tvQrCode,
      @NonNull View vLine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgSelectFunction = bgSelectFunction;
    this.tvAdbWireless = tvAdbWireless;
    this.tvQrCode = tvQrCode;
    this.vLine = vLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCastScreenWiFiBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastScreenWiFiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the manual addView below keeps bind working
    // on this layout's root instead of the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_cast_screen_wi_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastScreenWiFiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each null lookup breaks out with id still holding the ID being sought, so the code after the
    // block can report which view is missing.
    missingId: {
      id = R.id.bg_select_function;
      View bgSelectFunction = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectFunction == null) {
        break missingId;
      }

      id = R.id.tv_adb_wireless;
      TextView tvAdbWireless = ViewBindings.findChildViewById(rootView, id);
      if (tvAdbWireless == null) {
        break missingId;
      }

      id = R.id.tv_qr_code;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This resource ID is spelled viewPager in camel case, unlike the other IDs, and the lookup
      // must use that exact name.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout or throws ClassCastException.
      return new FragmentCastScreenWiFiBinding((ConstraintLayout) rootView, bgSelectFunction,
          tvAdbWireless, tvQrCode, vLine, viewPager);
    }
    // Example: if bg_select_function, tv_adb_wireless and tv_qr_code exist but v_line does not, id
    // is R.id.v_line and the message ends with package:id/v_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
