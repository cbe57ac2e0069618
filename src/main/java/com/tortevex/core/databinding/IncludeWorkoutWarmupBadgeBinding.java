/*
 * Wraps a layout that is a lone TextView, so the binding's only reference is its root and bind
 * does no child lookups.
 */
package com.tortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.tortevex.core.R;

/**
 * Binds R.layout.include_workout_warmup_badge, a single TextView.
 */
public final class IncludeWorkoutWarmupBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private IncludeWorkoutWarmupBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorkoutWarmupBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorkoutWarmupBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only after inflation, through addView, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.include_workout_warmup_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorkoutWarmupBadgeBinding bind(@NonNull View rootView) {
    // Nothing is checked here: a root of any other type throws ClassCastException rather than the
    // NullPointerException the other bindings use for absent views.
    return new IncludeWorkoutWarmupBadgeBinding((TextView) rootView);
  }
}
