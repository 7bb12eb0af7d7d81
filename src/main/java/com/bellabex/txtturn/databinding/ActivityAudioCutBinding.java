/*
 * Wraps the inflated audio cut layout in one object that holds a typed, non-null handle for each
 * of its 28 id'd views plus the root LinearLayout. Callers use inflate, which builds the layout
 * and passes its root to bind, or call bind on a root they already have. bind looks up every view
 * in a fixed order and calls the private constructor only when all are found, so the final fields
 * are set once. Any failed lookup ends in a NullPointerException naming the missing id, so no
 * instance ever holds a null view.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
 * Binding for activity_audio_cut, the audio cut screen. bind() builds an instance only when every
 * id'd view is found.
 */
public final class ActivityAudioCutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the narrower type; it is the same object bind
   * received, after a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so callers read the views directly
   * and a binding keeps the same views for its whole life.
   */
  @NonNull
  public final TextView audioName;

  @NonNull
  public final TextView changeEndTime;

  @NonNull
  public final TextView changeStartTime;

  @NonNull
  public final TextView danChuAdd;

  @NonNull
  public final TextView danChuSub;

  @NonNull
  public final TextView danRuAdd;

  @NonNull
  public final TextView danRuSub;

  @NonNull
  public final TextView imEndAdd;

  @NonNull
  public final TextView imEndReduce;

  @NonNull
  public final TextView imStartAdd;

  @NonNull
  public final TextView imStartReduce;

  @NonNull
  public final SeekBar sbVoiceStep;

  @NonNull
  public final SeekBar sbVolume;

  /**
   * This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under this id
   * fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentPositionTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvVoiceStep;

  @NonNull
  public final TextView tvVoiceVolume;

  @NonNull
  public final RadioButton viewCheck;

  @NonNull
  public final TextView viewDanChu;

  @NonNull
  public final TextView viewDanRu;

  @NonNull
  public final RadioButton viewElse;

  @NonNull
  public final ImageView viewImg;

  @NonNull
  public final ImageView viewPlay;

  @NonNull
  public final TextView viewPlayEndTime;

  @NonNull
  public final SeekBar viewPlaySeek;

  @NonNull
  public final Button viewSave;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and most are
   * TextViews, so swapping two of the same type in the bind call still compiles but puts views in
   * the wrong fields.
   */
  private ActivityAudioCutBinding(@NonNull LinearLayout rootView, @NonNull TextView audioName,
      @NonNull TextView changeEndTime, @NonNull TextView changeStartTime,
      @NonNull TextView danChuAdd, @NonNull TextView danChuSub, @NonNull TextView danRuAdd,
      @NonNull TextView danRuSub, @NonNull TextView imEndAdd, @NonNull TextView imEndReduce,
      @NonNull TextView imStartAdd, @NonNull TextView imStartReduce, @NonNull SeekBar sbVoiceStep,
      @NonNull SeekBar sbVolume, @NonNull Toolbar toolbar, @NonNull TextView tvCurrentPositionTime,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull TextView tvVoiceStep,
      @NonNull TextView tvVoiceVolume, @NonNull RadioButton viewCheck, @NonNull TextView viewDanChu,
      @NonNull TextView viewDanRu, @NonNull RadioButton viewElse, @NonNull ImageView viewImg,
      @NonNull ImageView viewPlay, @NonNull TextView viewPlayEndTime, @NonNull SeekBar viewPlaySeek,
      @NonNull Button viewSave) {
    this.rootView = rootView;
    this.audioName = audioName;
    this.changeEndTime = changeEndTime;
    this.changeStartTime = changeStartTime;
    this.danChuAdd = danChuAdd;
    this.danChuSub = danChuSub;
    this.danRuAdd = danRuAdd;
    this.danRuSub = danRuSub;
    this.imEndAdd = imEndAdd;
    this.imEndReduce = imEndReduce;
    this.imStartAdd = imStartAdd;
    this.imStartReduce = imStartReduce;
    this.sbVoiceStep = sbVoiceStep;
    this.sbVolume = sbVolume;
    this.toolbar = toolbar;
    this.tvCurrentPositionTime = tvCurrentPositionTime;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvVoiceStep = tvVoiceStep;
    this.tvVoiceVolume = tvVoiceVolume;
    this.viewCheck = viewCheck;
    this.viewDanChu = viewDanChu;
    this.viewDanRu = viewDanRu;
    this.viewElse = viewElse;
    this.viewImg = viewImg;
    this.viewPlay = viewPlay;
    this.viewPlayEndTime = viewPlayEndTime;
    this.viewPlaySeek = viewPlaySeek;
    this.viewSave = viewSave;
  }

  /**
   * Covariant override of ViewBinding.getRoot that narrows View to LinearLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the layout root's own layout_ attributes get no parent
   * to apply to and are ignored by the inflater.
   */
  @NonNull
  public static ActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, so the inflater returns the
    // layout root rather than the parent. A non-null parent still supplies layout params, but
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_audio_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent when bind runs, so a missing view throws while the root
    // stays attached.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere. Each typed local casts the match it is
   * assigned, so a view of the wrong class throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public static ActivityAudioCutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read it. Every step
    // assigns it before any break, so the compiler sees it as assigned there.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view.
    missingId: {
      // Only the first gap is reported. For example, a layout lacking both toolbar and viewSave
      // names only toolbar, because toolbar is the 14th of the 28 lookups and viewSave is the
      // last.
      id = R.id.audioName;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.change_end_time;
      TextView changeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (changeEndTime == null) {
        break missingId;
      }

      id = R.id.change_start_time;
      TextView changeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (changeStartTime == null) {
        break missingId;
      }

      id = R.id.danChuAdd;
      TextView danChuAdd = ViewBindings.findChildViewById(rootView, id);
      if (danChuAdd == null) {
        break missingId;
      }

      id = R.id.danChuSub;
      TextView danChuSub = ViewBindings.findChildViewById(rootView, id);
      if (danChuSub == null) {
        break missingId;
      }

      id = R.id.danRuAdd;
      TextView danRuAdd = ViewBindings.findChildViewById(rootView, id);
      if (danRuAdd == null) {
        break missingId;
      }

      id = R.id.danRuSub;
      TextView danRuSub = ViewBindings.findChildViewById(rootView, id);
      if (danRuSub == null) {
        break missingId;
      }

      id = R.id.im_end_add;
      TextView imEndAdd = ViewBindings.findChildViewById(rootView, id);
      if (imEndAdd == null) {
        break missingId;
      }

      id = R.id.im_end_reduce;
      TextView imEndReduce = ViewBindings.findChildViewById(rootView, id);
      if (imEndReduce == null) {
        break missingId;
      }

      id = R.id.im_start_add;
      TextView imStartAdd = ViewBindings.findChildViewById(rootView, id);
      if (imStartAdd == null) {
        break missingId;
      }

      id = R.id.im_start_reduce;
      TextView imStartReduce = ViewBindings.findChildViewById(rootView, id);
      if (imStartReduce == null) {
        break missingId;
      }

      id = R.id.sb_voice_step;
      SeekBar sbVoiceStep = ViewBindings.findChildViewById(rootView, id);
      if (sbVoiceStep == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_currentPosition_time;
      TextView tvCurrentPositionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPositionTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_voice_step;
      TextView tvVoiceStep = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceStep == null) {
        break missingId;
      }

      id = R.id.tv_voice_volume;
      TextView tvVoiceVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceVolume == null) {
        break missingId;
      }

      id = R.id.viewCheck;
      RadioButton viewCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewCheck == null) {
        break missingId;
      }

      id = R.id.viewDanChu;
      TextView viewDanChu = ViewBindings.findChildViewById(rootView, id);
      if (viewDanChu == null) {
        break missingId;
      }

      id = R.id.viewDanRu;
      TextView viewDanRu = ViewBindings.findChildViewById(rootView, id);
      if (viewDanRu == null) {
        break missingId;
      }

      id = R.id.viewElse;
      RadioButton viewElse = ViewBindings.findChildViewById(rootView, id);
      if (viewElse == null) {
        break missingId;
      }

      id = R.id.viewImg;
      ImageView viewImg = ViewBindings.findChildViewById(rootView, id);
      if (viewImg == null) {
        break missingId;
      }

      id = R.id.viewPlay;
      ImageView viewPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay == null) {
        break missingId;
      }

      id = R.id.viewPlayEndTime;
      TextView viewPlayEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayEndTime == null) {
        break missingId;
      }

      id = R.id.viewPlaySeek;
      SeekBar viewPlaySeek = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaySeek == null) {
        break missingId;
      }

      id = R.id.viewSave;
      Button viewSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when all
      // 28 children were found. The argument order must follow the constructor's parameter list
      // exactly.
      return new ActivityAudioCutBinding((LinearLayout) rootView, audioName, changeEndTime,
          changeStartTime, danChuAdd, danChuSub, danRuAdd, danRuSub, imEndAdd, imEndReduce,
          imStartAdd, imStartReduce, sbVoiceStep, sbVolume, toolbar, tvCurrentPositionTime,
          tvEndTime, tvStartTime, tvVoiceStep, tvVoiceVolume, viewCheck, viewDanChu, viewDanRu,
          viewElse, viewImg, viewPlay, viewPlayEndTime, viewPlaySeek, viewSave);
    }
    // getResourceName returns the full name in package:type/entry form, so the message reads
    // "Missing required view with ID: " followed by a name such as <package>:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means neither inflate nor bind ever hands back a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
