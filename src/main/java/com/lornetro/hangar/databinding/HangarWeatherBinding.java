/*
 * Binds the hangar weather layout, whose LinearLayout root holds five info text views. The inflate
 * overloads build the tree and hand its root to bind, which looks up the five views by id in order
 * and throws on the first one absent, so any instance has all five set.
 */
package com.lornetro.hangar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.hangar.R;

public final class HangarWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info1Tv;

  @NonNull
  public final TextView info2Tv;

  @NonNull
  public final TextView info3Tv;

  @NonNull
  public final TextView info4Tv;

  @NonNull
  public final TextView info5Tv;

  /**
   * Called only from bind, after all five lookups succeed.
   */
  private HangarWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView info1Tv,
      @NonNull TextView info2Tv, @NonNull TextView info3Tv, @NonNull TextView info4Tv,
      @NonNull TextView info5Tv) {
    this.rootView = rootView;
    this.info1Tv = info1Tv;
    this.info2Tv = info2Tv;
    this.info3Tv = info3Tv;
    this.info4Tv = info4Tv;
    this.info5Tv = info5Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HangarWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangarWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added to the
    // parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.hangar_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangarWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break, it holds the first missing id, for
    // example info3Tv when the first two were found.
    missingId: {
      id = R.id.info1Tv;
      TextView info1Tv = ViewBindings.findChildViewById(rootView, id);
      if (info1Tv == null) {
        break missingId;
      }

      id = R.id.info2Tv;
      TextView info2Tv = ViewBindings.findChildViewById(rootView, id);
      if (info2Tv == null) {
        break missingId;
      }

      id = R.id.info3Tv;
      TextView info3Tv = ViewBindings.findChildViewById(rootView, id);
      if (info3Tv == null) {
        break missingId;
      }

      id = R.id.info4Tv;
      TextView info4Tv = ViewBindings.findChildViewById(rootView, id);
      if (info4Tv == null) {
        break missingId;
      }

      id = R.id.info5Tv;
      TextView info5Tv = ViewBindings.findChildViewById(rootView, id);
      if (info5Tv == null) {
        break missingId;
      }

      // The root cast means the layout root has to be a LinearLayout.
      return new HangarWeatherBinding((LinearLayout) rootView, info1Tv, info2Tv, info3Tv, info4Tv,
          info5Tv);
    }
    // The missing view's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
