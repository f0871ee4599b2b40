/*
 * Binds the fragment_first layout, holding ten views: three CardViews, several TextViews, a Button
 * and an ImageView under a LinearLayout root. The constructor resolves every one of them once, so
 * a missing ID stops construction with an exception naming that ID. Both inflate overloads and
 * bind funnel into that constructor, and the object afterwards only returns the stored references.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import com.example.verificationapp.R;

public final class FragmentFirstBinding {
  private final LinearLayout rootView;
  /**
   * CardView here is the AndroidX class, so each of the three card IDs must be that class or a
   * subclass in the layout.
   */
  public final CardView cardView;
  public final CardView completeCard;
  public final TextView emailTv;
  public final CardView incompleteCard;
  public final Button logOut;
  public final TextView messageTv;
  public final TextView nameTv;
  public final TextView tvCompleteCaseCount;
  public final TextView tvInCompleteCount;
  public final ImageView userImage;

  private FragmentFirstBinding(LinearLayout rootView) {
    this.rootView = rootView;
    cardView = find(rootView, R.id.cardView);
    completeCard = find(rootView, R.id.completeCard);
    emailTv = find(rootView, R.id.emailTv);
    incompleteCard = find(rootView, R.id.incompleteCard);
    logOut = find(rootView, R.id.logOut);
    messageTv = find(rootView, R.id.messageTv);
    nameTv = find(rootView, R.id.nameTv);
    // The two count fields map to the snake_case IDs tv_complete_case_count and
    // tv_in_complete_count; the field names are camelCase forms of them.
    tvCompleteCaseCount = find(rootView, R.id.tv_complete_case_count);
    tvInCompleteCount = find(rootView, R.id.tv_in_complete_count);
    // userImage is the last lookup, so it is searched only after all nine other IDs were found.
    userImage = find(rootView, R.id.userImage);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params for the root without adding it; the
    // fragment or caller attaches it.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // Passing any view whose class is not LinearLayout to bind throws ClassCastException before a
    // single child is searched.
    return new FragmentFirstBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
