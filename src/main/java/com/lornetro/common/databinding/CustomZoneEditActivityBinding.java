/*
 * Wraps the views of the custom_zone_edit_activity layout in one object, with a typed, non-null
 * field for each view. Callers either use inflate, which builds the layout and then hands its root
 * to bind, or call bind directly on a root they already have. bind finds the views one by one and
 * wraps the mapControl and mapLayout children in their own binding objects. It builds the instance
 * only when every lookup has succeeded; otherwise it throws, naming the first id it could not
 * find.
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

public final class CustomZoneEditActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText heightEt;

  /**
   * A nested binding rather than a plain view: bind wraps the view found under R.id.mapControl
   * with MapControlBinding.bind.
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

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private CustomZoneEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText heightEt, @NonNull MapControlBinding mapControl,
      @NonNull MapLayoutBinding mapLayout, @NonNull TextView modeTv, @NonNull EditText msgEt,
      @NonNull EditText nameEt, @NonNull ImageView repealImv, @NonNull TitleLayout titleLayout,
      @NonNull TextView typeTv, @NonNull EditText valueEt, @NonNull ImageView zoneImv) {
    this.rootView = rootView;
    this.heightEt = heightEt;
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
  public static CustomZoneEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomZoneEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is only used to create
    // layout params. When attachToParent is true the root is then added by hand, which needs a
    // non-null parent because parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.custom_zone_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomZoneEditActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.heightEt;
      EditText heightEt = ViewBindings.findChildViewById(rootView, id);
      if (heightEt == null) {
        break missingId;
      }

      id = R.id.mapControl;
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      // Runs only after the null check above, so MapControlBinding.bind always receives an
      // existing view.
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

      // The cast requires the root view to be a LinearLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new CustomZoneEditActivityBinding((LinearLayout) rootView, heightEt, binding_mapControl,
          binding_mapLayout, modeTv, msgEt, nameEt, repealImv, titleLayout, typeTv, valueEt,
          zoneImv);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // heightEt is found but mapControl is not, id equals R.id.mapControl and the message ends with
    // the resource name for id/mapControl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
