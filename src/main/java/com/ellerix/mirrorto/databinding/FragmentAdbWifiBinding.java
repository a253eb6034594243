/*
 * Gives typed access to the root and four child views of the fragment_adb_wifi layout. Inflation
 * goes through bind, which looks up banner, tv_desc_1, tv_down and tv_view_more in that order and
 * throws on the first one absent, naming its resource. The found views are kept as final fields
 * set once in the private constructor.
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

import com.ellerix.mirrorto.R;
import com.youth.banner.Banner;

public final class FragmentAdbWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvViewMore;

  private FragmentAdbWifiBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TextView tvDesc1, @NonNull TextView tvDown, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.banner = banner;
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
  public static FragmentAdbWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdbWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView below, not by the inflater, so bind always gets
    // this layout's root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_adb_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdbWifiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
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

      // Reached only when all four lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout or it throws ClassCastException.
      return new FragmentAdbWifiBinding((ConstraintLayout) rootView, banner, tvDesc1, tvDown,
          tvViewMore);
    }
    // id still holds the ID whose lookup failed, for example R.id.tv_down when banner and
    // tv_desc_1 exist but tv_down does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
