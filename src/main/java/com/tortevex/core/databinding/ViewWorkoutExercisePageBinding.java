/*
 * Wraps the exercise page layout, whose root is a LinearLayout holding the video and warmup badge
 * includes plus the page's text and info views. Either inflate overload inflates the layout
 * without attaching, optionally adds it to the parent, and hands the root to bind. bind finds
 * every view by id, binds the two includes through their own binding classes, and throws a
 * NullPointerException naming the first id it cannot find. The lookups run in field order, so a
 * layout missing several views reports only the earliest one.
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

/**
 * Binds R.layout.view_workout_exercise_page: the video include, the warmup badge include and the exercise texts.
 */
public final class ViewWorkoutExercisePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeWorkoutExercisePageVideoBinding pageVideo;

  @NonNull
  public final IncludeWorkoutWarmupBadgeBinding warmup;

  @NonNull
  public final TextView txtRound;

  @NonNull
  public final LinearLayout exercisePositionContainer;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView imgInfo;

  private ViewWorkoutExercisePageBinding(@NonNull LinearLayout rootView, @NonNull IncludeWorkoutExercisePageVideoBinding pageVideo, @NonNull IncludeWorkoutWarmupBadgeBinding warmup, @NonNull TextView txtRound, @NonNull LinearLayout exercisePositionContainer, @NonNull TextView txtPosition, @NonNull TextView txtCount, @NonNull TextView txtTitle, @NonNull ImageView imgInfo) {
    this.rootView = rootView;
    this.pageVideo = pageVideo;
    this.warmup = warmup;
    this.txtRound = txtRound;
    this.exercisePositionContainer = exercisePositionContainer;
    this.txtPosition = txtPosition;
    this.txtCount = txtCount;
    this.txtTitle = txtTitle;
    this.imgInfo = imgInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutExercisePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to build the root's layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutExercisePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params; attaching is done by hand below
    // so the inflated root, not the parent, is what gets bound. When attachToParent is true,
    // parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.view_workout_exercise_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutExercisePageBinding bind(@NonNull View rootView) {
    // The include is found by its own id and its inner views are bound by the include's binding
    // class, so a missing inner view throws from that class instead of from here.
    View pageVideoView = ViewBindings.findChildViewById(rootView, R.id.pageVideo);
    if (pageVideoView == null) {
      throw missing(rootView, R.id.pageVideo);
    }
    IncludeWorkoutExercisePageVideoBinding pageVideo = IncludeWorkoutExercisePageVideoBinding.bind(pageVideoView);
    View warmupView = ViewBindings.findChildViewById(rootView, R.id.warmup);
    if (warmupView == null) {
      throw missing(rootView, R.id.warmup);
    }
    IncludeWorkoutWarmupBadgeBinding warmup = IncludeWorkoutWarmupBadgeBinding.bind(warmupView);
    TextView txtRound = ViewBindings.findChildViewById(rootView, R.id.txtRound);
    if (txtRound == null) {
      throw missing(rootView, R.id.txtRound);
    }
    LinearLayout exercisePositionContainer = ViewBindings.findChildViewById(rootView, R.id.exercisePositionContainer);
    if (exercisePositionContainer == null) {
      throw missing(rootView, R.id.exercisePositionContainer);
    }
    TextView txtPosition = ViewBindings.findChildViewById(rootView, R.id.txtPosition);
    if (txtPosition == null) {
      throw missing(rootView, R.id.txtPosition);
    }
    TextView txtCount = ViewBindings.findChildViewById(rootView, R.id.txtCount);
    if (txtCount == null) {
      throw missing(rootView, R.id.txtCount);
    }
    TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
    if (txtTitle == null) {
      throw missing(rootView, R.id.txtTitle);
    }
    ImageView imgInfo = ViewBindings.findChildViewById(rootView, R.id.imgInfo);
    if (imgInfo == null) {
      throw missing(rootView, R.id.imgInfo);
    }
    // The cast requires the root to be a LinearLayout; bind on any other view type throws
    // ClassCastException, but only after every lookup has succeeded.
    return new ViewWorkoutExercisePageBinding((LinearLayout) rootView, pageVideo, warmup, txtRound, exercisePositionContainer, txtPosition, txtCount, txtTitle, imgInfo);
  }

  /**
   * Builds rather than throws the exception, so each caller can write throw missing(...);
   * getResourceName gives the full package:type/name of the id for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
