/*
 * Binds the fragment_incompleted_detail layout used by InCompletedDetailFragment: three Buttons,
 * two TextViews and a RecyclerView under a LinearLayout root. That fragment sets texts on uniqueId
 * and nameTv from its arguments, shows captured photos in rvImages, and listens on addPhoto,
 * verifyBtn and dismiss. All six lookups happen once in the constructor.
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

public final class FragmentIncompletedDetailBinding {
  private final LinearLayout rootView;
  public final Button addPhoto;
  public final Button dismiss;
  public final TextView nameTv;
  /**
   * The fragment gives rvImages a horizontal LinearLayoutManager and an ImageAdapter; this class
   * only holds the reference.
   */
  public final RecyclerView rvImages;
  public final TextView uniqueId;
  public final Button verifyBtn;

  private FragmentIncompletedDetailBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Lookup order follows field order, addPhoto first; only the first missing ID is reported.
    addPhoto = find(rootView, R.id.addPhoto);
    dismiss = find(rootView, R.id.dismiss);
    nameTv = find(rootView, R.id.nameTv);
    rvImages = find(rootView, R.id.rvImages);
    uniqueId = find(rootView, R.id.uniqueId);
    verifyBtn = find(rootView, R.id.verifyBtn);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncompletedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncompletedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached, which is the form a fragment's
    // onCreateView returns its view in.
    View root = inflater.inflate(R.layout.fragment_incompleted_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncompletedDetailBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException before any child
    // lookup.
    return new FragmentIncompletedDetailBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
