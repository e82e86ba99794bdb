/*
 * Binds the user_invoice_item layout, whose root is a SwipeLayout rather than a platform layout.
 * Twelve children are found under it: one ImageView, one LinearLayout, one RLinearLayout, eight
 * TextViews and one plain View. inflate builds the tree and hands the root to bind. bind finds
 * each child in the same order as the fields and throws on the first one missing. Each underscored
 * id maps to a camel-case field, for example user_invoice_item_TextView_bank_account to
 * userInvoiceItemTextViewBankAccount.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.lornetro.common.R;

public final class UserInvoiceItemBinding implements ViewBinding {
    /**
     * Kept as SwipeLayout, and getRoot returns it with that type, so callers can use SwipeLayout's
     * own methods without a cast.
     */
    @NonNull
    private final SwipeLayout rootView;

    /**
     * Declared as a TextView, and its lookup is assigned to a TextView, so the view under
     * common_item_ImageView_del must be a TextView or bind throws ClassCastException.
     */
    @NonNull
    public final TextView commonItemImageViewDel;

    @NonNull
    public final ImageView userInvoiceItemImageViewOpen;

    @NonNull
    public final LinearLayout userInvoiceItemLinearLayoutInfo;

    /**
     * A child found by id below the SwipeLayout, not the root itself. This field and getRoot
     * return different objects.
     */
    @NonNull
    public final RLinearLayout userInvoiceItemLinearLayoutRoot;

    @NonNull
    public final TextView userInvoiceItemTextViewAddress;

    @NonNull
    public final TextView userInvoiceItemTextViewBankAccount;

    @NonNull
    public final TextView userInvoiceItemTextViewBankName;

    @NonNull
    public final TextView userInvoiceItemTextViewNum;

    @NonNull
    public final TextView userInvoiceItemTextViewPhone;

    @NonNull
    public final TextView userInvoiceItemTextViewTitle;

    @NonNull
    public final TextView userInvoiceItemTextViewType;

    /**
     * Typed as plain View, so any view class under user_invoice_item_View_title_line is accepted.
     */
    @NonNull
    public final View userInvoiceItemViewTitleLine;

    /**
     * Nine parameters in a row are TextView-compatible, so swapping two of them in the call from
     * bind would compile while binding the wrong views. The argument order must follow the field
     * order.
     */
    private UserInvoiceItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel,
      @NonNull ImageView userInvoiceItemImageViewOpen,
      @NonNull LinearLayout userInvoiceItemLinearLayoutInfo,
      @NonNull RLinearLayout userInvoiceItemLinearLayoutRoot,
      @NonNull TextView userInvoiceItemTextViewAddress,
      @NonNull TextView userInvoiceItemTextViewBankAccount,
      @NonNull TextView userInvoiceItemTextViewBankName,
      @NonNull TextView userInvoiceItemTextViewNum, @NonNull TextView userInvoiceItemTextViewPhone,
      @NonNull TextView userInvoiceItemTextViewTitle, @NonNull TextView userInvoiceItemTextViewType,
      @NonNull View userInvoiceItemViewTitleLine) {
        this.rootView = rootView;
        this.commonItemImageViewDel = commonItemImageViewDel;
        this.userInvoiceItemImageViewOpen = userInvoiceItemImageViewOpen;
        this.userInvoiceItemLinearLayoutInfo = userInvoiceItemLinearLayoutInfo;
        this.userInvoiceItemLinearLayoutRoot = userInvoiceItemLinearLayoutRoot;
        this.userInvoiceItemTextViewAddress = userInvoiceItemTextViewAddress;
        this.userInvoiceItemTextViewBankAccount = userInvoiceItemTextViewBankAccount;
        this.userInvoiceItemTextViewBankName = userInvoiceItemTextViewBankName;
        this.userInvoiceItemTextViewNum = userInvoiceItemTextViewNum;
        this.userInvoiceItemTextViewPhone = userInvoiceItemTextViewPhone;
        this.userInvoiceItemTextViewTitle = userInvoiceItemTextViewTitle;
        this.userInvoiceItemTextViewType = userInvoiceItemTextViewType;
        this.userInvoiceItemViewTitleLine = userInvoiceItemViewTitleLine;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's XML layout params are
        // not resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach off so that bind gets the SwipeLayout root itself. Attaching
        // follows when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.user_invoice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInvoiceItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.common_item_ImageView_del;
            // The first lookup, so when this id is missing it is the one reported, even if later
            // ids are missing too.
            TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
            if (commonItemImageViewDel == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_ImageView_open;
            ImageView userInvoiceItemImageViewOpen = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemImageViewOpen == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_LinearLayout_info;
            LinearLayout userInvoiceItemLinearLayoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemLinearLayoutInfo == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_LinearLayout_root;
            // RLinearLayout is a library class. A plain LinearLayout under this id would throw
            // ClassCastException here, not the missing-view error.
            RLinearLayout userInvoiceItemLinearLayoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemLinearLayoutRoot == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_TextView_address;
            TextView userInvoiceItemTextViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemTextViewAddress == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_TextView_bank_account;
            TextView userInvoiceItemTextViewBankAccount = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemTextViewBankAccount == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_TextView_bank_name;
            TextView userInvoiceItemTextViewBankName = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemTextViewBankName == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_TextView_num;
            TextView userInvoiceItemTextViewNum = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemTextViewNum == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_TextView_phone;
            TextView userInvoiceItemTextViewPhone = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemTextViewPhone == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_TextView_title;
            TextView userInvoiceItemTextViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemTextViewTitle == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_TextView_type;
            TextView userInvoiceItemTextViewType = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemTextViewType == null) {
                break missingId;
            }

            id = R.id.user_invoice_item_View_title_line;
            // This is the last check. Reaching the constructor call means all twelve lookups
            // returned views of the expected classes.
            View userInvoiceItemViewTitleLine = ViewBindings.findChildViewById(rootView, id);
            if (userInvoiceItemViewTitleLine == null) {
                break missingId;
            }

            // The root cast is the last check. A root that is not a SwipeLayout throws
            // ClassCastException even though every child was found.
            return new UserInvoiceItemBinding((SwipeLayout) rootView, commonItemImageViewDel,
                    userInvoiceItemImageViewOpen, userInvoiceItemLinearLayoutInfo,
                    userInvoiceItemLinearLayoutRoot, userInvoiceItemTextViewAddress,
                    userInvoiceItemTextViewBankAccount, userInvoiceItemTextViewBankName,
                    userInvoiceItemTextViewNum, userInvoiceItemTextViewPhone,
                    userInvoiceItemTextViewTitle, userInvoiceItemTextViewType,
                    userInvoiceItemViewTitleLine);
        }
        // id still holds the id of the lookup that broke out, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
