/*
 * Binds the activity_speech_synthesis layout, whose fourteen child views include an
 * AppCompatEditText, a Toolbar and several RelativeLayout rows. inflate builds the tree,
 * optionally adds it to a parent, and passes the root to bind. bind finds each child by id in a
 * fixed order and returns a binding holding all of them, or throws on the first id it cannot find.
 * Fields are final and set once, so a binding keeps pointing at the view tree it was built from.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

public final class ActivitySpeechSynthesisBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imDeldetAudio;

  @NonNull
  public final ImageView imDeldetText;

  /**
   * imPlay and tvPlay use AppCompat view types and are resolved from the ids im_play and tv_play,
   * not from ids spelled like the field names.
   */
  @NonNull
  public final AppCompatImageView imPlay;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final RelativeLayout rlAddText;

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
  public final AppCompatTextView tvPlay;

  @NonNull
  public final RelativeLayout viewBgAudio;

  @NonNull
  public final Toolbar viewToolbar;

  /**
   * Receives all fifteen views from bind in one call. No argument is checked here, since bind has
   * already rejected missing ones.
   */
  private ActivitySpeechSynthesisBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imDeldetAudio, @NonNull ImageView imDeldetText,
      @NonNull AppCompatImageView imPlay, @NonNull AppCompatEditText inputText,
      @NonNull RelativeLayout rlAddText, @NonNull RelativeLayout rlBgAudio,
      @NonNull RelativeLayout rlPlay, @NonNull RelativeLayout rlVoiceSave,
      @NonNull RelativeLayout rlVoiceSetting, @NonNull TextView tvBgAudioName,
      @NonNull TextView tvLength, @NonNull AppCompatTextView tvPlay,
      @NonNull RelativeLayout viewBgAudio, @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.imDeldetAudio = imDeldetAudio;
    this.imDeldetText = imDeldetText;
    this.imPlay = imPlay;
    this.inputText = inputText;
    this.rlAddText = rlAddText;
    this.rlBgAudio = rlBgAudio;
    this.rlPlay = rlPlay;
    this.rlVoiceSave = rlVoiceSave;
    this.rlVoiceSetting = rlVoiceSetting;
    this.tvBgAudioName = tvBgAudioName;
    this.tvLength = tvLength;
    this.tvPlay = tvPlay;
    this.viewBgAudio = viewBgAudio;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object as the view passed to bind, typed as a CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySpeechSynthesisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechSynthesisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root; attachment
    // waits until the check below.
    View root = inflater.inflate(R.layout.activity_speech_synthesis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so on failure the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechSynthesisBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching. On a null result, breaking out of the block leaves
    // id pointing at the missing view.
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

      // Ids here mix snake_case, like im_play and rl_add_text, with names matching the field. Each
      // constant must match the layout's id exactly, or that lookup returns null and bind throws.
      id = R.id.im_play;
      AppCompatImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.input_text;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.rl_add_text;
      RelativeLayout rlAddText = ViewBindings.findChildViewById(rootView, id);
      if (rlAddText == null) {
        break missingId;
      }

      id = R.id.rlBgAudio;
      RelativeLayout rlBgAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlBgAudio == null) {
        break missingId;
      }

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

      id = R.id.tv_play;
      AppCompatTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.viewBgAudio;
      RelativeLayout viewBgAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewBgAudio == null) {
        break missingId;
      }

      // viewToolbar is the last required view. Getting past this check means all fourteen were
      // found.
      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The root cast assumes a CoordinatorLayout at the top of the layout; any other root type
      // throws ClassCastException here.
      return new ActivitySpeechSynthesisBinding((CoordinatorLayout) rootView, imDeldetAudio,
          imDeldetText, imPlay, inputText, rlAddText, rlBgAudio, rlPlay, rlVoiceSave,
          rlVoiceSetting, tvBgAudioName, tvLength, tvPlay, viewBgAudio, viewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if rl_voice_save is missing, seven lookups succeed, the eighth returns null, and
    // the message ends with the resource name of R.id.rl_voice_save.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
