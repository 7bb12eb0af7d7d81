/*
 * Gives one item_text task row typed access to its seven child TextViews. inflate creates the row
 * and forwards it to bind. bind looks up the ids in a fixed order and builds the binding only if
 * every one is found. A missing view stops the search at once, and the error names that id. Since
 * the handles are final and non-null, callers can set texts without null checks.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of item_text: one speech-to-text task with its source, duration,
 * size, date and status.
 */
public final class ItemTextBinding implements ViewBinding {
  /**
   * Top view of the inflated row; callers get it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLastModified;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * viewLocal and viewOnline are both plain TextViews, and both are required. A layout that drops
   * either one makes bind throw, even if the rest of the row is fine.
   */
  @NonNull
  public final TextView viewLocal;

  @NonNull
  public final TextView viewOnline;

  /**
   * Private constructor. bind is its only caller and supplies every view already found, so each
   * field is non-null from construction on.
   */
  private ItemTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLastModified,
      @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView viewLocal, @NonNull TextView viewOnline) {
    this.rootView = rootView;
    this.tvLastModified = tvLastModified;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.viewLocal = viewLocal;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override: callers get a LinearLayout without casting.
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The inflated row therefore carries no parent-derived
    // layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    // attachToParent is acted on here, after inflating with false. Passing true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      // The first lookup also sets id. If tvLastModified is missing, the message names it before
      // any later view is checked.
      id = R.id.tvLastModified;
      TextView tvLastModified = ViewBindings.findChildViewById(rootView, id);
      if (tvLastModified == null) {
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

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewLocal;
      TextView viewLocal = ViewBindings.findChildViewById(rootView, id);
      if (viewLocal == null) {
        break missingId;
      }

      id = R.id.viewOnline;
      TextView viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemTextBinding((LinearLayout) rootView, tvLastModified, tvName, tvSize, tvStatus,
          tvTime, viewLocal, viewOnline);
    }
    // Only a failed lookup reaches this line. For example, if the third lookup fails, id is
    // R.id.tvSize and the message ends in ...:id/tvSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
