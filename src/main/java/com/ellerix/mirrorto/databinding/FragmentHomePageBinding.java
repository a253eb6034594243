/*
 * Binds the views of the fragment_home_page layout to typed final fields so callers can use them
 * without their own findViewById calls. A caller either inflates the layout through one of the
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required id under the root in a fixed order and casts the result to the
 * field's type. Only when every lookup has found a view does it hand them all to the private
 * constructor. The first id with no view aborts binding with a NullPointerException naming that
 * resource, so a returned binding never holds a null view field.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.views.MyConstraintLayout;
import com.skydoves.expandablelayout.ExpandableLayout;
import com.suke.widget.SwitchButton;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot. Instances
 * can only come from bind, because the constructor is private and bind is the one place that calls
 * it.
 */
public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot so callers reach the root through the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are final and are set once in the constructor, so a binding keeps pointing
   * at the same view objects for its whole life. These are the views bind found under the root, so
   * they are part of that view tree rather than copies.
   */
  @NonNull
  public final ConstraintLayout btnDesktopVersion;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ExpandableLayout expandable1;

  /**
   * Written with its fully qualified name because the simple name ExpandableLayout is already
   * imported from another package for expandable1. The two fields hold views of different classes
   * despite sharing a simple name, and each needs its own matching cast in bind.
   */
  @NonNull
  public final net.cachapa.expandablelayout.ExpandableLayout expandableKeyboard;

  /**
   * Typed as plain View, so bind stores its lookup result without a cast and any view class under
   * this id is accepted.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final AppCompatImageView icCamera;

  @NonNull
  public final AppCompatImageView icCamera1;

  @NonNull
  public final AppCompatImageView icFileTransfer;

  @NonNull
  public final AppCompatImageView icFileTransfer1;

  @NonNull
  public final AppCompatImageView icWhiteBoard;

  @NonNull
  public final AppCompatImageView icWhiteBoard1;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudio1;

  @NonNull
  public final ImageView ivDeviceEmpty;

  @NonNull
  public final ImageView ivDisconnect;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFirst2;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final AppCompatImageView ivInputState;

  @NonNull
  public final ImageView ivKeyboardArrow;

  @NonNull
  public final ImageView ivKeyboardIcon;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivMirroring;

  @NonNull
  public final ImageView ivMouse;

  @NonNull
  public final ImageView ivMouseControl;

  @NonNull
  public final ImageView ivNotConnect;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSecond2;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivWifiState;

  /**
   * Declared with the app's own MyConstraintLayout type, so the view under this id must be that
   * class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final MyConstraintLayout lyAudio;

  @NonNull
  public final MyConstraintLayout lyAudio1;

  /**
   * Unlike the neighbouring container fields this one is a NestedScrollView. Changing the element
   * type in the layout means changing this declared type and the matching cast in bind together,
   * or binding fails at runtime.
   */
  @NonNull
  public final NestedScrollView lyConnectSuccess;

  @NonNull
  public final ConstraintLayout lyConnecting;

  @NonNull
  public final ConstraintLayout lyControl;

  @NonNull
  public final ConstraintLayout lyEmpty;

  @NonNull
  public final ConstraintLayout lyHasDevice;

  @NonNull
  public final ConstraintLayout lyInputState;

  @NonNull
  public final ConstraintLayout lyKeyboardContent;

  @NonNull
  public final ConstraintLayout lyKeyboardControl;

  @NonNull
  public final ConstraintLayout lyKeyboardTitle;

  @NonNull
  public final ConstraintLayout lyLoading;

  @NonNull
  public final ConstraintLayout lyLocal;

  @NonNull
  public final ConstraintLayout lyMoreFun;

  @NonNull
  public final ConstraintLayout lyMouse;

  @NonNull
  public final ConstraintLayout lyMouseControl;

  @NonNull
  public final ConstraintLayout lyNotConnect;

  @NonNull
  public final ConstraintLayout lyWifiState;

  @NonNull
  public final ConstraintLayout lyWired;

  @NonNull
  public final TextView moreFunc;

  @NonNull
  public final TextView moreFunc1;

  @NonNull
  public final ConstraintLayout moreFuncCamera;

  @NonNull
  public final ConstraintLayout moreFuncCamera1;

  @NonNull
  public final ConstraintLayout moreFuncFileTransfer;

  @NonNull
  public final ConstraintLayout moreFuncFileTransfer1;

  @NonNull
  public final ConstraintLayout moreFuncWhiteBoard;

  @NonNull
  public final ConstraintLayout moreFuncWhiteBoard1;

  /**
   * This class only holds the reference and attaches no adapter, so the code that uses the binding
   * has to supply one before the list can show items.
   */
  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final SwitchButton swAudio;

  @NonNull
  public final SwitchButton swAudio1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAddKeyboard;

  @NonNull
  public final TextView tvAddKeyboardDesc;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvEmptyTip;

  /**
   * Declared as Button rather than TextView, so the view found under tv_go_setting2 must be a
   * Button or subclass for the cast in bind to succeed.
   */
  @NonNull
  public final Button tvGoSetting2;

  @NonNull
  public final TextView tvGoToConnect;

  @NonNull
  public final TextView tvGuideKeyboard;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvMirrorTime;

  @NonNull
  public final TextView tvMouseControl;

  @NonNull
  public final TextView tvNewWifiName;

  @NonNull
  public final TextView tvNotConnectTip;

  @NonNull
  public final TextView tvPcName;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSetting;

  /**
   * Also a Button; since Button extends TextView, code may still treat it as a TextView, but
   * assigning a plain TextView here would not compile.
   */
  @NonNull
  public final Button tvSwitch2;

  @NonNull
  public final TextView tvSwitchKeyboard;

  @NonNull
  public final TextView tvSwitchKeyboardDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Like guideLine this is an untyped View, so the layout may change its element class without
   * breaking bind.
   */
  @NonNull
  public final View vHelp;

  @NonNull
  public final LinearLayout viaUsb;

  /**
   * Last field in lookup order: bind checks viaWifi after every other id, so a missing viaWifi is
   * reported only when all earlier ids resolved.
   */
  @NonNull
  public final TextView viaWifi;

  /**
   * Performs no checks of its own. bind, its only caller, passes views it has already tested for
   * null, in the same order as these parameters; many share a type, so the order is all that ties
   * each argument to its field.
   */
  private FragmentHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnDesktopVersion, @NonNull ComposeView composeView,
      @NonNull ExpandableLayout expandable1,
      @NonNull net.cachapa.expandablelayout.ExpandableLayout expandableKeyboard,
      @NonNull View guideLine, @NonNull AppCompatImageView icCamera,
      @NonNull AppCompatImageView icCamera1, @NonNull AppCompatImageView icFileTransfer,
      @NonNull AppCompatImageView icFileTransfer1, @NonNull AppCompatImageView icWhiteBoard,
      @NonNull AppCompatImageView icWhiteBoard1, @NonNull ImageView ivAudio,
      @NonNull ImageView ivAudio1, @NonNull ImageView ivDeviceEmpty,
      @NonNull ImageView ivDisconnect, @NonNull ImageView ivDownload, @NonNull ImageView ivFirst2,
      @NonNull ImageView ivGuide, @NonNull AppCompatImageView ivInputState,
      @NonNull ImageView ivKeyboardArrow, @NonNull ImageView ivKeyboardIcon,
      @NonNull ImageView ivLoading, @NonNull ImageView ivMirroring, @NonNull ImageView ivMouse,
      @NonNull ImageView ivMouseControl, @NonNull ImageView ivNotConnect,
      @NonNull ImageView ivScan, @NonNull ImageView ivSecond2, @NonNull ImageView ivTop,
      @NonNull ImageView ivVip, @NonNull ImageView ivWifiState,
      @NonNull MyConstraintLayout lyAudio, @NonNull MyConstraintLayout lyAudio1,
      @NonNull NestedScrollView lyConnectSuccess,
      @NonNull ConstraintLayout lyConnecting, @NonNull ConstraintLayout lyControl,
      @NonNull ConstraintLayout lyEmpty, @NonNull ConstraintLayout lyHasDevice,
      @NonNull ConstraintLayout lyInputState, @NonNull ConstraintLayout lyKeyboardContent,
      @NonNull ConstraintLayout lyKeyboardControl, @NonNull ConstraintLayout lyKeyboardTitle,
      @NonNull ConstraintLayout lyLoading, @NonNull ConstraintLayout lyLocal,
      @NonNull ConstraintLayout lyMoreFun, @NonNull ConstraintLayout lyMouse,
      @NonNull ConstraintLayout lyMouseControl, @NonNull ConstraintLayout lyNotConnect,
      @NonNull ConstraintLayout lyWifiState, @NonNull ConstraintLayout lyWired,
      @NonNull TextView moreFunc, @NonNull TextView moreFunc1,
      @NonNull ConstraintLayout moreFuncCamera, @NonNull ConstraintLayout moreFuncCamera1,
      @NonNull ConstraintLayout moreFuncFileTransfer,
      @NonNull ConstraintLayout moreFuncFileTransfer1,
      @NonNull ConstraintLayout moreFuncWhiteBoard, @NonNull ConstraintLayout moreFuncWhiteBoard1,
      @NonNull RecyclerView rvDevices, @NonNull SwitchButton swAudio,
      @NonNull SwitchButton swAudio1, @NonNull TextView title, @NonNull TextView tvAddKeyboard,
      @NonNull TextView tvAddKeyboardDesc, @NonNull TextView tvDownload,
      @NonNull TextView tvEmptyTip, @NonNull Button tvGoSetting2, @NonNull TextView tvGoToConnect,
      @NonNull TextView tvGuideKeyboard, @NonNull TextView tvLoadingTip,
      @NonNull TextView tvMirrorTime, @NonNull TextView tvMouseControl,
      @NonNull TextView tvNewWifiName, @NonNull TextView tvNotConnectTip,
      @NonNull TextView tvPcName, @NonNull TextView tvScan, @NonNull TextView tvSetting,
      @NonNull Button tvSwitch2, @NonNull TextView tvSwitchKeyboard,
      @NonNull TextView tvSwitchKeyboardDesc, @NonNull TextView tvTitle, @NonNull View vHelp,
      @NonNull LinearLayout viaUsb, @NonNull TextView viaWifi) {
    // rootView is kept apart from the child fields; it is the view getRoot returns and the one
    // bind casts to ConstraintLayout before calling here.
    this.rootView = rootView;
    this.btnDesktopVersion = btnDesktopVersion;
    this.composeView = composeView;
    this.expandable1 = expandable1;
    this.expandableKeyboard = expandableKeyboard;
    this.guideLine = guideLine;
    this.icCamera = icCamera;
    this.icCamera1 = icCamera1;
    this.icFileTransfer = icFileTransfer;
    this.icFileTransfer1 = icFileTransfer1;
    this.icWhiteBoard = icWhiteBoard;
    this.icWhiteBoard1 = icWhiteBoard1;
    this.ivAudio = ivAudio;
    this.ivAudio1 = ivAudio1;
    this.ivDeviceEmpty = ivDeviceEmpty;
    this.ivDisconnect = ivDisconnect;
    this.ivDownload = ivDownload;
    this.ivFirst2 = ivFirst2;
    this.ivGuide = ivGuide;
    this.ivInputState = ivInputState;
    this.ivKeyboardArrow = ivKeyboardArrow;
    this.ivKeyboardIcon = ivKeyboardIcon;
    this.ivLoading = ivLoading;
    this.ivMirroring = ivMirroring;
    this.ivMouse = ivMouse;
    this.ivMouseControl = ivMouseControl;
    this.ivNotConnect = ivNotConnect;
    this.ivScan = ivScan;
    this.ivSecond2 = ivSecond2;
    this.ivTop = ivTop;
    this.ivVip = ivVip;
    this.ivWifiState = ivWifiState;
    this.lyAudio = lyAudio;
    this.lyAudio1 = lyAudio1;
    this.lyConnectSuccess = lyConnectSuccess;
    this.lyConnecting = lyConnecting;
    this.lyControl = lyControl;
    this.lyEmpty = lyEmpty;
    this.lyHasDevice = lyHasDevice;
    this.lyInputState = lyInputState;
    this.lyKeyboardContent = lyKeyboardContent;
    this.lyKeyboardControl = lyKeyboardControl;
    this.lyKeyboardTitle = lyKeyboardTitle;
    this.lyLoading = lyLoading;
    this.lyLocal = lyLocal;
    this.lyMoreFun = lyMoreFun;
    this.lyMouse = lyMouse;
    this.lyMouseControl = lyMouseControl;
    this.lyNotConnect = lyNotConnect;
    this.lyWifiState = lyWifiState;
    this.lyWired = lyWired;
    this.moreFunc = moreFunc;
    this.moreFunc1 = moreFunc1;
    this.moreFuncCamera = moreFuncCamera;
    this.moreFuncCamera1 = moreFuncCamera1;
    this.moreFuncFileTransfer = moreFuncFileTransfer;
    this.moreFuncFileTransfer1 = moreFuncFileTransfer1;
    this.moreFuncWhiteBoard = moreFuncWhiteBoard;
    this.moreFuncWhiteBoard1 = moreFuncWhiteBoard1;
    this.rvDevices = rvDevices;
    this.swAudio = swAudio;
    this.swAudio1 = swAudio1;
    this.title = title;
    this.tvAddKeyboard = tvAddKeyboard;
    this.tvAddKeyboardDesc = tvAddKeyboardDesc;
    this.tvDownload = tvDownload;
    this.tvEmptyTip = tvEmptyTip;
    this.tvGoSetting2 = tvGoSetting2;
    this.tvGoToConnect = tvGoToConnect;
    this.tvGuideKeyboard = tvGuideKeyboard;
    this.tvLoadingTip = tvLoadingTip;
    this.tvMirrorTime = tvMirrorTime;
    this.tvMouseControl = tvMouseControl;
    this.tvNewWifiName = tvNewWifiName;
    this.tvNotConnectTip = tvNotConnectTip;
    this.tvPcName = tvPcName;
    this.tvScan = tvScan;
    this.tvSetting = tvSetting;
    this.tvSwitch2 = tvSwitch2;
    this.tvSwitchKeyboard = tvSwitchKeyboard;
    this.tvSwitchKeyboardDesc = tvSwitchKeyboardDesc;
    this.tvTitle = tvTitle;
    this.vHelp = vHelp;
    this.viaUsb = viaUsb;
    this.viaWifi = viaWifi;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, which Java
   * allows for overrides, so callers get the root's concrete class without a cast. Every call
   * returns the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not turn the root's layout attributes into
   * LayoutParams and the returned root is not attached to anything.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with attachToParent false, so the null parent
    // never reaches addView.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. With true, LayoutInflater would return
    // parent instead of the layout root, and bind would then search for ids under the parent.
    // Passing parent still lets the inflater build LayoutParams from the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a lookup then fails the root remains added to parent
      // even though the exception propagates to the caller.
      parent.addView(root);
    }
    // bind receives the inflated layout root, not parent, which is why the inflate call above
    // passes false.
    return bind(root);
  }

  /**
   * Accepts any view, but the root is cast to ConstraintLayout only at the end, so a root of
   * another class fails with ClassCastException after all lookups succeed. It also works on a root
   * inflated elsewhere, as long as that tree contains every required id.
   */
  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the error code below still knows
    // which lookup failed; each step overwrites it before searching.
    int id;
    // Labeled block used as a forward jump: every failed lookup breaks out to one shared throw
    // instead of repeating it per view. A fully successful pass returns from inside the block, so
    // control only falls out of it on failure.
    missingId: {
      id = R.id.btn_desktop_version;
      // findChildViewById returns null when no view under rootView carries the id, and the cast
      // then only applies to a found view. A view of an unexpected class throws ClassCastException
      // here instead of taking the missing-id path.
      ConstraintLayout btnDesktopVersion = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnDesktopVersion == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      // Example: if btn_desktop_version is found but composeView is not, id still holds
      // R.id.composeView when the break runs, and the exception names that resource. Later lookups
      // are skipped, so only the first absent id is ever reported.
      if (composeView == null) {
        break missingId;
      }

      id = R.id.expandable1;
      ExpandableLayout expandable1 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable1 == null) {
        break missingId;
      }

      id = R.id.expandable_keyboard;
      net.cachapa.expandablelayout.ExpandableLayout expandableKeyboard =
          (net.cachapa.expandablelayout.ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      // Cast to the fully qualified class that matches the field, not to the ExpandableLayout
      // imported for expandable1.
      if (expandableKeyboard == null) {
        break missingId;
      }

      id = R.id.guideLine;
      // No cast: the lookup already returns a View, which matches the field type.
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // This id is written in camel case and matches the field name exactly, while ids such as
      // iv_audio use underscores. When tracing a field back to the layout, search for the id
      // string used here rather than the field name.
      id = R.id.icCamera;
      AppCompatImageView icCamera = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCamera == null) {
        break missingId;
      }

      id = R.id.icCamera1;
      AppCompatImageView icCamera1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCamera1 == null) {
        break missingId;
      }

      id = R.id.icFileTransfer;
      AppCompatImageView icFileTransfer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icFileTransfer == null) {
        break missingId;
      }

      id = R.id.icFileTransfer1;
      AppCompatImageView icFileTransfer1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icFileTransfer1 == null) {
        break missingId;
      }

      id = R.id.icWhiteBoard;
      AppCompatImageView icWhiteBoard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icWhiteBoard == null) {
        break missingId;
      }

      id = R.id.icWhiteBoard1;
      AppCompatImageView icWhiteBoard1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icWhiteBoard1 == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      // ivAudio and ivAudio1 come from separate ids, iv_audio and iv_audio_1. The field name drops
      // the underscore before the digit, so the id string, not the field name, is what appears in
      // the layout.
      ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio_1;
      ImageView ivAudio1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio1 == null) {
        break missingId;
      }

      id = R.id.iv_device_empty;
      ImageView ivDeviceEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceEmpty == null) {
        break missingId;
      }

      id = R.id.iv_disconnect;
      ImageView ivDisconnect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnect == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_first2;
      ImageView ivFirst2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFirst2 == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_input_state;
      // AppCompatImageView extends ImageView, so this id needs that class or a subclass in the
      // layout. A plain ImageView here would fail the cast, even though the neighbouring ImageView
      // fields would accept one.
      AppCompatImageView ivInputState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInputState == null) {
        break missingId;
      }

      id = R.id.iv_keyboard_arrow;
      ImageView ivKeyboardArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardArrow == null) {
        break missingId;
      }

      id = R.id.iv_keyboard_icon;
      ImageView ivKeyboardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardIcon == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_mirroring;
      ImageView ivMirroring = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMirroring == null) {
        break missingId;
      }

      id = R.id.iv_mouse;
      ImageView ivMouse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMouse == null) {
        break missingId;
      }

      id = R.id.iv_mouse_control;
      ImageView ivMouseControl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMouseControl == null) {
        break missingId;
      }

      id = R.id.iv_not_connect;
      ImageView ivNotConnect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotConnect == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_second2;
      ImageView ivSecond2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecond2 == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_wifi_state;
      ImageView ivWifiState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWifiState == null) {
        break missingId;
      }

      id = R.id.ly_audio;
      MyConstraintLayout lyAudio = (MyConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyAudio == null) {
        break missingId;
      }

      id = R.id.ly_audio_1;
      MyConstraintLayout lyAudio1 = (MyConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyAudio1 == null) {
        break missingId;
      }

      id = R.id.ly_connect_success;
      NestedScrollView lyConnectSuccess = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (lyConnectSuccess == null) {
        break missingId;
      }

      id = R.id.ly_connecting;
      ConstraintLayout lyConnecting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyConnecting == null) {
        break missingId;
      }

      id = R.id.ly_control;
      ConstraintLayout lyControl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyControl == null) {
        break missingId;
      }

      id = R.id.ly_empty;
      ConstraintLayout lyEmpty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.ly_has_device;
      ConstraintLayout lyHasDevice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyHasDevice == null) {
        break missingId;
      }

      id = R.id.ly_input_state;
      ConstraintLayout lyInputState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyInputState == null) {
        break missingId;
      }

      id = R.id.ly_keyboard_content;
      ConstraintLayout lyKeyboardContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyKeyboardContent == null) {
        break missingId;
      }

      id = R.id.ly_keyboard_control;
      ConstraintLayout lyKeyboardControl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyKeyboardControl == null) {
        break missingId;
      }

      id = R.id.ly_keyboard_title;
      ConstraintLayout lyKeyboardTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyKeyboardTitle == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      ConstraintLayout lyLoading = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_local;
      ConstraintLayout lyLocal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyLocal == null) {
        break missingId;
      }

      id = R.id.ly_more_fun;
      ConstraintLayout lyMoreFun = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyMoreFun == null) {
        break missingId;
      }

      id = R.id.ly_mouse;
      ConstraintLayout lyMouse = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyMouse == null) {
        break missingId;
      }

      id = R.id.ly_mouse_control;
      ConstraintLayout lyMouseControl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyMouseControl == null) {
        break missingId;
      }

      id = R.id.ly_not_connect;
      ConstraintLayout lyNotConnect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyNotConnect == null) {
        break missingId;
      }

      id = R.id.ly_wifi_state;
      ConstraintLayout lyWifiState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyWifiState == null) {
        break missingId;
      }

      id = R.id.ly_wired;
      ConstraintLayout lyWired = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyWired == null) {
        break missingId;
      }

      id = R.id.moreFunc;
      TextView moreFunc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreFunc == null) {
        break missingId;
      }

      id = R.id.moreFunc1;
      TextView moreFunc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreFunc1 == null) {
        break missingId;
      }

      id = R.id.moreFuncCamera;
      ConstraintLayout moreFuncCamera = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreFuncCamera == null) {
        break missingId;
      }

      id = R.id.moreFuncCamera1;
      ConstraintLayout moreFuncCamera1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreFuncCamera1 == null) {
        break missingId;
      }

      id = R.id.moreFuncFileTransfer;
      ConstraintLayout moreFuncFileTransfer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreFuncFileTransfer == null) {
        break missingId;
      }

      id = R.id.moreFuncFileTransfer1;
      ConstraintLayout moreFuncFileTransfer1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreFuncFileTransfer1 == null) {
        break missingId;
      }

      id = R.id.moreFuncWhiteBoard;
      ConstraintLayout moreFuncWhiteBoard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreFuncWhiteBoard == null) {
        break missingId;
      }

      id = R.id.moreFuncWhiteBoard1;
      ConstraintLayout moreFuncWhiteBoard1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreFuncWhiteBoard1 == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.sw_audio;
      // The cast needs the layout to use the com.suke.widget SwitchButton class for sw_audio; the
      // same holds for sw_audio_1 below.
      SwitchButton swAudio = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (swAudio == null) {
        break missingId;
      }

      id = R.id.sw_audio_1;
      SwitchButton swAudio1 = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (swAudio1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_keyboard;
      TextView tvAddKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_add_keyboard_desc;
      TextView tvAddKeyboardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddKeyboardDesc == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_go_setting2;
      Button tvGoSetting2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting2 == null) {
        break missingId;
      }

      id = R.id.tv_go_to_connect;
      TextView tvGoToConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoToConnect == null) {
        break missingId;
      }

      id = R.id.tv_guide_keyboard;
      TextView tvGuideKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_loading_tip;
      TextView tvLoadingTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = R.id.tv_mirror_time;
      TextView tvMirrorTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMirrorTime == null) {
        break missingId;
      }

      id = R.id.tv_mouse_control;
      TextView tvMouseControl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMouseControl == null) {
        break missingId;
      }

      id = R.id.tv_new_wifi_name;
      TextView tvNewWifiName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewWifiName == null) {
        break missingId;
      }

      id = R.id.tv_not_connect_tip;
      TextView tvNotConnectTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotConnectTip == null) {
        break missingId;
      }

      id = R.id.tv_pc_name;
      TextView tvPcName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPcName == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_switch2;
      Button tvSwitch2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch2 == null) {
        break missingId;
      }

      id = R.id.tv_switch_keyboard;
      TextView tvSwitchKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_switch_keyboard_desc;
      TextView tvSwitchKeyboardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchKeyboardDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_help;
      View vHelp = ViewBindings.findChildViewById(rootView, id);
      if (vHelp == null) {
        break missingId;
      }

      id = R.id.viaUsb;
      LinearLayout viaUsb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viaUsb == null) {
        break missingId;
      }

      id = R.id.viaWifi;
      TextView viaWifi = (TextView) ViewBindings.findChildViewById(rootView, id);
      // Final check; getting past it means every lookup above returned a view.
      if (viaWifi == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly.
      // Because many share a type, reordering them would still compile but would silently store
      // views in the wrong fields. The root cast to ConstraintLayout is also applied here, after
      // all child lookups.
      return new FragmentHomePageBinding((ConstraintLayout) rootView, btnDesktopVersion, composeView,
          expandable1, expandableKeyboard, guideLine, icCamera, icCamera1, icFileTransfer,
          icFileTransfer1, icWhiteBoard, icWhiteBoard1, ivAudio, ivAudio1, ivDeviceEmpty,
          ivDisconnect, ivDownload, ivFirst2, ivGuide, ivInputState, ivKeyboardArrow, ivKeyboardIcon,
          ivLoading, ivMirroring, ivMouse, ivMouseControl, ivNotConnect, ivScan, ivSecond2, ivTop,
          ivVip, ivWifiState, lyAudio, lyAudio1, lyConnectSuccess, lyConnecting, lyControl, lyEmpty,
          lyHasDevice, lyInputState, lyKeyboardContent, lyKeyboardControl, lyKeyboardTitle,
          lyLoading, lyLocal, lyMoreFun, lyMouse, lyMouseControl, lyNotConnect, lyWifiState, lyWired,
          moreFunc, moreFunc1, moreFuncCamera, moreFuncCamera1, moreFuncFileTransfer,
          moreFuncFileTransfer1, moreFuncWhiteBoard, moreFuncWhiteBoard1, rvDevices, swAudio,
          swAudio1, title, tvAddKeyboard, tvAddKeyboardDesc, tvDownload, tvEmptyTip, tvGoSetting2,
          tvGoToConnect, tvGuideKeyboard, tvLoadingTip, tvMirrorTime, tvMouseControl, tvNewWifiName,
          tvNotConnectTip, tvPcName, tvScan, tvSetting, tvSwitch2, tvSwitchKeyboard,
          tvSwitchKeyboardDesc, tvTitle, vHelp, viaUsb, viaWifi);
    }
    // Reached only through a break. getResourceName turns the stored id into a package:type/entry
    // string, such as com.ellerix.mirrorto:id/composeView, which reads better in a crash log than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping the @NonNull return contract, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
