/*
 * Binds the activity_benefits layout: inflate creates the view tree and bind resolves twelve child
 * views into final fields of one object, among them two RecyclerViews and two nested
 * ConstraintLayouts. Binding is all or nothing, because the first id that cannot be found stops
 * the search and raises NullPointerException naming that id, so no partially filled instance is
 * ever returned. getRoot hands back the ConstraintLayout passed to bind.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public final class ActivityBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivTop;

  /**
   * Found by the id layEmpty, written in camel case, while the image and text views use snake-case
   * ids such as iv_empty.
   */
  @NonNull
  public final ConstraintLayout layEmpty;

  @NonNull
  public final ConstraintLayout layExpired;

  @NonNull
  public final RelativeLayout layTitle;

  /**
   * recycleView and recycleViewExpire are held as separate fields; this class attaches no adapter
   * or layout manager to either, so callers must set both before the lists can show items.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView recycleViewExpire;

  @NonNull
  public final TextView tvExpiresStatus;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ActivityBenefitsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDown, @NonNull ImageView ivEmpty, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout layEmpty, @NonNull ConstraintLayout layExpired,
      @NonNull RelativeLayout layTitle, @NonNull RecyclerView recycleView,
      @NonNull RecyclerView recycleViewExpire, @NonNull TextView tvExpiresStatus,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDown = ivDown;
    this.ivEmpty = ivEmpty;
    this.ivTop = ivTop;
    this.layEmpty = layEmpty;
    this.layExpired = layExpired;
    this.layTitle = layTitle;
    this.recycleView = recycleView;
    this.recycleViewExpire = recycleViewExpire;
    this.tvExpiresStatus = tvExpiresStatus;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with the attach flag false and then adds the root itself when asked; a true
    // flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBenefitsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when break exits the block it still names the view that
    // was missing, for example R.id.tv_more if every lookup before it succeeded.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      ConstraintLayout layEmpty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.layExpired;
      ConstraintLayout layExpired = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layExpired == null) {
        break missingId;
      }

      id = R.id.layTitle;
      RelativeLayout layTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.recycleViewExpire;
      RecyclerView recycleViewExpire = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleViewExpire == null) {
        break missingId;
      }

      id = R.id.tv_expires_status;
      TextView tvExpiresStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiresStatus == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all twelve lookups returned non-null; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ActivityBenefitsBinding((ConstraintLayout) rootView, ivBack, ivDown, ivEmpty,
          ivTop, layEmpty, layExpired, layTitle, recycleView, recycleViewExpire, tvExpiresStatus,
          tvMore, tvTitle);
    }
    // Runs only after a break; getResourceName converts the stored id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
