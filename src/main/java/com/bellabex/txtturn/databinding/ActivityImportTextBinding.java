/*
 * Wraps activity_import_text in one object holding its LinearLayout root, an EditText, a Toolbar
 * and two TextViews, and only bind creates it. The inflate overloads build the tree and optionally
 * attach it. bind then finds each view by id in a set order and throws a NullPointerException
 * naming the first id it cannot find.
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
 * Binding for activity_import_text: the toolbar, the text box, the .txt file button and the
 * confirm button.
 */
public final class ActivityImportTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id input_text, so unlike the other fields here its name differs in form from
   * its id.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viewConfirm;

  @NonNull
  public final TextView viewLocal;

  private ActivityImportTextBinding(@NonNull LinearLayout rootView, @NonNull EditText inputText,
      @NonNull Toolbar toolbar, @NonNull TextView viewConfirm, @NonNull TextView viewLocal) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.toolbar = toolbar;
    this.viewConfirm = viewConfirm;
    this.viewLocal = viewLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a given parent only supplies layout params; passing true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_import_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in this order.
    missingId: {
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

      id = R.id.viewConfirm;
      TextView viewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirm == null) {
        break missingId;
      }

      id = R.id.viewLocal;
      TextView viewLocal = ViewBindings.findChildViewById(rootView, id);
      if (viewLocal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityImportTextBinding((LinearLayout) rootView, inputText, toolbar,
          viewConfirm, viewLocal);
    }
    // Only reached through a break, and id still names the missing view, for example
    // R.id.viewConfirm when input_text and toolbar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
