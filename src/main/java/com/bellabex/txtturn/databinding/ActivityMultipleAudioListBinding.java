/*
 * Binds the activity_multiple_audio_list layout to typed fields. inflate builds the view tree from
 * the layout, optionally adds it to a parent, and hands the root to bind. bind looks up seven
 * required child views by id and either returns an instance holding them all or throws. Every
 * public field is final and non-null, so callers can use them without checks.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bellabex.txtturn.R;

public final class ActivityMultipleAudioListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btSure;

  @NonNull
  public final TextView tvHint;

  /**
   * Typed as a MaterialButton and filled from R.id.tv_look, not from an id spelled like the field
   * name.
   */
  @NonNull
  public final MaterialButton tvLook;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final RelativeLayout viewLook;

  @NonNull
  public final RecyclerView viewRecyclerView;

  @NonNull
  public final Toolbar viewToolbar;

  private ActivityMultipleAudioListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btSure, @NonNull TextView tvHint, @NonNull MaterialButton tvLook,
      @NonNull TextView tvNumber, @NonNull RelativeLayout viewLook,
      @NonNull RecyclerView viewRecyclerView, @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.tvHint = tvHint;
    this.tvLook = tvLook;
    this.tvNumber = tvNumber;
    this.viewLook = viewLook;
    this.viewRecyclerView = viewRecyclerView;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout passed to the constructor, which is the same view that bind
    // received.
    return rootView;
  }

  @NonNull
  public static ActivityMultipleAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters. Attaching is done
    // separately below, before bind, so the root is already in parent even if bind then throws.
    View root = inflater.inflate(R.layout.activity_multiple_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleAudioListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id always holds
    // the id of the lookup that failed, so the message names the first missing view in this fixed
    // order.
    missingId: {
      id = R.id.btSure;
      MaterialButton btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_look;
      MaterialButton tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.viewLook;
      RelativeLayout viewLook = ViewBindings.findChildViewById(rootView, id);
      if (viewLook == null) {
        break missingId;
      }

      id = R.id.viewRecyclerView;
      RecyclerView viewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new ActivityMultipleAudioListBinding((CoordinatorLayout) rootView, btSure, tvHint,
          tvLook, tvNumber, viewLook, viewRecyclerView, viewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvHint is absent, id is still R.id.tvHint and the message ends with its full
    // resource name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
