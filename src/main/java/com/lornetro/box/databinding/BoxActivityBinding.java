/*
 * Binds the views of the box_activity layout to typed fields, so callers can reach them without
 * doing their own id lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an existing root view straight to bind. bind looks up
 * every required id under the root in a fixed order and wraps each included sub-layout in its own
 * binding object. Only then does it call the private constructor, so an instance exists only when
 * every lookup succeeded. The object keeps no state beyond these final references, which are set
 * once and never reassigned.
 */
package com.lornetro.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.box.R;
import com.lornetro.box.ui.view.SwitchView;
import com.lornetro.common.databinding.CtrlMsgLayoutBinding;
import com.lornetro.common.databinding.FlyBaseControlBinding;
import com.lornetro.common.databinding.FlyBiuControlBinding;
import com.lornetro.common.databinding.FlyCameraTypeControlBinding;
import com.lornetro.common.databinding.FlyMapControlBinding;
import com.lornetro.common.databinding.FlyTaskControlBinding;
import com.lornetro.common.databinding.FlyVideoMapBinding;
import com.lornetro.common.databinding.HmsMsgLayoutBinding;
import com.lornetro.common.databinding.MapControlBinding;
import com.lornetro.common.databinding.WarnMsgLayoutBinding;
import com.lornetro.common.databinding.ZoomControlBinding;
import com.lornetro.common.ui.view.FlyBtn;
import com.yz.base.ui.view.RockerLayout;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding always reflects the single view tree it was built from.
 */
public final class BoxActivityBinding implements ViewBinding {
  /**
   * This is the outermost view of the layout. bind casts it to RelativeLayout, so the layout's
   * root element must be one or binding fails with a ClassCastException. It stays private and is
   * handed out through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each plain view field matches the layout id of the same name. bind checks each one for null
   * before the object is created, so none is ever null once an instance exists.
   */
  @NonNull
  public final TextView alertTv;

  @NonNull
  public final ImageView batteryImv;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final ImageView boxImv;

  @NonNull
  public final ImageView boxPicImv;

  @NonNull
  public final FrameLayout boxPicLayout;

  @NonNull
  public final TextView cameraTv;

  @NonNull
  public final ImageView camreaIconImv;

  @NonNull
  public final RelativeLayout camreaLayout;

  /**
   * Typed as the library SwitchButton, so the view found under this id must be of that class or
   * the assignment in bind fails.
   */
  @NonNull
  public final SwitchButton camreaModeSwitchButton;

  @NonNull
  public final ImageView camreaRecordImv;

  @NonNull
  public final TextView camreaRecordTimeTv;

  @NonNull
  public final ImageView camreaShootImv;

  @NonNull
  public final TextView camreaShootTimeTv;

  /**
   * Typed as FlyBtn, so the view under cancelAssignPointFlyBtn must be that class for bind's typed
   * assignment to succeed.
   */
  @NonNull
  public final FlyBtn cancelAssignPointFlyBtn;

  @NonNull
  public final FrameLayout centerLayout;

  /**
   * This holds a binding object for an included layout rather than a view. bind finds the
   * include's root view and passes it to CtrlMsgLayoutBinding.bind to build it.
   */
  @NonNull
  public final CtrlMsgLayoutBinding ctrlMsgLayout;

  @NonNull
  public final TextView ctrlTv;

  /**
   * Declared as plain View, so any view class placed under the flashView id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View flashView;

  @NonNull
  public final FrameLayout flightAreaLayout;

  @NonNull
  public final TextView flightModeTv;

  @NonNull
  public final FrameLayout flightPointLayout;

  @NonNull
  public final FlyBaseControlBinding flyBaseControl;

  @NonNull
  public final FlyBiuControlBinding flyBiuControl;

  /**
   * FlyBoxDashboardBinding and RockerControlBinding are used without an import, so they belong to
   * this same databinding package. The other nested binding types come from
   * com.lornetro.common.databinding.
   */
  @NonNull
  public final FlyBoxDashboardBinding flyBoxDashboard;

  @NonNull
  public final FlyCameraTypeControlBinding flyCameraTypeControl;

  @NonNull
  public final FlyMapControlBinding flyMapControl;

  @NonNull
  public final FlyTaskControlBinding flyTaskControl;

  @NonNull
  public final FlyVideoMapBinding flyVideoMap;

  @NonNull
  public final LinearLayout functionLayout;

