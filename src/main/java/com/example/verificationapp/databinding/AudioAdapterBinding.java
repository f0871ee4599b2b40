/*
 * Gives typed access to the single ImageButton in the audio_adapter layout, whose root must be a
 * LinearLayout. Callers get an instance either by inflating the layout or by binding a view that
 * already exists. Either way the button is resolved once in the constructor and kept in a public
 * final field.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.example.verificationapp.R;

public final class AudioAdapterBinding {
  private final LinearLayout rootView;
  public final ImageButton imageButton2;

  private AudioAdapterBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // A layout without imageButton2 aborts construction here, so a successfully built binding
    // always holds a non-null button.
    imageButton2 = find(rootView, R.id.imageButton2);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly with no check.
    View root = inflater.inflate(R.layout.audio_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioAdapterBinding bind(@NonNull View rootView) {
    // bind does no inflation, so it suits a view tree that already exists; it still enforces the
    // LinearLayout root through this cast.
    return new AudioAdapterBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
