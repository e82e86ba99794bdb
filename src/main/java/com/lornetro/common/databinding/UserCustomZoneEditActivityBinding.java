/*
 * Binds the user_custom_zone_edit_activity layout: two included sections are each wrapped in their
 * own binding, and eight plain views are found by id. bind runs the lookups in field order. It
 * calls MapControlBinding.bind and MapLayoutBinding.bind as soon as the matching view is found, so
 * both nested binds run before the later views are searched. The first view not found ends the
 * search with a NullPointerException naming its id. Otherwise every field is set, and the root
 * must be a LinearLayout.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class UserCustomZoneEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under the mapControl id; that section's views are
   * reached through it, not through fields of this class.
   */
  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final MapLayoutBinding mapLayout;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final EditText msgEt;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final ImageView repealImv;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final EditText valueEt;

  @NonNull
  public final ImageView zoneImv;

  private UserCustomZoneEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MapControlBinding mapControl, @NonNull MapLayoutBinding mapLayout,
      @NonNull TextView modeTv, @NonNull EditText msgEt, @NonNull EditText nameEt,
      @NonNull ImageView repealImv, @NonNull TitleLayout titleLayout, @NonNull TextView typeTv,
      @NonNull EditText valueEt, @NonNull ImageView zoneImv) {
    this.rootView = rootView;
    this.mapControl = mapControl;
    this.mapLayout = mapLayout;
    this.modeTv = modeTv;
    this.msgEt = msgEt;
    this.nameEt = nameEt;
    this.repealImv = repealImv;
    this.titleLayout = titleLayout;
    this.typeTv = typeTv;
    this.valueEt = valueEt;
    this.zoneImv = zoneImv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCustomZoneEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCustomZoneEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the value passed to bind; an attach, when requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_custom_zone_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCustomZoneEditActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapControl;
      // Looked up as a plain View, since it is handed to MapControlBinding.bind rather than stored
      // directly.
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      // Called before any later lookup, so an exception thrown here surfaces ahead of a missing
      // mapLayout or any later view.
      MapControlBinding binding_mapControl = MapControlBinding.bind(mapControl);

      id = R.id.mapLayout;
      View mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }
      MapLayoutBinding binding_mapLayout = MapLayoutBinding.bind(mapLayout);

      id = R.id.modeTv;
      TextView modeTv = ViewBindings.findChildViewById(rootView, id);
      if (modeTv == null) {
        break missingId;
      }

      id = R.id.msgEt;
      EditText msgEt = ViewBindings.findChildViewById(rootView, id);
      if (msgEt == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.repealImv;
      ImageView repealImv = ViewBindings.findChildViewById(rootView, id);
      if (repealImv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Typed as TitleLayout, so a view of another class under this id throws ClassCastException
      // rather than breaking out.
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.valueEt;
      EditText valueEt = ViewBindings.findChildViewById(rootView, id);
      if (valueEt == null) {
        break missingId;
      }

      id = R.id.zoneImv;
      ImageView zoneImv = ViewBindings.findChildViewById(rootView, id);
      if (zoneImv == null) {
        break missingId;
      }

      // Stores the nested bindings rather than the raw include roots, and casts rootView to
      // LinearLayout, which throws ClassCastException for any other root type.
      return new UserCustomZoneEditActivityBinding((LinearLayout) rootView, binding_mapControl,
          binding_mapLayout, modeTv, msgEt, nameEt, repealImv, titleLayout, typeTv, valueEt,
          zoneImv);
    }
    // id still holds the id of the lookup that broke out. For example, if only msgEt is missing,
    // the message names msgEt's id, because modeTv passed and nameEt was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
