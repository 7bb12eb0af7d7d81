/*
 * Turns the activity_audio_to_text layout into one object with typed references to its
 * LinearLayout root and fourteen child views, so callers need no per-view lookups or casts. Both
 * inflate overloads inflate the layout, optionally attach it, and hand the root to bind, which is
 * the only caller of the private constructor. bind looks the views up in a fixed order and, at the
 * first one it cannot find, throws a NullPointerException carrying that view's resource name
 * instead of returning a partial binding. Every field is final, so a binding keeps pointing at the
 * views of the tree it was bound to.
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
 * Typed handles to the views of activity_audio_to_text: the preview player, the language choice,
 * the time labels and the start button.
 */
public final class ActivityAudioToTextBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * the plain View the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final TextView expendTime;

  @NonNull
  public final ImageView imAudio;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final RadioGroup lanGroup;

  @NonNull
  public final RadioButton lanY;

  @NonNull
  public final RadioButton lanZ;

  @NonNull
  public final TextView playingTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView useTime;

  @NonNull
  public final Toolbar viewToolbar;

  private ActivityAudioToTextBinding(@NonNull LinearLayout rootView, @NonNull TextView audioName,
      @NonNull TextView audioTime, @NonNull TextView btSure, @NonNull TextView expendTime,
      @NonNull ImageView imAudio, @NonNull ImageView imPlay, @NonNull RadioGroup lanGroup,
      @NonNull RadioButton lanY, @NonNull RadioButton lanZ, @NonNull TextView playingTime,
      @NonNull SeekBar seekBar, @NonNull TextView totalTime, @NonNull TextView useTime,
      @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.audioName = audioName;
    this.audioTime = audioTime;
    this.btSure = btSure;
    this.expendTime = expendTime;
    this.imAudio = imAudio;
    this.imPlay = imPlay;
    this.lanGroup = lanGroup;
    this.lanY = lanY;
    this.lanZ = lanZ;
    this.playingTime = playingTime;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
    this.useTime = useTime;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no LayoutParams, and the root comes back detached
   * for the caller to place.
   */
  @NonNull
  public static ActivityAudioToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_audio_to_text, parent, false);
    // Attaching happens here, after inflation, rather than in the inflater, so bind receives the
    // same root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioToTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.audioName;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches, which triggers the break.
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audioTime;
      TextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.btSure;
      TextView btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.expendTime;
      TextView expendTime = ViewBindings.findChildViewById(rootView, id);
      if (expendTime == null) {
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

      id = R.id.lanGroup;
      RadioGroup lanGroup = ViewBindings.findChildViewById(rootView, id);
      if (lanGroup == null) {
        break missingId;
      }

      id = R.id.lanY;
      RadioButton lanY = ViewBindings.findChildViewById(rootView, id);
      if (lanY == null) {
        break missingId;
      }

      id = R.id.lanZ;
      RadioButton lanZ = ViewBindings.findChildViewById(rootView, id);
      if (lanZ == null) {
        break missingId;
      }

      id = R.id.playingTime;
      TextView playingTime = ViewBindings.findChildViewById(rootView, id);
      if (playingTime == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.useTime;
      TextView useTime = ViewBindings.findChildViewById(rootView, id);
      if (useTime == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      // The generic return lets each local take its declared type with no explicit cast; if the
      // view with this id is some other class, the assignment throws ClassCastException instead of
      // breaking.
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAudioToTextBinding((LinearLayout) rootView, audioName, audioTime, btSure,
          expendTime, imAudio, imPlay, lanGroup, lanY, lanZ, playingTime, seekBar, totalTime,
          useTime, viewToolbar);
    }
    // Only reached through a break, and id still holds the first id whose lookup returned null: if
    // audioName is present but audioTime is absent, id is R.id.audioTime and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception rather than a null return, so callers never get a binding with
    // missing views; getResourceName gives the name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
