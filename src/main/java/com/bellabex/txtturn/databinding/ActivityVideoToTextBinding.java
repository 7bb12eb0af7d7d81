/*
 * Holds the ten views of activity_video_to_text in public final fields typed as TextView,
 * RadioGroup, RadioButton, VideoView and Toolbar. inflate creates the tree from
 * R.layout.activity_video_to_text and passes its root to bind. bind tries each id in order, from
 * audioName to viewToolbar, and stores nothing until all are found. Then the private constructor
 * copies them in; otherwise the first missing id is reported in a NullPointerException.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed handles to the views of activity_video_to_text: the video, the language choice, the time
 * labels and the start button.
 */
public final class ActivityVideoToTextBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final TextView audioTime;

  /**
   * btSure is held as a TextView, so bind requires the view with id btSure to be a TextView or a
   * subclass, or the lookup cast fails.
   */
  @NonNull
  public final TextView btSure;

  @NonNull
  public final TextView expendTime;

  @NonNull
  public final RadioGroup lanGroup;

  @NonNull
  public final RadioButton lanY;

  @NonNull
  public final RadioButton lanZ;

  @NonNull
  public final TextView useTime;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final Toolbar viewToolbar;

  /**
   * Called once per successful bind, with views that all belong to the same tree under rootView.
   */
  private ActivityVideoToTextBinding(@NonNull LinearLayout rootView, @NonNull TextView audioName,
      @NonNull TextView audioTime, @NonNull TextView btSure, @NonNull TextView expendTime,
      @NonNull RadioGroup lanGroup, @NonNull RadioButton lanY, @NonNull RadioButton lanZ,
      @NonNull TextView useTime, @NonNull VideoView videoView, @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.audioName = audioName;
    this.audioTime = audioTime;
    this.btSure = btSure;
    this.expendTime = expendTime;
    this.lanGroup = lanGroup;
    this.lanY = lanY;
    this.lanZ = lanZ;
    this.useTime = useTime;
    this.videoView = videoView;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached tree the
    // caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoToTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.audioName;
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

      id = R.id.lanGroup;
      // lanGroup, lanY and lanZ are three independent lookups; bind does not check that the two
      // buttons belong to the group.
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

      id = R.id.useTime;
      TextView useTime = ViewBindings.findChildViewById(rootView, id);
      if (useTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      // If the layout holds two views with id videoView, the first found in child order is bound,
      // since findChildViewById stops at the first match.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVideoToTextBinding((LinearLayout) rootView, audioName, audioTime, btSure,
          expendTime, lanGroup, lanY, lanZ, useTime, videoView, viewToolbar);
    }
    // Example: when every view but useTime exists, the search breaks right after the useTime
    // lookup, so videoView and viewToolbar are never looked up and the message names useTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
