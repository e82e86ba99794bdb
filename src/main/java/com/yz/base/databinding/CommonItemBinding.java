/*
 * Wraps the common_item layout: a RelativeLayout root holding a title TextView, a content
 * TextView, an editable content field and a SwitchButton from the kyleduo switchbutton library.
 * inflate produces the tree, and bind looks up the four children by id. bind throws if any child
 * is absent, then keeps them in final public fields. Callers reach the widgets through these
 * fields and use getRoot to place the row in a container.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.yz.base.R;

public final class CommonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView titleTv;

  private CommonItemBinding(@NonNull RelativeLayout rootView, @NonNull EditText contentEt,
      @NonNull TextView contentTv, @NonNull SwitchButton switchButton, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.contentTv = contentTv;
    this.switchButton = switchButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false returns the RelativeLayout root itself;
    // addView then attaches it only if asked. attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Order is contentEt, contentTv, switchButton, titleTv. If switchButton is absent, id holds
    // its value at the break, titleTv is not searched, and the message names switchButton.
    missingId: {
      id = R.id.contentEt;
      // Each assignment also casts the found view to the declared type, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All four children were found; only the root cast to RelativeLayout can still fail here.
      return new CommonItemBinding((RelativeLayout) rootView, contentEt, contentTv, switchButton,
          titleTv);
    }
    // getResourceName gives the package-qualified name of the missing id, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
