/*
 * Binds the user_invoice_apply_activity layout, a LinearLayout root holding fifteen named
 * children. The children are six EditTexts, five TextViews, a Button, a LinearLayout named
 * companyInfoLayout and a TitleLayout. inflate builds the tree and passes the root to bind. bind
 * looks up each child by id in the same alphabetical order as the fields, then builds the binding
 * only once every lookup has succeeded. The first id not found, or a view of the wrong class, ends
 * bind with an exception, so the public fields are never null.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class UserInvoiceApplyActivityBinding implements ViewBinding {
    /**
     * Hidden behind getRoot, which returns it as a LinearLayout instead of the plain View the
     * interface declares.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText accountEt;

    @NonNull
    public final EditText addressEt;

    @NonNull
    public final EditText bankEt;

    @NonNull
    public final Button commitBtn;

    /**
     * Typed as LinearLayout because its lookup result is assigned to a LinearLayout. Any other
     * view class under this id fails in bind.
     */
    @NonNull
    public final LinearLayout companyInfoLayout;

    @NonNull
    public final TextView companyTypeTv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final EditText emailEt;

    @NonNull
    public final TextView infoTv;

    @NonNull
    public final TextView moneyTv;

    @NonNull
    public final EditText numEt;

    @NonNull
    public final TextView personTypeTv;

    @NonNull
    public final EditText phoneEt;

    @NonNull
    public final EditText titleEt;

    @NonNull
    public final TitleLayout titleLayout;

    /**
     * Several parameters share a type; there are six EditTexts and five TextViews. Reordering
     * arguments at the call in bind would still compile, but the wrong views would end up in the
     * fields, so the order must match field by field.
     */
    private UserInvoiceApplyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountEt, @NonNull EditText addressEt, @NonNull EditText bankEt,
      @NonNull Button commitBtn, @NonNull LinearLayout companyInfoLayout,
      @NonNull TextView companyTypeTv, @NonNull TextView contentTv, @NonNull EditText emailEt,
      @NonNull TextView infoTv, @NonNull TextView moneyTv, @NonNull EditText numEt,
      @NonNull TextView personTypeTv, @NonNull EditText phoneEt, @NonNull EditText titleEt,
      @NonNull TitleLayout titleLayout) {
        this.rootView = rootView;
        this.accountEt = accountEt;
        this.addressEt = addressEt;
        this.bankEt = bankEt;
        this.commitBtn = commitBtn;
        this.companyInfoLayout = companyInfoLayout;
        this.companyTypeTv = companyTypeTv;
        this.contentTv = contentTv;
        this.emailEt = emailEt;
        this.infoTv = infoTv;
        this.moneyTv = moneyTv;
        this.numEt = numEt;
        this.personTypeTv = personTypeTv;
        this.phoneEt = phoneEt;
        this.titleEt = titleEt;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInvoiceApplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither parent nor attachment is given, so the root's layout params from XML are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInvoiceApplyActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so bind always gets the inflated root itself.
        // If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.user_invoice_apply_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInvoiceApplyActivityBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // Every lookup first stores its id in id, so that when a lookup returns null the error
            // path can report which one failed. This assignment must stay before each call.
            id = R.id.accountEt;
            EditText accountEt = ViewBindings.findChildViewById(rootView, id);
            if (accountEt == null) {
                break missingId;
            }

            id = R.id.addressEt;
            EditText addressEt = ViewBindings.findChildViewById(rootView, id);
            if (addressEt == null) {
                break missingId;
            }

            id = R.id.bankEt;
            EditText bankEt = ViewBindings.findChildViewById(rootView, id);
            if (bankEt == null) {
                break missingId;
            }

            // If more than one view is missing, only the first in this sequence is reported. For
            // example, with commitBtn and emailEt both gone, the message names commitBtn.
            id = R.id.commitBtn;
            Button commitBtn = ViewBindings.findChildViewById(rootView, id);
            if (commitBtn == null) {
                break missingId;
            }

            id = R.id.companyInfoLayout;
            LinearLayout companyInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyInfoLayout == null) {
                break missingId;
            }

            id = R.id.companyTypeTv;
            TextView companyTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (companyTypeTv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.emailEt;
            EditText emailEt = ViewBindings.findChildViewById(rootView, id);
            if (emailEt == null) {
                break missingId;
            }

            id = R.id.infoTv;
            TextView infoTv = ViewBindings.findChildViewById(rootView, id);
            if (infoTv == null) {
                break missingId;
            }

            id = R.id.moneyTv;
            TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
            if (moneyTv == null) {
                break missingId;
            }

            id = R.id.numEt;
            EditText numEt = ViewBindings.findChildViewById(rootView, id);
            if (numEt == null) {
                break missingId;
            }

            id = R.id.personTypeTv;
            TextView personTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (personTypeTv == null) {
                break missingId;
            }

            id = R.id.phoneEt;
            EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.titleEt;
            EditText titleEt = ViewBindings.findChildViewById(rootView, id);
            if (titleEt == null) {
                break missingId;
            }

            // TitleLayout is the only child here whose class is not a platform widget. A view of
            // another class under titleLayout throws ClassCastException at this assignment.
            id = R.id.titleLayout;
            TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order exactly. The root cast can
            // throw ClassCastException after all fifteen lookups have succeeded.
            return new UserInvoiceApplyActivityBinding((LinearLayout) rootView, accountEt, addressEt,
                    bankEt, commitBtn, companyInfoLayout, companyTypeTv, contentTv, emailEt,
                    infoTv, moneyTv, numEt, personTypeTv, phoneEt, titleEt, titleLayout);
        }
        // getResourceName turns the numeric id into its full resource name, which is added to the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
