/*
 * Wraps an inflated activity_text view tree in an object whose seven public final fields point at
 * its views, each found by id and typed to its widget class. The inflate overloads build the tree
 * from R.layout.activity_text and pass its root to bind, and bind can also be called on a tree
 * made elsewhere. bind searches for each id in a fixed order and either returns a full instance
 * through the private constructor or throws, so no instance holds a null view.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

/**
 * Typed handles to the views of activity_text: the result text and the play, export and copy
 * actions.
 */
public final class ActivityTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viewCopy;

  @NonNull
  public final LinearLayout viewPlay;

  @NonNull
  public final TextView viewTxt;

  @NonNull
  public final TextView viewWorld;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned a view.
   */
  private ActivityTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView imPlay,
      @NonNull EditText inputText, @NonNull Toolbar toolbar, @NonNull TextView viewCopy,
      @NonNull LinearLayout viewPlay, @NonNull TextView viewTxt, @NonNull TextView viewWorld) {
    this.rootView = rootView;
    this.imPlay = imPlay;
    this.inputText = inputText;
    this.toolbar = toolbar;
    this.viewCopy = viewCopy;
    this.viewPlay = viewPlay;
    this.viewTxt = viewTxt;
    this.viewWorld = viewWorld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's own layout_width and layout_height have no parent to
    // build LayoutParams from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_text, parent, false);
    // Attaching happens before bind, so if a view is missing the exception is thrown with root
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.imPlay;
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast on assignment, so a view with this id but another class throws
      // ClassCastException here.
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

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

      id = R.id.viewCopy;
      TextView viewCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy == null) {
        break missingId;
      }

      id = R.id.viewPlay;
      LinearLayout viewPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay == null) {
        break missingId;
      }

      id = R.id.viewTxt;
      TextView viewTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewTxt == null) {
        break missingId;
      }

      id = R.id.viewWorld;
      TextView viewWorld = ViewBindings.findChildViewById(rootView, id);
      if (viewWorld == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTextBinding((LinearLayout) rootView, imPlay, inputText, toolbar, viewCopy,
          viewPlay, viewTxt, viewWorld);
    }
    // Example: if viewTxt is absent, id still holds R.id.viewTxt at the break, and the message
    // ends with a name of the form package:id/viewTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
