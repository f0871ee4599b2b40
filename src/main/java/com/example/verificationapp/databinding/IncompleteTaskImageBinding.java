/*
 * Binds the incomplete_task_image layout, a FrameLayout root holding one ImageView. Inflating or
 * binding both go through the private constructor, which finds the image once and fails if it is
 * absent. The object then only returns the root and that view.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.example.verificationapp.R;

public final class IncompleteTaskImageBinding {
  private final FrameLayout rootView;
  public final ImageView image;

  private IncompleteTaskImageBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // The lookup searches the whole subtree, so image may sit at any depth below the FrameLayout
    // root.
    image = find(rootView, R.id.image);
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncompleteTaskImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncompleteTaskImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.incomplete_task_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncompleteTaskImageBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new IncompleteTaskImageBinding((FrameLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
