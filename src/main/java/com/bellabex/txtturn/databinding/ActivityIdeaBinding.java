/*
 * Wraps activity_idea in an object holding its LinearLayout root and four typed child views, and
 * only bind builds it. The inflate overloads produce the view tree and pass its root to bind,
 * which looks up each id in turn and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Binding for activity_idea: the toolbar, the feedback box, the contact box and the submit
 * button.
 */
public final class ActivityIdeaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText viewFeed;

  @NonNull
  public final EditText viewPhone;

  @NonNull
  public final TextView viewSubmit;

  private ActivityIdeaBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull EditText viewFeed, @NonNull EditText viewPhone, @NonNull TextView viewSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewFeed = viewFeed;
    this.viewPhone = viewPhone;
    this.viewSubmit = viewSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back detached and the caller is responsible for placing it.
   */
  @NonNull
  public static ActivityIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only supplies layout params; attachToParent
    // true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdeaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFeed;
      EditText viewFeed = ViewBindings.findChildViewById(rootView, id);
      if (viewFeed == null) {
        break missingId;
      }

      id = R.id.viewPhone;
      EditText viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.viewSubmit;
      TextView viewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout; all four
      // lookups above have succeeded by this point.
      return new ActivityIdeaBinding((LinearLayout) rootView, toolbar, viewFeed, viewPhone,
          viewSubmit);
    }
    // Only reached through a break. For example, with toolbar and viewFeed found but viewPhone
    // absent, id is R.id.viewPhone and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
