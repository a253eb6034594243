/*
 * Builds typed references to the views of layout R.layout.activity_share. The inflate methods
 * inflate that layout and pass the root to bind, which looks up each required child by id in a
 * fixed order. bind either returns a binding that holds all of the views or throws an exception
 * naming the first absent id. The binding's only state is these view references, set once by the
 * private constructor and read by callers as public fields. The layout's root must be a
 * NestedScrollView, and it fills two roles: it is what getRoot returns and it is also the lyScroll
 * field.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.ellerix.mirrorto.R;

public final class ActivityShareBinding implements ViewBinding {

  /**
   * Holds the view passed to bind, cast to NestedScrollView; getRoot returns this exact object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgBind;

  @NonNull
  public final ImageView ivBgCard;

  @NonNull
  public final ImageView ivBgInvitationCode;

  @NonNull
  public final ImageView ivBgInviteNow;

  @NonNull
  public final ImageView ivBgReward;

  @NonNull
  public final ImageView ivBody1;

  @NonNull
  public final ImageView ivBody2;

  @NonNull
  public final ImageView ivGet1;

  @NonNull
  public final ImageView ivGet2;

  @NonNull
  public final ImageView ivHeader1;

  @NonNull
  public final ImageView ivHeader2;

  @NonNull
  public final ImageView ivInvitationStep;

  @NonNull
  public final ImageView ivSub1;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final ImageView ivText;

  /**
   * bind never looks this field up by id; it assigns the root itself, so lyScroll and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final NestedScrollView lyScroll;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvFriendRewards;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvInviteNow;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvMyReward;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvRewardTip;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipInvitationCode;

  /**
   * Declared as plain View, so bind stores whatever view carries v_help without a cast and checks
   * only that it is present.
   */
  @NonNull
  public final View vHelp;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Many arguments
   * share a type, so a swapped pair would still compile; the argument order must match the call in
   * bind exactly.
   */
  private ActivityShareBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etInvitationCode, @NonNull ImageView ivArrow1,
      @NonNull ImageView ivArrow2, @NonNull ImageView ivArrow3, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgBind, @NonNull ImageView ivBgCard,
      @NonNull ImageView ivBgInvitationCode, @NonNull ImageView ivBgInviteNow,
      @NonNull ImageView ivBgReward, @NonNull ImageView ivBody1, @NonNull ImageView ivBody2,
      @NonNull ImageView ivGet1, @NonNull ImageView ivGet2, @NonNull ImageView ivHeader1,
      @NonNull ImageView ivHeader2, @NonNull ImageView ivInvitationStep,
      @NonNull ImageView ivSub1, @NonNull ImageView ivSubmit, @NonNull ImageView ivText,
      @NonNull NestedScrollView lyScroll, @NonNull TextView tvCopy,
      @NonNull TextView tvFriendRewards, @NonNull TextView tvInvitationCode,
      @NonNull TextView tvInviteNow, @NonNull TextView tvInviteNum, @NonNull TextView tvMyReward,
      @NonNull TextView tvNote, @NonNull TextView tvRewardTip, @NonNull TextView tvStep1,
      @NonNull TextView tvStep2, @NonNull TextView tvStep3, @NonNull TextView tvStep4,
      @NonNull TextView tvTip, @NonNull TextView tvTipInvitationCode, @NonNull View vHelp) {
    this.rootView = rootView;
    this.etInvitationCode = etInvitationCode;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivBack = ivBack;
    this.ivBgBind = ivBgBind;
    this.ivBgCard = ivBgCard;
    this.ivBgInvitationCode = ivBgInvitationCode;
    this.ivBgInviteNow = ivBgInviteNow;
    this.ivBgReward = ivBgReward;
    this.ivBody1 = ivBody1;
    this.ivBody2 = ivBody2;
    this.ivGet1 = ivGet1;
    this.ivGet2 = ivGet2;
    this.ivHeader1 = ivHeader1;
    this.ivHeader2 = ivHeader2;
    this.ivInvitationStep = ivInvitationStep;
    this.ivSub1 = ivSub1;
    this.ivSubmit = ivSubmit;
    this.ivText = ivText;
    this.lyScroll = lyScroll;
    this.tvCopy = tvCopy;
    this.tvFriendRewards = tvFriendRewards;
    this.tvInvitationCode = tvInvitationCode;
    this.tvInviteNow = tvInviteNow;
    this.tvInviteNum = tvInviteNum;
    this.tvMyReward = tvMyReward;
    this.tvNote = tvNote;
    this.tvRewardTip = tvRewardTip;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvTip = tvTip;
    this.tvTipInvitationCode = tvTipInvitationCode;
    this.vHelp = vHelp;
  }

  /**
   * Returns the NestedScrollView given to bind, which is also the object held in lyScroll.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with a null parent and attachToParent false. The root is
   * therefore neither attached to anything nor given layout params from a container.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attachment, and attaching is done by hand below.
    // Passing parent still lets the inflater build layout params for the root from that container.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child before binding. The returned binding still wraps
      // the inflated root, not the parent.
      parent.addView(root);
    }
    // Inflation itself succeeds even if a required id is absent from the layout; that failure
    // surfaces only inside bind.
    return bind(root);
  }

  /**
   * Works on any hierarchy built from this layout, including one inflated elsewhere. Lookups run
   * in a fixed order and stop at the first absent id, so only one missing view is ever reported
   * even if several are absent.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error code below, with
    // id still set. Reaching the return inside the block means every lookup passed.
    missingId: {
      // The id is assigned before each lookup rather than after, so that a break leaves id holding
      // the lookup that failed.
      id = R.id.et_invitation_code;
      // If a view with this id exists but is not an EditText, the cast throws ClassCastException
      // rather than the NullPointerException below.
      EditText etInvitationCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInvitationCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow_1;
      ImageView ivArrow1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_2;
      ImageView ivArrow2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_3;
      ImageView ivArrow3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_bind;
      ImageView ivBgBind = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgBind == null) {
        break missingId;
      }

      id = R.id.iv_bg_card;
      ImageView ivBgCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgCard == null) {
        break missingId;
      }

      id = R.id.iv_bg_invitation_code;
      ImageView ivBgInvitationCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgInvitationCode == null) {
        break missingId;
      }

      id = R.id.iv_bg_invite_now;
      ImageView ivBgInviteNow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgInviteNow == null) {
        break missingId;
      }

      id = R.id.iv_bg_reward;
      ImageView ivBgReward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgReward == null) {
        break missingId;
      }

      id = R.id.iv_body_1;
      ImageView ivBody1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBody1 == null) {
        break missingId;
      }

      id = R.id.iv_body_2;
      ImageView ivBody2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBody2 == null) {
        break missingId;
      }

      id = R.id.iv_get_1;
      ImageView ivGet1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGet1 == null) {
        break missingId;
      }

      id = R.id.iv_get_2;
      ImageView ivGet2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGet2 == null) {
        break missingId;
      }

      id = R.id.iv_header_1;
      ImageView ivHeader1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader1 == null) {
        break missingId;
      }

      id = R.id.iv_header_2;
      ImageView ivHeader2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader2 == null) {
        break missingId;
      }

      id = R.id.iv_invitation_step;
      ImageView ivInvitationStep = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationStep == null) {
        break missingId;
      }

      id = R.id.iv_sub_1;
      ImageView ivSub1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSub1 == null) {
        break missingId;
      }

      id = R.id.iv_submit;
      ImageView ivSubmit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      // The root is cast instead of searched, and id is left unchanged. If the root is not a
      // NestedScrollView, this cast fails with ClassCastException before any TextView lookup runs.
      NestedScrollView lyScroll = (NestedScrollView) rootView;

      id = R.id.tv_copy;
      TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_friend_rewards;
      TextView tvFriendRewards = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFriendRewards == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_now;
      TextView tvInviteNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNow == null) {
        break missingId;
      }

      id = R.id.tv_invite_num;
      TextView tvInviteNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tv_my_reward;
      TextView tvMyReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyReward == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_reward_tip;
      TextView tvRewardTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step_4;
      TextView tvStep4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_invitation_code;
      TextView tvTipInvitationCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipInvitationCode == null) {
        break missingId;
      }

      id = R.id.v_help;
      // No cast is needed because the field type is View; only a null result stops the bind.
      View vHelp = ViewBindings.findChildViewById(rootView, id);
      if (vHelp == null) {
        break missingId;
      }

      // The same rootView object is passed twice: once cast for the private root field and again
      // as lyScroll.
      return new ActivityShareBinding((NestedScrollView) rootView, etInvitationCode, ivArrow1,
          ivArrow2, ivArrow3, ivBack, ivBgBind, ivBgCard, ivBgInvitationCode, ivBgInviteNow,
          ivBgReward, ivBody1, ivBody2, ivGet1, ivGet2, ivHeader1, ivHeader2, ivInvitationStep,
          ivSub1, ivSubmit, ivText, lyScroll, tvCopy, tvFriendRewards, tvInvitationCode, tvInviteNow,
          tvInviteNum, tvMyReward, tvNote, tvRewardTip, tvStep1, tvStep2, tvStep3, tvStep4, tvTip,
          tvTipInvitationCode, vHelp);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if the
    // tv_copy lookup failed, the message names that entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view throws instead of producing a partial binding, so every public field of a
    // returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
