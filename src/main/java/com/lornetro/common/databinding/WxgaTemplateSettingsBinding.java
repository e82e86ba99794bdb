/*
 * Holds typed references to the views of the template settings layout, so callers reach them as
 * fields instead of looking each one up by id. Either inflate overload builds the view tree from
 * R.layout.wxga_template_settings and passes its root to bind. bind finds each of the thirty-six
 * child views in a fixed order and hands them, with the root, to the private constructor. Every
 * field is final and set once, so an instance never changes after it is built. If any child is
 * absent, bind throws instead of returning a partly filled object, so any binding that is returned
 * has all of its views.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.lornetro.common.ui.view.NumView;
import com.lornetro.common.ui.view.SeekView;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.RefreshLayout;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. The root is typed
 * as ScrollView because bind casts the view it is given to that type.
 */
public final class WxgaTemplateSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot. Every public field
   * below was found somewhere under it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field holds the view whose R.id name matches the field name. All are non-null
   * after construction, because bind never calls the constructor when any lookup fails.
   */
  @NonNull
  public final LinearLayout autoSpeedLayout;

  /**
   * The SeekView fields share a prefix with the LinearLayout fields, as autoSpeed, speed, hOverlap
   * and vOverlap do. The pairing is by name only: bind looks up each id on its own and never
   * checks that one view sits inside the other.
   */
  @NonNull
  public final SeekView autoSpeedSeekView;

  @NonNull
  public final ItemLayout countLayout;

  @NonNull
  public final EditText desEt;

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
   * The NumView fields pair by name with heightLayout, gohomeHeightLayout and surveyHeightLayout
   * in the same way, and nothing here checks their nesting.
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
   * nameEt, numEt and desEt are EditText references. This class only stores them; reading or
   * validating their text is left to callers.
   */
  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText numEt;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final ItemLayout payloadLayout;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final RelativeLayout sortieLayout;

  @NonNull
  public final TextView sortieTv;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final SeekView speedSeekView;

  @NonNull
  public final LinearLayout surveyHeightLayout;

  @NonNull
  public final NumView surveyHeightNumView;

  @NonNull
  public final ItemLayout timeLayout;

  @NonNull
  public final ItemLayout typeLayout;

  @NonNull
  public final LinearLayout vOverlapLayout;

  @NonNull
  public final SeekView vOverlapSeekView;

  /**
   * Private, so an instance can only come from bind, which has already made sure none of these
   * arguments is null. The constructor itself only stores each reference and checks nothing.
   */
  private WxgaTemplateSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout autoSpeedLayout, @NonNull SeekView autoSpeedSeekView,
      @NonNull ItemLayout countLayout, @NonNull EditText desEt,
      @NonNull ItemLayout directionLayout, @NonNull ItemLayout ecoLayout,
      @NonNull ItemLayout endLayout, @NonNull ItemLayout flightPathModeLayout,
      @NonNull LinearLayout gohomeHeightLayout, @NonNull NumView gohomeHeightNumView,
      @NonNull ItemLayout gsdLayout, @NonNull LinearLayout hOverlapLayout,
      @NonNull SeekView hOverlapSeekView, @NonNull ItemLayout hangarLayout,
      @NonNull LinearLayout heightLayout, @NonNull NumView heightNumView,
      @NonNull ItemLayout kmLayout, @NonNull ItemLayout lostLayout,
      @NonNull ItemLayout mirrorLayout, @NonNull ItemLayout modelingLayout,
      @NonNull EditText nameEt, @NonNull EditText numEt, @NonNull LinearLayout numLayout,
      @NonNull ItemLayout payloadLayout, @NonNull RefreshLayout refreshLayout,
      @NonNull LinearLayout settingsLayout, @NonNull RelativeLayout sortieLayout,
      @NonNull TextView sortieTv, @NonNull LinearLayout speedLayout,
      @NonNull SeekView speedSeekView, @NonNull LinearLayout surveyHeightLayout,
      @NonNull NumView surveyHeightNumView, @NonNull ItemLayout timeLayout,
      @NonNull ItemLayout typeLayout, @NonNull LinearLayout vOverlapLayout,
      @NonNull SeekView vOverlapSeekView) {
    this.rootView = rootView;
    this.autoSpeedLayout = autoSpeedLayout;
    this.autoSpeedSeekView = autoSpeedSeekView;
    this.countLayout = countLayout;
    this.desEt = desEt;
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
    this.numEt = numEt;
    this.numLayout = numLayout;
    this.payloadLayout = payloadLayout;
    this.refreshLayout = refreshLayout;
    this.settingsLayout = settingsLayout;
    this.sortieLayout = sortieLayout;
    this.sortieTv = sortieTv;
    this.speedLayout = speedLayout;
    this.speedSeekView = speedSeekView;
    this.surveyHeightLayout = surveyHeightLayout;
    this.surveyHeightNumView = surveyHeightNumView;
    this.timeLayout = timeLayout;
    this.typeLayout = typeLayout;
    this.vOverlapLayout = vOverlapLayout;
    this.vOverlapSeekView = vOverlapSeekView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call. It can be passed to setContentView or added to a
    // container.
    return rootView;
  }

  @NonNull
  public static WxgaTemplateSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root therefore gets no layout parameters from a
    // container and is not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxgaTemplateSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the layout's own root rather than
    // parent, and bind receives that root. A non-null parent still supplies the layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.wxga_template_settings, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because it is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a child view is missing, the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static WxgaTemplateSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step stores the next id, searches the views under rootView for it, and breaks out on
    // null. Lookups run in the order shown, so the message names the first missing view in that
    // order. For example, if both numEt and sortieTv are absent, only numEt is reported.
    missingId: {
      id = R.id.autoSpeedLayout;
      // The lookup's return type is inferred from the local variable. A view that has this id but
      // a different class therefore throws ClassCastException at this assignment instead of
      // breaking out.
      LinearLayout autoSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoSpeedLayout == null) {
        break missingId;
      }

      id = R.id.autoSpeedSeekView;
      SeekView autoSpeedSeekView = ViewBindings.findChildViewById(rootView, id);
      if (autoSpeedSeekView == null) {
        break missingId;
      }

      id = R.id.countLayout;
      ItemLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.desEt;
      EditText desEt = ViewBindings.findChildViewById(rootView, id);
      if (desEt == null) {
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
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.numEt;
      EditText numEt = ViewBindings.findChildViewById(rootView, id);
      if (numEt == null) {
        break missingId;
      }

      id = R.id.numLayout;
      LinearLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.payloadLayout;
      ItemLayout payloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (payloadLayout == null) {
        break missingId;
      }

      // The RefreshLayout must sit under rootView. The root itself is the ScrollView, so it can
      // never satisfy this lookup.
      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.sortieLayout;
      RelativeLayout sortieLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortieLayout == null) {
        break missingId;
      }

      id = R.id.sortieTv;
      TextView sortieTv = ViewBindings.findChildViewById(rootView, id);
      if (sortieTv == null) {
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

      id = R.id.typeLayout;
      ItemLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.vOverlapLayout;
      LinearLayout vOverlapLayout = ViewBindings.findChildViewById(rootView, id);
      if (vOverlapLayout == null) {
        break missingId;
      }

      // Last lookup. If it passes, every local above holds a non-null view of the declared type.
      id = R.id.vOverlapSeekView;
      SeekView vOverlapSeekView = ViewBindings.findChildViewById(rootView, id);
      if (vOverlapSeekView == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups succeed. The cast throws ClassCastException if
      // bind is given a root of another type, such as a different layout that happens to contain
      // all these ids.
      return new WxgaTemplateSettingsBinding((ScrollView) rootView, autoSpeedLayout,
          autoSpeedSeekView, countLayout, desEt, directionLayout, ecoLayout, endLayout,
          flightPathModeLayout, gohomeHeightLayout, gohomeHeightNumView, gsdLayout,
          hOverlapLayout, hOverlapSeekView, hangarLayout, heightLayout, heightNumView, kmLayout,
          lostLayout, mirrorLayout, modelingLayout, nameEt, numEt, numLayout, payloadLayout,
          refreshLayout, settingsLayout, sortieLayout, sortieTv, speedLayout, speedSeekView,
          surveyHeightLayout, surveyHeightNumView, timeLayout, typeLayout, vOverlapLayout,
          vOverlapSeekView);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
