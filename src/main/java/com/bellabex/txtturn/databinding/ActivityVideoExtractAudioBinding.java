/*
 * Binds the ten views of activity_video_extract_audio to public final fields: five RadioButton, a
 * RadioGroup, a Toolbar, a TextView, a VideoView and a FrameLayout. inflate builds the tree from
 * R.layout.activity_video_extract_audio and calls bind on its root. bind finds each id in turn,
 * from aac to wav, and builds an instance through the private constructor only after all ten have
 * been found; otherwise it throws, naming the first one missing.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of activity_video_extract_audio: the video, the format choice, the
 * extract button and the banner slot.
 */
public final class ActivityVideoExtractAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton aac;

  @NonNull
  public final RadioButton flac;

  @NonNull
  public final RadioButton m4a;

  @NonNull
  public final RadioButton mp3;

  /**
   * rgVoice and the five RadioButton fields are looked up independently; bind does not check that
   * the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgVoice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvVideoAudio;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FrameLayout viewAd;

  @NonNull
  public final RadioButton wav;

  /**
   * Every argument is already known to be non-null and of its declared class, because bind checks
   * each lookup and the assignment casts run before this is called.
   */
  private ActivityVideoExtractAudioBinding(@NonNull LinearLayout rootView, @NonNull RadioButton aac,
      @NonNull RadioButton flac, @NonNull RadioButton m4a, @NonNull RadioButton mp3,
      @NonNull RadioGroup rgVoice, @NonNull Toolbar toolbar, @NonNull TextView tvVideoAudio,
      @NonNull VideoView videoView, @NonNull FrameLayout viewAd, @NonNull RadioButton wav) {
    this.rootView = rootView;
    this.aac = aac;
    this.flac = flac;
    this.m4a = m4a;
    this.mp3 = mp3;
    this.rgVoice = rgVoice;
    this.toolbar = toolbar;
    this.tvVideoAudio = tvVideoAudio;
    this.videoView = videoView;
    this.viewAd = viewAd;
    this.wav = wav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoExtractAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoExtractAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video_extract_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called on root in both branches, so the lookups behave the same whether or not the
    // tree was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoExtractAudioBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.aac;
      // The generic result is cast to RadioButton on assignment, so a view with id aac of another
      // class throws ClassCastException here.
      RadioButton aac = ViewBindings.findChildViewById(rootView, id);
      if (aac == null) {
        break missingId;
      }

      id = R.id.flac;
      RadioButton flac = ViewBindings.findChildViewById(rootView, id);
      if (flac == null) {
        break missingId;
      }

      id = R.id.m4a;
      RadioButton m4a = ViewBindings.findChildViewById(rootView, id);
      if (m4a == null) {
        break missingId;
      }

      id = R.id.mp3;
      RadioButton mp3 = ViewBindings.findChildViewById(rootView, id);
      if (mp3 == null) {
        break missingId;
      }

      id = R.id.rg_voice;
      RadioGroup rgVoice = ViewBindings.findChildViewById(rootView, id);
      if (rgVoice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_video_audio;
      TextView tvVideoAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAudio == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewAd;
      // Only the FrameLayout itself must exist; bind looks at nothing inside it.
      FrameLayout viewAd = ViewBindings.findChildViewById(rootView, id);
      if (viewAd == null) {
        break missingId;
      }

      id = R.id.wav;
      RadioButton wav = ViewBindings.findChildViewById(rootView, id);
      if (wav == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVideoExtractAudioBinding((LinearLayout) rootView, aac, flac, m4a, mp3,
          rgVoice, toolbar, tvVideoAudio, videoView, viewAd, wav);
    }
    // Example: with both aac and wav absent, the search stops at aac, so the message names aac and
    // wav is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, so inflate also throws it and returns no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
