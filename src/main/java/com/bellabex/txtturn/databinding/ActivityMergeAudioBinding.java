/*
 * Holds typed references to the merge screen's LinearLayout root and eight views found below it:
 * three RadioButtons, two EditTexts, a nested LinearLayout, a Button and a Toolbar. The inflate
 * overloads inflate activity_merge_audio, attach the result only on request, and pass the root to
 * bind. bind checks the ids in a fixed order and throws a NullPointerException naming the first
 * missing one.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Binding for activity_merge_audio, the 2-10 file merge screen. bind() builds an instance only
 * when every id'd view is found.
 */
public final class ActivityMergeAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton viewKong;

  @NonNull
  public final LinearLayout viewMergeList;

  @NonNull
  public final Button viewSave;

  @NonNull
  public final RadioButton viewStart;

  @NonNull
  public final EditText viewTime;

  @NonNull
  public final EditText viewTimeWrite;

  @NonNull
  public final Toolbar viewToolbar;

  @NonNull
  public final RadioButton viewWen;

  /**
   * Private; bind calls it only once all eight lookups have returned non-null views.
   */
  private ActivityMergeAudioBinding(@NonNull LinearLayout rootView, @NonNull RadioButton viewKong,
      @NonNull LinearLayout viewMergeList, @NonNull Button viewSave, @NonNull RadioButton viewStart,
      @NonNull EditText viewTime, @NonNull EditText viewTimeWrite, @NonNull Toolbar viewToolbar,
      @NonNull RadioButton viewWen) {
    this.rootView = rootView;
    this.viewKong = viewKong;
    this.viewMergeList = viewMergeList;
    this.viewSave = viewSave;
    this.viewStart = viewStart;
    this.viewTime = viewTime;
    this.viewTimeWrite = viewTimeWrite;
    this.viewToolbar = viewToolbar;
    this.viewWen = viewWen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root is detached and has no parent LayoutParams until the caller places it.
   */
  @NonNull
  public static ActivityMergeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a given parent only supplies layout params; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_merge_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view.
    missingId: {
      id = R.id.viewKong;
      RadioButton viewKong = ViewBindings.findChildViewById(rootView, id);
      if (viewKong == null) {
        break missingId;
      }

      id = R.id.viewMergeList;
      // The search starts at the root's children, so even though the root is also a LinearLayout,
      // the root itself can never be returned here.
      LinearLayout viewMergeList = ViewBindings.findChildViewById(rootView, id);
      if (viewMergeList == null) {
        break missingId;
      }

      id = R.id.viewSave;
      Button viewSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSave == null) {
        break missingId;
      }

      id = R.id.viewStart;
      RadioButton viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      id = R.id.viewTime;
      EditText viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.viewTimeWrite;
      EditText viewTimeWrite = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeWrite == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      id = R.id.viewWen;
      RadioButton viewWen = ViewBindings.findChildViewById(rootView, id);
      if (viewWen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMergeAudioBinding((LinearLayout) rootView, viewKong, viewMergeList,
          viewSave, viewStart, viewTime, viewTimeWrite, viewToolbar, viewWen);
    }
    // Only reached through a break. For example, with viewKong through viewTime found but
    // viewTimeWrite absent, id is R.id.viewTimeWrite and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
