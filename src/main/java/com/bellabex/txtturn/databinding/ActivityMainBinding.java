/*
 * Gives the main screen's code one object with typed references to the ConstraintLayout root and
 * thirteen child views: two ImageViews, a VideoView and ten TextViews. The inflate overloads
 * inflate activity_main, optionally add it to a parent, then pass the root to bind, which is the
 * only caller of the private constructor. bind looks each id up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a binding never holds a null view.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of activity_main: the background VideoView, the person and VIP
 * icons and the feature tiles.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type directly instead of the View the
   * interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ImPerson;

  @NonNull
  public final ImageView ImVip;

  /**
   * This field shares its name with its type. Inside this class a bare VideoView in an expression
   * means this field, while in a type position it still names android.widget.VideoView.
   */
  @NonNull
  public final VideoView VideoView;

  @NonNull
  public final TextView viewAudioCut;

  @NonNull
  public final TextView viewAudioFormat;

  @NonNull
  public final TextView viewAudioMerge;

  @NonNull
  public final TextView viewAudioMix;

  @NonNull
  public final TextView viewAudioToText;

  @NonNull
  public final TextView viewOnLine;

  @NonNull
  public final TextView viewTextToAudio;

  @NonNull
  public final TextView viewVideoToAudio;

  @NonNull
  public final TextView viewVideoToText;

  @NonNull
  public final TextView viewVoiceToText;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ImPerson,
      @NonNull ImageView ImVip, @NonNull VideoView VideoView, @NonNull TextView viewAudioCut,
      @NonNull TextView viewAudioFormat, @NonNull TextView viewAudioMerge,
      @NonNull TextView viewAudioMix, @NonNull TextView viewAudioToText,
      @NonNull TextView viewOnLine, @NonNull TextView viewTextToAudio,
      @NonNull TextView viewVideoToAudio, @NonNull TextView viewVideoToText,
      @NonNull TextView viewVoiceToText) {
    this.rootView = rootView;
    this.ImPerson = ImPerson;
    this.ImVip = ImVip;
    this.VideoView = VideoView;
    this.viewAudioCut = viewAudioCut;
    this.viewAudioFormat = viewAudioFormat;
    this.viewAudioMerge = viewAudioMerge;
    this.viewAudioMix = viewAudioMix;
    this.viewAudioToText = viewAudioToText;
    this.viewOnLine = viewOnLine;
    this.viewTextToAudio = viewTextToAudio;
    this.viewVideoToAudio = viewVideoToAudio;
    this.viewVideoToText = viewVideoToText;
    this.viewVoiceToText = viewVoiceToText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root is detached; with no parent the inflater gives it no LayoutParams, so
   * whoever places it must supply them.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, and it searches only below the root, so attaching does
    // not change which views it finds.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.ImPerson;
      ImageView ImPerson = ViewBindings.findChildViewById(rootView, id);
      if (ImPerson == null) {
        break missingId;
      }

      id = R.id.ImVip;
      ImageView ImVip = ViewBindings.findChildViewById(rootView, id);
      if (ImVip == null) {
        break missingId;
      }

      // Naming the local after its type obscures the type for the rest of bind, so any later bare
      // VideoView in an expression refers to this variable.
      id = R.id.VideoView;
      VideoView VideoView = ViewBindings.findChildViewById(rootView, id);
      if (VideoView == null) {
        break missingId;
      }

      id = R.id.viewAudioCut;
      TextView viewAudioCut = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioCut == null) {
        break missingId;
      }

      id = R.id.viewAudioFormat;
      TextView viewAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioFormat == null) {
        break missingId;
      }

      id = R.id.viewAudioMerge;
      TextView viewAudioMerge = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioMerge == null) {
        break missingId;
      }

      id = R.id.viewAudioMix;
      TextView viewAudioMix = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioMix == null) {
        break missingId;
      }

      id = R.id.viewAudioToText;
      TextView viewAudioToText = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioToText == null) {
        break missingId;
      }

      id = R.id.viewOnLine;
      TextView viewOnLine = ViewBindings.findChildViewById(rootView, id);
      if (viewOnLine == null) {
        break missingId;
      }

      id = R.id.viewTextToAudio;
      TextView viewTextToAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewTextToAudio == null) {
        break missingId;
      }

      id = R.id.viewVideoToAudio;
      TextView viewVideoToAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoToAudio == null) {
        break missingId;
      }

      id = R.id.viewVideoToText;
      TextView viewVideoToText = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoToText == null) {
        break missingId;
      }

      id = R.id.viewVoiceToText;
      TextView viewVoiceToText = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceToText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, ImPerson, ImVip, VideoView,
          viewAudioCut, viewAudioFormat, viewAudioMerge, viewAudioMix, viewAudioToText, viewOnLine,
          viewTextToAudio, viewVideoToAudio, viewVideoToText, viewVoiceToText);
    }
    // Only reached through a break. For example, with ImPerson, ImVip and VideoView found but
    // viewAudioCut absent, id is R.id.viewAudioCut and the message names that resource rather than
    // any later one.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout and code that disagree fail at bind time
    // rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