  /**
   * Typed as RockerLayout, so the view under gimbalRocker must be that class for bind to succeed.
   */
  @NonNull
  public final RockerLayout gimbalRocker;

  @NonNull
  public final TextView gimbalTv;

  @NonNull
  public final ImageView gohomeImv;

  @NonNull
  public final TextView gohomeTv;

  @NonNull
  public final HmsMsgLayoutBinding hmsMsgLayout;

  @NonNull
  public final TextView hmsTv;

  @NonNull
  public final ImageView homeImv;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView joystickTv;

  @NonNull
  public final ImageView leftImv;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final ImageView pilotImv;

  @NonNull
  public final FrameLayout pilotLayout;

  /**
   * pushVideoSwitchView, rockerSwitchView and signalLockSwitchView share the SwitchView type but
   * are each looked up by their own id.
   */
  @NonNull
  public final SwitchView pushVideoSwitchView;

  @NonNull
  public final ImageView recordIconImv;

  @NonNull
  public final RockerControlBinding rockerControl;

  @NonNull
  public final SwitchView rockerSwitchView;

  @NonNull
  public final TextView satelliteTv;

  @NonNull
  public final FrameLayout settingsLayout;

  @NonNull
  public final ImageView shareCodeImv;

  @NonNull
  public final ImageView signalImv;

  @NonNull
  public final SwitchView signalLockSwitchView;

  @NonNull
  public final FrameLayout speakerLayout;

  @NonNull
  public final LinearLayout takeOffLayout;

  @NonNull
  public final ImageView takeoffImv;

  @NonNull
  public final FrameLayout templateLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout videoModeLayout;

  @NonNull
  public final TextView videoModeTv;

  @NonNull
  public final WarnMsgLayoutBinding warnMsgLayout;

  @NonNull
  public final TextView warnTv;

  /**
   * This is the last field. Fields, constructor parameters, bind's lookups and the constructor
   * call in bind all follow the same id order, sorted by name with uppercase before lowercase.
   */
  @NonNull
  public final ZoomControlBinding zoomControl;

