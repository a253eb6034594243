/*
 * Wraps the picture_text_dialog layout: a RelativeLayout root with an EditText, a back image, a
 * finish text view, a color bar LinearLayout and seven RelativeLayouts named black, blue, green,
 * purple, red, white and yellow. inflate builds the tree and defers to bind. bind resolves all
 * eleven children in a fixed order and either returns a binding holding them or throws naming the
 * first one not found. Instances come only from bind, since the constructor is private.
 */
package com.example.miaow.picture.databinding;

import D5.SignUtil;

import S2.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.miaow.picture.R;

public final class PictureTextDialogBinding implements BindingRootProvider {
  /**
   * Holds the view given to bind after casting it to RelativeLayout; getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView textBack;

  @NonNull
  public final RelativeLayout textBlack;

  @NonNull
  public final RelativeLayout textBlue;

  @NonNull
  public final LinearLayout textColorBar;

  @NonNull
  public final TextView textFinish;

  @NonNull
  public final RelativeLayout textGreen;

  @NonNull
  public final RelativeLayout textPurple;

  @NonNull
  public final RelativeLayout textRed;

  @NonNull
  public final RelativeLayout textWhite;

  @NonNull
  public final RelativeLayout textYellow;

  private PictureTextDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull ImageView textBack, @NonNull RelativeLayout textBlack,
      @NonNull RelativeLayout textBlue, @NonNull LinearLayout textColorBar,
      @NonNull TextView textFinish, @NonNull RelativeLayout textGreen,
      @NonNull RelativeLayout textPurple, @NonNull RelativeLayout textRed,
      @NonNull RelativeLayout textWhite, @NonNull RelativeLayout textYellow) {
    this.rootView = rootView;
    this.editText = editText;
    this.textBack = textBack;
    this.textBlack = textBlack;
    this.textBlue = textBlue;
    this.textColorBar = textColorBar;
    this.textFinish = textFinish;
    this.textGreen = textGreen;
    this.textPurple = textPurple;
    this.textRed = textRed;
    this.textWhite = textWhite;
    this.textYellow = textYellow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting parent supply layout parameters;
    // attaching is done below by addView only when asked. The one-argument inflate passes a null
    // parent and false.
    View root = inflater.inflate(R.layout.picture_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureTextDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, reports the id that was not found.
    int id;
    // The lookups follow the order edit_text, text_back, text_black, text_blue, text_color_bar,
    // text_finish, then the remaining colors. The first null breaks out with id set to it, so if
    // text_color_bar and text_red are both absent only text_color_bar is reported.
    missingId: {
      id = R.id.edit_text;
      EditText editText = (EditText) SignUtil.findChildViewById(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_back;
      ImageView textBack = (ImageView) SignUtil.findChildViewById(id, rootView);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_black;
      RelativeLayout textBlack = (RelativeLayout) SignUtil.findChildViewById(id, rootView);
      if (textBlack == null) {
        break missingId;
      }

      id = R.id.text_blue;
      RelativeLayout textBlue = (RelativeLayout) SignUtil.findChildViewById(id, rootView);
      if (textBlue == null) {
        break missingId;
      }

      id = R.id.text_color_bar;
      // Each cast throws ClassCastException if the view with that id has a different type, even
      // though the lookup itself succeeded.
      LinearLayout textColorBar = (LinearLayout) SignUtil.findChildViewById(id, rootView);
      if (textColorBar == null) {
        break missingId;
      }

      id = R.id.text_finish;
      TextView textFinish = (TextView) SignUtil.findChildViewById(id, rootView);
      if (textFinish == null) {
        break missingId;
      }

      id = R.id.text_green;
      RelativeLayout textGreen = (RelativeLayout) SignUtil.findChildViewById(id, rootView);
      if (textGreen == null) {
        break missingId;
      }

      id = R.id.text_purple;
      RelativeLayout textPurple = (RelativeLayout) SignUtil.findChildViewById(id, rootView);
      if (textPurple == null) {
        break missingId;
      }

      id = R.id.text_red;
      RelativeLayout textRed = (RelativeLayout) SignUtil.findChildViewById(id, rootView);
      if (textRed == null) {
        break missingId;
      }

      id = R.id.text_white;
      RelativeLayout textWhite = (RelativeLayout) SignUtil.findChildViewById(id, rootView);
      if (textWhite == null) {
        break missingId;
      }

      id = R.id.text_yellow;
      RelativeLayout textYellow = (RelativeLayout) SignUtil.findChildViewById(id, rootView);
      if (textYellow == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Seven parameters share the
      // RelativeLayout type, so swapping two of them still compiles but binds the wrong color
      // views to the fields.
      return new PictureTextDialogBinding((RelativeLayout) rootView, editText, textBack, textBlack,
          textBlue, textColorBar, textFinish, textGreen, textPurple, textRed, textWhite,
          textYellow);
    }
    // getResourceName converts the failed id to its package:type/entry name for the message. It
    // throws Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
