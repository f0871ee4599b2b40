/*
 * Binds the loading_bar layout, a FrameLayout root holding one ProgressBar. Besides the inflate
 * overloads, its bind is called by FragmentCompletedBinding, FragmentIncompletedBinding and
 * FragmentRemarkBinding on the view they find by ID loadingBar. Each such call checks that the
 * view is a FrameLayout containing progressBar.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.example.verificationapp.R;

public final class LoadingBarBinding {
  private final FrameLayout rootView;
  public final ProgressBar progressBar;

  private LoadingBarBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // This is the lookup that fails when an including layout's loadingBar view lacks a progressBar
    // child, and the failure then surfaces from the outer binding's constructor.
    progressBar = find(rootView, R.id.progressBar);
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource here is loading_bar; when embedded in other layouts, this inflate path is not
    // used, only bind.
    View root = inflater.inflate(R.layout.loading_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBarBinding bind(@NonNull View rootView) {
    // The cast is what forces any view with ID loadingBar in an including layout to be a
    // FrameLayout.
    return new LoadingBarBinding((FrameLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
