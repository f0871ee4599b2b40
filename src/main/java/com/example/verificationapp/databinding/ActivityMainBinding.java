/*
 * Wraps the activity_main layout and exposes its toolbar, the only child it looks up. Inflating
 * and binding both create the object through the private constructor, which fails at once if the
 * toolbar ID is absent from the tree.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import com.example.verificationapp.R;

public final class ActivityMainBinding {
  private final LinearLayout rootView;
  public final Toolbar toolbar;

  private ActivityMainBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // The field type is the AndroidX appcompat Toolbar, so the view with this ID must be that
    // class or a subclass, or the assignment throws ClassCastException.
    toolbar = find(rootView, R.id.toolbar);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params, and since attachToParent is false
    // nothing is added anywhere; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    return new ActivityMainBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // The message names the missing view by its resource name, so the failing layout entry can
      // be found; getResourceName is reached only on this failure path.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
