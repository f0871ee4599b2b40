/*
 * Binds the fragment_completed_detail layout, giving typed fields for a button, three TextViews
 * and a RecyclerView under a LinearLayout root. The inflate overloads inflate detached, attach
 * only on request, and pass the root to bind. bind casts the root and runs the constructor, which
 * resolves each of the five views or throws on the first that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import com.example.verificationapp.R;

public final class FragmentCompletedDetailBinding {
  private final LinearLayout rootView;
  public final Button listenAudio;
  public final TextView nameTv;
  public final TextView remark;
  public final RecyclerView rvImages;
  public final TextView uniqueId;

  private FragmentCompletedDetailBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups run in field order, listenAudio first; the exception names only the first missing
    // ID, so a layout with several gaps shows them one at a time.
    listenAudio = find(rootView, R.id.listenAudio);
    nameTv = find(rootView, R.id.nameTv);
    remark = find(rootView, R.id.remark);
    // rvImages is only found here; its layout manager and adapter must be set by the caller before
    // it shows anything.
    rvImages = find(rootView, R.id.rvImages);
    uniqueId = find(rootView, R.id.uniqueId);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_completed_detail; inflating it does not attach it, because
    // the third argument is always false here.
    View root = inflater.inflate(R.layout.fragment_completed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedDetailBinding bind(@NonNull View rootView) {
    // The cast fixes the root type at LinearLayout; a different root element in the layout breaks
    // bind with ClassCastException.
    return new FragmentCompletedDetailBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
