/*
 * Holds typed references to the mix screen's LinearLayout root and seventeen views below it. Those
 * views are a name label, start and end EditTexts, a time SeekBar, a voice label and a voice
 * SeekBar for each of the First and Second field sets, plus three RadioButtons, a Button and a
 * Toolbar. The inflate overloads inflate activity_mix_audio, optionally attach it, and pass the
 * root to bind, which is the only caller of the private constructor. bind looks up all seventeen
 * ids in alphabetical field order and throws a NullPointerException naming the first absent one.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Binding for activity_mix_audio, the two-file mix screen. bind() builds an instance only when
 * every id'd view is found.
 */
public final class ActivityMixAudioBinding implements ViewBinding {
  /**
   * getRoot hands this out typed as LinearLayout, narrowing the View that the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewFirstName;

  @NonNull
  public final EditText viewFirstTimeEnd;

  @NonNull
  public final SeekBar viewFirstTimeSeek;

  @NonNull
  public final EditText viewFirstTimeStart;

  @NonNull
  public final TextView viewFirstVoice;

  @NonNull
  public final SeekBar viewFirstVoiceSeek;

  @NonNull
  public final RadioButton viewRadioLong;

  @NonNull
  public final RadioButton viewRadioShort;

  @NonNull
  public final RadioButton viewRadioTime;

  @NonNull
  public final Button viewSave;

  @NonNull
  public final TextView viewSecondName;

  @NonNull
  public final EditText viewSecondTimeEnd;

  @NonNull
  public final SeekBar viewSecondTimeSeek;

  @NonNull
  public final EditText viewSecondTimeStart;

  @NonNull
  public final TextView viewSecondVoice;

  @NonNull
  public final SeekBar viewSecondVoiceSeek;

  @NonNull
  public final Toolbar viewToolbar;

  /**
   * Takes the seventeen views in the same order that bind finds them. Many arguments share a type,
   * so swapping two of the same type would still compile; the argument order must match the field
   * list.
   */
  private ActivityMixAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView viewFirstName,
      @NonNull EditText viewFirstTimeEnd, @NonNull SeekBar viewFirstTimeSeek,
      @NonNull EditText viewFirstTimeStart, @NonNull TextView viewFirstVoice,
      @NonNull SeekBar viewFirstVoiceSeek, @NonNull RadioButton viewRadioLong,
      @NonNull RadioButton viewRadioShort, @NonNull RadioButton viewRadioTime,
      @NonNull Button viewSave, @NonNull TextView viewSecondName,
      @NonNull EditText viewSecondTimeEnd, @NonNull SeekBar viewSecondTimeSeek,
      @NonNull EditText viewSecondTimeStart, @NonNull TextView viewSecondVoice,
      @NonNull SeekBar viewSecondVoiceSeek, @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.viewFirstName = viewFirstName;
    this.viewFirstTimeEnd = viewFirstTimeEnd;
    this.viewFirstTimeSeek = viewFirstTimeSeek;
    this.viewFirstTimeStart = viewFirstTimeStart;
    this.viewFirstVoice = viewFirstVoice;
    this.viewFirstVoiceSeek = viewFirstVoiceSeek;
    this.viewRadioLong = viewRadioLong;
    this.viewRadioShort = viewRadioShort;
    this.viewRadioTime = viewRadioTime;
    this.viewSave = viewSave;
    this.viewSecondName = viewSecondName;
    this.viewSecondTimeEnd = viewSecondTimeEnd;
    this.viewSecondTimeSeek = viewSecondTimeSeek;
    this.viewSecondTimeStart = viewSecondTimeStart;
    this.viewSecondVoice = viewSecondVoice;
    this.viewSecondVoiceSeek = viewSecondVoiceSeek;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root is detached and carries no parent LayoutParams until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityMixAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMixAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a given parent only supplies layout params; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_mix_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the lookups see the same tree either way.
    return bind(root);
  }

  @NonNull
  public static ActivityMixAudioBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so that the id of the failing lookup survives the break.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view.
    missingId: {
      id = R.id.viewFirstName;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails here
      // on the very first id.
      TextView viewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstName == null) {
        break missingId;
      }

      id = R.id.viewFirstTimeEnd;
      EditText viewFirstTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstTimeEnd == null) {
        break missingId;
      }

      id = R.id.viewFirstTimeSeek;
      // The generic return type supplies the SeekBar type with no explicit cast; if the view with
      // this id is some other class, the assignment throws ClassCastException instead of breaking.
      SeekBar viewFirstTimeSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstTimeSeek == null) {
        break missingId;
      }

      id = R.id.viewFirstTimeStart;
      EditText viewFirstTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstTimeStart == null) {
        break missingId;
      }

      id = R.id.viewFirstVoice;
      TextView viewFirstVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstVoice == null) {
        break missingId;
      }

      id = R.id.viewFirstVoiceSeek;
      SeekBar viewFirstVoiceSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstVoiceSeek == null) {
        break missingId;
      }

      id = R.id.viewRadioLong;
      RadioButton viewRadioLong = ViewBindings.findChildViewById(rootView, id);
      if (viewRadioLong == null) {
        break missingId;
      }

      id = R.id.viewRadioShort;
      RadioButton viewRadioShort = ViewBindings.findChildViewById(rootView, id);
      if (viewRadioShort == null) {
        break missingId;
      }

      id = R.id.viewRadioTime;
      RadioButton viewRadioTime = ViewBindings.findChildViewById(rootView, id);
      if (viewRadioTime == null) {
        break missingId;
      }

      id = R.id.viewSave;
      Button viewSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSave == null) {
        break missingId;
      }

      id = R.id.viewSecondName;
      TextView viewSecondName = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondName == null) {
        break missingId;
      }

      id = R.id.viewSecondTimeEnd;
      EditText viewSecondTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondTimeEnd == null) {
        break missingId;
      }

      id = R.id.viewSecondTimeSeek;
      SeekBar viewSecondTimeSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondTimeSeek == null) {
        break missingId;
      }

      id = R.id.viewSecondTimeStart;
      EditText viewSecondTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondTimeStart == null) {
        break missingId;
      }

      id = R.id.viewSecondVoice;
      TextView viewSecondVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondVoice == null) {
        break missingId;
      }

      id = R.id.viewSecondVoiceSeek;
      SeekBar viewSecondVoiceSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondVoiceSeek == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout; at this point
      // all seventeen locals are non-null.
      return new ActivityMixAudioBinding((LinearLayout) rootView, viewFirstName, viewFirstTimeEnd,
          viewFirstTimeSeek, viewFirstTimeStart, viewFirstVoice, viewFirstVoiceSeek, viewRadioLong,
          viewRadioShort, viewRadioTime, viewSave, viewSecondName, viewSecondTimeEnd,
          viewSecondTimeSeek, viewSecondTimeStart, viewSecondVoice, viewSecondVoiceSeek,
          viewToolbar);
    }
    // Only reached through a break. For example, with the six First views and viewRadioLong found
    // but viewRadioShort absent, id is R.id.viewRadioShort and the message names that resource,
    // not any later one still unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return, so a layout missing any of these ids fails
    // at bind time instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
