/*
 * Gives one item_multiple_audio row typed access to nine child views. These are the row number,
 * the file details, the play and playing containers, and the select control with its count.
 * inflate builds the tree and hands it to bind. bind finds each id in declaration order and
 * returns a binding only when all nine exist; otherwise it throws naming the first absent one. The
 * handles are final, so one binding stays tied to one inflated row for its whole life.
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
 * Typed handles to the views of item_multiple_audio: the row number, the file details, the play
 * and playing indicators, the select button and its count badge.
 */
public final class ItemMultipleAudioBinding implements ViewBinding {
  /**
   * The row's top view, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout avi;

  @NonNull
  public final RelativeLayout imPlay;

  /**
   * Declared as a TextView despite its prefix. The layout must keep im_select a TextView or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView imSelect;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * This TextView is separate from tvNumber, which is looked up earlier. Both must be present for
   * bind to succeed.
   */
  @NonNull
  public final TextView tvSelectNumber;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after nine successful lookups, so no argument can be null.
   */
  private ItemMultipleAudioBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout avi,
      @NonNull RelativeLayout imPlay, @NonNull TextView imSelect, @NonNull TextView tvDuration,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvSelectNumber,
      @NonNull TextView tvSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avi = avi;
    this.imPlay = imPlay;
    this.imSelect = imSelect;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSelectNumber = tvSelectNumber;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored, never a new view.
    return rootView;
  }

  @NonNull
  public static ItemMultipleAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. attachToParent is false, so the null parent is never
    // dereferenced on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_multiple_audio, parent, false);
    // Adding happens after inflation rather than through the inflater, but the resulting row is
    // the same. A true flag with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleAudioBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labelled block knows which view
    // was missing.
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.avi;
      RelativeLayout avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.im_play;
      RelativeLayout imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.im_select;
      // The generic lookup is assigned to TextView, so the declared type here is the contract with
      // the layout file.
      TextView imSelect = ViewBindings.findChildViewById(rootView, id);
      if (imSelect == null) {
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

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSelectNumber;
      TextView tvSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNumber == null) {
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
      return new ItemMultipleAudioBinding((LinearLayout) rootView, avi, imPlay, imSelect,
          tvDuration, tvName, tvNumber, tvSelectNumber, tvSize, tvTime);
    }
    // getResourceName turns the failing int id into a readable name. It throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
