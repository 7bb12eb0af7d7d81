/*
 * Binds the five required views of activity_login to typed fields. Callers get an instance through
 * inflate, which inflates the layout, or through bind, for a root that has already been inflated;
 * both end in bind, which checks viewBack, viewCheck, viewLogin, viewLoginQQ and viewPolicy in
 * that order. If all are present it wraps them with the LinearLayout root; if any is missing it
 * throws a NullPointerException with that view's resource name.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of activity_login: the back arrow, the WeChat and QQ buttons and the
 * agreement check box with its text.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewBack;

  /**
   * Only the reference is kept; the binding neither reads nor stores the checked state, so a
   * caller must query it when needed.
   */
  @NonNull
  public final CheckBox viewCheck;

  @NonNull
  public final TextView viewLogin;

  @NonNull
  public final TextView viewLoginQQ;

  @NonNull
  public final TextView viewPolicy;

  /**
   * Takes the views in the same order as the fields; bind is the only caller, so each argument has
   * already been checked for null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView viewBack,
      @NonNull CheckBox viewCheck, @NonNull TextView viewLogin, @NonNull TextView viewLoginQQ,
      @NonNull TextView viewPolicy) {
    this.rootView = rootView;
    this.viewBack = viewBack;
    this.viewCheck = viewCheck;
    this.viewLogin = viewLogin;
    this.viewLoginQQ = viewLoginQQ;
    this.viewPolicy = viewPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root are ignored; pass a parent if the
    // root's size in its container matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup wins: if viewCheck is missing, id stays R.id.viewCheck and
    // viewLogin, viewLoginQQ and viewPolicy are never looked up.
    missingId: {
      id = R.id.viewBack;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewCheck;
      CheckBox viewCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewCheck == null) {
        break missingId;
      }

      id = R.id.viewLogin;
      TextView viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      id = R.id.viewLoginQQ;
      TextView viewLoginQQ = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginQQ == null) {
        break missingId;
      }

      id = R.id.viewPolicy;
      TextView viewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPolicy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, viewBack, viewCheck, viewLogin,
          viewLoginQQ, viewPolicy);
    }
    // Reports only that first missing view, so a layout that lacks several views has to be fixed
    // one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
