/*
 * Binds the fragment_second layout and exposes its one Button and one TextView under a
 * LinearLayout root. Callers reach it by inflating the layout or by binding an existing tree. The
 * constructor resolves both views once and throws if either ID is absent.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.example.verificationapp.R;

public final class FragmentSecondBinding {
  private final LinearLayout rootView;
  public final Button buttonSecond;
  public final TextView textviewSecond;

  private FragmentSecondBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Both IDs are snake_case in the layout, button_second and textview_second, while the fields
    // use camelCase.
    buttonSecond = find(rootView, R.id.button_second);
    textviewSecond = find(rootView, R.id.textview_second);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root carries no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    if (attachToParent) {
      // This addView runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    return new FragmentSecondBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    // The exception is a NullPointerException carrying the resource name of the missing ID, raised
    // at construction rather than on later use of the field.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
