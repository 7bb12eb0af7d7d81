/*
 * Gives an item_audio row typed access to its child views. inflate builds the view tree and passes
 * it straight to bind. bind checks each required id in a fixed order and either returns a complete
 * binding or throws with the id of the first missing view. Every handle is final and set once, so
 * a binding that exists always has all six views.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of item_audio: name, duration, date, size and the play and playing
 * indicators.
 */
public final class ItemAudioBinding implements ViewBinding {
  /**
   * The inflated top view. It is private, so callers reach it only through getRoot, for example to
   * hand it to a ViewHolder.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This handle is a RelativeLayout, not an image view, so a caller treats it as a container and
   * toggles or fills it through its children.
   */
  @NonNull
  public final RelativeLayout avi;

  @NonNull
  public final RelativeLayout imPlay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  private ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout avi,
      @NonNull RelativeLayout imPlay, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avi = avi;
    this.imPlay = imPlay;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding.getRoot from View to LinearLayout, the same type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params from the root's layout_ attributes.
    // The row then gets its params from whatever container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.avi;
      // findChildViewById is generic and searches below rootView, not rootView itself. A view with
      // this id but another type therefore fails at this assignment with ClassCastException
      // instead of returning null.
      RelativeLayout avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.im_play;
      RelativeLayout imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemAudioBinding((LinearLayout) rootView, avi, imPlay, tvDuration, tvName, tvSize,
          tvTime);
    }
    // This line is reached only through a break, and id still holds the lookup that failed. For a
    // layout without tvSize, the message ends in the resource name in package:type/entry form,
    // e.g. ...:id/tvSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
