/*
 * Gives typed access to the root and twenty-six child views of the fragment_file_send layout:
 * seven ImageViews, one MaterialCardView, five nested ConstraintLayouts, one RecyclerView, eleven
 * TextViews and one plain View. Callers get an instance from either inflate overload, both of
 * which pass the inflated root to bind, or by calling bind on an existing view. The private
 * constructor runs only once bind has found every view, so no field is ever null afterwards. The
 * root itself is kept private and read through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ellerix.mirrorto.R;

public final class FragmentFileSendBinding implements ViewBinding {

  /**
   * Typed as ConstraintLayout; bind casts the passed root to this type, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceEmpty;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNotConnect;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivUnAdd;

  /**
   * Declared as MaterialCardView, the only field of that type here; bind casts the found view to
   * it, so changing the element type in the layout means changing this declaration too.
   */
  @NonNull
  public final MaterialCardView lyAdded;

  @NonNull
  public final ConstraintLayout lyEmpty;

  @NonNull
  public final ConstraintLayout lyHasDevice;

  @NonNull
  public final ConstraintLayout lyLoading;

  @NonNull
  public final ConstraintLayout lyNotConnect;

  @NonNull
  public final ConstraintLayout lySelect;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvGoToConnect;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvNotConnectTip;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTotalSize;

  /**
   * Kept as a plain View, so its lookup in bind needs no cast and any view type carrying this id
   * is accepted.
   */
  @NonNull
  public final View vHelp;

  /**
   * Private: instances come only from bind, after all twenty-six lookups have succeeded.
   */
  private FragmentFileSendBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView ivDeviceEmpty, @NonNull final ImageView ivFirst,
      @NonNull final ImageView ivLoading, @NonNull final ImageView ivNotConnect,
      @NonNull final ImageView ivRefresh, @NonNull final ImageView ivSecond,
      @NonNull final ImageView ivUnAdd, @NonNull final MaterialCardView lyAdded,
      @NonNull final ConstraintLayout lyEmpty, @NonNull final ConstraintLayout lyHasDevice,
      @NonNull final ConstraintLayout lyLoading, @NonNull final ConstraintLayout lyNotConnect,
      @NonNull final ConstraintLayout lySelect, @NonNull final RecyclerView rvDevices,
      @NonNull final TextView tvDetail, @NonNull final TextView tvEmptyTip,
      @NonNull final TextView tvGoToConnect, @NonNull final TextView tvLoadingTip,
      @NonNull final TextView tvNotConnectTip, @NonNull final TextView tvNum,
      @NonNull final TextView tvNumber, @NonNull final TextView tvSize,
      @NonNull final TextView tvTip1, @NonNull final TextView tvTip2,
      @NonNull final TextView tvTotalSize, @NonNull final View vHelp) {
    this.rootView = rootView;
    this.ivDeviceEmpty = ivDeviceEmpty;
    this.ivFirst = ivFirst;
    this.ivLoading = ivLoading;
    this.ivNotConnect = ivNotConnect;
    this.ivRefresh = ivRefresh;
    this.ivSecond = ivSecond;
    this.ivUnAdd = ivUnAdd;
    this.lyAdded = lyAdded;
    this.lyEmpty = lyEmpty;
    this.lyHasDevice = lyHasDevice;
    this.lyLoading = lyLoading;
    this.lyNotConnect = lyNotConnect;
    this.lySelect = lySelect;
    this.rvDevices = rvDevices;
    this.tvDetail = tvDetail;
    this.tvEmptyTip = tvEmptyTip;
    this.tvGoToConnect = tvGoToConnect;
    this.tvLoadingTip = tvLoadingTip;
    this.tvNotConnectTip = tvNotConnectTip;
    this.tvNum = tvNum;
    this.tvNumber = tvNumber;
    this.tvSize = tvSize;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTotalSize = tvTotalSize;
    this.vHelp = vHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentFileSendBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. With no parent, the inflater does not build
    // layout params from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileSendBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the new root instead of parent, which bind
    // needs; the caller's attachToParent is honoured by the addView call below instead.
    final View root = inflater.inflate(R.layout.fragment_file_send, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileSendBinding bind(@NonNull final View rootView) {
    int id;
    // Labeled block: each lookup writes its id first, and any miss breaks straight to the error
    // code below with id still naming that view. Lookups stop at the first miss, so their order
    // decides which id is reported. For example, if iv_first and tv_size were both absent, only
    // iv_first appears in the message.
    missingId: {
      id = R.id.iv_device_empty;
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // rather than taking this block's error path.
      final ImageView ivDeviceEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceEmpty == null) {
        break missingId;
      }
      id = R.id.iv_first;
      // If more than one descendant carried the same id, only one of them would be returned here
      // and bound.
      final ImageView ivFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }
      id = R.id.iv_loading;
      final ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }
      id = R.id.iv_not_connect;
      final ImageView ivNotConnect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotConnect == null) {
        break missingId;
      }
      id = R.id.iv_refresh;
      final ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }
      id = R.id.iv_second;
      final ImageView ivSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }
      id = R.id.iv_un_add;
      final ImageView ivUnAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnAdd == null) {
        break missingId;
      }
      id = R.id.ly_added;
      final MaterialCardView lyAdded = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (lyAdded == null) {
        break missingId;
      }
      id = R.id.ly_empty;
      // lyEmpty and the other nested ConstraintLayouts are found by the same search from the root,
      // not through each other, so each id only has to exist somewhere under the root.
      final ConstraintLayout lyEmpty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }
      id = R.id.ly_has_device;
      final ConstraintLayout lyHasDevice =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyHasDevice == null) {
        break missingId;
      }
      id = R.id.ly_loading;
      final ConstraintLayout lyLoading = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }
      id = R.id.ly_not_connect;
      final ConstraintLayout lyNotConnect =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyNotConnect == null) {
        break missingId;
      }
      id = R.id.ly_select;
      final ConstraintLayout lySelect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySelect == null) {
        break missingId;
      }
      id = R.id.rv_devices;
      final RecyclerView rvDevices = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }
      id = R.id.tv_detail;
      final TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }
      id = R.id.tv_empty_tip;
      final TextView tvEmptyTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }
      id = R.id.tv_go_to_connect;
      final TextView tvGoToConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoToConnect == null) {
        break missingId;
      }
      id = R.id.tv_loading_tip;
      final TextView tvLoadingTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }
      id = R.id.tv_not_connect_tip;
      final TextView tvNotConnectTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotConnectTip == null) {
        break missingId;
      }
      id = R.id.tv_num;
      final TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }
      id = R.id.tv_number;
      final TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }
      id = R.id.tv_size;
      final TextView tvSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }
      id = R.id.tv_tip1;
      final TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }
      id = R.id.tv_tip2;
      final TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }
      id = R.id.tv_total_size;
      final TextView tvTotalSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }
      id = R.id.v_help;
      final View vHelp = ViewBindings.findChildViewById(rootView, id);
      if (vHelp == null) {
        break missingId;
      }
      // Reached only when all lookups succeed; the root cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentFileSendBinding((ConstraintLayout) rootView, ivDeviceEmpty, ivFirst,
          ivLoading, ivNotConnect, ivRefresh, ivSecond, ivUnAdd, lyAdded, lyEmpty, lyHasDevice,
          lyLoading, lyNotConnect, lySelect, rvDevices, tvDetail, tvEmptyTip, tvGoToConnect,
          tvLoadingTip, tvNotConnectTip, tvNum, tvNumber, tvSize, tvTip1, tvTip2, tvTotalSize,
          vHelp);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the view's name instead of
    // returning null, matching the @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
