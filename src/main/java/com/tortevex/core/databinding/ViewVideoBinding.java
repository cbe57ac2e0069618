/*
 * Wraps a merge layout, which has no root view of its own, holding one texture view. inflate adds
 * the layout's children straight into the given parent and then binds against that parent, so
 * getRoot returns the parent container. bind looks the texture view up by id and throws a
 * NullPointerException naming the id when it is absent.
 */
package com.tortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevex.core.R;

/**
 * Binds R.layout.view_video, a merge layout inflated into its parent, with one texture view.
 */
public final class ViewVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextureView textureView;

  private ViewVideoBinding(@NonNull View rootView, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merge layout needs, so the parent is
    // what bind searches afterwards.
    inflater.inflate(R.layout.view_video, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoBinding bind(@NonNull View rootView) {
    TextureView textureView = ViewBindings.findChildViewById(rootView, R.id.textureView);
    if (textureView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.textureView));
    }
    return new ViewVideoBinding(rootView, textureView);
  }
}
