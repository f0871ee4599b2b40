/*
 * Binds the fragment_remark layout: a CardView, a Button, an EditText, a RecyclerView and an
 * included loading bar under a FrameLayout root. The loading bar is wrapped in its own
 * LoadingBarBinding, so its progress bar is reached as loadingBar.progressBar. All lookups, nested
 * ones included, run once in the constructor and fail fast on a missing ID.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.verificationapp.R;

public final class FragmentRemarkBinding {
  private final FrameLayout rootView;
  public final CardView addAudioCard;
  public final Button button;
  /**
   * edtRemark is a plain EditText; this class holds only the reference and reads no text from it.
   */
  public final EditText edtRemark;
  public final LoadingBarBinding loadingBar;
  public final RecyclerView rvAudioItem;

  private FragmentRemarkBinding(FrameLayout rootView) {
    this.rootView = rootView;
    addAudioCard = find(rootView, R.id.addAudioCard);
    button = find(rootView, R.id.button);
    edtRemark = find(rootView, R.id.edtRemark);
    // The nested bind casts the view found under loadingBar to FrameLayout and looks for
    // progressBar inside it, so the included layout's structure is checked here too.
    loadingBar = LoadingBarBinding.bind(find(rootView, R.id.loadingBar));
    rvAudioItem = find(rootView, R.id.rvAudioItem);
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is fragment_remark, inflated detached so the caller controls
    // attachment.
    View root = inflater.inflate(R.layout.fragment_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemarkBinding bind(@NonNull View rootView) {
    // bind requires a FrameLayout root, matching the type returned by getRoot.
    return new FragmentRemarkBinding((FrameLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
