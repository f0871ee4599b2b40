/*
 * Holds direct references to the views of the activity_login layout, so callers reach the email
 * and password inputs and the login button without searching the tree themselves. A caller either
 * inflates the layout through one of the inflate overloads or wraps an already inflated tree with
 * bind. Both paths end in the private constructor, which resolves every field once through find
 * and then only hands out the stored references.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.example.verificationapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding {
  private final LinearLayout rootView;
  public final TextInputEditText emailEdt;
  public final TextInputLayout emailTextLayout;
  public final Button loginBtn;
  public final TextInputEditText passEdt;
  public final TextInputLayout passwordTextLayout;

  /**
   * All five fields are resolved here, so a layout missing any of these IDs fails at construction
   * with the exception from find rather than on first use.
   */
  private ActivityLoginBinding(LinearLayout rootView) {
    this.rootView = rootView;
    emailEdt = find(rootView, R.id.emailEdt);
    emailTextLayout = find(rootView, R.id.emailTextLayout);
    loginBtn = find(rootView, R.id.loginBtn);
    passEdt = find(rootView, R.id.passEdt);
    passwordTextLayout = find(rootView, R.id.passwordTextLayout);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root; attaching is then done by hand below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The cast assumes the layout root is a LinearLayout; any other root type throws
    // ClassCastException here, before any child is looked up.
    return new ActivityLoginBinding((LinearLayout) rootView);
  }

  /**
   * findViewById searches the root and all its descendants, and T is inferred from the field being
   * assigned, so a view of the wrong class shows up as a ClassCastException at that assignment in
   * the constructor.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
