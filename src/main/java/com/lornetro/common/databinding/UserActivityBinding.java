/*
 * Binds the user_activity layout: eleven ItemLayout rows, a TitleLayout, an avatar ImageView, four
 * text views and one LinearLayout. bind resolves all eighteen children by id in alphabetical field
 * order and constructs the holder only if every lookup succeeds. The first failure aborts the
 * remaining lookups and throws with that child's resource name. Both inflate overloads end in
 * bind, and getRoot returns the same object bind cast to LinearLayout, so callers may rely on that
 * type.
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

import com.lornetro.common.R;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.TitleLayout;

public final class UserActivityBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns the same object typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Eleven fields share the ItemLayout type, so type checks cannot catch a swapped pair;
   * constructor arguments are positional and must stay in field order.
   */
  @NonNull
  public final ItemLayout aboutLayout;

  @NonNull
  public final ItemLayout accountLayout;

  @NonNull
  public final ItemLayout authManageLayout;

  @NonNull
  public final ImageView avatarImv;

  @NonNull
  public final ItemLayout djiAccountLayout;

  @NonNull
  public final ItemLayout djiZoneLayout;

  @NonNull
  public final ItemLayout liveModeLayout;

  @NonNull
  public final ItemLayout liveSettingsLayout;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final ItemLayout netModeLayout;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final ItemLayout passwordLayout;

  @NonNull
  public final ItemLayout taskModeLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ItemLayout versionLayout;

  @NonNull
  public final TextView vipUpInfoTv;

  @NonNull
  public final LinearLayout vipUpLayout;

  @NonNull
  public final TextView vipUpTitleTv;

  /**
   * Private and positional: only bind calls it, passing the eighteen views in the same order as
   * the parameters.
   */
  private UserActivityBinding(@NonNull LinearLayout rootView, @NonNull ItemLayout aboutLayout,
      @NonNull ItemLayout accountLayout, @NonNull ItemLayout authManageLayout,
      @NonNull ImageView avatarImv, @NonNull ItemLayout djiAccountLayout,
      @NonNull ItemLayout djiZoneLayout, @NonNull ItemLayout liveModeLayout,
      @NonNull ItemLayout liveSettingsLayout, @NonNull TextView logoutTv,
      @NonNull ItemLayout netModeLayout, @NonNull TextView nickTv,
      @NonNull ItemLayout passwordLayout, @NonNull ItemLayout taskModeLayout,
      @NonNull TitleLayout titleLayout, @NonNull ItemLayout versionLayout,
      @NonNull TextView vipUpInfoTv, @NonNull LinearLayout vipUpLayout,
      @NonNull TextView vipUpTitleTv) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.accountLayout = accountLayout;
    this.authManageLayout = authManageLayout;
    this.avatarImv = avatarImv;
    this.djiAccountLayout = djiAccountLayout;
    this.djiZoneLayout = djiZoneLayout;
    this.liveModeLayout = liveModeLayout;
    this.liveSettingsLayout = liveSettingsLayout;
    this.logoutTv = logoutTv;
    this.netModeLayout = netModeLayout;
    this.nickTv = nickTv;
    this.passwordLayout = passwordLayout;
    this.taskModeLayout = taskModeLayout;
    this.titleLayout = titleLayout;
    this.versionLayout = versionLayout;
    this.vipUpInfoTv = vipUpInfoTv;
    this.vipUpLayout = vipUpLayout;
    this.vipUpTitleTv = vipUpTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach; the caller places getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added explicitly below when requested; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    // Each lookup can leave with a single break, and the code after the block runs only after such
    // a break, because the block's normal end is the return.
    missingId: {
      id = R.id.aboutLayout;
      // findChildViewById searches the views under rootView; a null means the layout in use lacks
      // this id, so the remaining seventeen lookups are skipped.
      ItemLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      ItemLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.authManageLayout;
      ItemLayout authManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (authManageLayout == null) {
        break missingId;
      }

      id = R.id.avatarImv;
      ImageView avatarImv = ViewBindings.findChildViewById(rootView, id);
      if (avatarImv == null) {
        break missingId;
      }

      id = R.id.djiAccountLayout;
      ItemLayout djiAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (djiAccountLayout == null) {
        break missingId;
      }

      id = R.id.djiZoneLayout;
      ItemLayout djiZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (djiZoneLayout == null) {
        break missingId;
      }

      id = R.id.liveModeLayout;
      ItemLayout liveModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveModeLayout == null) {
        break missingId;
      }

      id = R.id.liveSettingsLayout;
      ItemLayout liveSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingsLayout == null) {
        break missingId;
      }

      id = R.id.logoutTv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.netModeLayout;
      ItemLayout netModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (netModeLayout == null) {
        break missingId;
      }

      id = R.id.nickTv;
      TextView nickTv = ViewBindings.findChildViewById(rootView, id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      ItemLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.taskModeLayout;
      ItemLayout taskModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskModeLayout == null) {
        break missingId;
      }

      // R.id.titleLayout is the same id the other bindings use, but the lookup only searches this
      // rootView, so it resolves to this screen's TitleLayout.
      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      ItemLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.vipUpInfoTv;
      TextView vipUpInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (vipUpInfoTv == null) {
        break missingId;
      }

      id = R.id.vipUpLayout;
      LinearLayout vipUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipUpLayout == null) {
        break missingId;
      }

      id = R.id.vipUpTitleTv;
      TextView vipUpTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipUpTitleTv == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups returned non-null; the LinearLayout cast assumes
      // the layout's root element is a LinearLayout and throws ClassCastException otherwise.
      return new UserActivityBinding((LinearLayout) rootView, aboutLayout, accountLayout,
          authManageLayout, avatarImv, djiAccountLayout, djiZoneLayout, liveModeLayout,
          liveSettingsLayout, logoutTv, netModeLayout, nickTv, passwordLayout, taskModeLayout,
          titleLayout, versionLayout, vipUpInfoTv, vipUpLayout, vipUpTitleTv);
    }
    // Example: if aboutLayout through versionLayout are found but vipUpInfoTv is not, id is
    // R.id.vipUpInfoTv, vipUpLayout and vipUpTitleTv are never checked, and the message names
    // vipUpInfoTv.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing view, so after that view is added to the layout
    // the next run may report another missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
