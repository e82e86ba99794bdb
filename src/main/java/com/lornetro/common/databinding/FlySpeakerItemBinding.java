/*
 * Keeps references to the five required children of the fly_speaker_item layout: three image views
 * and two text views under a LinearLayout root. inflate creates the layout and hands it to bind.
 * bind resolves each child by ID in a fixed order and throws on the first one absent. A caller
 * that already holds an inflated view of this layout can call bind directly instead of inflating
 * again.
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

public final class FlySpeakerItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The cast in bind means a view whose own type is not LinearLayout
   * cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flySpeakerItemImageViewPic;

  @NonNull
  public final ImageView flySpeakerItemImageViewPlay;

  @NonNull
  public final ImageView flySpeakerItemImageViewSpeak;

  @NonNull
  public final TextView flySpeakerItemTextViewName;

  @NonNull
  public final TextView flySpeakerItemTextViewType;

  private FlySpeakerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flySpeakerItemImageViewPic, @NonNull ImageView flySpeakerItemImageViewPlay,
      @NonNull ImageView flySpeakerItemImageViewSpeak, @NonNull TextView flySpeakerItemTextViewName,
      @NonNull TextView flySpeakerItemTextViewType) {
    this.rootView = rootView;
    this.flySpeakerItemImageViewPic = flySpeakerItemImageViewPic;
    this.flySpeakerItemImageViewPlay = flySpeakerItemImageViewPlay;
    this.flySpeakerItemImageViewSpeak = flySpeakerItemImageViewSpeak;
    this.flySpeakerItemTextViewName = flySpeakerItemTextViewName;
    this.flySpeakerItemTextViewType = flySpeakerItemTextViewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlySpeakerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the returned root has no parent
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlySpeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the item root itself. Attachment,
    // when asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fly_speaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlySpeakerItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      // Lookups run pic, play, speak, name, type. When both the play image and the type text are
      // missing, only play is reported, because the first break ends the search.
      id = R.id.fly_speaker_item_ImageView_pic;
      ImageView flySpeakerItemImageViewPic = ViewBindings.findChildViewById(rootView, id);
      if (flySpeakerItemImageViewPic == null) {
        break missingId;
      }

      id = R.id.fly_speaker_item_ImageView_play;
      ImageView flySpeakerItemImageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (flySpeakerItemImageViewPlay == null) {
        break missingId;
      }

      id = R.id.fly_speaker_item_ImageView_speak;
      ImageView flySpeakerItemImageViewSpeak = ViewBindings.findChildViewById(rootView, id);
      if (flySpeakerItemImageViewSpeak == null) {
        break missingId;
      }

      id = R.id.fly_speaker_item_TextView_name;
      TextView flySpeakerItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (flySpeakerItemTextViewName == null) {
        break missingId;
      }

      id = R.id.fly_speaker_item_TextView_type;
      TextView flySpeakerItemTextViewType = ViewBindings.findChildViewById(rootView, id);
      if (flySpeakerItemTextViewType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The bound view itself must be a LinearLayout
      // or this cast throws.
      return new FlySpeakerItemBinding((LinearLayout) rootView, flySpeakerItemImageViewPic,
          flySpeakerItemImageViewPlay, flySpeakerItemImageViewSpeak, flySpeakerItemTextViewName,
          flySpeakerItemTextViewType);
    }
    // id still holds the value assigned just before the failing lookup. That is why each id
    // assignment comes before its findChildViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
