/*
 * Binds the four required views of the item_textjson row layout. inflate builds one row, using the
 * given parent only for layout params unless asked to attach, and bind then looks up imLook,
 * tvContent, tvLook and tvTitle in that order. All four must be present, or a NullPointerException
 * names the first one missing. Nothing here sets text or state; callers fill the fields after each
 * bind.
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
 * Typed handles to the views of item_textjson: title, content and the expand/collapse control.
 */
public final class ItemTextjsonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imLook and tvLook are separate fields, so a caller that changes one must update the other
   * itself if both are to match.
   */
  @NonNull
  public final ImageView imLook;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every lookup has returned a view, so all four fields are
   * non-null.
   */
  private ItemTextjsonBinding(@NonNull LinearLayout rootView, @NonNull ImageView imLook,
      @NonNull TextView tvContent, @NonNull TextView tvLook, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imLook = imLook;
    this.tvContent = tvContent;
    this.tvLook = tvLook;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextjsonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For a row in a list, pass the parent with attachToParent false: the row gets layout params
   * from the parent but is not added to it, and the list adds it itself.
   */
  @NonNull
  public static ItemTextjsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_textjson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextjsonBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order; the first null breaks out and the later views are never
    // looked up.
    missingId: {
      id = R.id.imLook;
      ImageView imLook = ViewBindings.findChildViewById(rootView, id);
      if (imLook == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemTextjsonBinding((LinearLayout) rootView, imLook, tvContent, tvLook, tvTitle);
    }
    // For example, a row layout without tvLook fails here with tvLook's resource name, even if
    // tvTitle is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
