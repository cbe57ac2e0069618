/*
 * Holds typed references to the title, close image and video view of the exercise detail screen.
 * Either inflate path ends in bind, which checks each view in turn, throws a NullPointerException
 * naming the first absent id, and then casts the root to LinearLayout.
 */
package com.tortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortevex.core.R;
import com.tortevex.core.ui.custom.VideoView;

/**
 * Binds R.layout.fragment_exercise_detail: the exercise title, its looping video and the close button.
 */
public final class FragmentExerciseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView close;

  @NonNull
  public final VideoView videoView;

  private FragmentExerciseDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView close, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.title = title;
    this.close = close;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root, so the layout_ attributes
    // on the root tag are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the root get layout params that fit that
    // parent, and the add is done by hand below; with attachToParent true the parent must not be
    // null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_exercise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseDetailBinding bind(@NonNull View rootView) {
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw missing(rootView, R.id.title);
    }
    ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
    if (close == null) {
      throw missing(rootView, R.id.close);
    }
    VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
    if (videoView == null) {
      throw missing(rootView, R.id.videoView);
    }
    // A root that is not a LinearLayout throws ClassCastException here, and only after every child
    // lookup has passed.
    return new FragmentExerciseDetailBinding((LinearLayout) rootView, title, close, videoView);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
