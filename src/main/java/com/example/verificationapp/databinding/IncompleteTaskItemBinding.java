/*
 * Holds the nine views of the incomplete_task_item layout, eight TextViews plus one ImageView
 * under a LinearLayout root, so code filling one entry sets them through fields instead of
 * searching. It shares its eight text IDs with complete_task_item and adds imageView. The
 * constructor resolves all nine once, so a missing ID stops construction with an exception naming
 * it.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.example.verificationapp.R;

public final class IncompleteTaskItemBinding {
  private final LinearLayout rootView;
  public final TextView bankTv;
  public final TextView dateTv;
  public final TextView documentFormUrl;
  public final ImageView imageView;
  public final TextView locationTv;
  public final TextView nameTv;
  public final TextView taskTv;
  public final TextView uniqueIdTv;
  public final TextView uploadFormUrl;

  /**
   * Nine findViewById searches run here, once per binding; reusing the binding avoids repeating
   * them when the same view is filled again.
   */
  private IncompleteTaskItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
    bankTv = find(rootView, R.id.bankTv);
    dateTv = find(rootView, R.id.dateTv);
    // The two form url IDs are snake_case in the layout, document_form_url and upload_form_url,
    // while the fields are camelCase.
    documentFormUrl = find(rootView, R.id.document_form_url);
    // imageView is the only non-text view in this binding; its lookup sits between the date and
    // location fields in order, so it is reported if it is the first missing.
    imageView = find(rootView, R.id.imageView);
    locationTv = find(rootView, R.id.locationTv);
    nameTv = find(rootView, R.id.nameTv);
    taskTv = find(rootView, R.id.taskTv);
    uniqueIdTv = find(rootView, R.id.uniqueIdTv);
    uploadFormUrl = find(rootView, R.id.upload_form_url);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncompleteTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent layout params and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncompleteTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.incomplete_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncompleteTaskItemBinding bind(@NonNull View rootView) {
    // The cast requires the root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new IncompleteTaskItemBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
