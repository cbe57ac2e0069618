/*
 * Binds the item_pro_feature layout, whose LinearLayout root must contain a txtFeature TextView.
 * The inflate overloads create the tree and pass it to bind, which finds that single child or
 * throws naming its id.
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

public final class ItemProFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFeature;

  private ItemProFeatureBinding(@NonNull LinearLayout rootView, @NonNull TextView txtFeature) {
    this.rootView = rootView;
    this.txtFeature = txtFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the result. If
    // attachToParent is true, it is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_pro_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProFeatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.txtFeature;
      TextView txtFeature = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemProFeatureBinding((LinearLayout) rootView, txtFeature);
    }
    // txtFeature is the only lookup, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
