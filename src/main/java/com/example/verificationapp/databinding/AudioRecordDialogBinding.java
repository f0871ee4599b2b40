/*
 * Exposes a TextView and an AudioWaveView from the audio_record_dialog layout under a LinearLayout
 * root. AudioWaveView comes from the rm.com.audiowave library, so that class must be available for
 * inflation to succeed. The constructor resolves both views in order, message first, and stops at
 * the first one that is missing.
 */
package com.example.verificationapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.example.verificationapp.R;
import rm.com.audiowave.AudioWaveView;

public final class AudioRecordDialogBinding {
  private final LinearLayout rootView;
  public final TextView allertMsg;
  public final AudioWaveView wave;

  private AudioRecordDialogBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Lookup order matters only for failures: if both IDs were missing, the exception would name
    // allertMsg, since it is searched first.
    allertMsg = find(rootView, R.id.allertMsg);
    wave = find(rootView, R.id.wave);
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This form leaves the root detached and without parent layout params, for code that attaches
    // the view on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecordDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is audio_record_dialog; bind then casts its root, so changing that
    // root type breaks this binding at runtime.
    View root = inflater.inflate(R.layout.audio_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecordDialogBinding bind(@NonNull View rootView) {
    return new AudioRecordDialogBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // The thrown exception carries the resource name of the ID, not the raw integer, which makes
      // the missing entry readable in a stack trace.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