  /**
   * Only assigns and performs no checks, relying on bind having already rejected every null
   * lookup. It takes 64 parameters: rootView plus one per public field.
   */
  private BoxActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView alertTv,
      @NonNull ImageView batteryImv, @NonNull TextView batteryTv, @NonNull ImageView boxImv,
      @NonNull ImageView boxPicImv, @NonNull FrameLayout boxPicLayout, @NonNull TextView cameraTv,
      @NonNull ImageView camreaIconImv, @NonNull RelativeLayout camreaLayout,
      @NonNull SwitchButton camreaModeSwitchButton, @NonNull ImageView camreaRecordImv,
      @NonNull TextView camreaRecordTimeTv, @NonNull ImageView camreaShootImv,
      @NonNull TextView camreaShootTimeTv, @NonNull FlyBtn cancelAssignPointFlyBtn,
      @NonNull FrameLayout centerLayout, @NonNull CtrlMsgLayoutBinding ctrlMsgLayout,
      @NonNull TextView ctrlTv, @NonNull View flashView, @NonNull FrameLayout flightAreaLayout,
      @NonNull TextView flightModeTv, @NonNull FrameLayout flightPointLayout,
      @NonNull FlyBaseControlBinding flyBaseControl, @NonNull FlyBiuControlBinding flyBiuControl,
      @NonNull FlyBoxDashboardBinding flyBoxDashboard,
      @NonNull FlyCameraTypeControlBinding flyCameraTypeControl,
      @NonNull FlyMapControlBinding flyMapControl, @NonNull FlyTaskControlBinding flyTaskControl,
      @NonNull FlyVideoMapBinding flyVideoMap, @NonNull LinearLayout functionLayout,
      @NonNull RockerLayout gimbalRocker, @NonNull TextView gimbalTv, @NonNull ImageView gohomeImv,
      @NonNull TextView gohomeTv, @NonNull HmsMsgLayoutBinding hmsMsgLayout, @NonNull TextView hmsTv,
      @NonNull ImageView homeImv, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull TextView joystickTv, @NonNull ImageView leftImv, @NonNull TextView linkTv,
      @NonNull MapControlBinding mapControl, @NonNull ImageView pilotImv,
      @NonNull FrameLayout pilotLayout, @NonNull SwitchView pushVideoSwitchView,
      @NonNull ImageView recordIconImv, @NonNull RockerControlBinding rockerControl,
      @NonNull SwitchView rockerSwitchView, @NonNull TextView satelliteTv,
      @NonNull FrameLayout settingsLayout, @NonNull ImageView shareCodeImv,
      @NonNull ImageView signalImv, @NonNull SwitchView signalLockSwitchView,
      @NonNull FrameLayout speakerLayout, @NonNull LinearLayout takeOffLayout,
      @NonNull ImageView takeoffImv, @NonNull FrameLayout templateLayout,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout videoModeLayout,
      @NonNull TextView videoModeTv, @NonNull WarnMsgLayoutBinding warnMsgLayout,
      @NonNull TextView warnTv, @NonNull ZoomControlBinding zoomControl) {
    // Each parameter goes to the field of the same name as a plain reference assignment, so the
    // binding shares the very view objects in the tree.
    this.rootView = rootView;
    this.alertTv = alertTv;
    this.batteryImv = batteryImv;
    this.batteryTv = batteryTv;
    this.boxImv = boxImv;
    this.boxPicImv = boxPicImv;
    this.boxPicLayout = boxPicLayout;
    this.cameraTv = cameraTv;
    this.camreaIconImv = camreaIconImv;
    this.camreaLayout = camreaLayout;
    this.camreaModeSwitchButton = camreaModeSwitchButton;
    this.camreaRecordImv = camreaRecordImv;
    this.camreaRecordTimeTv = camreaRecordTimeTv;
    this.camreaShootImv = camreaShootImv;
    this.camreaShootTimeTv = camreaShootTimeTv;
    this.cancelAssignPointFlyBtn = cancelAssignPointFlyBtn;
    this.centerLayout = centerLayout;
    this.ctrlMsgLayout = ctrlMsgLayout;
    this.ctrlTv = ctrlTv;
    this.flashView = flashView;
    this.flightAreaLayout = flightAreaLayout;
    this.flightModeTv = flightModeTv;
    this.flightPointLayout = flightPointLayout;
    this.flyBaseControl = flyBaseControl;
    this.flyBiuControl = flyBiuControl;
    this.flyBoxDashboard = flyBoxDashboard;
    this.flyCameraTypeControl = flyCameraTypeControl;
    this.flyMapControl = flyMapControl;
    this.flyTaskControl = flyTaskControl;
    this.flyVideoMap = flyVideoMap;
    this.functionLayout = functionLayout;
    this.gimbalRocker = gimbalRocker;
    this.gimbalTv = gimbalTv;
    this.gohomeImv = gohomeImv;
    this.gohomeTv = gohomeTv;
    this.hmsMsgLayout = hmsMsgLayout;
    this.hmsTv = hmsTv;
    this.homeImv = homeImv;
    this.horizontalScrollView = horizontalScrollView;
    this.joystickTv = joystickTv;
    this.leftImv = leftImv;
    this.linkTv = linkTv;
    this.mapControl = mapControl;
    this.pilotImv = pilotImv;
    this.pilotLayout = pilotLayout;
    this.pushVideoSwitchView = pushVideoSwitchView;
    this.recordIconImv = recordIconImv;
    this.rockerControl = rockerControl;
    this.rockerSwitchView = rockerSwitchView;
    this.satelliteTv = satelliteTv;
    this.settingsLayout = settingsLayout;
    this.shareCodeImv = shareCodeImv;
    this.signalImv = signalImv;
    this.signalLockSwitchView = signalLockSwitchView;
    this.speakerLayout = speakerLayout;
    this.takeOffLayout = takeOffLayout;
    this.takeoffImv = takeoffImv;
    this.templateLayout = templateLayout;
    this.topLayout = topLayout;
    this.videoModeLayout = videoModeLayout;
    this.videoModeTv = videoModeTv;
    this.warnMsgLayout = warnMsgLayout;
    this.warnTv = warnTv;
    this.zoomControl = zoomControl;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. The narrowed RelativeLayout return type
   * lets callers use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then has no container to build
   * layout params from, so the root element's layout attributes are not applied, and the caller
   * must add the returned root to a view hierarchy itself.
   */
  @NonNull
  public static BoxActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates box_activity and binds it. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static BoxActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches on its own, and parent, when given, only
    // supplies layout params for the root. If the inflater attached, it would return parent
    // instead of the layout root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.box_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment. If a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts the root of a view tree already inflated from box_activity. That root must be a
   * RelativeLayout and must contain every required id below it.
   */
  @NonNull
  public static BoxActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id for the error.
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips the return and lands
    // on the error code after the block. For example, if alertTv and batteryImv are found but
    // batteryTv is not, id holds R.id.batteryTv at the break, the exception names that id, and
    // views later in the order are never searched.
    missingId: {
      id = R.id.alertTv;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view
      // there carries the id. The result is cast to TextView at this assignment, so a view of
      // another class throws ClassCastException rather than taking the missing-id path.
      TextView alertTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.batteryImv;
      ImageView batteryImv = ViewBindings.findChildViewById(rootView, id);
      if (batteryImv == null) {
        break missingId;
      }

      id = R.id.batteryTv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.boxImv;
      ImageView boxImv = ViewBindings.findChildViewById(rootView, id);
      if (boxImv == null) {
        break missingId;
      }

      id = R.id.boxPicImv;
      ImageView boxPicImv = ViewBindings.findChildViewById(rootView, id);
      if (boxPicImv == null) {
        break missingId;
      }

      id = R.id.boxPicLayout;
      FrameLayout boxPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxPicLayout == null) {
        break missingId;
      }

      id = R.id.cameraTv;
      TextView cameraTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraTv == null) {
        break missingId;
      }

      id = R.id.camreaIconImv;
      ImageView camreaIconImv = ViewBindings.findChildViewById(rootView, id);
      if (camreaIconImv == null) {
        break missingId;
      }

      id = R.id.camreaLayout;
      RelativeLayout camreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (camreaLayout == null) {
        break missingId;
      }

      // The SwitchButton assignment applies the same typed-cast rule as the other lookups.
      id = R.id.camreaModeSwitchButton;
      SwitchButton camreaModeSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (camreaModeSwitchButton == null) {
        break missingId;
      }

      id = R.id.camreaRecordImv;
      ImageView camreaRecordImv = ViewBindings.findChildViewById(rootView, id);
      if (camreaRecordImv == null) {
        break missingId;
      }

      id = R.id.camreaRecordTimeTv;
      TextView camreaRecordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (camreaRecordTimeTv == null) {
        break missingId;
      }

      id = R.id.camreaShootImv;
      ImageView camreaShootImv = ViewBindings.findChildViewById(rootView, id);
      if (camreaShootImv == null) {
        break missingId;
      }

      id = R.id.camreaShootTimeTv;
      TextView camreaShootTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (camreaShootTimeTv == null) {
        break missingId;
      }

      id = R.id.cancelAssignPointFlyBtn;
      // A view of a class other than FlyBtn under this id throws ClassCastException here, not the
      // missing-view error.
      FlyBtn cancelAssignPointFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelAssignPointFlyBtn == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      FrameLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.ctrlMsgLayout;
      // Included layouts are fetched as plain View, since only their root is needed before handing
      // it to the nested binding.
      View ctrlMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctrlMsgLayout == null) {
        break missingId;
      }
      // The include's root goes to its own binding class. Any exception that call throws
      // propagates straight out of bind and skips the missing-id message below.
      CtrlMsgLayoutBinding binding_ctrlMsgLayout = CtrlMsgLayoutBinding.bind(ctrlMsgLayout);

      id = R.id.ctrlTv;
      TextView ctrlTv = ViewBindings.findChildViewById(rootView, id);
      if (ctrlTv == null) {
        break missingId;
      }

      id = R.id.flashView;
      // Plain View type, so only absence can fail this lookup.
      View flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.flightAreaLayout;
      FrameLayout flightAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightAreaLayout == null) {
        break missingId;
      }

      id = R.id.flightModeTv;
      TextView flightModeTv = ViewBindings.findChildViewById(rootView, id);
      if (flightModeTv == null) {
        break missingId;
      }

      id = R.id.flightPointLayout;
      FrameLayout flightPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightPointLayout == null) {
        break missingId;
      }

      id = R.id.flyBaseControl;
      View flyBaseControl = ViewBindings.findChildViewById(rootView, id);
      if (flyBaseControl == null) {
        break missingId;
      }
      // Same pattern as ctrlMsgLayout: null check first, then nested bind, so the nested bind
      // never receives null.
      FlyBaseControlBinding binding_flyBaseControl = FlyBaseControlBinding.bind(flyBaseControl);

      id = R.id.flyBiuControl;
      View flyBiuControl = ViewBindings.findChildViewById(rootView, id);
      if (flyBiuControl == null) {
        break missingId;
      }
      FlyBiuControlBinding binding_flyBiuControl = FlyBiuControlBinding.bind(flyBiuControl);

      id = R.id.flyBoxDashboard;
      View flyBoxDashboard = ViewBindings.findChildViewById(rootView, id);
      if (flyBoxDashboard == null) {
        break missingId;
      }
      // Uses the same-package FlyBoxDashboardBinding, built from the include's root just like the
      // common-module bindings.
      FlyBoxDashboardBinding binding_flyBoxDashboard = FlyBoxDashboardBinding.bind(flyBoxDashboard);

      id = R.id.flyCameraTypeControl;
      View flyCameraTypeControl = ViewBindings.findChildViewById(rootView, id);
      if (flyCameraTypeControl == null) {
        break missingId;
      }
      FlyCameraTypeControlBinding binding_flyCameraTypeControl = FlyCameraTypeControlBinding.bind(flyCameraTypeControl);

      id = R.id.flyMapControl;
      View flyMapControl = ViewBindings.findChildViewById(rootView, id);
      if (flyMapControl == null) {
        break missingId;
      }
      FlyMapControlBinding binding_flyMapControl = FlyMapControlBinding.bind(flyMapControl);

      id = R.id.flyTaskControl;
      View flyTaskControl = ViewBindings.findChildViewById(rootView, id);
      if (flyTaskControl == null) {
        break missingId;
      }
      FlyTaskControlBinding binding_flyTaskControl = FlyTaskControlBinding.bind(flyTaskControl);

      id = R.id.flyVideoMap;
      View flyVideoMap = ViewBindings.findChildViewById(rootView, id);
      if (flyVideoMap == null) {
        break missingId;
      }
      FlyVideoMapBinding binding_flyVideoMap = FlyVideoMapBinding.bind(flyVideoMap);

      id = R.id.functionLayout;
      LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.gimbalRocker;
      // Typed as RockerLayout; a view of any other class here fails at the cast.
      RockerLayout gimbalRocker = ViewBindings.findChildViewById(rootView, id);
      if (gimbalRocker == null) {
        break missingId;
      }

      id = R.id.gimbalTv;
      TextView gimbalTv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalTv == null) {
        break missingId;
      }

      id = R.id.gohomeImv;
      ImageView gohomeImv = ViewBindings.findChildViewById(rootView, id);
      if (gohomeImv == null) {
        break missingId;
      }

      id = R.id.gohomeTv;
      TextView gohomeTv = ViewBindings.findChildViewById(rootView, id);
      if (gohomeTv == null) {
        break missingId;
      }

      id = R.id.hmsMsgLayout;
      View hmsMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (hmsMsgLayout == null) {
        break missingId;
      }
      HmsMsgLayoutBinding binding_hmsMsgLayout = HmsMsgLayoutBinding.bind(hmsMsgLayout);

      id = R.id.hmsTv;
      TextView hmsTv = ViewBindings.findChildViewById(rootView, id);
      if (hmsTv == null) {
        break missingId;
      }

      id = R.id.homeImv;
      ImageView homeImv = ViewBindings.findChildViewById(rootView, id);
      if (homeImv == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.joystickTv;
      TextView joystickTv = ViewBindings.findChildViewById(rootView, id);
      if (joystickTv == null) {
        break missingId;
      }

      id = R.id.leftImv;
      ImageView leftImv = ViewBindings.findChildViewById(rootView, id);
      if (leftImv == null) {
        break missingId;
      }

      id = R.id.linkTv;
      TextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.mapControl;
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      // mapControl and flyMapControl are separate ids, each with its own binding object.
      MapControlBinding binding_mapControl = MapControlBinding.bind(mapControl);

      id = R.id.pilotImv;
      ImageView pilotImv = ViewBindings.findChildViewById(rootView, id);
      if (pilotImv == null) {
        break missingId;
      }

      id = R.id.pilotLayout;
      FrameLayout pilotLayout = ViewBindings.findChildViewById(rootView, id);
      if (pilotLayout == null) {
        break missingId;
      }

      id = R.id.pushVideoSwitchView;
      // The first of three SwitchView lookups; each must find a SwitchView under its own id.
      SwitchView pushVideoSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (pushVideoSwitchView == null) {
        break missingId;
      }

      id = R.id.recordIconImv;
      ImageView recordIconImv = ViewBindings.findChildViewById(rootView, id);
      if (recordIconImv == null) {
        break missingId;
      }

      id = R.id.rockerControl;
      View rockerControl = ViewBindings.findChildViewById(rootView, id);
      if (rockerControl == null) {
        break missingId;
      }
      // RockerControlBinding is built from the include's root, like the other nested bindings in
      // this package.
      RockerControlBinding binding_rockerControl = RockerControlBinding.bind(rockerControl);

      id = R.id.rockerSwitchView;
      SwitchView rockerSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (rockerSwitchView == null) {
        break missingId;
      }

      id = R.id.satelliteTv;
      TextView satelliteTv = ViewBindings.findChildViewById(rootView, id);
      if (satelliteTv == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      FrameLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.shareCodeImv;
      ImageView shareCodeImv = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeImv == null) {
        break missingId;
      }

      id = R.id.signalImv;
      ImageView signalImv = ViewBindings.findChildViewById(rootView, id);
      if (signalImv == null) {
        break missingId;
      }

      id = R.id.signalLockSwitchView;
      SwitchView signalLockSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (signalLockSwitchView == null) {
        break missingId;
      }

      id = R.id.speakerLayout;
      FrameLayout speakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakerLayout == null) {
        break missingId;
      }

      // takeOffLayout and the later takeoffImv are distinct ids that differ only in letter case;
      // both must be present.
      id = R.id.takeOffLayout;
      LinearLayout takeOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeOffLayout == null) {
        break missingId;
      }

      id = R.id.takeoffImv;
      ImageView takeoffImv = ViewBindings.findChildViewById(rootView, id);
      if (takeoffImv == null) {
        break missingId;
      }

      id = R.id.templateLayout;
      FrameLayout templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.videoModeLayout;
      LinearLayout videoModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoModeLayout == null) {
        break missingId;
      }

      id = R.id.videoModeTv;
      TextView videoModeTv = ViewBindings.findChildViewById(rootView, id);
      if (videoModeTv == null) {
        break missingId;
      }

      id = R.id.warnMsgLayout;
      View warnMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (warnMsgLayout == null) {
        break missingId;
      }
      WarnMsgLayoutBinding binding_warnMsgLayout = WarnMsgLayoutBinding.bind(warnMsgLayout);

      id = R.id.warnTv;
      TextView warnTv = ViewBindings.findChildViewById(rootView, id);
      if (warnTv == null) {
        break missingId;
      }

      id = R.id.zoomControl;
      View zoomControl = ViewBindings.findChildViewById(rootView, id);
      if (zoomControl == null) {
        break missingId;
      }
      // This is the final lookup. Reaching the next statement means every required view and nested
      // binding exists.
      ZoomControlBinding binding_zoomControl = ZoomControlBinding.bind(zoomControl);

      // Arguments are positional and many share a type, such as TextView or ImageView, so swapping
      // two of the same type would still compile but would bind the wrong views. This list must
      // stay in the constructor's order. The cast requires rootView to be a RelativeLayout.
      return new BoxActivityBinding((RelativeLayout) rootView, alertTv, batteryImv, batteryTv,
          boxImv, boxPicImv, boxPicLayout, cameraTv, camreaIconImv, camreaLayout,
          camreaModeSwitchButton, camreaRecordImv, camreaRecordTimeTv, camreaShootImv,
          camreaShootTimeTv, cancelAssignPointFlyBtn, centerLayout, binding_ctrlMsgLayout, ctrlTv,
          flashView, flightAreaLayout, flightModeTv, flightPointLayout, binding_flyBaseControl,
          binding_flyBiuControl, binding_flyBoxDashboard, binding_flyCameraTypeControl,
          binding_flyMapControl, binding_flyTaskControl, binding_flyVideoMap, functionLayout,
          gimbalRocker, gimbalTv, gohomeImv, gohomeTv, binding_hmsMsgLayout, hmsTv, homeImv,
          horizontalScrollView, joystickTv, leftImv, linkTv, binding_mapControl, pilotImv,
          pilotLayout, pushVideoSwitchView, recordIconImv, binding_rockerControl, rockerSwitchView,
          satelliteTv, settingsLayout, shareCodeImv, signalImv, signalLockSwitchView, speakerLayout,
          takeOffLayout, takeoffImv, templateLayout, topLayout, videoModeLayout, videoModeTv,
          binding_warnMsgLayout, warnTv, binding_zoomControl);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, so the log shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object was created on this path, so callers never receive a partly bound
    // instance. They must treat the NullPointerException as a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
