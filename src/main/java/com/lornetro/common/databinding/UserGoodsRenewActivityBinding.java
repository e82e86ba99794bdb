/*
 * Maps the user_goods_renew_activity layout to a LinearLayout root plus two typed children,
 * refreshLayout and titleLayout. Either inflate overload builds the tree and hands the root to
 * bind. bind looks up both children by id and throws if either one is missing, so every field it
 * sets is non-null.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.ui.view.TitleLayout;

public final class UserGoodsRenewActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final TitleLayout titleLayout;

    private UserGoodsRenewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshLayout refreshLayout, @NonNull TitleLayout titleLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserGoodsRenewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserGoodsRenewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent with attach set to false builds layout params for that
        // parent without adding the view. If attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.user_goods_renew_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserGoodsRenewActivityBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.refreshLayout;
            // findChildViewById is generic, so its result takes the type of this variable. A view
            // of another class under this id throws ClassCastException here, not the missing-view
            // error.
            RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails on this cast after both lookups have already
            // succeeded.
            return new UserGoodsRenewActivityBinding((LinearLayout) rootView, refreshLayout,
                    titleLayout);
        }
        // The id left in the variable belongs to the lookup that failed, and it is turned into a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
