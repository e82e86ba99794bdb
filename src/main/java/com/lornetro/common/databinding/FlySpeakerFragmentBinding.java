/*
 * Holds typed references to the views of the fly_speaker_fragment layout, so callers reach each
 * widget through a field instead of repeated lookups. Both inflate overloads inflate that layout
 * and pass its root to bind. bind looks up seven required children by ID, stops at the first one
 * that is absent and throws; otherwise it builds one instance. The fields are final and set once
 * in the private constructor, so bind is the only way to obtain an instance.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;
import com.zhouyou.view.seekbar.SignSeekBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FlySpeakerFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a layout whose root
   * is another type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SignSeekBar seekBar;

  @NonNull
  public final ImageView stopImv;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind after it has checked that each argument is
   * non-null.
   */
  private FlySpeakerFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImv,
      @NonNull MagicIndicator magicIndicator, @NonNull ProgressBar progressBar,
      @NonNull SignSeekBar seekBar, @NonNull ImageView stopImv, @NonNull SwitchButton switchButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.magicIndicator = magicIndicator;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.stopImv = stopImv;
    this.switchButton = switchButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlySpeakerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root stays unattached and the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlySpeakerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root rather
    // than the parent. The parent still supplies layout params, and the manual addView means bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.fly_speaker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlySpeakerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view ID.
    int id;
    // Every successful lookup falls through to the constructor call and returns. Any break skips
    // that return and reaches the error path with id still holding the ID that was not found.
    missingId: {
      id = R.id.closeImv;
      // findChildViewById searches all descendants of rootView in this fixed order. If both
      // closeImv and seekBar are absent, the exception names closeImv.
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SignSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.stopImv;
      ImageView stopImv = ViewBindings.findChildViewById(rootView, id);
      if (stopImv == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FlySpeakerFragmentBinding((LinearLayout) rootView, closeImv, magicIndicator,
          progressBar, seekBar, stopImv, switchButton, viewPager);
    }
    // Reached only after a break. getResourceName turns the integer id into its package:type/name
    // form, so the message shows a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
