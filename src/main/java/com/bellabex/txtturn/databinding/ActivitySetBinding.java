/*
 * Binds the activity_set layout. inflate creates the views and optionally attaches them to a
 * parent; bind then resolves the toolbar and six more children by id, building an instance only
 * when all seven exist. Callers reach each view through a final field and the CoordinatorLayout
 * through getRoot.
 */
package com.bellabex.txtturn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.txtturn.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout viewCX;

  @NonNull
  public final TextView viewCode;

  @NonNull
  public final RelativeLayout viewTC;

  @NonNull
  public final RelativeLayout viewYH;

  @NonNull
  public final RelativeLayout viewYS;

  @NonNull
  public final RelativeLayout viewZX;

  private ActivitySetBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout viewCX, @NonNull TextView viewCode, @NonNull RelativeLayout viewTC,
      @NonNull RelativeLayout viewYH, @NonNull RelativeLayout viewYS,
      @NonNull RelativeLayout viewZX) {
    // Only bind calls this, after confirming every argument is non-null.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewCX = viewCX;
    this.viewCode = viewCode;
    this.viewTC = viewTC;
    this.viewYH = viewYH;
    this.viewYS = viewYS;
    this.viewZX = viewZX;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    // The root is added to parent before bind runs, so a failing bind still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, toolbar first. id keeps the last id tried, so the error path
    // knows which one was missing.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewCX;
      RelativeLayout viewCX = ViewBindings.findChildViewById(rootView, id);
      if (viewCX == null) {
        break missingId;
      }

      id = R.id.viewCode;
      TextView viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      id = R.id.viewTC;
      RelativeLayout viewTC = ViewBindings.findChildViewById(rootView, id);
      if (viewTC == null) {
        break missingId;
      }

      id = R.id.viewYH;
      RelativeLayout viewYH = ViewBindings.findChildViewById(rootView, id);
      if (viewYH == null) {
        break missingId;
      }

      id = R.id.viewYS;
      RelativeLayout viewYS = ViewBindings.findChildViewById(rootView, id);
      if (viewYS == null) {
        break missingId;
      }

      id = R.id.viewZX;
      RelativeLayout viewZX = ViewBindings.findChildViewById(rootView, id);
      if (viewZX == null) {
        break missingId;
      }

      // Casts the bind argument. A root that is not a CoordinatorLayout throws ClassCastException
      // here rather than the missing-view error.
      return new ActivitySetBinding((CoordinatorLayout) rootView, toolbar, viewCX, viewCode, viewTC,
          viewYH, viewYS, viewZX);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, say, viewYS is absent, the five earlier lookups succeed and the exception names
    // R.id.viewYS by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
