/*
 * Gives typed access to the 33 child views of the activity_buy_product layout, so callers use
 * final fields instead of repeated lookups. The inflate overloads create the view tree and pass it
 * to bind. bind searches below the root for every id in a fixed order and stops at the first one
 * it cannot find, throwing an exception that names that id. Only when every lookup succeeds does
 * it call the private constructor, so every field of a finished binding is non-null. The root
 * itself is cast to ConstraintLayout, so a layout with a different root type fails with a
 * ClassCastException rather than the missing-view message.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public final class ActivityBuyProductBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a plain View, so callers get no type-specific methods without casting it
   * themselves.
   */
  @NonNull
  public final View bgFunction;

  /**
   * Declared as a TextView even though the name reads like a button; callers get the TextView API.
   */
  @NonNull
  public final TextView btBuy;

  /**
   * Plain View, like bgFunction and line; bind applies no cast to it, so any view type with this
   * id is accepted.
   */
  @NonNull
  public final View help;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivDot0, ivDot1 and ivDot2 are three separate required ImageViews, each looked up by its own
   * id; a missing one fails bind on its own.
   */
  @NonNull
  public final ImageView ivDot0;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMouse;

  @NonNull
  public final ImageView ivOneClick;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ImageView ivScreenQuality;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final View line;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView; bind casts the found view
   * to this type.
   */
  @NonNull
  public final ConstraintLayout lyTitle;

  /**
   * Its id, nestScroll, is camelCase, unlike the snake_case ids of the other views, so its R.id
   * constant keeps that spelling.
   */
  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAutomaticallyRenewed;

  @NonNull
  public final TextView tvBenefits;

  @NonNull
  public final TextView tvCancelRenewal;

  @NonNull
  public final TextView tvEntitlement;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMouse;

  @NonNull
  public final TextView tvOneClick;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvScreenQuality;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSelect;

  /**
   * Private, so bind is the only way to create an instance. It assigns the references without
   * checks because bind has already confirmed that each one is non-null. The parameter order must
   * match the argument order in bind, since many parameters share a type and a swap would still
   * compile.
   */
  private ActivityBuyProductBinding(@NonNull ConstraintLayout rootView, @NonNull View bgFunction,
      @NonNull TextView btBuy, @NonNull View help, @NonNull ImageView icVip,
      @NonNull ImageView ivAudio, @NonNull ImageView ivBack, @NonNull ImageView ivDot0,
      @NonNull ImageView ivDot1, @NonNull ImageView ivDot2, @NonNull ImageView ivMark,
      @NonNull ImageView ivMouse, @NonNull ImageView ivOneClick, @NonNull ImageView ivRecording,
      @NonNull ImageView ivScreenQuality, @NonNull ImageView ivTop, @NonNull View line,
      @NonNull ConstraintLayout lyTitle, @NonNull NestedScrollView nestScroll,
      @NonNull RecyclerView rvProduct, @NonNull TextView tvAudio,
      @NonNull TextView tvAutomaticallyRenewed, @NonNull TextView tvBenefits,
      @NonNull TextView tvCancelRenewal, @NonNull TextView tvEntitlement,
      @NonNull TextView tvLoginTip, @NonNull TextView tvMark, @NonNull TextView tvMouse,
      @NonNull TextView tvOneClick, @NonNull TextView tvPrivacy, @NonNull TextView tvRecord,
      @NonNull TextView tvScreenQuality, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSelect) {
    this.rootView = rootView;
    this.bgFunction = bgFunction;
    this.btBuy = btBuy;
    this.help = help;
    this.icVip = icVip;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivDot0 = ivDot0;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivMark = ivMark;
    this.ivMouse = ivMouse;
    this.ivOneClick = ivOneClick;
    this.ivRecording = ivRecording;
    this.ivScreenQuality = ivScreenQuality;
    this.ivTop = ivTop;
    this.line = line;
    this.lyTitle = lyTitle;
    this.nestScroll = nestScroll;
    this.rvProduct = rvProduct;
    this.tvAudio = tvAudio;
    this.tvAutomaticallyRenewed = tvAutomaticallyRenewed;
    this.tvBenefits = tvBenefits;
    this.tvCancelRenewal = tvCancelRenewal;
    this.tvEntitlement = tvEntitlement;
    this.tvLoginTip = tvLoginTip;
    this.tvMark = tvMark;
    this.tvMouse = tvMouse;
    this.tvOneClick = tvOneClick;
    this.tvPrivacy = tvPrivacy;
    this.tvRecord = tvRecord;
    this.tvScreenQuality = tvScreenQuality;
    this.tvTitle = tvTitle;
    this.tvTitleSelect = tvTitleSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree without a parent, so the root's layout parameters from the XML are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityBuyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyProductBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so parent only supplies layout parameters; if
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_buy_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyProductBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the single error path below
    // without nested ifs; only a full pass reaches the return inside it.
    missingId: {
      id = R.id.bg_function;
      // No cast here because the field is a plain View; a wrong view type under this id goes
      // unnoticed.
      View bgFunction = ViewBindings.findChildViewById(rootView, id);
      if (bgFunction == null) {
        break missingId;
      }

      id = R.id.bt_buy;
      TextView btBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.help;
      View help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.ic_vip;
      ImageView icVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dot0;
      ImageView ivDot0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDot0 == null) {
        break missingId;
      }

      id = R.id.iv_dot1;
      ImageView ivDot1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.iv_dot2;
      ImageView ivDot2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_mouse;
      ImageView ivMouse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMouse == null) {
        break missingId;
      }

      id = R.id.iv_one_click;
      ImageView ivOneClick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOneClick == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      ImageView ivRecording = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.iv_screen_quality;
      ImageView ivScreenQuality = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScreenQuality == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ly_title;
      // A ClassCastException rather than the missing-id message results if a view with this id
      // exists but is not a ConstraintLayout.
      ConstraintLayout lyTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      // Same id spelling as the field; the cast requires the view under this id to be a
      // NestedScrollView or a subclass.
      NestedScrollView nestScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_automatically_renewed;
      TextView tvAutomaticallyRenewed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticallyRenewed == null) {
        break missingId;
      }

      id = R.id.tv_benefits;
      TextView tvBenefits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      id = R.id.tv_cancel_renewal;
      TextView tvCancelRenewal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRenewal == null) {
        break missingId;
      }

      id = R.id.tv_entitlement;
      TextView tvEntitlement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntitlement == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_mouse;
      TextView tvMouse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMouse == null) {
        break missingId;
      }

      id = R.id.tv_one_click;
      TextView tvOneClick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneClick == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_screen_quality;
      TextView tvScreenQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScreenQuality == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_select;
      TextView tvTitleSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelect == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed; the root cast happens here, last, so a missing
      // child is reported before a wrong root type.
      return new ActivityBuyProductBinding((ConstraintLayout) rootView, bgFunction, btBuy, help,
          icVip, ivAudio, ivBack, ivDot0, ivDot1, ivDot2, ivMark, ivMouse, ivOneClick, ivRecording,
          ivScreenQuality, ivTop, line, lyTitle, nestScroll, rvProduct, tvAudio,
          tvAutomaticallyRenewed, tvBenefits, tvCancelRenewal, tvEntitlement, tvLoginTip, tvMark,
          tvMouse, tvOneClick, tvPrivacy, tvRecord, tvScreenQuality, tvTitle, tvTitleSelect);
    }
    // getResourceName turns the id into its package:type/entry form; for example, a missing
    // tv_privacy stops the search there and produces a message ending in that entry, even if later
    // views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
