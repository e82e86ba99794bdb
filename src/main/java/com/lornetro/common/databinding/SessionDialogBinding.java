/*
 * Inflates or binds the session_dialog layout, whose root is a RelativeLayout, and keeps typed
 * references to seven of its children, two of them RefreshLayout views. inflate builds the tree
 * and hands its root to bind. bind looks up each id in turn and either constructs the binding or
 * throws a NullPointerException naming the first id not found. The fields are final and public, so
 * callers read the views directly and the binding never changes after construction.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.RefreshLayout;

public final class SessionDialogBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout instead of the plain View that ViewBinding
   * declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final Button joinBtn;

  @NonNull
  public final ImageView muteImv;

  @NonNull
  public final RefreshLayout talkerRefreshLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RefreshLayout userRefreshLayout;

  @NonNull
  public final ImageView volumeImv;

  private SessionDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImv,
      @NonNull Button joinBtn, @NonNull ImageView muteImv,
      @NonNull RefreshLayout talkerRefreshLayout, @NonNull TextView titleTv,
      @NonNull RefreshLayout userRefreshLayout, @NonNull ImageView volumeImv) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.joinBtn = joinBtn;
    this.muteImv = muteImv;
    this.talkerRefreshLayout = talkerRefreshLayout;
    this.titleTv = titleTv;
    this.userRefreshLayout = userRefreshLayout;
    this.volumeImv = volumeImv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params; attaching, when
    // asked, is done below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.session_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.joinBtn;
      Button joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.muteImv;
      ImageView muteImv = ViewBindings.findChildViewById(rootView, id);
      if (muteImv == null) {
        break missingId;
      }

      // The two RefreshLayout lookups differ only by id; swapping R.id.talkerRefreshLayout and
      // R.id.userRefreshLayout would silently bind each field to the other view.
      id = R.id.talkerRefreshLayout;
      RefreshLayout talkerRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (talkerRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userRefreshLayout;
      RefreshLayout userRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (userRefreshLayout == null) {
        break missingId;
      }

      id = R.id.volumeImv;
      ImageView volumeImv = ViewBindings.findChildViewById(rootView, id);
      if (volumeImv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new SessionDialogBinding((RelativeLayout) rootView, closeImv, joinBtn, muteImv,
          talkerRefreshLayout, titleTv, userRefreshLayout, volumeImv);
    }
    // id still holds the failed lookup, e.g. R.id.muteImv when closeImv and joinBtn were found but
    // muteImv was not, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
