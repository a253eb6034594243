/*
 * Binds the connect-status layout, a FrameLayout holding a bottom navigation bar and a fragment
 * container. The inflate methods create the layout and pass its root to bind. bind checks both
 * children exist before the private constructor stores them. The fields are final and set once.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ellerix.mirrorto.R;

public final class ActivityConnectStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bnvDashboard;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Private, so both children are known non-null whenever an instance exists.
   */
  private ActivityConnectStatusBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bnvDashboard, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.bnvDashboard = bnvDashboard;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityConnectStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. A true attachToParent adds the root afterwards and requires
   * parent to be non-null.
   */
  @NonNull
  public static ActivityConnectStatusBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // bnvDashboard is checked first, so if both views are missing the exception names
    // bnvDashboard.
    missingId: {
      id = R.id.bnvDashboard;
      BottomNavigationView bnvDashboard = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bnvDashboard == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException on this cast.
      return new ActivityConnectStatusBinding((FrameLayout) rootView, bnvDashboard, navHostFragment);
    }
    // Builds the message from the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
