/*
 * Turns the user_goods_item layout into a typed set of views. The inflate overloads build the view
 * tree from that layout and pass its root to bind. bind finds the goodsLayout, moneyTv and nameTv
 * children once and stores them with the root in final fields, so callers read fields instead of
 * repeating lookups. A root that is not a RelativeLayout, or that lacks any of the three ids,
 * makes bind throw, so a caller never gets a half-filled binding.
 */
package com.lornetro.common.databinding;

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

import com.lornetro.common.R;

public final class UserGoodsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout goodsLayout;

    @NonNull
    public final TextView moneyTv;

    @NonNull
    public final TextView nameTv;

    private UserGoodsItemBinding(@NonNull RelativeLayout rootView,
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
    public static UserGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the root's XML layout params against a
        // parent type, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching is off still lets the inflater build layout params that
        // fit that parent; attaching is done by hand next. With attachToParent true, a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.user_goods_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserGoodsItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.goodsLayout;
            // Children are checked in a fixed order, and the first one missing ends the search.
            // For example, if goodsLayout and nameTv are both absent, the error names goodsLayout.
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

            // This cast throws ClassCastException when the root is some other type, even if all
            // three children were found.
            return new UserGoodsItemBinding((RelativeLayout) rootView, goodsLayout, moneyTv,
                    nameTv);
        }
        // getResourceName turns the int in id into the resource's full name, so the message names
        // the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
