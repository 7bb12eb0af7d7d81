/*
 * Binds the activity_person layout to twelve typed, final fields under a CoordinatorLayout root.
 * The two inflate overloads create the view tree and pass it to bind. bind resolves each child by
 * id in declaration order and constructs the binding only when all twelve are present; otherwise
 * it throws, naming the first id not found. The constructor is private, so bind is the only way to
 * get an instance.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

public final class ActivityPersonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout viewAd;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final RelativeLayout viewFeedback;

  @NonNull
  public final RelativeLayout viewMore;

  @NonNull
  public final ImageView viewPersonImg;

  @NonNull
  public final TextView viewPersonName;

  @NonNull
  public final RelativeLayout viewQQ;

  @NonNull
  public final RelativeLayout viewTextList;

  @NonNull
  public final TextView viewVip;

  @NonNull
  public final TextView viewVipTime;

  @NonNull
  public final TextView viewVipTitle;

  @NonNull
  public final RelativeLayout viewWorks;

  /**
   * Takes every view already resolved by bind and stores them without checks, relying on bind to
   * have rejected nulls.
   */
  private ActivityPersonBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout viewAd,
      @NonNull ImageView viewBack, @NonNull RelativeLayout viewFeedback,
      @NonNull RelativeLayout viewMore, @NonNull ImageView viewPersonImg,
      @NonNull TextView viewPersonName, @NonNull RelativeLayout viewQQ,
      @NonNull RelativeLayout viewTextList, @NonNull TextView viewVip,
      @NonNull TextView viewVipTime, @NonNull TextView viewVipTitle,
      @NonNull RelativeLayout viewWorks) {
    this.rootView = rootView;
    this.viewAd = viewAd;
    this.viewBack = viewBack;
    this.viewFeedback = viewFeedback;
    this.viewMore = viewMore;
    this.viewPersonImg = viewPersonImg;
    this.viewPersonName = viewPersonName;
    this.viewQQ = viewQQ;
    this.viewTextList = viewTextList;
    this.viewVip = viewVip;
    this.viewVipTime = viewVipTime;
    this.viewVipTitle = viewVipTitle;
    this.viewWorks = viewWorks;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. parent only supplies layout
    // parameters here, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a search returns null and the block is left, id
    // identifies that view for the message below.
    missingId: {
      id = R.id.viewAd;
      FrameLayout viewAd = ViewBindings.findChildViewById(rootView, id);
      if (viewAd == null) {
        break missingId;
      }

      id = R.id.viewBack;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewFeedback;
      RelativeLayout viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      id = R.id.viewMore;
      RelativeLayout viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.viewPersonImg;
      ImageView viewPersonImg = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonImg == null) {
        break missingId;
      }

      id = R.id.viewPersonName;
      TextView viewPersonName = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonName == null) {
        break missingId;
      }

      id = R.id.viewQQ;
      RelativeLayout viewQQ = ViewBindings.findChildViewById(rootView, id);
      if (viewQQ == null) {
        break missingId;
      }

      id = R.id.viewTextList;
      RelativeLayout viewTextList = ViewBindings.findChildViewById(rootView, id);
      if (viewTextList == null) {
        break missingId;
      }

      id = R.id.viewVip;
      TextView viewVip = ViewBindings.findChildViewById(rootView, id);
      if (viewVip == null) {
        break missingId;
      }

      id = R.id.viewVipTime;
      TextView viewVipTime = ViewBindings.findChildViewById(rootView, id);
      if (viewVipTime == null) {
        break missingId;
      }

      id = R.id.viewVipTitle;
      TextView viewVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewVipTitle == null) {
        break missingId;
      }

      // viewWorks is the last check. A layout lacking an earlier id stops at that lookup, and the
      // later ones are never tried.
      id = R.id.viewWorks;
      RelativeLayout viewWorks = ViewBindings.findChildViewById(rootView, id);
      if (viewWorks == null) {
        break missingId;
      }

      // All twelve views were found. The cast assumes the layout root is a CoordinatorLayout and
      // throws ClassCastException otherwise.
      return new ActivityPersonBinding((CoordinatorLayout) rootView, viewAd, viewBack,
          viewFeedback, viewMore, viewPersonImg, viewPersonName, viewQQ, viewTextList, viewVip,
          viewVipTime, viewVipTitle, viewWorks);
    }
    // Example: with viewMore missing, the first three lookups succeed and the fourth returns null.
    // The exception text is then "Missing required view with ID: " followed by the resource name
    // of R.id.viewMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
