/*
 * Binds the user_goods_item_v3 layout. inflate builds the tree from the layout resource and hands
 * its root to bind, which finds goodsLayout, moneyTv and nameTv by id and packs them with the root
 * into a binding. A child missing from the tree makes bind throw a NullPointerException naming
 * that child's resource id. A root that is not a RelativeLayout fails the cast instead.
 */
package com.lornetro.libv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.libv3.R;

public final class UserGoodsItemV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView nameTv;

  private UserGoodsItemV3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout goodsLayout, @NonNull TextView moneyTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.goodsLayout = goodsLayout;
    this.moneyTv = moneyTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGoodsItemV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGoodsItemV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root receive layout parameters suited to that
    // parent; addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_goods_item_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGoodsItemV3Binding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block can report the first id that was not
    // found.
    int id;
    missingId: {
      id = R.id.goodsLayout;
      LinearLayout goodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.moneyTv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new UserGoodsItemV3Binding((RelativeLayout) rootView, goodsLayout, moneyTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
