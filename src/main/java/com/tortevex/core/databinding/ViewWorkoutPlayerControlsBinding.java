/*
 * Wraps a merge layout of the player's stop, pause, play and next buttons. Since a merge layout
 * has no root, inflate attaches the buttons directly to the given parent and binds against that
 * parent, so getRoot is the parent container. bind looks each button up by id in field order and
 * throws a NullPointerException naming the first one missing.
 */
package com.tortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortevex.core.R;

/**
 * Binds R.layout.view_workout_player_controls, a merge layout of the four player buttons.
 */
public final class ViewWorkoutPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final ImageButton btnPause;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnNext;

  private ViewWorkoutPlayerControlsBinding(@NonNull View rootView, @NonNull ImageButton btnStop, @NonNull ImageButton btnPause, @NonNull ImageButton btnPlay, @NonNull ImageButton btnNext) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutPlayerControlsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merge layout needs, so parent cannot be
    // left out here.
    inflater.inflate(R.layout.view_workout_player_controls, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWorkoutPlayerControlsBinding bind(@NonNull View rootView) {
    // The lookup searches below rootView, so bind also works on a parent that holds other views
    // besides these buttons.
    ImageButton btnStop = ViewBindings.findChildViewById(rootView, R.id.btnStop);
    if (btnStop == null) {
      throw missing(rootView, R.id.btnStop);
    }
    ImageButton btnPause = ViewBindings.findChildViewById(rootView, R.id.btnPause);
    if (btnPause == null) {
      throw missing(rootView, R.id.btnPause);
    }
    ImageButton btnPlay = ViewBindings.findChildViewById(rootView, R.id.btnPlay);
    if (btnPlay == null) {
      throw missing(rootView, R.id.btnPlay);
    }
    ImageButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
    if (btnNext == null) {
      throw missing(rootView, R.id.btnNext);
    }
    return new ViewWorkoutPlayerControlsBinding(rootView, btnStop, btnPause, btnPlay, btnNext);
  }

  /**
   * Returns the exception for the caller to throw, with the id's full resource name in the
   * message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
