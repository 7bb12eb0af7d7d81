/*
 * Maps the eight views of activity_voice_for_text to public final fields: one ImageView, three
 * RelativeLayout, a Toolbar and three TextView. inflate builds the tree from
 * R.layout.activity_voice_for_text and passes its root to bind, which looks up each id in order,
 * from imPlay to txtResult. Once all eight are found the private constructor stores them;
 * otherwise bind throws a NullPointerException naming the first id not found.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed handles to the views of activity_voice_for_text: the language label, the result text and
 * the replay, start/pause and copy actions.
 */
public final class ActivityVoiceForTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imPlay is a separate lookup from rlPlay; bind does not require it to sit inside rlPlay.
   */
  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlTextCopy;

  @NonNull
  public final RelativeLayout rlVoiceReplay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtResult;

  /**
   * Private and called only from bind, after all eight lookups, so the assignments below never
   * store null.
   */
  private ActivityVoiceForTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView imPlay,
      @NonNull RelativeLayout rlPlay, @NonNull RelativeLayout rlTextCopy,
      @NonNull RelativeLayout rlVoiceReplay, @NonNull Toolbar toolbar, @NonNull TextView tvLanguage,
      @NonNull TextView tvTime, @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.imPlay = imPlay;
    this.rlPlay = rlPlay;
    this.rlTextCopy = rlTextCopy;
    this.rlVoiceReplay = rlVoiceReplay;
    this.toolbar = toolbar;
    this.tvLanguage = tvLanguage;
    this.tvTime = tvTime;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceForTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached tree whose root has no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceForTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_voice_for_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so the same checks apply in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceForTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.imPlay;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      // The ids rl_play, rl_text_copy and rl_voice_replay map to the fields rlPlay, rlTextCopy and
      // rlVoiceReplay, so a renamed id breaks its lookup line here.
      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.rl_text_copy;
      RelativeLayout rlTextCopy = ViewBindings.findChildViewById(rootView, id);
      if (rlTextCopy == null) {
        break missingId;
      }

      id = R.id.rl_voice_replay;
      RelativeLayout rlVoiceReplay = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceReplay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // tv_time is looked up as a TextView, so a view with that id of an unrelated class throws
      // ClassCastException at this assignment.
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txt_result;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVoiceForTextBinding((LinearLayout) rootView, imPlay, rlPlay, rlTextCopy,
          rlVoiceReplay, toolbar, tvLanguage, tvTime, txtResult);
    }
    // Example: if txt_result is missing, the first seven lookups pass, id still holds
    // R.id.txt_result, and getResourceName yields a name of the form package:id/txt_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
