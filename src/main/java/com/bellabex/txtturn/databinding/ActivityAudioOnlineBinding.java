/*
 * Gives typed access to the four required views of activity_audio_online. inflate builds the view
 * tree and passes its root to bind; bind checks btSure, input_text, toolbar and viewAd in that
 * order and either returns a binding holding all of them or throws for the first absent one. The
 * binding does no work of its own: listeners, text and ad content are set by whoever holds it.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of activity_audio_online: the address box, the start button and the
 * banner slot.
 */
public final class ActivityAudioOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a FrameLayout, so other views can be added to it; the binding itself adds none.
   */
  @NonNull
  public final FrameLayout viewAd;

  /**
   * Reached only from bind, after each lookup has returned a view, so no field can be null.
   */
  private ActivityAudioOnlineBinding(@NonNull LinearLayout rootView, @NonNull TextView btSure,
      @NonNull EditText inputText, @NonNull Toolbar toolbar, @NonNull FrameLayout viewAd) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.inputText = inputText;
    this.toolbar = toolbar;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_audio_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioOnlineBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block and skips the constructor; the block cannot
    // finish normally because it ends in a return.
    missingId: {
      id = R.id.btSure;
      TextView btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      // The layout id input_text becomes the field inputText; renaming the id in the layout
      // renames the field and breaks its users.
      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAd;
      FrameLayout viewAd = ViewBindings.findChildViewById(rootView, id);
      if (viewAd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAudioOnlineBinding((LinearLayout) rootView, btSure, inputText, toolbar,
          viewAd);
    }
    // The resource name is looked up only on this failure path, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
