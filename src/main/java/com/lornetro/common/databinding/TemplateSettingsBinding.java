/*
 * Gives typed access to the 29 views of the template_settings layout, whose root is a ScrollView.
 * Several LinearLayout containers are paired with an inner control, for example speedLayout with
 * speedSeekView and heightLayout with heightNumView, and the binding exposes both. bind checks
 * every id in a fixed order and stops at the first one that is absent, so it either yields a fully
 * populated instance or throws. TemplateSettingsActivityBinding gets its instance through bind on
 * an included view; inflate is the standalone route.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.lornetro.common.ui.view.NumView;
import com.lornetro.common.ui.view.SeekView;
import com.yz.base.ui.view.ItemLayout;

public final class TemplateSettingsBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Paired with autoSpeedSeekView, which bind resolves right after it; both are looked up
   * separately under the root, not one inside the other.
   */
  @NonNull
  public final LinearLayout autoSpeedLayout;

  @NonNull
  public final SeekView autoSpeedSeekView;

  /**
   * ItemLayout rows are resolved like the plain views: found by id beneath the root, with no
   * further binding step.
   */
  @NonNull
  public final ItemLayout countLayout;

  @NonNull
  public final ItemLayout directionLayout;

  @NonNull
  public final ItemLayout ecoLayout;

  @NonNull
  public final ItemLayout endLayout;

  @NonNull
  public final ItemLayout flightPathModeLayout;

  @NonNull
  public final LinearLayout gohomeHeightLayout;

  /**
   * The NumView fields are held as found; this class reads and sets no value on them.
   */
  @NonNull
  public final NumView gohomeHeightNumView;

  @NonNull
  public final ItemLayout gsdLayout;

  @NonNull
  public final LinearLayout hOverlapLayout;

  @NonNull
  public final SeekView hOverlapSeekView;

  @NonNull
  public final ItemLayout hangarLayout;

  @NonNull
  public final LinearLayout heightLayout;

  @NonNull
  public final NumView heightNumView;

  @NonNull
  public final ItemLayout kmLayout;

  @NonNull
  public final ItemLayout lostLayout;

  @NonNull
  public final ItemLayout mirrorLayout;

  @NonNull
  public final ItemLayout modelingLayout;

  /**
   * The only EditText; this class stores just the reference, so any text in it comes from the
   * layout or from callers.
   */
  @NonNull
  public final EditText nameEt;

  @NonNull
  public final ItemLayout payloadLayout;

  /**
   * Shares its id name with settingsLayout in TemplatePointSettingsMapFragmentBinding, but that is
   * a different layout and a separate lookup.
   */
  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final SeekView speedSeekView;

  /**
   * Container for surveyHeightNumView; heightLayout and gohomeHeightLayout follow the same
   * container-plus-NumView pattern.
   */
  @NonNull
  public final LinearLayout surveyHeightLayout;

  @NonNull
  public final NumView surveyHeightNumView;

  @NonNull
  public final ItemLayout timeLayout;

  @NonNull
  public final LinearLayout vOverlapLayout;

  @NonNull
  public final SeekView vOverlapSeekView;

  /**
   * Argument order matches the order in which bind resolves ids, which is ASCII order of the field
   * names (hOverlapLayout before hangarLayout). Keep both in step when adding a view, since
   * neighbouring arguments of the same type, such as the many ItemLayout ones, would swap without
   * any compile error.
   */
  private TemplateSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout autoSpeedLayout, @NonNull SeekView autoSpeedSeekView,
      @NonNull ItemLayout countLayout, @NonNull ItemLayout directionLayout,
      @NonNull ItemLayout ecoLayout, @NonNull ItemLayout endLayout,
      @NonNull ItemLayout flightPathModeLayout, @NonNull LinearLayout gohomeHeightLayout,
      @NonNull NumView gohomeHeightNumView, @NonNull ItemLayout gsdLayout,
      @NonNull LinearLayout hOverlapLayout, @NonNull SeekView hOverlapSeekView,
      @NonNull ItemLayout hangarLayout, @NonNull LinearLayout heightLayout,
      @NonNull NumView heightNumView, @NonNull ItemLayout kmLayout, @NonNull ItemLayout lostLayout,
      @NonNull ItemLayout mirrorLayout, @NonNull ItemLayout modelingLayout,
      @NonNull EditText nameEt, @NonNull ItemLayout payloadLayout,
      @NonNull LinearLayout settingsLayout, @NonNull LinearLayout speedLayout,
      @NonNull SeekView speedSeekView, @NonNull LinearLayout surveyHeightLayout,
      @NonNull NumView surveyHeightNumView, @NonNull ItemLayout timeLayout,
      @NonNull LinearLayout vOverlapLayout, @NonNull SeekView vOverlapSeekView) {
    // Plain reference assignments, so these fields point at the live views in the tree.
    this.rootView = rootView;
    this.autoSpeedLayout = autoSpeedLayout;
    this.autoSpeedSeekView = autoSpeedSeekView;
    this.countLayout = countLayout;
    this.directionLayout = directionLayout;
    this.ecoLayout = ecoLayout;
    this.endLayout = endLayout;
    this.flightPathModeLayout = flightPathModeLayout;
    this.gohomeHeightLayout = gohomeHeightLayout;
    this.gohomeHeightNumView = gohomeHeightNumView;
    this.gsdLayout = gsdLayout;
    this.hOverlapLayout = hOverlapLayout;
    this.hOverlapSeekView = hOverlapSeekView;
    this.hangarLayout = hangarLayout;
    this.heightLayout = heightLayout;
    this.heightNumView = heightNumView;
    this.kmLayout = kmLayout;
    this.lostLayout = lostLayout;
    this.mirrorLayout = mirrorLayout;
    this.modelingLayout = modelingLayout;
    this.nameEt = nameEt;
    this.payloadLayout = payloadLayout;
    this.settingsLayout = settingsLayout;
    this.speedLayout = speedLayout;
    this.speedSeekView = speedSeekView;
    this.surveyHeightLayout = surveyHeightLayout;
    this.surveyHeightNumView = surveyHeightNumView;
    this.timeLayout = timeLayout;
    this.vOverlapLayout = vOverlapLayout;
    this.vOverlapSeekView = vOverlapSeekView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; when it is true the root is added by addView
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.template_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it names the first missing view.
      // If both autoSpeedLayout and nameEt are absent, the message reports autoSpeedLayout because
      // it is checked first.
      id = R.id.autoSpeedLayout;
      LinearLayout autoSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoSpeedLayout == null) {
        break missingId;
      }

      id = R.id.autoSpeedSeekView;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but a different class fails with ClassCastException, not the missing-view exception.
      SeekView autoSpeedSeekView = ViewBindings.findChildViewById(rootView, id);
      if (autoSpeedSeekView == null) {
        break missingId;
      }

      id = R.id.countLayout;
      ItemLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.directionLayout;
      ItemLayout directionLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionLayout == null) {
        break missingId;
      }

      id = R.id.ecoLayout;
      ItemLayout ecoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecoLayout == null) {
        break missingId;
      }

      id = R.id.endLayout;
      ItemLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.flightPathModeLayout;
      ItemLayout flightPathModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightPathModeLayout == null) {
        break missingId;
      }

      id = R.id.gohomeHeightLayout;
      LinearLayout gohomeHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (gohomeHeightLayout == null) {
        break missingId;
      }

      id = R.id.gohomeHeightNumView;
      NumView gohomeHeightNumView = ViewBindings.findChildViewById(rootView, id);
      if (gohomeHeightNumView == null) {
        break missingId;
      }

      id = R.id.gsdLayout;
      ItemLayout gsdLayout = ViewBindings.findChildViewById(rootView, id);
      if (gsdLayout == null) {
        break missingId;
      }

      id = R.id.hOverlapLayout;
      LinearLayout hOverlapLayout = ViewBindings.findChildViewById(rootView, id);
      if (hOverlapLayout == null) {
        break missingId;
      }

      id = R.id.hOverlapSeekView;
      SeekView hOverlapSeekView = ViewBindings.findChildViewById(rootView, id);
      if (hOverlapSeekView == null) {
        break missingId;
      }

      id = R.id.hangarLayout;
      ItemLayout hangarLayout = ViewBindings.findChildViewById(rootView, id);
      if (hangarLayout == null) {
        break missingId;
      }

      id = R.id.heightLayout;
      LinearLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.heightNumView;
      NumView heightNumView = ViewBindings.findChildViewById(rootView, id);
      if (heightNumView == null) {
        break missingId;
      }

      id = R.id.kmLayout;
      ItemLayout kmLayout = ViewBindings.findChildViewById(rootView, id);
      if (kmLayout == null) {
        break missingId;
      }

      id = R.id.lostLayout;
      ItemLayout lostLayout = ViewBindings.findChildViewById(rootView, id);
      if (lostLayout == null) {
        break missingId;
      }

      id = R.id.mirrorLayout;
      ItemLayout mirrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mirrorLayout == null) {
        break missingId;
      }

      id = R.id.modelingLayout;
      ItemLayout modelingLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelingLayout == null) {
        break missingId;
      }

      id = R.id.nameEt;
      // Checked like every other view; a layout that omits it stops bind here, and no later id is
      // examined.
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.payloadLayout;
      ItemLayout payloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (payloadLayout == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speedSeekView;
      SeekView speedSeekView = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekView == null) {
        break missingId;
      }

      id = R.id.surveyHeightLayout;
      LinearLayout surveyHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (surveyHeightLayout == null) {
        break missingId;
      }

      id = R.id.surveyHeightNumView;
      NumView surveyHeightNumView = ViewBindings.findChildViewById(rootView, id);
      if (surveyHeightNumView == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      ItemLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.vOverlapLayout;
      LinearLayout vOverlapLayout = ViewBindings.findChildViewById(rootView, id);
      if (vOverlapLayout == null) {
        break missingId;
      }

      id = R.id.vOverlapSeekView;
      SeekView vOverlapSeekView = ViewBindings.findChildViewById(rootView, id);
      if (vOverlapSeekView == null) {
        break missingId;
      }

      // The only exit that returns: all 29 locals are non-null by this point, and the ScrollView
      // cast throws if the layout root has another type.
      return new TemplateSettingsBinding((ScrollView) rootView, autoSpeedLayout, autoSpeedSeekView,
          countLayout, directionLayout, ecoLayout, endLayout, flightPathModeLayout,
          gohomeHeightLayout, gohomeHeightNumView, gsdLayout, hOverlapLayout, hOverlapSeekView,
          hangarLayout, heightLayout, heightNumView, kmLayout, lostLayout, mirrorLayout,
          modelingLayout, nameEt, payloadLayout, settingsLayout, speedLayout, speedSeekView,
          surveyHeightLayout, surveyHeightNumView, timeLayout, vOverlapLayout, vOverlapSeekView);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
