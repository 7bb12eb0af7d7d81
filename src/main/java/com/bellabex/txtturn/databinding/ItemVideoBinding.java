/*
 * Holds typed references to the three required views of the item_video layout. inflate creates the
 * row from the layout and hands its root to bind, which finds viewElse, viewImg and viewName in
 * that order and returns a binding only if all three exist. Any missing view ends in a
 * NullPointerException with its resource name; the fields then stay fixed for the life of the
 * binding.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of item_video: the cover, the name and the details line.
 */
public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only references are kept; the binding sets no text or image, so a caller fills these for each
   * item.
   */
  @NonNull
  public final TextView viewElse;

  @NonNull
  public final ImageView viewImg;

  @NonNull
  public final TextView viewName;

  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView viewElse,
      @NonNull ImageView viewImg, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.viewElse = viewElse;
    this.viewImg = viewImg;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, so a list can create a row with its parent for sizing and add
   * the row later.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out: if viewImg is missing, id stays R.id.viewImg and viewName is
    // never looked up.
    missingId: {
      id = R.id.viewElse;
      TextView viewElse = ViewBindings.findChildViewById(rootView, id);
      if (viewElse == null) {
        break missingId;
      }

      id = R.id.viewImg;
      ImageView viewImg = ViewBindings.findChildViewById(rootView, id);
      if (viewImg == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemVideoBinding((LinearLayout) rootView, viewElse, viewImg, viewName);
    }
    // Converts the failing id into its resource name, so the error points to the view missing from
    // item_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
