/*
 * Binds the picture_preview_dialog layout, whose root is a RelativeLayout, exposing its children,
 * including a Material TabLayout and a ViewPager2, as typed final fields. inflate inflates the
 * layout and optionally adds it to a parent before handing the root to bind. bind looks up each
 * child in order and either constructs the binding from all of them or throws for the first
 * missing id.
 */
package com.example.miaow.picture.databinding;

import util.SignUtil;

import binding.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.example.miaow.picture.R;
import com.google.android.material.tabs.TabLayout;

public final class PicturePreviewDialogBinding implements BindingRootProvider {
  /**
   * Private, and read through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView config;

  @NonNull
  public final TextView editor;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final LinearLayout original;

  @NonNull
  public final ImageView originalBox;

  @NonNull
  public final ImageView selectBox;

  /**
   * The TabLayout and ViewPager2 are held as separate references; this class does not link them or
   * set up any adapter.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Stores arguments without checks; bind has already rejected nulls before calling it.
   */
  private PicturePreviewDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView config, @NonNull TextView editor, @NonNull RelativeLayout navBar,
      @NonNull LinearLayout original, @NonNull ImageView originalBox,
      @NonNull ImageView selectBox, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.back = back;
    this.config = config;
    this.editor = editor;
    this.navBar = navBar;
    this.original = original;
    this.originalBox = originalBox;
    this.selectBox = selectBox;
    this.tabLayout = tabLayout;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no parent layout params, and the caller has to add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not the parent, is returned and passed
    // to bind. A true flag is handled below by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.picture_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePreviewDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out to report its id.
    int id;
    // Any null breaks out of this block, past the return, leaving id set to the failed lookup.
    // Example: if back and config resolve but editor does not, the throw reports R.id.editor.
    missingId: {
      id = R.id.back;
      ImageView back = SignUtil.findChildViewById(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.config;
      TextView config = SignUtil.findChildViewById(id, rootView);
      if (config == null) {
        break missingId;
      }

      id = R.id.editor;
      TextView editor = SignUtil.findChildViewById(id, rootView);
      if (editor == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      RelativeLayout navBar = SignUtil.findChildViewById(id, rootView);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.original;
      LinearLayout original = SignUtil.findChildViewById(id, rootView);
      if (original == null) {
        break missingId;
      }

      id = R.id.original_box;
      ImageView originalBox = SignUtil.findChildViewById(id, rootView);
      if (originalBox == null) {
        break missingId;
      }

      id = R.id.select_box;
      ImageView selectBox = SignUtil.findChildViewById(id, rootView);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = SignUtil.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = SignUtil.findChildViewById(id, rootView);
      if (viewpager2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when every child was
      // present.
      return new PicturePreviewDialogBinding((RelativeLayout) rootView, back, config, editor,
          navBar, original, originalBox, selectBox, tabLayout, viewpager2);
    }
    // getResourceName converts the numeric id to its package:type/name form for the
    // NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
