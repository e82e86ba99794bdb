/*
 * Wraps the on-screen gamepad layout and exposes its views as typed final fields: fourteen
 * button-label TextViews, a button container, left and right GridLayouts and two RockerLayout
 * views. inflate loads the layout and passes its root to bind. bind looks up all nineteen children
 * in a fixed order and either builds the binding or throws on the first one missing. The object
 * keeps no other state, and getRoot returns the top RelativeLayout.
 */
package com.lornetro.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.box.R;
import com.yz.base.ui.view.RockerLayout;

public final class RockerControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each label TextView is named after its button, and bind fails if any one of them is absent
   * from the layout.
   */
  @NonNull
  public final TextView ATv;

  @NonNull
  public final TextView BTv;

  @NonNull
  public final TextView DOWNTv;

  @NonNull
  public final TextView L1Tv;

  @NonNull
  public final TextView L2Tv;

  @NonNull
  public final TextView LEFTTv;

  @NonNull
  public final TextView R1Tv;

  @NonNull
  public final TextView R2Tv;

  @NonNull
  public final TextView RIGHTTv;

  @NonNull
  public final TextView SELECTTv;

  @NonNull
  public final TextView STARTTv;

  @NonNull
  public final TextView UPTv;

  @NonNull
  public final TextView XTv;

  @NonNull
  public final TextView YTv;

  /**
   * The container, grid and RockerLayout fields are required in the same way as the labels, each
   * under its own ID.
   */
  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final GridLayout leftGL;

  @NonNull
  public final GridLayout rightGL;

  /**
   * bind only checks that a view with this ID exists. If the view has another type, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RockerLayout rockerLayout1;

  @NonNull
  public final RockerLayout rockerLayout2;

  /**
   * Private so that instances come only from bind, once all nineteen views have been found.
   */
  private RockerControlBinding(@NonNull RelativeLayout rootView, @NonNull TextView ATv,
      @NonNull TextView BTv, @NonNull TextView DOWNTv, @NonNull TextView L1Tv,
      @NonNull TextView L2Tv, @NonNull TextView LEFTTv, @NonNull TextView R1Tv,
      @NonNull TextView R2Tv, @NonNull TextView RIGHTTv, @NonNull TextView SELECTTv,
      @NonNull TextView STARTTv, @NonNull TextView UPTv, @NonNull TextView XTv,
      @NonNull TextView YTv, @NonNull RelativeLayout btnLayout, @NonNull GridLayout leftGL,
      @NonNull GridLayout rightGL, @NonNull RockerLayout rockerLayout1,
      @NonNull RockerLayout rockerLayout2) {
    this.rootView = rootView;
    this.ATv = ATv;
    this.BTv = BTv;
    this.DOWNTv = DOWNTv;
    this.L1Tv = L1Tv;
    this.L2Tv = L2Tv;
    this.LEFTTv = LEFTTv;
    this.R1Tv = R1Tv;
    this.R2Tv = R2Tv;
    this.RIGHTTv = RIGHTTv;
    this.SELECTTv = SELECTTv;
    this.STARTTv = STARTTv;
    this.UPTv = UPTv;
    this.XTv = XTv;
    this.YTv = YTv;
    this.btnLayout = btnLayout;
    this.leftGL = leftGL;
    this.rightGL = rightGL;
    this.rockerLayout1 = rockerLayout1;
    this.rockerLayout2 = rockerLayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RockerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, so the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RockerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, not the parent,
    // while the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.rocker_control, parent, false);
    if (attachToParent) {
      // Added only after inflation, so bind receives the same root whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RockerControlBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error after a break names the missing view.
    int id;
    // The first null lookup breaks out to the throw below. Lookups run in the listed order, so if
    // both XTv and YTv were absent, only XTv would be reported.
    missingId: {
      id = R.id.ATv;
      TextView ATv = ViewBindings.findChildViewById(rootView, id);
      if (ATv == null) {
        break missingId;
      }

      id = R.id.BTv;
      TextView BTv = ViewBindings.findChildViewById(rootView, id);
      if (BTv == null) {
        break missingId;
      }

      id = R.id.DOWNTv;
      TextView DOWNTv = ViewBindings.findChildViewById(rootView, id);
      if (DOWNTv == null) {
        break missingId;
      }

      id = R.id.L1Tv;
      TextView L1Tv = ViewBindings.findChildViewById(rootView, id);
      if (L1Tv == null) {
        break missingId;
      }

      id = R.id.L2Tv;
      TextView L2Tv = ViewBindings.findChildViewById(rootView, id);
      if (L2Tv == null) {
        break missingId;
      }

      id = R.id.LEFTTv;
      TextView LEFTTv = ViewBindings.findChildViewById(rootView, id);
      if (LEFTTv == null) {
        break missingId;
      }

      id = R.id.R1Tv;
      TextView R1Tv = ViewBindings.findChildViewById(rootView, id);
      if (R1Tv == null) {
        break missingId;
      }

      id = R.id.R2Tv;
      TextView R2Tv = ViewBindings.findChildViewById(rootView, id);
      if (R2Tv == null) {
        break missingId;
      }

      id = R.id.RIGHTTv;
      TextView RIGHTTv = ViewBindings.findChildViewById(rootView, id);
      if (RIGHTTv == null) {
        break missingId;
      }

      id = R.id.SELECTTv;
      TextView SELECTTv = ViewBindings.findChildViewById(rootView, id);
      if (SELECTTv == null) {
        break missingId;
      }

      id = R.id.STARTTv;
      TextView STARTTv = ViewBindings.findChildViewById(rootView, id);
      if (STARTTv == null) {
        break missingId;
      }

      id = R.id.UPTv;
      TextView UPTv = ViewBindings.findChildViewById(rootView, id);
      if (UPTv == null) {
        break missingId;
      }

      id = R.id.XTv;
      TextView XTv = ViewBindings.findChildViewById(rootView, id);
      if (XTv == null) {
        break missingId;
      }

      id = R.id.YTv;
      TextView YTv = ViewBindings.findChildViewById(rootView, id);
      if (YTv == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.leftGL;
      GridLayout leftGL = ViewBindings.findChildViewById(rootView, id);
      if (leftGL == null) {
        break missingId;
      }

      id = R.id.rightGL;
      GridLayout rightGL = ViewBindings.findChildViewById(rootView, id);
      if (rightGL == null) {
        break missingId;
      }

      id = R.id.rockerLayout1;
      RockerLayout rockerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rockerLayout1 == null) {
        break missingId;
      }

      id = R.id.rockerLayout2;
      RockerLayout rockerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rockerLayout2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a
      // RelativeLayout or this throws ClassCastException.
      return new RockerControlBinding((RelativeLayout) rootView, ATv, BTv, DOWNTv, L1Tv, L2Tv,
          LEFTTv, R1Tv, R2Tv, RIGHTTv, SELECTTv, STARTTv, UPTv, XTv, YTv, btnLayout, leftGL,
          rightGL, rockerLayout1, rockerLayout2);
    }
    // Converts the numeric ID to its resource name, for example package:id/leftGL, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
