/*
 * Binds the activity_main2 layout, rooted at a LinearLayout, to eight typed views: two
 * ToggleButtons, three TextViews, a Toolbar, a RelativeLayout and an inner LinearLayout. inflate
 * builds the tree, attaches it to parent if asked, and passes the root to bind. bind resolves the
 * ids in declaration order and throws on the first one that is missing.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.ellerix.mirrorto.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final TextView connectionTypeHeader;

  @NonNull
  public final TextView connectionURL;

  @NonNull
  public final ToggleButton remoteControlEnableSwitch;

  @NonNull
  public final ToggleButton startButton;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the layout element must be
   * that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout urlLinerLayout;

  /**
   * Found under R.id.urls_header, while every other view here uses an id spelled exactly like its
   * field name.
   */
  @NonNull
  public final TextView urlsHeader;

  /**
   * Private, so instances come only from bind, which passes the views in this parameter order.
   */
  private ActivityMain2Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adLayout,
      @NonNull TextView connectionTypeHeader, @NonNull TextView connectionURL,
      @NonNull ToggleButton remoteControlEnableSwitch, @NonNull ToggleButton startButton,
      @NonNull Toolbar toolbar, @NonNull LinearLayout urlLinerLayout,
      @NonNull TextView urlsHeader) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.connectionTypeHeader = connectionTypeHeader;
    this.connectionURL = connectionURL;
    this.remoteControlEnableSwitch = remoteControlEnableSwitch;
    this.startButton = startButton;
    this.toolbar = toolbar;
    this.urlLinerLayout = urlLinerLayout;
    this.urlsHeader = urlsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, not parent, which is what bind casts to
    // LinearLayout. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each lookup sets id first, so a break leaves id holding the failed lookup's id for the
    // message below.
    missingId: {
      id = R.id.adLayout;
      RelativeLayout adLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.connectionTypeHeader;
      TextView connectionTypeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionTypeHeader == null) {
        break missingId;
      }

      id = R.id.connectionURL;
      TextView connectionURL = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionURL == null) {
        break missingId;
      }

      id = R.id.remoteControlEnableSwitch;
      ToggleButton remoteControlEnableSwitch = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (remoteControlEnableSwitch == null) {
        break missingId;
      }

      id = R.id.startButton;
      ToggleButton startButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.urlLinerLayout;
      LinearLayout urlLinerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (urlLinerLayout == null) {
        break missingId;
      }

      id = R.id.urls_header;
      TextView urlsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlsHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root cast happens here, after
      // them.
      return new ActivityMain2Binding((LinearLayout) rootView, adLayout, connectionTypeHeader,
          connectionURL, remoteControlEnableSwitch, startButton, toolbar, urlLinerLayout,
          urlsHeader);
    }
    // The message carries the full resource name, for example "com.ellerix.mirrorto:id/toolbar"
    // when the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
