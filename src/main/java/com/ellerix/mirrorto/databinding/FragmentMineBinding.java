/*
 * Holds typed references to the views of the fragment_mine layout: a ScrollView root with 34
 * descendant views, from bg through tv_vip_2. Callers get an instance from inflate, which builds
 * R.layout.fragment_mine and passes its root to bind, or by calling bind directly on a root that
 * was already inflated. bind looks up every required id under the root in a fixed order and casts
 * each view to its declared widget type. It calls the private constructor only when all the
 * lookups succeed, so each public field is set once and is never null. getRoot returns the same
 * ScrollView that was given to bind.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; its type is ScrollView
   * because bind casts the root it receives to that class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Kept as a plain View because bind looks it up without casting to a widget subclass; it is the
   * first id that bind checks.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView btVip;

  @NonNull
  public final ImageView ivAbout;

  /**
   * Typed as the circle-cropping ImageView from the de.hdodenhof library, so the view under
   * iv_avatar must be that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivPartner;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivRateUs;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTerms;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ConstraintLayout layVip;

  @NonNull
  public final ConstraintLayout lyAbout;

  @NonNull
  public final ConstraintLayout lyAd;

  @NonNull
  public final ConstraintLayout lyBenefits;

  @NonNull
  public final ConstraintLayout lyFeedback;

  @NonNull
  public final ConstraintLayout lyHelp;

  /**
   * The only container here declared as RelativeLayout; every other lay and ly field is a
   * ConstraintLayout, and bind casts each one to match.
   */
  @NonNull
  public final RelativeLayout lyInformation;

  @NonNull
  public final ConstraintLayout lyOrder;

  @NonNull
  public final ConstraintLayout lyRateUs;

  @NonNull
  public final ConstraintLayout lySub;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGiftTip1;

  @NonNull
  public final TextView tvGiftTip2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPartner;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvVip1;

  @NonNull
  public final TextView tvVip2;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * arguments follow the order of the field declarations.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull View bg,
      @NonNull TextView btVip, @NonNull ImageView ivAbout, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivContact, @NonNull ImageView ivGift, @NonNull ImageView ivPartner,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivRateUs, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTerms, @NonNull ImageView ivVip, @NonNull ConstraintLayout layVip,
      @NonNull ConstraintLayout lyAbout, @NonNull ConstraintLayout lyAd,
      @NonNull ConstraintLayout lyBenefits, @NonNull ConstraintLayout lyFeedback,
      @NonNull ConstraintLayout lyHelp, @NonNull RelativeLayout lyInformation,
      @NonNull ConstraintLayout lyOrder, @NonNull ConstraintLayout lyRateUs,
      @NonNull ConstraintLayout lySub, @NonNull TextView tvAbout, @NonNull TextView tvContact,
      @NonNull TextView tvEmail, @NonNull TextView tvGiftTip1, @NonNull TextView tvGiftTip2,
      @NonNull TextView tvName, @NonNull TextView tvPartner, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRateUs, @NonNull TextView tvTerms, @NonNull TextView tvVip1,
      @NonNull TextView tvVip2) {
    // Plain assignments with no checks, since bind has already made sure that no argument is null.
    this.rootView = rootView;
    this.bg = bg;
    this.btVip = btVip;
    this.ivAbout = ivAbout;
    this.ivAvatar = ivAvatar;
    this.ivContact = ivContact;
    this.ivGift = ivGift;
    this.ivPartner = ivPartner;
    this.ivPrivacy = ivPrivacy;
    this.ivRateUs = ivRateUs;
    this.ivSetting = ivSetting;
    this.ivTerms = ivTerms;
    this.ivVip = ivVip;
    this.layVip = layVip;
    this.lyAbout = lyAbout;
    this.lyAd = lyAd;
    this.lyBenefits = lyBenefits;
    this.lyFeedback = lyFeedback;
    this.lyHelp = lyHelp;
    this.lyInformation = lyInformation;
    this.lyOrder = lyOrder;
    this.lyRateUs = lyRateUs;
    this.lySub = lySub;
    this.tvAbout = tvAbout;
    this.tvContact = tvContact;
    this.tvEmail = tvEmail;
    this.tvGiftTip1 = tvGiftTip1;
    this.tvGiftTip2 = tvGiftTip2;
    this.tvName = tvName;
    this.tvPartner = tvPartner;
    this.tvPrivacy = tvPrivacy;
    this.tvRateUs = tvRateUs;
    this.tvTerms = tvTerms;
    this.tvVip1 = tvVip1;
    this.tvVip2 = tvVip2;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView return type, so callers can use
   * scroll methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without layout params from a parent
    // and is left detached; the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. When attachToParent is true, parent must
   * not be null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. With true, the inflater would
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches fragment_mine, whether it was inflated just now or
   * elsewhere. A found view of the wrong class throws ClassCastException at its own cast, and a
   * root that is not a ScrollView throws ClassCastException at the final cast, after all lookups
   * have succeeded.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found,
    // and the views later in the list are never searched. Example: if bg is present but bt_vip is
    // absent, the break after the second lookup leaves id equal to R.id.bt_vip, and the lookups
    // from iv_about onward never run.
    missingId: {
      id = R.id.bg;
      // findChildViewById searches only among the root's descendants, so an id carried by the root
      // itself does not count as found.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bt_vip;
      // The cast happens before the null check. A null result casts without error, but a non-null
      // view of another class throws ClassCastException here and never reaches the missing-id
      // path.
      TextView btVip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btVip == null) {
        break missingId;
      }

      id = R.id.iv_about;
      ImageView ivAbout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      ImageView ivContact = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_partner;
      ImageView ivPartner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPartner == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_rate_us;
      ImageView ivRateUs = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRateUs == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_terms;
      ImageView ivTerms = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTerms == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.lay_vip;
      ConstraintLayout layVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layVip == null) {
        break missingId;
      }

      id = R.id.ly_about;
      ConstraintLayout lyAbout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyAbout == null) {
        break missingId;
      }

      id = R.id.ly_ad;
      ConstraintLayout lyAd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyAd == null) {
        break missingId;
      }

      id = R.id.ly_benefits;
      ConstraintLayout lyBenefits = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyBenefits == null) {
        break missingId;
      }

      id = R.id.ly_feedback;
      ConstraintLayout lyFeedback = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyFeedback == null) {
        break missingId;
      }

      id = R.id.ly_help;
      ConstraintLayout lyHelp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyHelp == null) {
        break missingId;
      }

      id = R.id.ly_information;
      RelativeLayout lyInformation = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyInformation == null) {
        break missingId;
      }

      id = R.id.ly_order;
      ConstraintLayout lyOrder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyOrder == null) {
        break missingId;
      }

      id = R.id.ly_rate_us;
      ConstraintLayout lyRateUs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyRateUs == null) {
        break missingId;
      }

      id = R.id.ly_sub;
      ConstraintLayout lySub = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySub == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gift_tip1;
      TextView tvGiftTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTip1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_tip2;
      TextView tvGiftTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTip2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_partner;
      TextView tvPartner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartner == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      TextView tvRateUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_vip_1;
      TextView tvVip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVip1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_2;
      TextView tvVip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVip2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; this cast is the only check made on the
      // root's own type.
      return new FragmentMineBinding((ScrollView) rootView, bg, btVip, ivAbout, ivAvatar, ivContact,
          ivGift, ivPartner, ivPrivacy, ivRateUs, ivSetting, ivTerms, ivVip, layVip, lyAbout, lyAd,
          lyBenefits, lyFeedback, lyHelp, lyInformation, lyOrder, lyRateUs, lySub, tvAbout,
          tvContact, tvEmail, tvGiftTip1, tvGiftTip2, tvName, tvPartner, tvPrivacy, tvRateUs,
          tvTerms, tvVip1, tvVip2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, matching the @NonNull promise on every
    // field; a caller that binds a layout which may lack an id has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
