/*
 * Gives the workout preview screen one typed field for each view it drives, from the app bar,
 * collapsing toolbar and header image down to the exercise list and the start button's wrapper.
 * Both inflate overloads end in bind, which looks up each id under the root in a fixed order and
 * stops at the first absent one with a NullPointerException naming it. The stats row is an
 * included layout, so bind finds it as a plain View and hands it to
 * IncludeWorkoutStatsPreviewBinding.bind, which checks the row's own three text views.
 */
package com.tortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortevex.core.R;

/**
 * Binds R.layout.fragment_workout_preview: collapsing header with image, stats and toolbar, the exercise list and the start button.
 */
public final class FragmentWorkoutPreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView collapsingImage;

  /**
   * A nested binding rather than a view: its getRoot is the included row, and the row's text views
   * are reached through it, as in statsPreview.txtCalories.
   */
  @NonNull
  public final IncludeWorkoutStatsPreviewBinding statsPreview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout wrapperBtn;

  @NonNull
  public final Button btnStart;

  private FragmentWorkoutPreviewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView collapsingImage, @NonNull IncludeWorkoutStatsPreviewBinding statsPreview, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull RecyclerView recyclerView, @NonNull FrameLayout wrapperBtn, @NonNull Button btnStart) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingImage = collapsingImage;
    this.statsPreview = statsPreview;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.recyclerView = recyclerView;
    this.wrapperBtn = wrapperBtn;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the views without a parent, so the CoordinatorLayout gets no layout params from its
    // XML attributes until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching waits for the check
    // below, and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_workout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutPreviewBinding bind(@NonNull View rootView) {
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
    if (appBarLayout == null) {
      throw missing(rootView, R.id.appBarLayout);
    }
    CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
    if (collapsingToolbar == null) {
      throw missing(rootView, R.id.collapsingToolbar);
    }
    ImageView collapsingImage = ViewBindings.findChildViewById(rootView, R.id.collapsingImage);
    if (collapsingImage == null) {
      throw missing(rootView, R.id.collapsingImage);
    }
    // Fetched as a View because its type comes from the included layout; an absent statsPreview id
    // fails here, while an absent text view inside the row fails in the nested bind under that
    // view's own name.
    View statsPreviewView = ViewBindings.findChildViewById(rootView, R.id.statsPreview);
    if (statsPreviewView == null) {
      throw missing(rootView, R.id.statsPreview);
    }
    IncludeWorkoutStatsPreviewBinding statsPreview = IncludeWorkoutStatsPreviewBinding.bind(statsPreviewView);
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw missing(rootView, R.id.toolbar);
    }
    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
    if (toolbarTitle == null) {
      throw missing(rootView, R.id.toolbarTitle);
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw missing(rootView, R.id.recyclerView);
    }
    FrameLayout wrapperBtn = ViewBindings.findChildViewById(rootView, R.id.wrapperBtn);
    if (wrapperBtn == null) {
      throw missing(rootView, R.id.wrapperBtn);
    }
    Button btnStart = ViewBindings.findChildViewById(rootView, R.id.btnStart);
    if (btnStart == null) {
      throw missing(rootView, R.id.btnStart);
    }
    // The cast needs the layout root to be a CoordinatorLayout; any other root type throws
    // ClassCastException once all lookups have passed.
    return new FragmentWorkoutPreviewBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar, collapsingImage, statsPreview, toolbar, toolbarTitle, recyclerView, wrapperBtn, btnStart);
  }

  /**
   * Returned, not thrown, so each check reads as throw missing(...); getResourceName turns the
   * numeric id into its package:type/name form for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
