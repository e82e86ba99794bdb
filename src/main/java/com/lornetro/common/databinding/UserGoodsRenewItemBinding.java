/*
 * Binds the user_goods_renew_item layout: a LinearLayout root, four TextViews and a Button. Both
 * inflate overloads inflate the layout and route the root through bind. bind runs the lookups in
 * field order and throws on the first id it cannot find. rootLayout is not looked up like the
 * other fields; it is the root itself under a second name, so getRoot and rootLayout return the
 * same object.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserGoodsRenewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final Button renewBtn;

    /**
     * Holds the root view, not a child, so any change made through rootLayout also shows through
     * getRoot.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView serviceTv;

    @NonNull
    public final TextView stateTv;

    private UserGoodsRenewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
      @NonNull TextView priceTv, @NonNull Button renewBtn, @NonNull LinearLayout rootLayout,
      @NonNull TextView serviceTv, @NonNull TextView stateTv) {
        this.rootView = rootView;
        this.nameTv = nameTv;
        this.priceTv = priceTv;
        this.renewBtn = renewBtn;
        this.rootLayout = rootLayout;
        this.serviceTv = serviceTv;
        this.stateTv = stateTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserGoodsRenewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserGoodsRenewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent even when the view is not attached. Attaching with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.user_goods_renew_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserGoodsRenewItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.priceTv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.renewBtn;
            // Assigned to a Button variable, so a view of another class under renewBtn throws
            // ClassCastException here.
            Button renewBtn = ViewBindings.findChildViewById(rootView, id);
            if (renewBtn == null) {
                break missingId;
            }

            // Taken from the root by cast instead of by lookup. The cast runs before serviceTv and
            // stateTv are checked, so a root of the wrong type throws ClassCastException even when
            // those ids are also missing.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.serviceTv;
            TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
            if (serviceTv == null) {
                break missingId;
            }

            id = R.id.stateTv;
            TextView stateTv = ViewBindings.findChildViewById(rootView, id);
            if (stateTv == null) {
                break missingId;
            }

            // rootView and rootLayout receive the same object, so the constructor's two
            // LinearLayout parameters can never hold different views.
            return new UserGoodsRenewItemBinding((LinearLayout) rootView, nameTv, priceTv, renewBtn,
                    rootLayout, serviceTv, stateTv);
        }
        // Reached only by a break; id then still holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
