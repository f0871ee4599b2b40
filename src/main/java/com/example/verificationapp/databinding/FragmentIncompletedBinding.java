/*
 * Binds the fragment_incompleted layout with the same three IDs as fragment_completed: a
 * RecyclerView, a TextView and an included loading bar under a FrameLayout root. The loading bar
 * is wrapped in a nested LoadingBarBinding. Since the classes are separate, a change to one layout
 * does not affect the other binding.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.example.verificationapp.R;

public final class FragmentIncompletedBinding {
  private final FrameLayout rootView;
  public final LoadingBarBinding loadingBar;
  public final TextView noTaskFound;
  public final RecyclerView rvTask;

  private FragmentIncompletedBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // LoadingBarBinding.bind receives the included root found by ID loadingBar and casts it to
    // FrameLayout, then looks up progressBar inside it; a mismatch in either step fails this
    // constructor.
    loadingBar = LoadingBarBinding.bind(find(rootView, R.id.loadingBar));
    noTaskFound = find(rootView, R.id.noTaskFound);
    // rvTask is found last, so a missing list is reported only after the loading bar and message
    // view were found.
    rvTask = find(rootView, R.id.rvTask);
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached here; attachment is handled in the next step so the returned
    // root is the layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_incompleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncompletedBinding bind(@NonNull View rootView) {
    // The cast makes FrameLayout a fixed requirement for this layout's root.
    return new FragmentIncompletedBinding((FrameLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
