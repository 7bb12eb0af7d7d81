/*
 * Gives one item_vip plan card typed access to its container and four text views. inflate builds
 * the card and hands it to bind. bind finds each required id in turn and returns the binding, or
 * throws naming the first absent id. Unlike the other row bindings, the root here is a
 * FrameLayout, and getRoot and the cast in bind both use that type.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of item_vip: one plan with its badge, name, price and original
 * price.
 */
public final class ItemVipBinding implements ViewBinding {
  /**
   * A FrameLayout, so getRoot returns FrameLayout. Changing the layout's root type makes the cast
   * in bind fail.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only container among the handles. It is a LinearLayout inside the FrameLayout root, and
   * its own children are not bound.
   */
  @NonNull
  public final LinearLayout viewPayStartB;

  @NonNull
  public final TextView viewStartName;

  @NonNull
  public final TextView viewStartPrice;

  @NonNull
  public final TextView viewStartPriceYuan;

  @NonNull
  public final TextView viewStartTopName;

  /**
   * Reached only from bind, with all five views found, so none of the fields is ever null.
   */
  private ItemVipBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout viewPayStartB,
      @NonNull TextView viewStartName, @NonNull TextView viewStartPrice,
      @NonNull TextView viewStartPriceYuan, @NonNull TextView viewStartTopName) {
    this.rootView = rootView;
    this.viewPayStartB = viewPayStartB;
    this.viewStartName = viewStartName;
    this.viewStartPrice = viewStartPrice;
    this.viewStartPriceYuan = viewStartPriceYuan;
    this.viewStartTopName = viewStartTopName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach. The card gets layout params only when some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.viewPayStartB;
      // findChildViewById is generic and searches rootView's descendants. A view with this id of
      // another type throws ClassCastException here rather than reaching the missing-id path.
      LinearLayout viewPayStartB = ViewBindings.findChildViewById(rootView, id);
      if (viewPayStartB == null) {
        break missingId;
      }

      id = R.id.viewStartName;
      TextView viewStartName = ViewBindings.findChildViewById(rootView, id);
      if (viewStartName == null) {
        break missingId;
      }

      id = R.id.viewStartPrice;
      TextView viewStartPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewStartPrice == null) {
        break missingId;
      }

      id = R.id.viewStartPriceYuan;
      TextView viewStartPriceYuan = ViewBindings.findChildViewById(rootView, id);
      if (viewStartPriceYuan == null) {
        break missingId;
      }

      id = R.id.viewStartTopName;
      TextView viewStartTopName = ViewBindings.findChildViewById(rootView, id);
      if (viewStartTopName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemVipBinding((FrameLayout) rootView, viewPayStartB, viewStartName,
          viewStartPrice, viewStartPriceYuan, viewStartTopName);
    }
    // id holds the last lookup tried, which is the one that returned null. For example, if the
    // card lacks viewStartPrice, the message ends in ...:id/viewStartPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
