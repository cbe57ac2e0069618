/*
 * Wraps the views of a merge layout after they are added straight into a caller's container.
 * inflate puts the layout's children into the parent and then binds the parent itself, so the
 * parent becomes the binding's root. bind looks up the two buttons, the level image and the label
 * under that root, and fails fast with a NullPointerException naming the first one it cannot find.
 */
package com.tortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortevex.core.R;

/**
 * Binds R.layout.difficulty_picker_layout, a merge layout inflated into the picker: the +/- buttons, the level icon and label.
 */
public final class DifficultyPickerLayoutBinding implements ViewBinding {
  /**
   * Holds the container the merge layout was inflated into, not a view of the layout itself, so
   * getRoot hands back the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final ImageView imgDifficultyIndicator;

  @NonNull
  public final TextView txtDifficulty;

  private DifficultyPickerLayoutBinding(@NonNull View rootView, @NonNull Button btnMinus, @NonNull Button btnPlus, @NonNull ImageView imgDifficultyIndicator, @NonNull TextView txtDifficulty) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.imgDifficultyIndicator = imgDifficultyIndicator;
    this.txtDifficulty = txtDifficulty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DifficultyPickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it can only be inflated into a non-null parent and
    // attached at once; this two-argument inflate attaches because the parent is not null.
    inflater.inflate(R.layout.difficulty_picker_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DifficultyPickerLayoutBinding bind(@NonNull View rootView) {
    Button btnMinus = ViewBindings.findChildViewById(rootView, R.id.btnMinus);
    if (btnMinus == null) {
      throw missing(rootView, R.id.btnMinus);
    }
    Button btnPlus = ViewBindings.findChildViewById(rootView, R.id.btnPlus);
    if (btnPlus == null) {
      throw missing(rootView, R.id.btnPlus);
    }
    ImageView imgDifficultyIndicator = ViewBindings.findChildViewById(rootView, R.id.imgDifficultyIndicator);
    if (imgDifficultyIndicator == null) {
      throw missing(rootView, R.id.imgDifficultyIndicator);
    }
    TextView txtDifficulty = ViewBindings.findChildViewById(rootView, R.id.txtDifficulty);
    if (txtDifficulty == null) {
      throw missing(rootView, R.id.txtDifficulty);
    }
    return new DifficultyPickerLayoutBinding(rootView, btnMinus, btnPlus, imgDifficultyIndicator, txtDifficulty);
  }

  /**
   * Builds the exception rather than throwing it, so each check reads as throw missing(...) and
   * the method's flow ends there; getResourceName puts the view's name in the message instead of a
   * bare number.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
