/*
 * Binds the nine id'd views of the audio play layout to final fields of one object rooted at a
 * LinearLayout: five TextViews, an ImageView, a SeekBar, a LottieAnimationView and the toolbar.
 * inflate builds the layout and defers to bind. bind looks up the views in a fixed order and
 * constructs the binding only when all nine exist; otherwise it throws, naming the first missing
 * id.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of activity_audio_play: the animation, the progress row, the play
 * button and the delete, rename and share actions.
 */
public final class ActivityAudioPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioDelete;

  @NonNull
  public final TextView audioRename;

  @NonNull
  public final TextView audioShare;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final ImageView imPlay;

  /**
   * Typed as the Lottie library's LottieAnimationView, so bind throws ClassCastException if the
   * layout puts a plain view under this id.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final Toolbar viewToolbar;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and five are
   * TextViews, so swapping two of them in the bind call compiles but binds the wrong views.
   */
  private ActivityAudioPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView audioDelete,
      @NonNull TextView audioRename, @NonNull TextView audioShare, @NonNull TextView audioTime,
      @NonNull ImageView imPlay, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull SeekBar seekBar, @NonNull TextView totalTime, @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.audioDelete = audioDelete;
    this.audioRename = audioRename;
    this.audioShare = audioShare;
    this.audioTime = audioTime;
    this.imPlay = imPlay;
    this.lottieAnimationView = lottieAnimationView;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the layout root's own layout_ attributes are ignored by the inflater.
   */
  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_audio_play, parent, false);
    // The root is added before bind runs, so a missing view throws while the root stays attached
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path can read the id last tried. Each step
    // assigns it before its break, which the compiler needs.
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      // Example: a layout lacking both seekBar and viewToolbar names only seekBar, the seventh of
      // the nine lookups.
      id = R.id.audioDelete;
      TextView audioDelete = ViewBindings.findChildViewById(rootView, id);
      if (audioDelete == null) {
        break missingId;
      }

      id = R.id.audioRename;
      TextView audioRename = ViewBindings.findChildViewById(rootView, id);
      if (audioRename == null) {
        break missingId;
      }

      id = R.id.audioShare;
      TextView audioShare = ViewBindings.findChildViewById(rootView, id);
      if (audioShare == null) {
        break missingId;
      }

      id = R.id.audioTime;
      TextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.imPlay;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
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

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAudioPlayBinding((LinearLayout) rootView, audioDelete, audioRename,
          audioShare, audioTime, imPlay, lottieAnimationView, seekBar, totalTime, viewToolbar);
    }
    // The resulting message ends with the package:type/entry name, such as <package>:id/seekBar,
    // and no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
