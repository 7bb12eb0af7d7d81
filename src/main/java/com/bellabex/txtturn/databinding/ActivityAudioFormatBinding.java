/*
 * Collects the 17 id'd views of the audio format layout, with its LinearLayout root, into one
 * object: five RadioButtons, a RadioGroup, two ImageViews, a SeekBar, the toolbar and seven
 * TextViews. inflate builds the layout and passes its root to bind. bind looks up each view in a
 * fixed order and calls the private constructor only once all are present; otherwise it throws,
 * naming the missing id. The fields are final, so an instance keeps the views it was built with.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of activity_audio_format: the preview player, the output format
 * choice, bit rate, sample rate and the save button.
 */
public final class ActivityAudioFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five format buttons are separate fields that do not depend on rgFormat, and the binding
   * does not record which one is checked.
   */
  @NonNull
  public final RadioButton FormatAac;

  @NonNull
  public final RadioButton FormatFlac;

  @NonNull
  public final RadioButton FormatM4a;

  @NonNull
  public final RadioButton FormatMp3;

  @NonNull
  public final RadioButton FormatWav;

  @NonNull
  public final TextView audioFormat;

  @NonNull
  public final TextView audioName;

  /**
   * Typed as TextView, not Button. Because the lookup casts to TextView, any TextView subclass,
   * Button included, binds here.
   */
  @NonNull
  public final TextView btSave;

  @NonNull
  public final ImageView imAudio;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final TextView playingTime;

  @NonNull
  public final RadioGroup rgFormat;

  @NonNull
  public final SeekBar seekBar;

  /**
   * This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under this id
   * fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView viewTextBitRate;

  @NonNull
  public final TextView viewTextSamplingRate;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional, and several
   * RadioButtons and TextViews share a type, so swapping two of them in the bind call compiles but
   * binds the wrong views.
   */
  private ActivityAudioFormatBinding(@NonNull LinearLayout rootView, @NonNull RadioButton FormatAac,
      @NonNull RadioButton FormatFlac, @NonNull RadioButton FormatM4a,
      @NonNull RadioButton FormatMp3, @NonNull RadioButton FormatWav, @NonNull TextView audioFormat,
      @NonNull TextView audioName, @NonNull TextView btSave, @NonNull ImageView imAudio,
      @NonNull ImageView imPlay, @NonNull TextView playingTime, @NonNull RadioGroup rgFormat,
      @NonNull SeekBar seekBar, @NonNull Toolbar toolbar, @NonNull TextView totalTime,
      @NonNull TextView viewTextBitRate, @NonNull TextView viewTextSamplingRate) {
    this.rootView = rootView;
    this.FormatAac = FormatAac;
    this.FormatFlac = FormatFlac;
    this.FormatM4a = FormatM4a;
    this.FormatMp3 = FormatMp3;
    this.FormatWav = FormatWav;
    this.audioFormat = audioFormat;
    this.audioName = audioName;
    this.btSave = btSave;
    this.imAudio = imAudio;
    this.imPlay = imPlay;
    this.playingTime = playingTime;
    this.rgFormat = rgFormat;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.totalTime = totalTime;
    this.viewTextBitRate = viewTextBitRate;
    this.viewTextSamplingRate = viewTextSamplingRate;
  }

  /**
   * Covariant override of ViewBinding.getRoot that narrows View to LinearLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the layout root's own layout_ attributes are ignored by the inflater.
   */
  @NonNull
  public static ActivityAudioFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_audio_format, parent, false);
    // The root is added before bind runs, so if a view is missing the exception propagates with
    // the root still attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed local casts the view it is assigned, so a view of the wrong class throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityAudioFormatBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read the last id tried. Each
    // step assigns it before its break, which the compiler needs there.
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      // Example: a layout lacking both rgFormat and viewTextSamplingRate stops at rgFormat, the
      // 12th of 17 lookups, and names only that id.
      id = R.id.Format_aac;
      RadioButton FormatAac = ViewBindings.findChildViewById(rootView, id);
      if (FormatAac == null) {
        break missingId;
      }

      id = R.id.Format_flac;
      RadioButton FormatFlac = ViewBindings.findChildViewById(rootView, id);
      if (FormatFlac == null) {
        break missingId;
      }

      id = R.id.Format_m4a;
      RadioButton FormatM4a = ViewBindings.findChildViewById(rootView, id);
      if (FormatM4a == null) {
        break missingId;
      }

      id = R.id.Format_mp3;
      RadioButton FormatMp3 = ViewBindings.findChildViewById(rootView, id);
      if (FormatMp3 == null) {
        break missingId;
      }

      id = R.id.Format_wav;
      RadioButton FormatWav = ViewBindings.findChildViewById(rootView, id);
      if (FormatWav == null) {
        break missingId;
      }

      id = R.id.audioFormat;
      TextView audioFormat = ViewBindings.findChildViewById(rootView, id);
      if (audioFormat == null) {
        break missingId;
      }

      id = R.id.audioName;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.btSave;
      TextView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.imAudio;
      ImageView imAudio = ViewBindings.findChildViewById(rootView, id);
      if (imAudio == null) {
        break missingId;
      }

      id = R.id.imPlay;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.playingTime;
      TextView playingTime = ViewBindings.findChildViewById(rootView, id);
      if (playingTime == null) {
        break missingId;
      }

      id = R.id.rgFormat;
      RadioGroup rgFormat = ViewBindings.findChildViewById(rootView, id);
      if (rgFormat == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.viewTextBitRate;
      TextView viewTextBitRate = ViewBindings.findChildViewById(rootView, id);
      if (viewTextBitRate == null) {
        break missingId;
      }

      id = R.id.viewTextSamplingRate;
      TextView viewTextSamplingRate = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSamplingRate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAudioFormatBinding((LinearLayout) rootView, FormatAac, FormatFlac,
          FormatM4a, FormatMp3, FormatWav, audioFormat, audioName, btSave, imAudio, imPlay,
          playingTime, rgFormat, seekBar, toolbar, totalTime, viewTextBitRate,
          viewTextSamplingRate);
    }
    // getResourceName gives the package:type/entry form, so the message ends with a name such as
    // <package>:id/rgFormat.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no partial binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
