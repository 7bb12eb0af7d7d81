/*
 * Gives typed access to the eight views of activity_vip through public final fields: two
 * RelativeLayout, two ImageView, two TextView, a Toolbar and a RecyclerView. inflate turns
 * R.layout.activity_vip into a tree and passes its root to bind, which searches the ids in a fixed
 * order from aLiPay to weChatSelect. An instance exists only after every id resolves; the first
 * unresolved id aborts bind with a NullPointerException.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of activity_vip: the plan grid, the two payment rows with their
 * marks, the pay button and the payment agreement link.
 */
public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aLiPay;

  @NonNull
  public final ImageView aLiPaySelect;

  @NonNull
  public final TextView payXY;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viewPay;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView viewRecyclerView;

  @NonNull
  public final RelativeLayout weChatPay;

  @NonNull
  public final ImageView weChatSelect;

  /**
   * The two RelativeLayout and two ImageView parameters sit apart in the list, so any reorder here
   * must be mirrored in the call in bind, or the views would land in the wrong fields.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aLiPay,
      @NonNull ImageView aLiPaySelect, @NonNull TextView payXY, @NonNull Toolbar toolbar,
      @NonNull TextView viewPay, @NonNull RecyclerView viewRecyclerView,
      @NonNull RelativeLayout weChatPay, @NonNull ImageView weChatSelect) {
    this.rootView = rootView;
    this.aLiPay = aLiPay;
    this.aLiPaySelect = aLiPaySelect;
    this.payXY = payXY;
    this.toolbar = toolbar;
    this.viewPay = viewPay;
    this.viewRecyclerView = viewRecyclerView;
    this.weChatPay = weChatPay;
    this.weChatSelect = weChatSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not turned into LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.aLiPay;
      // Searches only the children of rootView, so a view with id aLiPay that is rootView itself
      // would not be found and would end bind here.
      RelativeLayout aLiPay = ViewBindings.findChildViewById(rootView, id);
      if (aLiPay == null) {
        break missingId;
      }

      id = R.id.aLiPaySelect;
      ImageView aLiPaySelect = ViewBindings.findChildViewById(rootView, id);
      if (aLiPaySelect == null) {
        break missingId;
      }

      id = R.id.payXY;
      TextView payXY = ViewBindings.findChildViewById(rootView, id);
      if (payXY == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPay;
      TextView viewPay = ViewBindings.findChildViewById(rootView, id);
      if (viewPay == null) {
        break missingId;
      }

      id = R.id.viewRecyclerView;
      // Cast on assignment to RecyclerView, so a plain view with id viewRecyclerView would throw
      // ClassCastException instead of reaching the null check.
      RecyclerView viewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerView == null) {
        break missingId;
      }

      id = R.id.weChatPay;
      RelativeLayout weChatPay = ViewBindings.findChildViewById(rootView, id);
      if (weChatPay == null) {
        break missingId;
      }

      id = R.id.weChatSelect;
      ImageView weChatSelect = ViewBindings.findChildViewById(rootView, id);
      if (weChatSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVipBinding((LinearLayout) rootView, aLiPay, aLiPaySelect, payXY, toolbar,
          viewPay, viewRecyclerView, weChatPay, weChatSelect);
    }
    // Example: if weChatSelect is the only absent view, seven lookups succeed, the eighth breaks,
    // and the message names weChatSelect.
    String missingId = rootView.getResources().getResourceName(id);
    // bind has no null return; it either returns a full binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
