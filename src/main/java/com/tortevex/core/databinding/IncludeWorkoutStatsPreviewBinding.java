/*
 * Binds the three text views of a stats row whose LinearLayout root is exposed twice, as getRoot
 * and as workoutInfoWrapper. The preview screen's binding also calls bind on the included row, so
 * the three lookups here are the checks that screen makes on the row's contents. Each absent view
 * throws a NullPointerException naming its id.
 */
package com.tortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortevex.core.R;

/**
 * Binds R.layout.include_workout_stats_preview, the calories / minutes / exercises row of the preview header.
 */
public final class IncludeWorkoutStatsPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The root itself: the include gives it the id statsPreview. */
  @NonNull
  public final LinearLayout workoutInfoWrapper;

  @NonNull
  public final TextView txtCalories;

  @NonNull
  public final TextView txtMinutes;

  @NonNull
  public final TextView txtExercises;

  private IncludeWorkoutStatsPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCalories, @NonNull TextView txtMinutes, @NonNull TextView txtExercises) {
    this.rootView = rootView;
    // Set from rootView rather than looked up, so it can never differ from getRoot().
    this.workoutInfoWrapper = rootView;
    this.txtCalories = txtCalories;
    this.txtMinutes = txtMinutes;
    this.txtExercises = txtExercises;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorkoutStatsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorkoutStatsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no parent, the row's own layout_ attributes go unused until it is added to a parent.
    View root = inflater.inflate(R.layout.include_workout_stats_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorkoutStatsPreviewBinding bind(@NonNull View rootView) {
    // The lookup searches the views beneath the root, which is why the root's own id is not looked
    // up.
    TextView txtCalories = ViewBindings.findChildViewById(rootView, R.id.txtCalories);
    if (txtCalories == null) {
      throw missing(rootView, R.id.txtCalories);
    }
    TextView txtMinutes = ViewBindings.findChildViewById(rootView, R.id.txtMinutes);
    if (txtMinutes == null) {
      throw missing(rootView, R.id.txtMinutes);
    }
    TextView txtExercises = ViewBindings.findChildViewById(rootView, R.id.txtExercises);
    if (txtExercises == null) {
      throw missing(rootView, R.id.txtExercises);
    }
    // The cast fails with ClassCastException when the root is not a LinearLayout, which would also
    // leave workoutInfoWrapper unset.
    return new IncludeWorkoutStatsPreviewBinding((LinearLayout) rootView, txtCalories, txtMinutes, txtExercises);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
