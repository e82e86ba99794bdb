/*
 * Gives typed access to the situation_live_activity layout, a RelativeLayout with a name TextView,
 * three ImageViews and three nested blocks. The nested blocks are bound by FlyMapControlBinding,
 * FlyVideoMapBinding and MapControlBinding. bind finds each child by id in a fixed order and, for
 * a nested block, passes the found view to that class's own bind, storing the resulting binding
 * rather than the view. The whole binding is returned only when every lookup succeeds; otherwise
 * it throws for the first missing id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class SituationLiveActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the block under R.id.flyMapControl; its own fields give the views inside that
   * block.
   */
  @NonNull
  public final FlyMapControlBinding flyMapControl;

  @NonNull
  public final FlyVideoMapBinding flyVideoMap;

  @NonNull
  public final ImageView leftImv;

  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView shareCodeImv;

  @NonNull
  public final ImageView shareImv;

  private SituationLiveActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FlyMapControlBinding flyMapControl, @NonNull FlyVideoMapBinding flyVideoMap,
      @NonNull ImageView leftImv, @NonNull MapControlBinding mapControl, @NonNull TextView nameTv,
      @NonNull ImageView shareCodeImv, @NonNull ImageView shareImv) {
    this.rootView = rootView;
    this.flyMapControl = flyMapControl;
    this.flyVideoMap = flyVideoMap;
    this.leftImv = leftImv;
    this.mapControl = mapControl;
    this.nameTv = nameTv;
    this.shareCodeImv = shareCodeImv;
    this.shareImv = shareImv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SituationLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SituationLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.situation_live_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SituationLiveActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.flyMapControl;
      // Looked up as a plain View because it is the root of a nested block; its typed views come
      // from the nested binding below.
      View flyMapControl = ViewBindings.findChildViewById(rootView, id);
      if (flyMapControl == null) {
        break missingId;
      }
      // The nested bind runs here, before leftImv and the rest are looked up, so any failure it
      // raises comes first.
      FlyMapControlBinding binding_flyMapControl = FlyMapControlBinding.bind(flyMapControl);

      id = R.id.flyVideoMap;
      View flyVideoMap = ViewBindings.findChildViewById(rootView, id);
      if (flyVideoMap == null) {
        break missingId;
      }
      FlyVideoMapBinding binding_flyVideoMap = FlyVideoMapBinding.bind(flyVideoMap);

      id = R.id.leftImv;
      ImageView leftImv = ViewBindings.findChildViewById(rootView, id);
      if (leftImv == null) {
        break missingId;
      }

      id = R.id.mapControl;
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      // mapControl is looked up between leftImv and nameTv and is bound the same way as the two
      // blocks above.
      MapControlBinding binding_mapControl = MapControlBinding.bind(mapControl);

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.shareCodeImv;
      ImageView shareCodeImv = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeImv == null) {
        break missingId;
      }

      id = R.id.shareImv;
      ImageView shareImv = ViewBindings.findChildViewById(rootView, id);
      if (shareImv == null) {
        break missingId;
      }

      // The constructor receives the three nested bindings, not their root views. The root must be
      // a RelativeLayout, or the cast throws ClassCastException.
      return new SituationLiveActivityBinding((RelativeLayout) rootView, binding_flyMapControl,
          binding_flyVideoMap, leftImv, binding_mapControl, nameTv, shareCodeImv, shareImv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
