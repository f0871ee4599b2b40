/*
 * Binds the deny_task_allert_dialog layout, a TextView, a Button and an EditText under a
 * LinearLayout root. InCompletedDetailFragment inflates it with no parent, hands getRoot to a
 * dialog builder, and on a tap of button reads the text in remarkView. Nothing here stores state
 * beyond the three view references.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.example.verificationapp.R;

public final class DenyTaskAllertDialogBinding {
  private final LinearLayout rootView;
  public final TextView allertMsg;
  public final Button button;
  public final EditText remarkView;

  private DenyTaskAllertDialogBinding(LinearLayout rootView) {
    this.rootView = rootView;
    allertMsg = find(rootView, R.id.allertMsg);
    button = find(rootView, R.id.button);
    // remarkView is a plain EditText; its text is read by the caller at the moment button is
    // tapped, and this class keeps no copy of it.
    remarkView = find(rootView, R.id.remarkView);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenyTaskAllertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root is
    // returned detached and the receiving code decides how it is sized.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenyTaskAllertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deny_task_allert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenyTaskAllertDialogBinding bind(@NonNull View rootView) {
    // The cast requires a LinearLayout root; the three children are then found anywhere below it,
    // not only as direct children.
    return new DenyTaskAllertDialogBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
