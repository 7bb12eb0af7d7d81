/*
 * Collects twelve views of the activity_text_photo layout into public final fields typed as
 * ImageView, EditText, RelativeLayout, TextView and Toolbar. inflate turns
 * R.layout.activity_text_photo into a view tree and hands its root to bind, which looks up the ids
 * one by one in a fixed order, from imDeldetAudio to viewToolbar. Only when all twelve are found
 * does bind call the private constructor; the first missing id ends the search with a
 * NullPointerException naming it, so callers get either a complete binding or none.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of activity_text_photo: the photo button, the text box with its
 * count, clear and copy controls, the background music row and the bottom actions.
 */
public final class ActivityTextPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every instance, because bind breaks out before the constructor whenever a lookup
   * returns null; the same holds for each field below.
   */
  @NonNull
  public final ImageView imDeldetAudio;

  @NonNull
  public final ImageView imDeldetText;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final RelativeLayout rlBgAudio;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlVoiceSave;

  @NonNull
  public final RelativeLayout rlVoiceSetting;

  @NonNull
  public final TextView tvBgAudioName;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView viewCopy;

  @NonNull
  public final TextView viewPhoto;

  @NonNull
  public final Toolbar viewToolbar;

  /**
   * Parameter order matches the field order and the argument order in bind; swapping two
   * parameters of the same type, such as two RelativeLayout, would still compile but bind the
   * wrong views.
   */
  private ActivityTextPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imDeldetAudio,
      @NonNull ImageView imDeldetText, @NonNull EditText inputText,
      @NonNull RelativeLayout rlBgAudio, @NonNull RelativeLayout rlPlay,
      @NonNull RelativeLayout rlVoiceSave, @NonNull RelativeLayout rlVoiceSetting,
      @NonNull TextView tvBgAudioName, @NonNull TextView tvLength, @NonNull TextView viewCopy,
      @NonNull TextView viewPhoto, @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.imDeldetAudio = imDeldetAudio;
    this.imDeldetText = imDeldetText;
    this.inputText = inputText;
    this.rlBgAudio = rlBgAudio;
    this.rlPlay = rlPlay;
    this.rlVoiceSave = rlVoiceSave;
    this.rlVoiceSetting = rlVoiceSetting;
    this.tvBgAudioName = tvBgAudioName;
    this.tvLength = tvLength;
    this.viewCopy = viewCopy;
    this.viewPhoto = viewPhoto;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the layout gets no parent LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_text_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so the id lookups search inside that new tree only.
    return bind(root);
  }

  @NonNull
  public static ActivityTextPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.imDeldetAudio;
      ImageView imDeldetAudio = ViewBindings.findChildViewById(rootView, id);
      if (imDeldetAudio == null) {
        break missingId;
      }

      id = R.id.imDeldetText;
      ImageView imDeldetText = ViewBindings.findChildViewById(rootView, id);
      if (imDeldetText == null) {
        break missingId;
      }

      // The id looked up is input_text while the field is named inputText, so renaming the id in
      // the layout breaks this line, not the field name.
      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.rlBgAudio;
      RelativeLayout rlBgAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlBgAudio == null) {
        break missingId;
      }

      // rl_play, rl_voice_save and rl_voice_setting are three separate RelativeLayout lookups, and
      // each must resolve on its own for bind to go on.
      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.rl_voice_save;
      RelativeLayout rlVoiceSave = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceSave == null) {
        break missingId;
      }

      id = R.id.rl_voice_setting;
      RelativeLayout rlVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceSetting == null) {
        break missingId;
      }

      id = R.id.tvBgAudioName;
      TextView tvBgAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvBgAudioName == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.viewCopy;
      TextView viewCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy == null) {
        break missingId;
      }

      id = R.id.viewPhoto;
      TextView viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTextPhotoBinding((LinearLayout) rootView, imDeldetAudio, imDeldetText,
          inputText, rlBgAudio, rlPlay, rlVoiceSave, rlVoiceSetting, tvBgAudioName, tvLength,
          viewCopy, viewPhoto, viewToolbar);
    }
    // Reached only by a break; id then holds the first id not found, for example R.id.tvLength
    // when tvLength is the first missing view, and getResourceName turns it into a name of the
    // form package:id/tvLength.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null return, so callers need no
    // null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
