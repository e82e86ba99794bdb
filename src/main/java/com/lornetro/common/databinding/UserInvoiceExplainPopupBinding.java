/*
 * Binds the user_invoice_explain_popup layout, a LinearLayout root that holds one TextView. The
 * inflate overloads inflate that layout and give the root to bind. bind finds the TextView, and
 * throws if it is missing or the root is not a LinearLayout.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserInvoiceExplainPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under the id user_invoice_explain_popup_TextView; the underscored id is turned into
     * this camel-case field name.
     */
    @NonNull
    public final TextView userInvoiceExplainPopupTextView;

    private UserInvoiceExplainPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userInvoiceExplainPopupTextView) {
        this.rootView = rootView;
        this.userInvoiceExplainPopupTextView = userInvoiceExplainPopupTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInvoiceExplainPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInvoiceExplainPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when attaching is off. If attachToParent is true
        // with a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.user_invoice_explain_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInvoiceExplainPopupBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.user_invoice_explain_popup_TextView;
            // The result takes the TextView type of the variable, so a view of another class under
            // this id throws ClassCastException.
            TextView userInvoiceExplainPopupTextView = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceExplainPopupTextView == null) {
                break missingId;
            }

            // The cast is checked only after the child was found, so a wrong root type with the
            // child present fails here.
            return new UserInvoiceExplainPopupBinding((LinearLayout) rootView,
                    userInvoiceExplainPopupTextView);
        }
        // With only one lookup, id can only hold the TextView's id when this point is reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
