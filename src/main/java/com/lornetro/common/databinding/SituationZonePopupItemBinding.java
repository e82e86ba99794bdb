/*
 * Binds the situation_zone_popup_item layout, which holds a SwitchButton and a TextView under a
 * RelativeLayout root. bind finds the switch first and the text second. The first one not found
 * stops the search, and its id name goes into a NullPointerException. The inflate overloads only
 * create the tree and delegate to bind.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;

public final class SituationZonePopupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton situationZonePopupItemSwitchButton;

  @NonNull
  public final TextView situationZonePopupItemTextView;

  private SituationZonePopupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton situationZonePopupItemSwitchButton,
      @NonNull TextView situationZonePopupItemTextView) {
    this.rootView = rootView;
    this.situationZonePopupItemSwitchButton = situationZonePopupItemSwitchButton;
    this.situationZonePopupItemTextView = situationZonePopupItemTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SituationZonePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SituationZonePopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the item root. The parent, when given,
    // supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.situation_zone_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SituationZonePopupItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. For example, with the switch present and the text
    // missing, the break leaves id at the TextView's id, and that name is reported.
    missingId: {
      id = R.id.situation_zone_popup_item_SwitchButton;
      // Typed lookup: a view of another class under this id throws ClassCastException here rather
      // than reaching the break.
      SwitchButton situationZonePopupItemSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (situationZonePopupItemSwitchButton == null) {
        break missingId;
      }

      id = R.id.situation_zone_popup_item_TextView;
      TextView situationZonePopupItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (situationZonePopupItemTextView == null) {
        break missingId;
      }

      // Casting requires the bound root to be a RelativeLayout.
      return new SituationZonePopupItemBinding((RelativeLayout) rootView,
          situationZonePopupItemSwitchButton, situationZonePopupItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
