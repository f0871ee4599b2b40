/*
 * Binds the complete_task_image_item layout, a FrameLayout holding an ImageButton and an
 * ImageView, and keeps both as public final fields. Both inflate overloads delegate to bind, which
 * casts the root and runs the constructor lookups once. Afterwards the object only returns the
 * stored references.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.example.verificationapp.R;

public final class CompleteTaskImageItemBinding {
  /**
   * Unlike most layouts bound in this package, the root here is a FrameLayout, so getRoot, bind
   * and the constructor all use that type.
   */
  private final FrameLayout rootView;
  public final ImageButton imageButton;
  public final ImageView imageView;

  private CompleteTaskImageItemBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // Lookup runs button first, then image; whichever ID is missing first is the one named in the
    // exception.
    imageButton = find(rootView, R.id.imageButton);
    imageView = find(rootView, R.id.imageView);
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteTaskImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteTaskImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.complete_task_image_item, parent, false);
    if (attachToParent) {
      // The root was inflated with attach false, so this addView is the only time it joins the
      // parent and it is never added twice.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteTaskImageItemBinding bind(@NonNull View rootView) {
    // Passing a view whose class is not FrameLayout throws ClassCastException here before any
    // child lookup.
    return new CompleteTaskImageItemBinding((FrameLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
